/*
 * Saves and loads a user's requirements for a partner. spouseInfo sends a caller-built parameter
 * map unchanged and only reports completion. getRequriment fetches the stored requirements by user
 * name and hands the RequrimentBean to the view. Both hand their subscriptions to addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.RequrimentBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.SpouseInfoContract;
import com.other.love.utils.RxUtils;

import java.util.Map;

import rx.Subscription;

public class SpouseInfoPresenter extends XPresenter<SpouseInfoContract.V> implements SpouseInfoContract.P {
    @Override
    public void spouseInfo(Map<String,String> params) {
        // As in ProfilePresenter.Profile, the caller's map is the whole request, and nothing here
        // adds fields to it.
        Subscription subscription = HttpModule.mApi().request(params)
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        getView().onCompleted();
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getRequriment(String userName) {
        Subscription subscription = HttpModule.mApi().request(HttpParams.getRequriment(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<RequrimentBean>(RequrimentBean.class))
                .subscribe(new BaseSubscriber<RequrimentBean>(getView()) {
                    @Override
                    public void onNext(RequrimentBean resp) {
                        // The bean is passed on whole, so unpacking it is left to the view.
                        getView().onRequrimentResp(resp);
                    }
                });
        addSubscribe(subscription);
    }
}
