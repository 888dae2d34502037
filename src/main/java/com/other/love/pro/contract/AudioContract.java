package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

public interface AudioContract {
    interface V extends BaseView {

        void sendAudioSuccess();

        void deleteSuccess();
    }

    interface P extends BasePresenter<V> {

        /**
         * Audio is sent as a Base64 string, and its length is passed as text.
         */
        void sendAudio(String userId, String audioBase64, String audioLength);

        void deleteAudio(String userId, String audioId);
    }
}
