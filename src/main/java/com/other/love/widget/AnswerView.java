/*
 * Draws a horizontal bar split into seven cells, with an orange "我" marker above it and, in double
 * mode, a blue "对方" marker below it, and lets the user drag either marker one cell at a time.
 * onDraw computes the bar edges and the cell width into fields that onTouchEvent then uses for hit
 * tests and step thresholds, so touches only line up after a first draw. Marker positions are kept
 * as 0-based cell indexes; setValue and the getters use 1-based values, while restore takes
 * indexes. An optional listener hears when a marker is grabbed and when positions are restored.
 */
package com.other.love.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.other.love.R;

/**
 * desc: 选择问题的答案控件
 */
public class AnswerView extends View {

    private Paint mPaint;
    private int defWidth, defHeight;//默认宽高
    private int spaceSize;//每个空间的大小
    private Bitmap topBitmap, bottomBitmap;//上下关联按钮
    /**
     * Set in the field initializer; this works because dp2px reads the system display density
     * rather than the view's context.
     */
    private int bgHeight = dp2px(8);//背景条的高度
    /**
     * The bar's top and bottom y in pixels, recomputed on every onDraw and read by onTouchEvent to
     * place the marker hit boxes.
     */
    private int top, bottom;
    private int spaceCount = 7;//多少个格子
    private boolean isTopTouch;//是否点中上方图标
    private boolean isBottomTouch;//是否点中下方图标
    private static final String bgColor = "#D9D9D9";//背景默认颜色
    private static final String dividerColor = "#B4A6A2";//分隔线颜色
    private static final String topCircleColor = "#FE6650";//上面小圆颜色
    private static final String bottomCircleColor = "#4196EA";//下面小圆颜色
    /**
     * While true, dragging the top marker moves the bottom one by the same step, within the bar.
     * Touching the bottom marker clears it.
     */
    private boolean isFirstTouch = true;//是否是主动点击第一个
    /**
     * Only matters while isFirstTouch is true: then each top step moves the bottom marker the
     * opposite way instead of the same way.
     */
    private boolean isAsync;//为true时上下反向联动
    private boolean isDouble;
    /**
     * 0-based cell index of the top marker, from 0 to spaceCount - 1; the bottom marker starts at
     * the last cell.
     */
    int topIndex = 0;
    int bottomIndex = spaceCount - 1;

    public AnswerView(Context context) {
        this(context, null);
    }

