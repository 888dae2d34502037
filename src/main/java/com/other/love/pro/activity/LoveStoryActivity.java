/*
 * Shows a single story. initView makes the title's left image close the screen. initData asks the
 * presenter for the story, and onResp puts the returned text into the text view.
 */
package com.other.love.pro.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.StoryBean;
import com.other.love.pro.Presenter.LoveStoryPresenter;
import com.other.love.pro.contract.LoveStoryContract;
import com.other.love.widget.TitleView;

public class LoveStoryActivity extends XActivity<LoveStoryPresenter> implements LoveStoryContract.V {


    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.text)
    TextView text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_love_story;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> finish());

    }

    @Override
    public void initData() {
        getP().getLoveStory();

    }

    @Override
    public void onResp(StoryBean bean) {
        // The story arrives as HTML; fromHtml turns its markup into styled text instead of showing
        // raw tags.
        text.setText(Html.fromHtml(bean.getStory()));
    }

    @Override
    public LoveStoryPresenter newPresenter() {
        return new LoveStoryPresenter();
    }
}
