/*
 * Promotion info screen. parseIntent reads the endDate extra, and initView formats it with
 * TimeUtils, inserts it into two string resources, and colors each found occurrence of the
 * formatted time red before showing the texts. Tapping tv_detail forwards the same endDate to
 * CountDownActivity and closes this screen.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.utils.TimeUtils;

public class AcInfoActivity extends BaseActivity {
    @Bind(R.id.tv_favorable)
    TextView tvFavorable;

    @Bind(R.id.tv_generalize)
    TextView tvGeneralize;


    /**
     * Raw end date from the launching intent, kept unchanged so onClick can pass it on.
     */
    private String endDate;

    @Override
    public void parseIntent(Intent intent) {
        endDate = intent.getStringExtra("endDate");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_info;
    }

    @Override
    public void initView() {
        //设置沉浸式状态栏
        transparentStatusBar();

        // Both texts are built from this same endTime string, so setSpannableString can find it
        // again by plain text search.
        String endTime = TimeUtils.timeToString2(endDate);
        String endTimeTotal = getString(R.string.favorable_text, endTime, endTime);
        String promotionTotal = getString(R.string.generalize_text, endTime);

        SpannableStringBuilder builder1 = setSpannableString(promotionTotal, endTime, Color.RED);
        tvGeneralize.setText(builder1);

        SpannableStringBuilder builder2 = setSpannableString(endTimeTotal, endTime, Color.RED);
        tvFavorable.setText(builder2);
    }

    //设置Spannable
    private SpannableStringBuilder setSpannableString(String str, String want, int color) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(str);
        int start = 0;
        // Each search resumes one character after the previous match's start. For example, want
        // "ab" in "xabyab" matches at 1 and then 4, giving spans [1,3) and [4,6); the next indexOf
        // returns -1 and the loop ends.
        while (true) {
            start = str.indexOf(want, start + 1);
            if (start == -1) {
                break;
            } else {
                int end = start + want.length();
                // A new span object is created for every match, because setting the same span
                // instance again would move it instead of adding a second range.
                spannableBuilder.setSpan(new ForegroundColorSpan(color),
                        start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spannableBuilder;
    }

    @OnClick(R.id.tv_detail)
    public void onClick() {
        Intent intent = new Intent(AcInfoActivity.this, CountDownActivity.class);
        intent.putExtra("endDate", endDate);
        startActivity(intent);
        // finish() removes this screen, so going back from CountDownActivity does not return here.
        finish();
    }
}
