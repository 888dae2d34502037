/*
 * Handles every action one user can take toward another on the compare screen. These are loading
 * the comparison, locking and unlocking, adding to and removing from a personal list, sending,
 * cancelling, accepting and rejecting a request, ending a relationship, and deleting a user. Each
 * action takes the sender and recipient names, builds its request with the matching HttpParams
 * method, applies the scheduler transformer, converts the reply with BaseRespFunc and calls one
 * view callback. Every subscription goes to addSubscribe. The methods share no state, and most of
 * them read the reply only as a success signal.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.TargetCompareBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.TargetCompareContract;
import com.other.love.utils.RxUtils;
import com.other.love.utils.ToastUtils;

import rx.Subscription;

public class TargetComparePresenter extends XPresenter<TargetCompareContract.V> implements TargetCompareContract.P {
    @Override
    public void displayCompare(String sender,String recipient) {
        // This is the only method here that drives the view's loading lifecycle. Its subscriber
        // overrides onStart, onError and onCompleted as well as onNext, and it is built without
        // the view argument.
        Subscription s = HttpModule.mApi()
                .request(HttpParams.displayCompare(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<TargetCompareBean>(TargetCompareBean.class))
                .subscribe(new BaseSubscriber<TargetCompareBean>() {
                    @Override
                    public void onNext(TargetCompareBean resp) {
                        // Only the value inside the bean is passed to the view, not the bean
                        // itself.
                        getView().getDataSuccess(resp.getValue());
                    }

                    @Override
                    public void onStart() {
                        // Each lifecycle override calls super first, so the base subscriber's own
                        // handling runs before the view hears about it. onLoading is therefore
                        // called when the subscription starts, before any reply arrives.
                        super.onStart();
                        getView().onLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract a stream ends with either onError or
                        // onCompleted, so the view receives exactly one of its two end callbacks
                        // from this subscriber.
                        super.onError(e);
                        getView().onError();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        getView().onCompleted();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void unLockUser(String sender,String recipient,String type) {
        // The type string is passed to HttpParams.unLockUser unchanged. lockUser and deleteUser
        // take the same three arguments.
        Subscription subscription = HttpModule.mApi()
                .request(HttpParams.unLockUser(sender,recipient,type))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        getView().unLockUserSuccess();
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void lockUser(String sender,String recipient,String type) {
        // Unlike every other call here, BaseRespFunc is built with a second argument of false.
        // onNext then checks the result code itself instead of treating every reply as success.
        Subscription subscription = HttpModule.mApi()
                .request(HttpParams.lockUser(sender,recipient,type))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class,false))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // Only a res of "0" counts as locked. Any other value shows a toast saying
                        // at most 5 people can be locked, and the view is not told.
                        if (resp.getRes().equals("0"))
                            getView().lockUserSuccess();
                        else
                            ToastUtils.showMsg("最多只能锁定5人");
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addToMyList(String sender,String recipient) {
        // addToMyList and removeFromMyList mirror each other, each with its own view callback, and
        // neither reads the reply.
        Subscription s = HttpModule.mApi()
                .request(HttpParams.addToMyList(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().addToMyListSuccess();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void removeFromMyList(String sender,String recipient) {
        Subscription s = HttpModule.mApi()
                .request(HttpParams.removeFromMyList(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().removeFromMyListSuccess();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void sendRequest(String sender,String recipient) {
        // sendRequest, cancelRequest, agreeRequest and rejectRequest differ only in their
        // HttpParams builder and their view callback. Whether a given step is allowed is up to the
        // server, since nothing here checks the current state.
        Subscription s = HttpModule.mApi()
                .request(HttpParams.sendRequest(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().sendRequestSuccess();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void cancelRequest(String sender,String recipient) {
        Subscription s = HttpModule.mApi()
                .request(HttpParams.cancelRequest(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().cancelRequestSuccess();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void agreeRequest(String sender,String recipient) {
        Subscription s = HttpModule.mApi()
                .request(HttpParams.agreeRequest(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().agreeRequestSuccess();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void rejectRequest(String sender,String recipient) {
        Subscription s = HttpModule.mApi()
                .request(HttpParams.rejectRequest(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().rejectRequestSuccess();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void discontinueTheRelationship(String sender,String recipient) {
        // Like the list and request calls, this only reports success and does not read the reply.
        Subscription subscription = HttpModule.mApi()
                .request(HttpParams.discontinueTheRelationship(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().discontinueTheRelationshipSuccess();
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteUser(String sender,String recipient,String type) {
        // deleteUser reports success through removeFromMyListSuccess, the same callback that
        // removeFromMyList uses, so the view cannot tell the two apart. Its subscriber is also
        // built without the view argument.
        Subscription s = HttpModule.mApi()
                .request(HttpParams.deleteUser(sender,recipient,type))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp resp) {
                        getView().removeFromMyListSuccess();
                    }
                });
        addSubscribe(s);
    }
}
