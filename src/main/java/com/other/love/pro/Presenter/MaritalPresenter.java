/*
 * Submits a user's marital status, children and number of marriages, and completes the view once
 * the server replies. The parameters are built with HttpParams.marital and passed through
 * RxUtils.rxSchedulerHelper and a BaseRespFunc typed to BaseResp. The Subscription is registered
 * with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.MaritalContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class MaritalPresenter extends XPresenter<MaritalContract.V>
        implements MaritalContract.P {
    @Override
    public void marital(String userName, String children, String marital, String marryTimes) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.marital(userName, children, marital, marryTimes))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // Unlike AnswerPresenter and HobbyPresenter, no dismissDialog call
                        // precedes onCompleted here, and the BaseResp content is not read.
                        getView().onCompleted();
                    }
                });
        addSubscribe(subscribe);
    }
}
