/*
 * Turns taps on rectangles drawn over the list, such as item-decoration headers, into listener
 * callbacks. dispatchTouchEvent records the down point. On an up at that same point inside a root
 * range, it cancels the child that got the down and sends the up to onTouchEvent. onTouchEvent
 * calls onChildClick for the first child range hit, or else onRootViewClick. inRootRange fetches
 * the ranges from the listener on each call and leaves the matched index in clickPosition, which
 * onTouchEvent reads straight afterwards.
 */
package com.other.love.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.other.love.bean.ClickRange;

import java.util.List;

public class MyRecyclerView extends RecyclerView {

    /**
     * Down point of the current gesture, written by both touch methods.
     */
    float downX;
    float downY;
    //header里面RootView的可点范围
    private List<ClickRange> list;
    //当前点击的位置，用于给外界的回调使用
    public int clickPosition;
    //header里面子View的点击监听,如果View存在嵌套关系，子View在前，父View在后
    private MyRecyclerViewHeaderClickListener listener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs exactly equal down and up coordinates, so any movement counts as a
                // scroll. A tap inside a range is handled here directly, and the child that took
                // the down gets a cancel.
                if (ev.getX() == downX && ev.getY() == downY && inRootRange(ev)) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // The up goes only to onTouchEvent, so super never sees it and no child click
                    // fires.
                    return onTouchEvent(ev);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:

                if (ev.getX() == downX && ev.getY() == downY && inRootRange(ev)) {
                    // list and clickPosition were set by the inRootRange call in the condition
                    // just above.
                    ClickRange clickRange = list.get(clickPosition);
                    // Child ranges are tried in list order and the first hit wins, which is why
                    // nested children must come before their parents.
                    for (int i = 0; i < clickRange.getChilds().size(); i++) {
                        Integer[] childRange = clickRange.getChilds().get(i);
                        if (inRange(childRange, ev)) {
                            if (listener != null) {
                                listener.onChildClick(clickRange.getPosition(), i);
                            }
                            return true;
                        }
                    }

                    // inRootRange returns true only when a listener is set, so this branch always
                    // consumes the tap.
                    if (listener != null) {
                        listener.onRootViewClick(clickRange.getPosition());
                        return true;
                    }
                }

                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 判断是否点在可点击范围内
     */
    public boolean inRootRange(MotionEvent ev) {
        if (listener == null) {
            return false;
        }
        // Re-read on every check, so the ranges follow whatever the listener last reported.
        list = listener.getClickRange();
        for (int i = 0; i < list.size(); i++) {
            ClickRange clickRange = list.get(i);
            Integer[] root = clickRange.getRoot();
            if (inRange(root, ev)) {
                clickPosition = i;
                return list.size() > clickPosition;
            }
        }
        return false;
    }

    private boolean inRange(Integer[] range, MotionEvent ev) {
        // Ranges are [left, top, right, bottom], inclusive on left and top and exclusive on right
        // and bottom: with [0, 0, 100, 50], x = 100 misses.
        return range[0] <= ev.getX() && range[2] > ev.getX() && range[1] <= ev.getY() && range[3] > ev.getY();
    }

    public void setMyRecyclerViewHeaderClickListener(MyRecyclerViewHeaderClickListener listener) {
        this.listener = listener;
    }

    public interface MyRecyclerViewHeaderClickListener {

        List<ClickRange> getClickRange();

        /**
         * 子view回调
         *
         * @param position   ClickRange 的 position
         * @param childIndex 子View在ClickRange中的下标
         */
        void onChildClick(int position, int childIndex);

        /**
         * 当点击不在任何子view的Range内时，外部回调点击事件
         *
         * @param position ClickRange 的 position
         */
        void onRootViewClick(int position);
    }
}
