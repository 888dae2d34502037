package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.OtherLoveBean;

public interface LoveContact {
    interface V extends BaseView{
        void getTabPageDataSuccess(OtherLoveBean bean);
    }

    interface P extends BasePresenter<V>{
        /**
         * Tab type and isLoad go in, and results return through getTabPageDataSuccess.
         */
        void getTabData(String userName,String type, boolean isLoad);
    }
}
