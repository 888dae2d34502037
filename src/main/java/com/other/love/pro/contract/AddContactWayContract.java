/*
 * Declares a view that receives a ContactBean through contactWaySuccess and a presenter whose
 * personalData takes a string map and whose showContacts takes a user id.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.ContactBean;

import java.util.Map;

public interface AddContactWayContract {
    interface V extends BaseView {
        void contactWaySuccess(ContactBean entity);
    }

    interface P extends BasePresenter<V> {
        void personalData(Map<String, String> params);

        void showContacts(String userId);
    }
}
