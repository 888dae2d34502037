/*
 * The presenter takes an email and a password, and the only callback declared here, onSuccess,
 * receives a UserLoginBean.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.UserLoginBean;

public interface LoginContract {
    interface V extends BaseView{
        void onSuccess(UserLoginBean bean);
    }

    interface P extends BasePresenter<V>{
        void login(String email, String password);
    }
}
