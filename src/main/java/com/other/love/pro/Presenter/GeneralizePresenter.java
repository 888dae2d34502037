/*
 * Reads a user's promotion end date to pick which phase the view shows, and can start matching
 * first. date fetches an ExpirationBean and chooses firstPhase or secondPhase from its end date.
 * startMatch sends its own request and, on success, calls date, so a second request follows. Each
 * request registers its own Subscription with addSubscribe.
 */
package com.other.love.pro.Presenter;

import android.text.TextUtils;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.ExpirationBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.GeneralizeContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class GeneralizePresenter extends XPresenter<GeneralizeContract.V>
        implements GeneralizeContract.P {
    @Override
    public void date(String userName) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.date(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(ExpirationBean.class))
                .subscribe(new BaseSubscriber<ExpirationBean>(getView()) {
                    @Override
                    public void onNext(ExpirationBean expiration) {
                        // TextUtils.isEmpty is true for both null and "", so a missing end date
                        // and an empty one both lead to secondPhase. Any non-empty value is passed
                        // to firstPhase unparsed.
                        if (TextUtils.isEmpty(expiration.getEnd_date())) {
                            getView().secondPhase();
                        } else {
                            getView().firstPhase(expiration.getEnd_date());
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Starts the user's matching, then asks for the promotion date.
     */
    public void startMatch(String userName) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.startMatch(userName))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // The nested request starts only after startMatch has succeeded.
                        date(userName);
                    }
                });
        addSubscribe(subscribe);
    }
}
