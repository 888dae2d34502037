/*
 * Screen showing the activity_about layout, whose title bar's left image closes it; titleView is
 * injected by the generated ButterKnife binder.
 */
package com.other.love.pro.activity;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.widget.TitleView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.titleView)
    TitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        //返回事件
        titleView.setOnLeftImgClickListener(v -> finish());
    }
}
