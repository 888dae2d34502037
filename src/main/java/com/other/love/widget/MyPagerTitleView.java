/*
 * A FrameLayout that wraps a SimplePagerTitleView filling it and layers a badge TextView in its
 * top right corner. Selection and scroll callbacks go straight to the inner title, which switches
 * between its normal and selected colours. The content-bound getters add this frame's position to
 * the inner title's values. The badge starts hidden, and only setTipNumber shows it.
 */
package com.other.love.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.other.love.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A pager tab title with a badge: a SimplePagerTitleView (normal/selected colours) and a small
 * count in its top right corner that setTipNumber shows, hidden for "0" or nothing.
 */
public class MyPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private final SimplePagerTitleView titleView;
    private final TextView tvTip;

    public MyPagerTitleView(Context context) {
        super(context);
        titleView = new SimplePagerTitleView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The title is added first, so the badge added after it draws on top.
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvTip = new TextView(context);
        tvTip.setTextColor(Color.WHITE);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setBackgroundResource(R.drawable.shape_tip_bg);
        // Badge height and minimum width are 16dp, so a single digit sits in at least a square. At
        // density 3 that is 48 px, with a 12 px top margin and a 24 px right margin.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        tvTip.setMinWidth(size);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.RIGHT);
        lp.topMargin = size / 4;
        lp.rightMargin = size / 2;
        tvTip.setVisibility(View.GONE);
        addView(tvTip, lp);
    }

    public void setNormalColor(int color) {
        titleView.setNormalColor(color);
    }

    public void setSelectedColor(int color) {
        titleView.setSelectedColor(color);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    /**
     * Shows num on the badge; "0", null or empty hides it.
     */
    public void setTipNumber(String num) {
        // Any other string, including "00" or plain text, is shown as given.
        boolean hide = TextUtils.isEmpty(num) || "0".equals(num);
        tvTip.setText(hide ? "" : num);
        tvTip.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Selection changes pass through so the inner title changes colour.
        titleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Scroll progress also passes through unchanged.
        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public int getContentLeft() {
        // The inner title's bounds are offset by this frame's left and top, which places them in
        // the coordinates of this frame's parent.
        return getLeft() + titleView.getContentLeft();
    }

    @Override
    public int getContentTop() {
        return getTop() + titleView.getContentTop();
    }

    @Override
    public int getContentRight() {
        // Right also adds getLeft, since the inner value is a right edge measured from the frame's
        // left.
        return getLeft() + titleView.getContentRight();
    }

    @Override
    public int getContentBottom() {
        return getTop() + titleView.getContentBottom();
    }
}
