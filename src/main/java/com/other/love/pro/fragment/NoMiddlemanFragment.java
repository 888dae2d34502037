package com.other.love.pro.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.base.fragment.BaseFragment;

/**
 * MarriageFragment's page for status "6" (no pending request, not paired): shows the server's
 * "message" argument in tv_content, as FeaturingFragment does.
 */
public class NoMiddlemanFragment extends BaseFragment {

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
