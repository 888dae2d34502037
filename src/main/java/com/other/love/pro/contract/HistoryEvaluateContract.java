/*
 * A user id goes to the presenter's getMyRemakrs, and the view's getMyRemakrsSuccess is declared
 * to receive a HistoryEvaluateBean in return.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.HistoryEvaluateBean;

public interface HistoryEvaluateContract {
    interface V extends BaseView {
        void getMyRemakrsSuccess(HistoryEvaluateBean entity);
    }

    interface P extends BasePresenter<V> {

        void getMyRemakrs(String userId);
    }
}
