package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface ChangePwdContract {
    interface V extends BaseView{

    }

    interface P extends BasePresenter<V>{

        /**
         * The new password is passed twice, once as entry and once as confirmation.
         */
        void changePassword(String oldPsw, String newPsw, String newPswConfirm);
    }
}
