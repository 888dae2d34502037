/*
 * Submits the user's family-related preferences and tells the view when the server has accepted
 * them. familyChooseList sends a map the caller already built, while familyChoose builds the
 * parameters from four named answers with HttpParams.familychoose. Both flow through
 * HttpModule.mApi().request, RxUtils.rxSchedulerHelper and a BaseRespFunc typed to BaseResp, and
 * both register the Subscription with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.FamilyChooseContract;
import com.other.love.utils.RxUtils;

import java.util.Map;

import rx.Subscription;

public class FamilyChoosePresenter extends XPresenter<FamilyChooseContract.V>
        implements FamilyChooseContract.P {
    @Override
    public void familyChooseList(Map<String, String> map) {
        Subscription subscribe = HttpModule.mApi()
                .request(map)
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        getView().dismissDialog();
                        getView().onCompleted();
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void familyChoose(String username, String affection, String communication, String upbringing, String houseWork) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.familychoose(username, affection, communication, upbringing, houseWork))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // As in familyChooseList, the dialog is dismissed before onCompleted and
                        // the BaseResp content is not checked.
                        getView().dismissDialog();
                        getView().onCompleted();
                    }
                });
        addSubscribe(subscribe);
    }
}
