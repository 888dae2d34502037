package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

import java.util.Map;

public interface RegisterContract {
    interface V extends BaseView{

    }

    interface P extends BasePresenter<V>{

        /**
         * fromWhere may be empty, and the other fields go in infos.
         */
        void register(String account, String email, String password, String fromWhere, Map<String, String> infos);
    }
}
