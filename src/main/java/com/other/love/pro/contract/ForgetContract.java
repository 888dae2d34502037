package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface ForgetContract {
    interface V extends BaseView {

    }

    interface P extends BasePresenter<V> {
        /**
         * Only the email is sent for password recovery.
         */
        void forgetPassword(String email);
    }
}
