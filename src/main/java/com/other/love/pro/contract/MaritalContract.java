/*
 * Declares a presenter taking a user name plus children, marital and marryTimes strings, and a
 * view that adds no callbacks.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface MaritalContract {
    interface V extends BaseView {

    }

    interface P extends BasePresenter<V> {
        void marital(String userName, String children, String marital, String marryTimes);
    }
}
