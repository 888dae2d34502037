/*
 * The presenter takes a date string, and the view declares two phase callbacks, of which only
 * firstPhase receives a date.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface GeneralizeContract {
    interface V extends BaseView {
        void firstPhase(String date);

        void secondPhase();
    }

    interface P extends BasePresenter<V> {
        void date(String date);
    }
}
