/*
 * Loads one tab of list data for a user and drives the view's loading, error and completion
 * states. The error field carries the outcome of the previous request into the next one, and that
 * outcome decides whether a follow-up load shows the loading state again.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.OtherLoveBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.LoveContact;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class LovePresenter extends XPresenter<LoveContact.V>
        implements LoveContact.P {
    /**
     * Shared by every getTabData call on this presenter, whatever the type; it is true after a
     * failed request and false after a successful one.
     */
    private boolean error;

    @Override
    public void getTabData(String userName, String type, final boolean isLoad) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.getTabData(userName, type))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(OtherLoveBean.class))
                .subscribe(new BaseSubscriber<OtherLoveBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // A first load (isLoad false) always shows loading. A follow-up load shows
                        // it only if the previous request failed, so isLoad true right after an
                        // error still calls onLoading.
                        if (!isLoad || error){
                            getView().onLoading();
                        }
                    }

                    @Override
                    public void onNext(OtherLoveBean bean) {
                        error = false;
                        getView().getTabPageDataSuccess(bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        error = true;
                        getView().onError();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Follow-up loads never reach the view's onCompleted, even on success.
                        if (!isLoad){
                            getView().onCompleted();
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
