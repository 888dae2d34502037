/*
 * Saves profile edits for a user. gender builds its request with HttpParams. Profile sends the
 * caller's map as the request unchanged, so the caller must put every field into it. Both methods
 * convert the reply to a BaseResp, ignore its contents and signal the view with onCompleted.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.ProfileContract;
import com.other.love.utils.RxUtils;

import java.util.Map;

import rx.Subscription;

public class ProfilePresenter extends XPresenter<ProfileContract.V> implements ProfileContract.P {
    @Override
    public void gender(String userName, String gender) {
        Subscription s = HttpModule.mApi()
                .request(HttpParams.gender(userName, gender))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // A successful reply is reported with the view's generic onCompleted
                        // rather than a gender-specific callback.
                        getView().onCompleted();
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void marital(String userName, String children, String marital, String marryTimes) {
    }

    @Override
    public void Profile(Map<String,String> params) {
        // No HttpParams builder is used here, and nothing in this method adds to the map, so its
        // keys must already match what the server expects.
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
}
