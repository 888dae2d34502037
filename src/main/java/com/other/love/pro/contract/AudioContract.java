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
         * audio is the path of the recorded file, which is sent as a multipart file part.
         */
        void sendAudio(String sender, String recipient, String audio);

        void deleteAudio(String sender, String recipient);
    }
}
