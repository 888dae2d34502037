/*
 * Uploads a user's question answers to the server and tells the view when each upload succeeds.
 * Both methods build their parameters with HttpParams and send them through
 * HttpModule.mApi().request. The response passes through RxUtils.rxSchedulerHelper and a
 * BaseRespFunc typed to BaseResp, and the resulting Subscription is registered with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.AnswerContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class AnswerPresenter extends XPresenter<AnswerContract.V> implements AnswerContract.P {

    @Override
    public void uploadQuestion(String userName, String h_answer, String i_answer, String number) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.uploadQuestion(userName, h_answer, i_answer, number))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // In both methods dismissDialog runs before onCompleted, and the parsed
                        // BaseResp is not inspected, so any response that BaseRespFunc lets
                        // through counts as success.
                        getView().dismissDialog();
                        getView().onCompleted();
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void importantQuestion(String userName, String type, String selected) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.importantQuestion(userName, type, selected))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().dismissDialog();
                        getView().onCompleted();
                    }
                });
        addSubscribe(subscribe);
    }

}
