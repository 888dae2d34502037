/*
 * Loads the data shown on the user's own page: account data, photo album and user status, each
 * fetched by user name in its own request. Every method runs the same chain: build the request
 * with HttpParams, apply the scheduler transformer, convert the reply to a bean with BaseRespFunc,
 * and call the view with that bean. Each method hands its subscription to addSubscribe. The three
 * calls share no state, so they can be issued in any order.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.AccountBean;
import com.other.love.bean.PhotoBean;
import com.other.love.bean.UserStatusBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.MineContact;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class MinePresenter extends XPresenter<MineContact.V> implements MineContact.P{
    @Override
    public void getUserData(String userName) {
        Subscription subscription = HttpModule.mApi().request(HttpParams.getUserData(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<AccountBean>(AccountBean.class))
                .subscribe(new BaseSubscriber<AccountBean>() {
                    @Override
                    public void onNext(AccountBean resp) {
                        getView().getUserDataSucceed(resp);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void showAlbumn(String userName) {
        Subscription subscription = HttpModule.mApi().request(HttpParams.showAlbumn(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<PhotoBean>(PhotoBean.class))
                .subscribe(new BaseSubscriber<PhotoBean>() {
                    @Override
                    public void onNext(PhotoBean photoBean) {
                        // The whole PhotoBean goes to the view. UploadPhotoPresenter.showAlbumn
                        // sends the same request but passes on only getImages().
                        getView().getPhotoSucceed(photoBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getUserStatus(String userName) {
        Subscription subscription = HttpModule.mApi().request(HttpParams.getUserStatus(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<UserStatusBean>(UserStatusBean.class))
                .subscribe(new BaseSubscriber<UserStatusBean>() {
                    @Override
                    public void onNext(UserStatusBean resp) {
                        getView().getUserStatusSuccess(resp);
                    }
                });
        addSubscribe(subscription);
    }
}
