/*
 * Declares three presenter calls, each taking a user id, with a view callback named to pair with
 * each: getUserData with an AccountBean, getUserStatus with a UserStatusBean, and showAlbumn with
 * getPhotoSucceed's PhotoBean.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.AccountBean;
import com.other.love.bean.PhotoBean;
import com.other.love.bean.UserStatusBean;

public interface MineContact {
    interface V extends BaseView {
        void getUserDataSucceed(AccountBean accountBean);

        void getUserStatusSuccess(UserStatusBean userStatusBean);

        void getPhotoSucceed(PhotoBean photoBean);
    }

    interface P extends BasePresenter<V> {
        void getUserData(String userId);

        void getUserStatus(String userId);

        void showAlbumn(String userId);
    }
}
