package com.other.love.pro.activity;

import android.content.Intent;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.GeneralizePresenter;
import com.other.love.pro.contract.GeneralizeContract;

/**
 * The screen after onboarding: it shows how the service goes on and starts the matching. While
 * a promotion period runs (firstPhase, an end date) the user goes through AcInfoActivity and its
 * countdown; afterwards (secondPhase) straight to MainActivity.
 */
public class UseFlowActivity extends XActivity<GeneralizePresenter> implements GeneralizeContract.V {

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_flow;
    }

    @Override
    public GeneralizePresenter newPresenter() {
        return new GeneralizePresenter();
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_start).setOnClickListener(v -> getP().startMatch(SpHelper.getEmail()));
    }

    @Override
    public void firstPhase(String date) {
        startActivity(new Intent(this, AcInfoActivity.class).putExtra("endDate", date));
        finish();
    }

    @Override
    public void secondPhase() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
