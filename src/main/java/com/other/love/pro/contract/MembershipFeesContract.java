/*
 * Declares the order and payment calls of a membership purchase. createOrder's result reaches the
 * view as a CreateOrderBean, and afterPayment and checkPayment both take an outTradeNo, but only
 * checkPayment's callback carries a bean.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.CheckPaymentBean;
import com.other.love.bean.CreateOrderBean;

public interface MembershipFeesContract {
    interface V extends BaseView {

        void createOrderSuccess(CreateOrderBean entity);

        void afterPaymentSuccess();

        void checkPaymentSuccess(CheckPaymentBean entity);
    }

    interface P extends BasePresenter<V> {
        void createOrder(String userId, String productId, String payType);

        void afterPayment(String outTradeNo);

        void checkPayment(String outTradeNo);

    }
}
