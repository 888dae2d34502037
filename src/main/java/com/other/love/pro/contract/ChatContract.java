/*
 * Couples a chat presenter with its view: getMessage results are declared to come back as a
 * MessageBean through getMessageSuccess, while the view's only sending callback,
 * sendMessageSuccess, takes no arguments.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.MessageBean;

public interface ChatContract {
    interface V extends BaseView {

        void getMessageSuccess(MessageBean entity);

        void sendMessageSuccess();
    }

    interface P extends BasePresenter<V> {
        /**
         * isNew is passed as a string, and results arrive through getMessageSuccess.
         */
        void getMessage(String sender,  String recipient, String isNew);

        void sendMessage(String sender, String recipient, String content);
    }
}
