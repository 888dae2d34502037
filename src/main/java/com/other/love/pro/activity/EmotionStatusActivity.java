/*
 * Shows the relationship status passed in the intent as a code string and lets the user pick
 * another. The seeking option opens a SeparateRemarkDialog, the married option starts
 * MarryDateActivity for a result, and an OK result closes this screen.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.pro.dialog.SeparateRemarkDialog;
import com.other.love.widget.TitleView;

/**
 * 情感状态
 */
public class EmotionStatusActivity extends BaseActivity {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.rb_seek)
    RadioButton rbSeek;
    @Bind(R.id.rb_love)
    RadioButton rbLove;
    @Bind(R.id.rb_married)
    RadioButton rbMarried;

    private String status;

    @Override
    public void parseIntent(Intent intent) {
        status = intent.getStringExtra("status");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emotion_status;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> finish());

        // Codes "1" and "2" select in love and married, "3" to "6" all select seeking, and any
        // other code leaves all three unchecked; status must be present, as switching on a null
        // String throws a NullPointerException.
        switch (status) {
            case "1": //在恋爱
                rbLove.setChecked(true);
                break;
            case "2"://已婚
                rbMarried.setChecked(true);
                break;
            case "3":
            case "4":
            case "5":
            case "6":
                rbSeek.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.rb_seek, R.id.rb_love, R.id.rb_married})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_seek:
                new SeparateRemarkDialog(this).show();
                break;
            case R.id.rb_love:
                // Choosing in love takes no further action here.
                break;
            case R.id.rb_married:
                show();
                break;
        }
    }

    private void show() {
        // Request code 100 is what onActivityResult checks for.
        startActivityForResult(new Intent(this, MarryDateActivity.class), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 closes the screen; a cancel from MarryDateActivity
        // leaves it open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            finish();
        }
    }
}
