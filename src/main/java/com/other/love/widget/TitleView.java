/*
 * Builds four child views in code on a colorPrimary background. It then reads the TitleView
 * styleable attributes and applies them through the same setters used at run time. Each setter
 * hides its view when given nothing (resource id 0, or null or empty text) and returns this, so
 * calls can be chained. With no attributes, every value is absent and only the empty title view
 * stays visible.
 */
package com.other.love.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.other.love.R;

/**
 * Title bar: a left image, a centred title, a right text and a right image. Each can be given
 * by XML attributes (TitleView styleable) or by the setters, which return the view.
 */
public class TitleView extends RelativeLayout {

    private final ImageView ivLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final ImageView ivRight;

    public TitleView(Context context) {
        // Passes null attrs on. The styled array then holds no values, which leaves the images and
        // the right text hidden.
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // 12dp padding inside the 48dp image cells leaves a 24dp icon area.
        int pad = dp(12);
        ivLeft = new ImageView(context);
        // Fixed ids let other code find the parts with findViewById.
        ivLeft.setId(R.id.title_left_image);
        ivLeft.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(ivLeft, lp);

        tvTitle = new TextView(context);
        tvTitle.setId(R.id.title_text);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar, not between the side views, so a long title can run under
        // them.
        lp.addRule(CENTER_IN_PARENT);
        addView(tvTitle, lp);

        ivRight = new ImageView(context);
        ivRight.setId(R.id.title_right_image);
        ivRight.setPadding(pad, pad, pad, pad);
        lp = new LayoutParams(dp(48), dp(48));
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(ivRight, lp);

        tvRight = new TextView(context);
        tvRight.setId(R.id.title_right_text);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(pad, 0, pad, 0);
        // Full bar height, so the whole right strip responds to taps.
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Shares the right edge with ivRight; it is added later, so it draws over the image when
        // both are shown.
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, lp);

        // Values missing from attrs come back as null strings or the 0 defaults, which the setters
        // turn into hidden views.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        setTitle(a.getString(R.styleable.TitleView_title));
        setRightText(a.getString(R.styleable.TitleView_rightText));
        setLeftImage(a.getResourceId(R.styleable.TitleView_leftImage, 0));
        setRightImage(a.getResourceId(R.styleable.TitleView_rightImage, 0));
        // recycle returns the array to the framework, so it must not be read afterwards.
        a.recycle();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5 gives 32 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TitleView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TitleView setLeftImage(int resId) {
        ivLeft.setImageResource(resId);
        // setImageResource(0) clears the image, and GONE keeps the empty view from taking room.
        ivLeft.setVisibility(resId == 0 ? GONE : VISIBLE);
        return this;
    }

    public TitleView setRightImage(int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(resId == 0 ? GONE : VISIBLE);
        return this;
    }

    public TitleView setRightText(String text) {
        tvRight.setText(text);
        // Shown only for non-empty text; null or "" hides it.
        tvRight.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    public TitleView setOnLeftImgClickListener(View.OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
        return this;
    }

    public TitleView setOnRightImgClickListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
        return this;
    }

    public TitleView setOnRightTextClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        return this;
    }
}
