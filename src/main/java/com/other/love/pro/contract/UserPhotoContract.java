package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

import java.util.List;

public interface UserPhotoContract {
    interface V extends BaseView {

        void onShowAlbumnResp(List<String> images);
    }

    interface P extends BasePresenter<V> {
        /**
         * Upload takes the encoded image content, and the album arrives as a list of strings.
         */
        void uploadPhoto(String userName, String imageContent);

        void showAlbumn(String userId);
    }
}
