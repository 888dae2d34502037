/*
 * Declares a presenter with a map-based familyChooseList and a familyChoose that takes a username
 * plus four further strings, and a view that adds no callbacks of its own.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

import java.util.Map;

public interface FamilyChooseContract {
    interface V extends BaseView {
    }

    interface P extends BasePresenter<V> {
        void familyChooseList(Map<String, String> params);
        void familyChoose(String username, String affection, String communication, String upbringing, String houseWork);
    }
}
