/*
 * Declares a presenter with two question calls that take every argument, number included, as a
 * String, bound to a view that adds no callbacks of its own.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface AnswerContract {
    interface V extends BaseView {

    }

    interface P extends BasePresenter<V> {
        void uploadQuestion(String userName, String h_answer, String i_answer, String number);

        void importantQuestion(String userName, String type, String selected);
    }
}
