/*
 * Submits a user's hobby answers, given as a ready-made parameter map, and tells the view once the
 * server replies. The map goes through HttpModule.mApi().request, RxUtils.rxSchedulerHelper and a
 * BaseRespFunc typed to BaseResp, and the Subscription is registered with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.pro.contract.HobbyContract;
import com.other.love.utils.RxUtils;

import java.util.Map;

import rx.Subscription;

public class HobbyPresenter extends XPresenter<HobbyContract.V>
        implements HobbyContract.P {
    @Override
    public void hobby(Map<String, String> map) {
        Subscription subscribe = HttpModule.mApi()
                .request(map)
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // The dialog is closed before onCompleted, and the BaseResp body is not
                        // examined.
                        getView().dismissDialog();
                        getView().onCompleted();
                    }
                });
        addSubscribe(subscribe);
    }
}
