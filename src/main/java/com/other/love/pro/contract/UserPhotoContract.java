package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

import java.util.List;

public interface UserPhotoContract {
    interface V extends BaseView {

        void onShowAlbumnResp(List<String> photoBeans);
    }

    interface P extends BasePresenter<V> {
        /**
         * Upload takes a path, and the album arrives as a list of strings.
         */
        void uploadPhoto(String userId, String path);

        void showAlbumn(String userId);
    }
}
