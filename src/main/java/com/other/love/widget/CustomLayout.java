/*
 * A photo grid. data holds the items, and every change (add, remove, replace, path update,
 * listener set) calls refresh. refresh rebuilds all children from data through the InitListener,
 * then appends an add tile while fewer than MAX_COUNT items are held. onMeasure makes every child
 * the same square cell, three to a row with space between. onLayout puts child i at column i % 3
 * and row i / 3. Child i therefore shows data item i, and the add tile comes last.
 */
package com.other.love.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.other.love.bean.UploadImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of up to ten photos, three to a row, and an add tile after them while there is room.
 * The listener makes each photo's view and hears the taps.
 */
public class CustomLayout extends ViewGroup {

    /**
     * getView is called for every item on each refresh, so it must return a fresh view that has no
     * parent.
     */
    public interface InitListener {
        void addClick();

        void itemClick(View v, int position);

        View getView(Object val, int position);
    }

    private static final int MAX_COUNT = 10;
    private static final int COLUMNS = 3;

    private final List<Object> data = new ArrayList<>();
    /**
     * An 8dp gap between cells, rounded to whole pixels.
     */
    private final int space;
    private InitListener initListener;

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
        // No listener exists yet, so this only clears the children; nothing appears until
        // setInitList.
        refresh();
    }

    public void setInitList(InitListener initListener) {
        this.initListener = initListener;
        refresh();
    }

    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live list; changes made through it appear only after a call that refreshes, such
     * as notifyLayout.
     */
    public List getData() {
        return data;
    }

    public void setImageItem(Object item) {
        data.add(item);
        refresh();
    }

    public void setImageList(List<?> items) {
        data.addAll(items);
        refresh();
    }

    public void notifyLayout(List<?> items) {
        // Passing getData() itself skips the clear, which would otherwise empty the list before
        // the copy.
        if (items != data) {
            data.clear();
            data.addAll(items);
        }
        refresh();
    }

    public void removeItem(int position) {
        // remove(int) removes by index, so position must lie within data.
        data.remove(position);
        refresh();
    }

    /**
     * The photo shown from url (its view's tag) is now the local file localPath.
     */
    public void uploadView(String url, String localPath) {
        for (int i = 0; i < data.size(); i++) {
            // Relies on child i showing item i, which refresh keeps. Tags come from the listener's
            // getView, and the items here must be UploadImageBean.
            if (url.equals(getChildAt(i).getTag())) {
                ((UploadImageBean) data.get(i)).setPath(localPath);
            }
        }
        refresh();
    }

    private void refresh() {
        removeAllViews();
        if (initListener == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            View view = initListener.getView(data.get(i), i);
            // position is fixed when the view is built; after a removal, refresh rebuilds the
            // views to renumber them.
            view.setOnClickListener(v -> initListener.itemClick(v, position));
            addView(view);
        }
        // With ten items the add tile is dropped, so the grid holds at most ten cells.
        if (data.size() < MAX_COUNT) {
            TextView add = new TextView(getContext());
            add.setText("+ 添加");
            add.setGravity(Gravity.CENTER);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            add.setTextColor(Color.DKGRAY);
            add.setBackgroundColor(Color.LTGRAY);
            add.setOnClickListener(v -> initListener.addClick());
            addView(add);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 px, no padding, space 21 px gives (1080 - 42) / 3 = 346 px cells.
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - space * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up, so 7 children give (7 + 2) / 3 = 3 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * space;
        // resolveSize keeps the computed height within the parent's height constraint.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child was measured to the same square, so its width is the cell size.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + space);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + space);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
