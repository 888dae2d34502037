/*
 * Declares a view that receives a ContactBean.Entity through onResp plus a bare onUpdateSuccess,
 * and a presenter whose contactWay takes a user id while updateContacts takes a user name and four
 * contact strings.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.ContactBean;

public interface ContactWayContract {
    interface V extends BaseView {
        void onResp(ContactBean.Entity entity);

        void onUpdateSuccess();
    }

    interface P extends BasePresenter<V> {
        void contactWay(String userId);

        void updateContacts(String userName, String email, String qq, String telephone, String weixin);
    }
}
