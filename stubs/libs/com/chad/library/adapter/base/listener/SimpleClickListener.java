// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Add with RecyclerView.addOnItemTouchListener. A tap (or long press) on a data row calls
 * onItemClick (onItemLongClick) with the data position (adapter position minus the header row).
 * Taps on headers, footers, the empty view, or on a child registered with
 * BaseViewHolder.addOnClickListener are not item clicks; such a child's click is reported by the
 * adapter as onItemChildClick. onItemChildLongClick is never called by this stand-in.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;
    private RecyclerView detectorOwner;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null || detectorOwner != rv) {
            detectorOwner = rv;
            detector = new GestureDetector(rv.getContext(), new TapHandler(rv));
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class TapHandler extends GestureDetector.SimpleOnGestureListener {
        private final RecyclerView rv;

        TapHandler(RecyclerView rv) {
            this.rv = rv;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View row = rowUnder(e);
            if (row != null) {
                onItemClick((BaseQuickAdapter) rv.getAdapter(), row, dataPosition(row));
                return true;
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View row = rowUnder(e);
            if (row != null) {
                onItemLongClick((BaseQuickAdapter) rv.getAdapter(), row, dataPosition(row));
            }
        }

        private int dataPosition(View row) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            return rv.getChildViewHolder(row).getAdapterPosition() - adapter.getHeaderLayoutCount();
        }

        /** The data row under the touch, or null (no row, not a data row, or a click child hit). */
        private View rowUnder(MotionEvent e) {
            if (!(rv.getAdapter() instanceof BaseQuickAdapter)) {
                return null;
            }
            View row = rv.findChildViewUnder(e.getX(), e.getY());
            if (row == null) {
                return null;
            }
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
            BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
            int position = holder.getAdapterPosition();
            int dataPosition = position - adapter.getHeaderLayoutCount();
            if (position == RecyclerView.NO_POSITION || dataPosition < 0
                    || dataPosition >= adapter.getData().size()
                    || adapter.getItemViewType(position) != holder.getItemViewType()) {
                return null;
            }
            if (holder instanceof BaseViewHolder && hitsClickChild((BaseViewHolder) holder, e)) {
                return null;
            }
            return row;
        }

        private boolean hitsClickChild(BaseViewHolder holder, MotionEvent e) {
            int[] rvOnScreen = new int[2];
            rv.getLocationOnScreen(rvOnScreen);
            int x = rvOnScreen[0] + (int) e.getX();
            int y = rvOnScreen[1] + (int) e.getY();
            for (int id : holder.getChildClickViewIds()) {
                View child = holder.getView(id);
                if (child == null || !child.isShown() || !child.isClickable()) {
                    continue;
                }
                int[] at = new int[2];
                child.getLocationOnScreen(at);
                Rect bounds = new Rect(at[0], at[1], at[0] + child.getWidth(), at[1] + child.getHeight());
                if (bounds.contains(x, y)) {
                    return true;
                }
            }
            return false;
        }
    }
}