    public AnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 of the AnswerView styleable turns on double mode, which shows the
        // second marker; it defaults to off.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.AnswerView);
        isDouble = typeArray.getBoolean(0, false);
        typeArray.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_orange);
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_bottom_blue);
        defWidth = getResources().getDisplayMetrics().widthPixels;
        // The default height stacks the top icon, the bar and the bottom icon; the default width
        // is the full screen width.
        defHeight = topBitmap.getHeight() + bottomBitmap.getHeight() + bgHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //设置自定义view的宽高
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : defHeight;
        // Any mode other than EXACTLY starts from the default size, and the result is then capped
        // at the size the parent offers.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : defWidth;

        // An unspecified height (a scrolling parent) keeps the default height.
        if (heightMode != MeasureSpec.UNSPECIFIED) height = Math.min(height, heightSize);
        width = Math.min(width, widthSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.parseColor(bgColor));

        // The bar is centred vertically: with a height of 100 and a bgHeight of 8, top is 46 and
        // bottom is 54, and the icons sit above top and below bottom.
        top = getHeight() / 2 - bgHeight / 2;
        bottom = getHeight() / 2 + bgHeight / 2;
        RectF rect = new RectF(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);

        //圆角背景条
        canvas.drawRoundRect(rect, bgHeight, bgHeight, mPaint);

        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer division leaves any remainder unused at the right end: 703 px of content gives a
        // spaceSize of 100 and 3 spare pixels. Touch handling compares finger moves against this
        // value.
        spaceSize = contentWidth / spaceCount;

        mPaint.setColor(Color.parseColor(dividerColor));
        mPaint.setStrokeWidth(dp2px(1));

        //绘制分隔线
        for (int i = 0; i < spaceCount - 1; i++) {
            // Lines go only on the six inner cell edges, never at the ends of the bar.
            float startX = (i + 1) * spaceSize + getPaddingLeft();
            canvas.drawLine(startX, top, startX, bottom, mPaint);
        }

        mPaint.setColor(Color.parseColor(topCircleColor));
        //绘制顶部小圆球外层
        float radius = bgHeight / 2;
        // The dot is centred on the bar's middle, because bottom minus radius equals half the
        // view's height.
        canvas.drawCircle(getCircleStartX(topIndex), bottom - radius, radius, mPaint);

        if (isDouble) {
            mPaint.setColor(Color.parseColor(bottomCircleColor));
            //绘制底部小圆球外层
            canvas.drawCircle(getCircleStartX(bottomIndex), bottom - radius, radius, mPaint);
        }

        mPaint.setColor(Color.WHITE);
        //绘制小圆球内层
        float innerCircleRadius = radius - dp2px(1);
        // The white inner dot is 1 dp smaller and has the same centre, since bottom - 1dp -
        // innerRadius equals bottom - radius, which leaves a 1 dp coloured ring.
        canvas.drawCircle(getCircleStartX(topIndex), bottom - dp2px(1) - innerCircleRadius, innerCircleRadius, mPaint);

        if (isDouble) {
            //绘制小圆球内层
            canvas.drawCircle(getCircleStartX(bottomIndex), bottom - dp2px(1) - innerCircleRadius, innerCircleRadius, mPaint);
        }

        //绘制图标
        canvas.drawBitmap(topBitmap, getCircleStartX(topIndex) - topBitmap.getWidth() / 2, top - topBitmap.getHeight(), mPaint);

        if (isDouble) {
            canvas.drawBitmap(bottomBitmap, getCircleStartX(bottomIndex) - bottomBitmap.getWidth() / 2, bottom, mPaint);
        }

        mPaint.setColor(Color.WHITE);
        //绘制图标文字
        mPaint.setTextSize(dp2px(11));

        //我
        String owner = "我";
        float textWidth = mPaint.measureText(owner);
        float ownerStartX = getCircleStartX(topIndex) - textWidth / 2;
        // The baseline is the icon's vertical middle plus the descent, which roughly centres the
        // label on the top icon.
        float ownerStartY = top - topBitmap.getHeight() / 2 + mPaint.descent();
        canvas.drawText(owner, ownerStartX, ownerStartY, mPaint);

        if (isDouble) {
            //对方
            String other = "对方";
            textWidth = mPaint.measureText(other);
            float otherStartX = getCircleStartX(bottomIndex) - textWidth / 2;
            // Starts from the bottom icon's middle, adds the size of the ascent and subtracts the
            // descent, which places the label around that middle.
            float otherStartY = bottom + bottomBitmap.getHeight() / 2 + Math.abs(mPaint.ascent()) - mPaint.descent();
            canvas.drawText(other, otherStartX, otherStartY, mPaint);
        }
    }

    private float getCircleStartX(int space) {
        return getPaddingLeft() + space * spaceSize + spaceSize / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://判断是否点中
                float xDown = event.getX();
                float yDown = event.getY();
                // The hit box is the top icon's rectangle, just above the bar; the listener's
                // onMove fires on this grab, not on each step.
                if (xDown > getCircleStartX(topIndex) - topBitmap.getWidth() / 2 && xDown < getCircleStartX(topIndex) + topBitmap.getWidth() / 2
                        && yDown > top - topBitmap.getHeight() && yDown < top) {
                    isTopTouch = true;
                    isBottomTouch = false;
                    if (listener != null) {
                        listener.onMove();
                    }
                }
                if (isDouble) {
                    // The bottom icon's box lies below the bar, so it never overlaps the top
                    // icon's box.
                    if (xDown > getCircleStartX(bottomIndex) - bottomBitmap.getWidth() / 2 && xDown < getCircleStartX(bottomIndex) + bottomBitmap.getWidth() / 2
                            && yDown > bottom && yDown < bottom + bottomBitmap.getHeight()) {
                        isBottomTouch = true;
                        isTopTouch = false;
                        // Grabbing the bottom marker turns off linked movement until restore or
                        // setValue turns it back on.
                        isFirstTouch = false;
                        if (listener != null) {
                            listener.onMove();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float xMove = event.getX();

                if (isTopTouch) {
                    // Stepping right needs the finger more than a full cell past the marker's
                    // centre, but stepping left needs only half a cell: with a spaceSize of 100
                    // and the marker at 250, x 351 moves it one cell right and x 199 one cell
                    // left. Each move event takes at most one step.
                    if (xMove - getCircleStartX(topIndex) > spaceSize && topIndex < spaceCount - 1) {
                        topIndex++;
                        // While linked, the bottom marker follows each top step, in the same
                        // direction, or in the opposite one when isAsync is set.
                        if (isFirstTouch) {
                            if (isAsync)
                                bottomIndex--;
                            else if (bottomIndex < spaceCount - 1)
                                bottomIndex++;
                        }
                        invalidate();
                    } else if (getCircleStartX(topIndex) - xMove > spaceSize / 2 && topIndex > 0) {//后退一半距离,才退回去
                        topIndex--;
                        if (isFirstTouch) {
                            if (isAsync)
                                bottomIndex++;
                            else
                                bottomIndex--;
                        }
                        invalidate();
                    }
                }
                if (isBottomTouch) {
                    // The bottom marker uses the same full-cell-right and half-cell-left
                    // thresholds but moves alone.
                    if (xMove - getCircleStartX(bottomIndex) > spaceSize && bottomIndex < spaceCount - 1) {
                        bottomIndex++;
                        invalidate();
                    } else if (getCircleStartX(bottomIndex) - xMove > spaceSize / 2 && bottomIndex > 0) {
                        bottomIndex--;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing ends the drag for both markers, so the next gesture must grab an icon
                // again.
                isTopTouch = false;
                isBottomTouch = false;
                break;
        }
        return true;
    }

    /**
     * 重置初始位置
     */
    public void restore() {
        // Goes back to the outer cells with linked, same-direction movement, and the overload
        // notifies onRestore.
        topIndex = 0;
        bottomIndex = spaceCount - 1;
        restore(topIndex, bottomIndex, true, false);
    }

    public int getSpaceCount() {
        return spaceCount;
    }

    /**
     * 还原到指定位置
     *
     * @param topCell
     * @param bottomCell
     */
    public void restore(int topCell, int bottomCell, boolean isFirstTouch, boolean isAsync) {
        // Takes 0-based cell indexes, unlike setValue; it sets both link flags and tells the
        // listener before redrawing.
        this.isFirstTouch = isFirstTouch;
        topIndex = topCell;
        bottomIndex = bottomCell;
        this.isAsync = isAsync;
        if (listener != null)
            listener.onRestore();
        invalidate();
    }

    /**
     * 设置指定值
     *
     * @param top         -值
     * @param bottom      -值
     * @param firstTouch-
     */
    public void setValue(int top, int bottom, boolean firstTouch) {
        // Takes 1-based values from 1 to 7 and turns them into indexes; it leaves isAsync as it is
        // and does not notify the listener.
        topIndex = top - 1;
        bottomIndex = bottom - 1;
        isFirstTouch = firstTouch;
        invalidate();
    }

    /**
     * 是否双向回答
     */
    public void setDoubleAnswer(boolean isDouble) {
        this.isDouble = isDouble;
        invalidate();
    }

    public int getTopValue() {
        // Returns the 1-based value, so cell index 0 reads as 1.
        return topIndex + 1;
    }

    public int getBottomValue() {
        return bottomIndex + 1;
    }

    /**
     * dp转px
     *
     * @param dpVal
     * @return
     */
    public int dp2px(int dpVal) {
        // Uses the system density and truncates the result: 11 dp at a density of 2.75 gives 30
        // px.
        return (int) (dpVal * Resources.getSystem().getDisplayMetrics().density);
    }

    public OnMoveListener listener;

    public void setOnMoveListener(OnMoveListener listener) {
        this.listener = listener;
    }

    /**
     * onMove is called when a marker icon is grabbed, and onRestore whenever restore sets new
     * positions.
     */
    public interface OnMoveListener {
        void onRestore();

        void onMove();
    }
}
