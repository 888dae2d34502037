/*
 * Reserves one pixel below every item and paints a light grey rectangle into that gap. The line
 * spans the list's width minus its padding and the margin on each side.
 */
package com.other.love.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin line under each row, inset by the given margin on both sides.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_HEIGHT = 1;

    private final int margin;
    private final Paint paint = new Paint();

    public DividerItemDecoration() {
        this(0);
    }

    public DividerItemDecoration(int margin) {
        this.margin = margin;
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This 1 px bottom offset is the gap that onDraw fills, so the line does not cover the
        // item below.
        outRect.set(0, 0, 0, LINE_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decoration offsets lie outside the child's bounds, so the child's bottom edge is the
            // top of the reserved gap.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + LINE_HEIGHT, paint);
        }
    }
}
