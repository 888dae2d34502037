/*
 * getLoveStory takes no arguments, and the view is declared to receive the resulting StoryBean
 * through onResp.
 */
package com.other.love.pro.contract;

import com.other.love.base.mvp.BasePresenter;
import com.other.love.base.mvp.BaseView;
import com.other.love.bean.StoryBean;

public interface LoveStoryContract {
    interface V extends BaseView {
        void onResp(StoryBean storyBean);
    }

    interface P extends BasePresenter<V> {
        void getLoveStory();
    }
}
