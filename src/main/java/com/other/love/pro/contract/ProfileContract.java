/*
 * Groups three profile calls on one presenter: a free-form string map, the same marital signature
 * as MaritalContract, and a gender string, the last two keyed by user name.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

import java.util.Map;

public interface ProfileContract {
    interface V extends BaseView {

    }

    interface P extends BasePresenter<V> {
        void Profile(Map<String, String> params);
        void marital(String userName, String children, String marital, String marryTimes);
        void gender(String userName, String gender);
    }
}
