package com.other.love.pro.activity;

import android.content.Intent;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;

/**
 * Step after the "4" path of MaritalActivity: a short note, then the profile step.
 */
public class GuideActivity2 extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide2;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            startActivity(new Intent(this, ProfileActivity.class));
            finish();
        });
    }
}
