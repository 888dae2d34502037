/*
 * getRequriment takes a user id and is declared to return a RequrimentBean through
 * onRequrimentResp, while spouseInfo takes a string map and has no callback.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.RequrimentBean;

import java.util.Map;

public interface SpouseInfoContract {
    interface V extends BaseView {

        void onRequrimentResp(RequrimentBean data);
    }

    interface P extends BasePresenter<V> {
        void getRequriment(String userId);
        void spouseInfo(Map<String, String> params);
    }

}
