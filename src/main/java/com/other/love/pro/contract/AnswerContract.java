package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;

/**
 * The view adds no callbacks of its own beyond those BaseView declares.
 */
public interface AnswerContract {
    interface V extends BaseView {

    }

    interface P extends BasePresenter<V> {
        void uploadQuestion(String userId, String questionId, String answerId, String relation);

        void importantQuestion(String userId, String questionId, String otherQuestionId);
    }
}
