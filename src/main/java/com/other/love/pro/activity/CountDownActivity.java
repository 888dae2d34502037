/*
 * Shows a countdown that updates once per second toward an end time passed in the intent as epoch
 * seconds, then opens MainActivity and closes itself when the timer finishes. parseIntent stores
 * the raw string, initData converts it and starts the timer, and onDestroy cancels it.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.utils.TimeUtils;

import java.util.Calendar;

/**
 * 倒计时
 *
 */

public class CountDownActivity extends BaseActivity {

    @Bind(R.id.tv_time)
    TextView tvTime;

    private CountDownTimer countDownTimer;
    private String endDate;

    @Override
    public void parseIntent(Intent intent) {
        endDate = intent.getStringExtra("endDate");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_count_down;
    }

    @Override
    public void initView() {
        transparentStatusBar();
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis(); //当前时间
        // The extra holds seconds and is scaled to milliseconds to match getTimeInMillis, e.g.
        // "100" becomes 100000; a missing or non-numeric extra makes parseLong throw.
        long endTime = Long.parseLong(endDate) * 1000L;

        // Remaining time is the end time minus now, both in milliseconds.
        long total = endTime - now;

        countDownTimer = new CountDownTimer(total, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(TimeUtils.dateDiff(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(CountDownActivity.this, MainActivity.class));
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish callbacks, so a closed activity neither
        // writes to tvTime nor launches MainActivity.
        countDownTimer.cancel();
    }
}
