/*
 * Fetches the love story content, which needs no user parameter, and hands the parsed StoryBean
 * straight to the view. The request comes from HttpParams.getStory and passes through
 * RxUtils.rxSchedulerHelper and a BaseRespFunc typed to StoryBean. The Subscription is registered
 * with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.StoryBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.LoveStoryContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class LoveStoryPresenter extends XPresenter<LoveStoryContract.V>
        implements LoveStoryContract.P {
    @Override
    public void getLoveStory() {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.getStory())
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(StoryBean.class))
                .subscribe(new BaseSubscriber<StoryBean>(getView()) {
                    @Override
                    public void onNext(StoryBean bean) {
                        // The bean is passed whole; no fields are checked before onResp.
                        getView().onResp(bean);
                    }
                });
        addSubscribe(subscribe);
    }
}
