/*
 * Draws group headers and thin divider lines over a RecyclerView, with the topmost header held at
 * the top and pushed up as its group scrolls out. GroupInfoCallback tells it, per adapter
 * position, whether an item opens or closes a group and what its title is. getItemOffsets reserves
 * header height above each group's first item and divider height above the others. onDrawOver
 * draws into that space. In edit mode it also records each drawn header, and certain groups' edit
 * buttons, as ClickRange rectangles that getPoint returns.
 */
package com.other.love.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.other.love.bean.ClickRange;
import com.other.love.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

public class StickySectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Sizes below are pixels, converted once in the constructor.
     */
    private float marginSize;
    private Paint mPaint;
    private Paint mEditPaint;
    private float mDividerHeight;
    private float mHeaderHeight;
    private Paint mTextPaint;
    private float mTextOffsetX;
    private float itemHeight;
    private GroupInfoCallback mCallback;
    /**
     * Rebuilt on every onDrawOver, so it holds only the headers from the latest frame.
     */
    private List<ClickRange> lists = new ArrayList<>();
    private boolean isEdit;
    private Context context;

    public interface GroupInfoCallback {
        GroupInfo getGroupInfo(int position);
    }

    public StickySectionDecoration(Context context, boolean isEdit, GroupInfoCallback callback) {
        this.context = context;
        this.mCallback = callback;
        this.isEdit = isEdit;
        // With a display density of 3, the header is 96 px and the divider gap 6 px.
        mDividerHeight = dp2px(2);
        mHeaderHeight = dp2px(32);
        mTextOffsetX = dp2px(20);
        marginSize = dp2px(12);
        itemHeight = dp2px(0.5f);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#5d5d5d"));
        mTextPaint.setTextSize(dp2px(14f));
        mTextPaint.setAntiAlias(true);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#f1f1f1"));

        mEditPaint = new Paint();
        mEditPaint.setColor(Color.WHITE);
        mEditPaint.setTextSize(dp2px(12.5f));
        mEditPaint.setAntiAlias(true);
    }

    /**
     * 每个Item 的 间距
     *
     * @param outRect outRect.bottom 底部间距
     *                outRect.left 左边间距
     *                outRect.right 右边间距
     *                outRect.top 顶部间距
     * @param view    当前Item的View
     * @param parent  RecyclerView
     * @param state   状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Views being removed can report RecyclerView.NO_POSITION (-1); it is passed to the
        // callback unchanged.
        final int pos = parent.getChildAdapterPosition(view);
        if (mCallback != null) {
            GroupInfo groupInfo = mCallback.getGroupInfo(pos);
            // Missing group info gets the divider gap. With no callback set, the offsets stay at
            // the base class values.
            if (groupInfo != null && groupInfo.isFirstViewInGroup()) {
                outRect.top = (int) mHeaderHeight;
            } else {
                outRect.top = (int) mDividerHeight;
            }
        }
    }

    /**
     * 这里是绘制 悬浮头部，和每个Item 的 间距
     * <p>
     * 当前RecyclerView滑动到悬浮头部下，在顶部图标位置绘制 悬浮头部
     * <p>
     * 当 组的最后一个Item 滑动到顶部时，把上个头部向上推动，隐藏。
     *
     * @param c      Canvas 全局叠加可以绘制多次
     * @param parent RecyclerView 当前的列表
     * @param state  状态
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        lists.clear();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        //先画所有高度的分割线 ，在后面再覆盖高度那么大的矩形，实现分割线的效果
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(view);
            if (mCallback != null) {
                GroupInfo groupinfo = mCallback.getGroupInfo(index);
                if (groupinfo == null) {
                    continue;
                }
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final float top = child.getBottom() + params.bottomMargin;
                float bottom = top + dp2px(0.5f);
                // A 0.5 dp line just below each child that has group info, with both edges shifted
                // right by marginSize.
                c.drawRect(marginSize + left, top, marginSize + right, bottom, mPaint);
                // Child 0 gets the sticky header at the top. Other children that open a group get
                // their header in the gap reserved above them.
                if (i != 0) {
                    if (groupinfo.isFirstViewInGroup()) {
                        //绘制每个分类标题
                        int itemViewTop = (int) (view.getTop() - mHeaderHeight);
                        int itemViewBottom = view.getTop();
                        drawHeaderRect(c, groupinfo, left, itemViewTop, right, itemViewBottom);
                    }
                } else {
                    //绘制第一个标题分割线，因为基于第二个Item才刚开始绘制 分类标题，所以第一个要单独绘
                    //最顶部的分组需要顶部绘制
                    //标题的 top 就是RecyclerView的顶部
                    float firstStickyHeaderRectTop = parent.getPaddingTop();
                    //判断若是当前第一个标题已经滑动到了最后一个Item上了，就把这个标题往上推
                    //判断如果相等，说明最顶上一个标题是在移出列表，把要绘制新标题的位置重新判断
                    if (groupinfo.isLastViewInGroup()) {
                        //这里 view.getBottom() 是因为 第一个Item 刚好是一个组的最后一个，
                        int firstdistance = (int) (view.getBottom() - mHeaderHeight);
                        // Push-up: with a 96 px header, no top padding and the last item of the
                        // group ending at 60 px, the header is drawn from -36 to 60.
                        if (firstdistance < firstStickyHeaderRectTop) {
                            firstStickyHeaderRectTop = firstdistance;
                        }
                    }
                    int firstStickyHeaderRectBottom = (int) (firstStickyHeaderRectTop + mHeaderHeight);
                    drawHeaderRect(c, groupinfo, left, (int) firstStickyHeaderRectTop, right, firstStickyHeaderRectBottom);
                }
            }
        }
    }

    private void drawHeaderRect(Canvas c, GroupInfo groupinfo, int left, int top, int right, int bottom) {
        //这里绘制的是，悬浮顶部的那个小框,其实就是顶部图标位置，可以修改颜色了显示
        c.drawRect(left, top, right, bottom, mPaint);
        String title = groupinfo.getTitle();
        float positionX = left + mTextOffsetX;
        //绘制文字
        float textHeight = (-mTextPaint.ascent() + mTextPaint.descent());
        // Baseline that centres the text in the header: the header's middle, shifted down by half
        // the text height minus the descent.
        float positionY = bottom - mHeaderHeight / 2 + (textHeight / 2 - mTextPaint.descent());
        mTextPaint.measureText(title);

        List<Integer[]> childPosition = new ArrayList<>();
        //绘制当前序列号的文字
        c.drawText(title, positionX, positionY, mTextPaint);

        if (isEdit) {
            // Only these four group IDs get an edit button.
            if (groupinfo.getGroupID() == 1 || groupinfo.getGroupID() == 2 || groupinfo.getGroupID() == 8 || groupinfo.getGroupID() == 9) {
                //绘制 编辑

                String editText = "编辑";
                float editMarginRight = dp2px(15f);
                float editHeight = dp2px(22f);
                float editWidth = dp2px(42f);
                // A 42×22 dp button right-aligned 15 dp from the edge and centred vertically; its
                // right edge, right - editMarginRight, equals editLeft + editWidth.
                float editLeft = right - editWidth - editMarginRight;
                float editTop = bottom - mHeaderHeight / 2 - editHeight / 2;
                float editBottom = editTop + editHeight;
                mEditPaint.setColor(Color.parseColor("#FB695A"));
                RectF rectEdit = new RectF(editLeft, editTop, right - editMarginRight, editBottom);
                c.drawRoundRect(rectEdit, 5f, 5f, mEditPaint);

                // The button's bounds are stored as ints in [left, top, right, bottom] order, the
                // child range of this header.
                Integer[] childPoint = new Integer[]{(int) editLeft, (int) editTop, (int) (right - editMarginRight), (int) editBottom};
                childPosition.add(childPoint);

                mEditPaint.setColor(Color.WHITE);
                // Centred horizontally in the button and placed on the title's baseline.
                float editTextX = editLeft + editWidth / 2 - mEditPaint.measureText(editText) / 2;
                c.drawText(editText, editTextX, positionY, mEditPaint);
            }
            // In edit mode every drawn header becomes a root range keyed by group ID, with an
            // empty child list when it has no button. Outside edit mode nothing is recorded.
            Integer[] rootPoint = new Integer[]{left, top, right, bottom};
            lists.add(new ClickRange(groupinfo.getGroupID(), rootPoint, childPosition));
        }

    }

    /**
     * Returns the live list, which the next draw clears and refills.
     */
    public List<ClickRange> getPoint() {
        return lists;
    }

    public GroupInfoCallback getCallback() {
        return mCallback;
    }

    public void setCallback(GroupInfoCallback mCallback) {
        this.mCallback = mCallback;
    }

    private float dp2px(float dp) {
        // Uses the system display metrics rather than the stored context.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
