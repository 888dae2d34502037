/*
 * Fetches the remarks recorded for a user and passes the parsed HistoryEvaluateBean unchanged to
 * the view. The request comes from HttpParams.getMyRemakrs and goes through
 * HttpModule.mApi().request, RxUtils.rxSchedulerHelper and a BaseRespFunc typed to the bean. The
 * Subscription is registered with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.HistoryEvaluateBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.HistoryEvaluateContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class HistoryEvaluatePresenter extends XPresenter<HistoryEvaluateContract.V>
        implements HistoryEvaluateContract.P {
    @Override
    public void getMyRemakrs(String userName){
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.getMyRemakrs(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(HistoryEvaluateBean.class))
                .subscribe(new BaseSubscriber<HistoryEvaluateBean>(getView()) {
                    @Override
                    public void onNext(HistoryEvaluateBean resp) {
                        // The bean is forwarded as received, so any handling of an empty result is
                        // left to the view.
                        getView().getMyRemakrsSuccess(resp);
                    }
                });
        addSubscribe(subscribe);
    }
}
