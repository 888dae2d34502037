/*
 * Drives the membership payment screen through three server calls: checking a user's payment
 * status, creating an order and reporting a finished payment. Each call builds its request with
 * HttpParams, sends it through HttpModule.mApi(), applies the shared scheduler transformer from
 * RxUtils, and converts the reply to a typed bean with BaseRespFunc. The bean, or just a success
 * signal, then goes to the bound view. Every Subscription is handed to XPresenter's addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.bean.CheckPaymentBean;
import com.other.love.bean.CreateOrderBean;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.MembershipFeesContract;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class MembershipFeesPresenter extends XPresenter<MembershipFeesContract.V> implements MembershipFeesContract.P {
    @Override
    public void checkPayment(String username) {
        // The subscriber is built with the view, and only onNext is overridden, so success is the
        // only outcome this presenter forwards itself.
        Subscription subscription = HttpModule.mApi().request(HttpParams.checkPayment(username))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<CheckPaymentBean>(CheckPaymentBean.class))
                .subscribe(new BaseSubscriber<CheckPaymentBean>(getView()) {
                    @Override
                    public void onNext(CheckPaymentBean resp) {
                        getView().checkPaymentSuccess(resp);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void createOrder(String username, String payforpartner, String orderType) {
        // The three strings go into HttpParams.createOrder unchanged, and the whole
        // CreateOrderBean reaches the view.
        Subscription subscription = HttpModule.mApi().request(HttpParams.createOrder(username, payforpartner, orderType))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<CreateOrderBean>(CreateOrderBean.class))
                .subscribe(new BaseSubscriber<CreateOrderBean>(getView()) {
                    @Override
                    public void onNext(CreateOrderBean resp) {
                        getView().createOrderSuccess(resp);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void afterPayment(String ordernumber) {
        Subscription subscription = HttpModule.mApi().request(HttpParams.afterPayment(ordernumber))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // The reply is parsed only as a plain BaseResp and its contents are
                        // ignored, so the view gets a bare success callback.
                        getView().afterPaymentSuccess();
                    }
                });
        addSubscribe(subscription);
    }
}
