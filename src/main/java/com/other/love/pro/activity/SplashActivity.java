/*
 * Drives the launch screen through SplashPresenter. initData starts the delay, and the presenter
 * later calls onCompleted. At that point a missing stored email opens the guide, and the log-in
 * and register buttons are revealed. A successful login started from here closes this screen.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.SplashPresenter;
import com.other.love.pro.contract.SplashContract;

/**
 * The launcher: waits out the splash, shows the walkthrough while no account is stored, then
 * offers the two ways in, log in and register.
 */
public class SplashActivity extends XActivity<SplashPresenter> implements SplashContract.V {

    /**
     * Lets onActivityResult tell the login result apart from other results.
     */
    private static final int REQUEST_LOGIN = 1;
    private static final long SPLASH_SECONDS = 2;

    private View entry;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter newPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void initView() {
        entry = findViewById(R.id.ll_entry);
        findViewById(R.id.btn_login).setOnClickListener(v ->
                startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN));
        findViewById(R.id.btn_register).setOnClickListener(v ->
                startActivity(new Intent(this, RegisterActivity.class)));
    }

    @Override
    public void initData() {
        getP().splashDelay(SPLASH_SECONDS);
    }

    /**
     * The splash delay has run out.
     */
    @Override
    public void onCompleted() {
        // An empty stored email means no account yet. GuideActivity opens on top while this screen
        // stays, so the entry is already visible when the user comes back.
        if (TextUtils.isEmpty(SpHelper.getEmail())) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        entry.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration is started without a result, so only a login that returns RESULT_OK
        // finishes the splash.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }
}
