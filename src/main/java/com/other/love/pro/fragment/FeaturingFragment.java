/*
 * Shows a text passed in through the fragment arguments: parseIntent stores the message string and
 * initWidget puts it into the bound view, so parseIntent must run first.
 */
package com.other.love.pro.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.fragment.BaseFragment;

public class FeaturingFragment extends BaseFragment {

    @Bind(R.id.tv_content)
    TextView tvContent;

    private String message;

    @Override
    public void parseIntent(Bundle bundle) {
        // getString gives null when the key is absent, and setText then shows an empty view.
        message = bundle.getString("message");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_featuring_layout;
    }

    @Override
    public void initWidget() {
        tvContent.setText(message);
    }

}
