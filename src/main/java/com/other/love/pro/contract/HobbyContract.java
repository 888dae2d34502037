/*
 * Declares a presenter whose single call takes a string-to-string map, and a view that adds no
 * callbacks.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

import java.util.Map;

public interface HobbyContract {
    interface V extends BaseView{

    }

    interface P extends BasePresenter<V>{
        void hobby(Map<String,String> params);
    }
}
