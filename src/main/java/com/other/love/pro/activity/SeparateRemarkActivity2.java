package com.other.love.pro.activity;

import android.content.Intent;
import android.widget.EditText;

import com.other.love.R;

/**
 * Break-up for the reason "资料不真实" (SeparateRemarkDialog type 2): the user adds a remark for
 * the partner, and the reason with that remark is sent as SeparateRemarkActivity sends its fixed
 * one.
 */
public class SeparateRemarkActivity2 extends SeparateRemarkActivity {

    /** The reason picked in the dialog; the remark follows it in what is sent. */
    protected String getReason() {
        return "资料不真实";
    }

    @Override
    public void parseIntent(Intent intent) {
        content = getReason();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_separate_remark2;
    }

    @Override
    public void onClick() {
        String remark = ((EditText) findViewById(R.id.et_content)).getText().toString().trim();
        content = remark.isEmpty() ? getReason() : getReason() + "：" + remark;
        super.onClick();
    }
}
