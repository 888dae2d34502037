/*
 * A horizontal row in which each child added through addView(View) gets an equal share of the
 * width and, from the second child on, is preceded by a 1 dp gray vertical line tagged "tag".
 * removeView takes out that line together with its child.
 */
package com.other.love.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.other.love.utils.DensityUtils;

/**
 * desc: 带灰线的布局
 */
public class DividerLineView extends LinearLayout {

    public DividerLineView(Context context) {
        this(context, null);
    }

    public DividerLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(45)));
    }

    /**
     * 添加竖着的灰线
     *
     * @param child
     */
    @Override
    public void addView(View child) {
        int childCount = getChildCount();
        if (childCount != 0) {
            //不是第一个View的时候,添加一根竖着的线
            View v = new View(getContext());
            //设置布局属性
            LayoutParams lp = new LayoutParams(dp2px(1), dp2px(45));
            lp.topMargin = dp2px(8);
            lp.bottomMargin = dp2px(8);
            v.setBackgroundColor(Color.parseColor("#D9D9D9"));
            v.setLayoutParams(lp);
            v.setTag("tag");
            super.addView(v);
        }
        //创建一个带权重属性的属性值
        LayoutParams lp = new LayoutParams(dp2px(0), dp2px(45));
        // Zero width with weight 1 splits the row equally between children, while the lines keep
        // their fixed 1 dp.
        lp.weight = 1;
        child.setLayoutParams(lp);
        super.addView(child);
    }

    private int dp2px(float dp) {
        return DensityUtils.dip2px(getContext(), dp);
    }

    @Override
    public void removeView(View view) {
        //控件对应的下标
        int index = this.indexOfChild(view);
        //有线的情况下,把线也一起移除
        // The first child has no line before it, so the line after it goes.
        View divider = this.getChildAt(index == 0 ? 1 : index - 1);
        // With A, line, B, line, C, removing B drops the line at index 1, and removing A drops the
        // line after it. A lone child has no view at index 1, and the null check covers that case.
        if (divider != null && "tag".equals(divider.getTag())) {
            super.removeView(divider);
        }
        //把控件也自身移除
        super.removeView(view);
    }
}
