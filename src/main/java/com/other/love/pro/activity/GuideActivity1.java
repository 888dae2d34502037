/*
 * Welcome screen that renders a title in a font loaded from the app's assets. It builds a
 * description from R.string.text1 with the saved user name and colours the name. The start button
 * opens GenderActivity and finishes this screen.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.helper.SpHelper;

public class GuideActivity1 extends BaseActivity {

    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_desc)
    TextView tvDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide1;
    }

    @Override
    public void initView() {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/xingkai.ttf");
        tvText.setTypeface(typeFace);
        String name = SpHelper.getName();
        String text = getString(R.string.text1, name);
        // The span needs the name to occur in the formatted text, and indexOf gives its first
        // occurrence. For example, name "Ann" in "Hi Ann!" yields i = 3 and a span over 3 to 6.
        int i = text.indexOf(name);
        // Highlight the user's name in red
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(nameSpan, i, i + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.setText(builder);
    }

    @OnClick(R.id.tv_start)
    public void onClick(View view) {
        startActivity(new Intent(this, GenderActivity.class));
        finish();
    }
}
