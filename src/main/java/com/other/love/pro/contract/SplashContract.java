/*
 * The presenter takes a delay as a long, and the view adds no callbacks of its own.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface SplashContract {
    interface V extends BaseView {

    }

    interface P extends BasePresenter<V> {

        void splashDelay(long time);

    }
}
