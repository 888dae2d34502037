package com.other.love.pro.activity;

import com.other.love.base.activity.BaseActivity;

/**
 * The screen after onboarding. Its work comes with the onboarding's last steps.
 */
public class UseFlowActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
    }
}
