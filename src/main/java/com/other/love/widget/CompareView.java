/*
 * Draws a row of seven gray cells and marks up to three of them: a red cell for the self value and
 * a yellow one for the expected value, both drawn over the gray cell, and a select icon floated
 * above the row for the target value. setIndex takes 1-based values, stores them as 0-based
 * indexes and redraws; an index outside the row is simply not drawn.
 */
package com.other.love.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.other.love.R;
import com.other.love.utils.DensityUtils;

/**
 * desc: 数据对比视图
 */
public class CompareView extends View {
    private int spaceCount = 7;
    /**
     * 0-based indexes that start at 0, so before setIndex is called the first cell shows red,
     * select and yellow.
     */
    private int selfIndex, targetIndex, expectIndex;
    private Paint paint;
    private int margin = dp2px(4);
    private Bitmap grayBitmap, redBitmap, selectBitmap, yellowBitmap;
    private int defHeight, defWidth;
    private boolean isShowSelect;

    public CompareView(Context context) {
        this(context, null);
    }

    public CompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        grayBitmap = getBitmapFromResources(R.drawable.icon_select_gray);
        redBitmap = getBitmapFromResources(R.drawable.icon_select_red);
        selectBitmap = getBitmapFromResources(R.drawable.icon_select_select);
        yellowBitmap = getBitmapFromResources(R.drawable.icon_select_yellow);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompareView);
        // Attribute index 0 of the CompareView styleable decides whether the target icon is drawn;
        // it defaults to on.
        isShowSelect = typedArray.getBoolean(0, true);
        typedArray.recycle();

        defHeight = dp2px(45);
        // The default width fits seven gray cells and six gaps: with 30 px icons and an 8 px
        // margin that is 7*30 + 6*8 = 258.
        defWidth = spaceCount * grayBitmap.getWidth() + margin * (spaceCount - 1);
    }

    private Bitmap getBitmapFromResources(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //设置自定义view的宽高
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : defHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : defWidth;

        // Whatever the mode, the result is capped at the size the parent passes in.
        height = Math.min(height, heightSize);
        width = Math.min(width, widthSize);
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {

        //绘制灰色背景
        for (int i = 0; i < spaceCount; i++) {
            // Cell i starts i cells plus i margins right of the left padding, and each cell's top
            // edge sits at the view's vertical middle.
            int left = margin * i + grayBitmap.getWidth() * i + getPaddingLeft();
            canvas.drawBitmap(grayBitmap, left, getHeight() / 2, paint);
        }

        if (selfIndex >= 0 && selfIndex < spaceCount) {
            //自己
            int leftRed = margin * selfIndex + selfIndex * redBitmap.getWidth() + getPaddingLeft();
            canvas.drawBitmap(redBitmap, leftRed, getHeight() / 2, paint);
        }

        if (isShowSelect && targetIndex >= 0 && targetIndex < spaceCount) {
            //匹配
            int leftSelect = margin * targetIndex + targetIndex * selectBitmap.getWidth() + getPaddingLeft();
            // The target icon sits above the row, with its bottom edge one margin above the
            // vertical middle.
            canvas.drawBitmap(selectBitmap, leftSelect, getHeight() / 2 - (margin + selectBitmap.getHeight()), paint);
        }

        // Yellow is drawn last, so when expect and self share a cell, yellow covers red.
        if (expectIndex >= 0 && expectIndex < spaceCount) {
            //期望
            int leftYellow = margin * expectIndex + expectIndex * yellowBitmap.getWidth() + getPaddingLeft();
            canvas.drawBitmap(yellowBitmap, leftYellow, getHeight() / 2, paint);
        }
    }


    /**
     * 设置位置
     *
     * @param self
     * @param target
     */
    public void setIndex(int self, int target) {
        // Passing -1 makes expectIndex -2, which is outside the row, so the yellow cell stays
        // hidden.
        setIndex(self, target, -1);
    }

    /**
     * 设置位置
     *
     * @param self
     * @param target
     * @param expect
     */
    public void setIndex(int self, int target, int expect) {
        // Turns 1-based values into indexes, so a value of 0 or above 7 hides that mark.
        selfIndex = self - 1;
        targetIndex = target - 1;
        expectIndex = expect - 1;
        invalidate();
    }

    /**
     * dp转px
     *
     * @param dpVal
     * @return
     */
    private int dp2px(int dpVal) {
        return DensityUtils.dip2px(getContext(), dpVal);
    }
}
