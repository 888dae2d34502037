package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

import java.util.Map;

public interface RegisterContract {
    interface V extends BaseView{

    }

    interface P extends BasePresenter<V>{

        /**
         * Password and confirmation are separate arguments, and the other fields go in params.
         */
        void register(String phone, String name, String password, String confirm, Map<String, String> params);
    }
}
