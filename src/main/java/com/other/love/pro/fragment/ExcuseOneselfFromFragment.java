package com.other.love.pro.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.base.fragment.BaseFragment;

/**
 * MarriageFragment's page for statuses "3" and "5" (my request was turned down, or the partner
 * left): shows the server's "message" argument in tv_content, as FeaturingFragment does.
 */
public class ExcuseOneselfFromFragment extends BaseFragment {

    private String message;

    @Override
    public void parseIntent(Bundle bundle) {
        message = bundle.getString("message");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_featuring_layout;
    }

    @Override
    public void initWidget() {
        ((TextView) getView().findViewById(R.id.tv_content)).setText(message);
    }
}
