package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface ChangePwdContract {
    interface V extends BaseView{

    }

    interface P extends BasePresenter<V>{

        /**
         * The user comes first, then the old password and the new one.
         */
        void changePassword(String userName, String oldPwd, String newPwd);
    }
}
