/*
 * Loads more messages when a scroll comes to rest at either end of the list. init installs its own
 * LinearLayoutManager and scroll listener through super, and the public overrides of
 * setLayoutManager and addOnScrollListener ignore their arguments. setAdapter needs a
 * BaseQuickAdapter and adds a refresh header and footer to it. When scrolling goes idle at an end,
 * onRefresh sets REFRESHING, shows that end's indicator and calls the listener. The caller must
 * then call onRefreshComplete, which resets state, decides whether that end may load again and,
 * after a start load, scrolls so the old first row stays in place.
 */
package com.other.love.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.other.love.R;

public class MessageListView extends RecyclerView {

    /**
     * Fixed layout manager; every position helper below reads from it.
     */
    private LinearLayoutManager linearLayoutManager;
    private BaseQuickAdapter adapter;
    private OnRefreshListener refreshListener;
    private ViewGroup refreshHeader;
    private ViewGroup refreshFooter;
    /**
     * Whether each end may still trigger a load; resetRefreshView clears them when a load ends the
     * data at that end.
     */
    private boolean refreshableStart = true;
    private boolean refreshableEnd = true;
    /**
     * Holds back new loads: the scroll listener only acts in RESET, so no second load starts while
     * one is REFRESHING.
     */
    private State state = State.RESET;
    private Mode mode = Mode.START;
    /**
     * The end the current or last load came from; it picks the indicator view and decides whether
     * onRefreshComplete scrolls.
     */
    private Mode currentMode = Mode.START;
    private boolean isBeingDragged = false;
    private int startY = 0;
    /**
     * Top pixel of the first data child, captured when a load starts and reused as the scroll
     * offset after a start load.
     */
    int offsetY;

    // 刷新状态
    public enum State {REFRESHING, RESET}

    // 刷新模式
    public enum Mode {START, END, BOTH}

    public MessageListView(Context context) {
        this(context, null);
    }

    public MessageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        super.setLayoutManager(linearLayoutManager);
        super.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && state == State.RESET) {
                    // getFirstVisibleItemPosition already subtracts the headers, so with one
                    // header the top counts as reached when adapter position 0 or 1 is first
                    // visible; the count check skips a list holding only the header.
                    boolean isTop = getFirstVisibleItemPosition() < getHeaderViewsCount() && getItemCount() > getHeaderViewsCount();
                    if (isTop) {
                        onRefresh(true);
                    } else {
                        // Checked only when the top test fails, so a short list that shows both
                        // ends loads from the start.
                        boolean isBottom = getLastVisibleItemPosition() < getItemCount() - 1 ? false : true;
                        if (isBottom) {
                            onRefresh(false);
                        }
                    }
                }
            }
        });
        state = State.RESET;
    }

    /**
     * Ignored on purpose: the helpers assume the LinearLayoutManager set in init.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
    }

    /**
     * Ignored; the internal listener was registered through super in init.
     */
    @Override
    public void addOnScrollListener(OnScrollListener listener) {
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Any adapter other than a BaseQuickAdapter throws ClassCastException here. The header and
        // footer helpers need this field, so setAdapter must come first.
        this.adapter = (BaseQuickAdapter) adapter;
        super.setAdapter(this.adapter);
        // Each call inflates and adds another header and footer pair.
        addRefreshView();
    }

    private void addHeaderView(View view) {
        adapter.addHeaderView(view);
    }

    private void addFooterView(View view) {
        adapter.addFooterView(view);
    }

    private int getHeaderViewsCount() {
        return adapter.getHeaderLayoutCount();
    }

    private int getFooterViewsCount() {
        return adapter.getFooterLayoutCount();
    }

    private int getFirstVisibleItemPosition() {
        // Index relative to the data rows. With one header and adapter position 0 first visible,
        // this gives -1.
        return linearLayoutManager.findFirstVisibleItemPosition() - getHeaderViewsCount();
    }

    private int getItemCount() {
        return linearLayoutManager.getItemCount();
    }

    private int getLastVisibleItemPosition() {
        // With one footer, the last data row and the footer both count as the bottom.
        return linearLayoutManager.findLastVisibleItemPosition() + getFooterViewsCount();
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void moveToPosition(int position) {
        moveToPosition(position, 0);
    }

    public void moveToPosition(int position, int offset) {
        linearLayoutManager.scrollToPositionWithOffset(position, offset);
    }

    private void addRefreshView() {
        refreshHeader = (ViewGroup) View.inflate(getContext(), R.layout.head_message_refresh, null);
        addHeaderView(refreshHeader);
        // Header and footer come from the same layout; updateRefreshView toggles the first child
        // of each.
        refreshFooter = (ViewGroup) View.inflate(getContext(), R.layout.head_message_refresh, null);
        addFooterView(refreshFooter);
    }

    private void onRefresh(final boolean start) {
        if (refreshListener != null) {
            // getChildAt counts attached child views, not adapter positions; the saved top lets
            // onRefreshComplete restore the row's on-screen offset.
            final View firstVisibleChild = getChildAt(0 + getHeaderViewsCount());
            if (firstVisibleChild != null) {
                offsetY = firstVisibleChild.getTop();
            }
            // A start load needs the start to be refreshable and mode to be other than END.
            // Otherwise the end branch runs if the end is refreshable and mode is other than
            // START.
            if (start && refreshableStart && mode != Mode.END) {
                currentMode = Mode.START;
                state = State.REFRESHING;
                refreshListener.onRefreshFromStart();
            } else if (refreshableEnd && mode != Mode.START) {
                currentMode = Mode.END;
                state = State.REFRESHING;
                refreshListener.onRefreshFromEnd();
            }
            // Runs even when neither branch fired; in that case state is still RESET and the
            // indicator is hidden or kept for currentMode.
            updateRefreshView();
        }
    }

    private void updateRefreshView() {
        switch (state) {
            case REFRESHING:
                getRefreshView().getChildAt(0).setVisibility(VISIBLE);
                break;
            case RESET:
                if (currentMode == Mode.START) {
                    // INVISIBLE keeps the header's space while more can load from the start; GONE
                    // collapses it once the start is exhausted.
                    refreshHeader.getChildAt(0).setVisibility(refreshableStart ? INVISIBLE : GONE);
                } else {
                    refreshFooter.getChildAt(0).setVisibility(GONE);
                }
                break;
        }
    }

    public void onRefreshComplete(int requestSize, int totalCount) {
        onRefreshComplete(requestSize, totalCount, true);
    }

    public void onRefreshComplete(int requestSize, int totalCount, boolean needMove) {
        state = State.RESET;
        resetRefreshView(requestSize, totalCount);
        if (needMove && currentMode == Mode.START) {
            // Rows inserted at the top push the old first row down by requestSize. With 1 header
            // and 20 new rows it is now at position 21, so it is scrolled back to offsetY.
            moveToPosition(getHeaderViewsCount() + requestSize, offsetY);
        }
    }

    private void resetRefreshView(int requestSize, int totalCount) {
        if (currentMode == Mode.START) {
            // The list holding exactly this batch means a first load: the start stays refreshable
            // only if requestSize equals totalCount. With 20 and 20 it stays on; with 20 and 35 it
            // turns off. On later loads any rows returned keep the start on.
            if (getItemCount() == (getHeaderViewsCount() + requestSize + getFooterViewsCount())) {
                refreshableStart = requestSize != totalCount ? false : true;
            } else {
                refreshableStart = requestSize > 0 ? true : false;
            }
        } else {
            // The end stays refreshable only while the last load returned rows.
            refreshableEnd = requestSize > 0 ? true : false;
        }
        updateRefreshView();
    }

    private ViewGroup getRefreshView() {
        ViewGroup refreshView = refreshHeader;
        switch (currentMode) {
            case END:
                refreshView = refreshFooter;
                break;
        }
        return refreshView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always ends in super.onTouchEvent, so normal scrolling still works during the pull
        // effect.
        return onTouchEventInternal(event);
    }

    // 处理触摸事件
    private boolean onTouchEventInternal(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指按下控件
                onTouchBegin(event);
                break;
            case MotionEvent.ACTION_CANCEL: // 手势被取消
            case MotionEvent.ACTION_UP: // 手指抬起控件
                onTouchEnd();
                break;
            case MotionEvent.ACTION_MOVE: // 手指在控件上方移动
                onTouchMove(event);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void onTouchBegin(MotionEvent event) {
        int firstItemIndex = getFirstVisibleItemPosition();
        // A pull starts only when the start can't refresh, the list is at or near the top and no
        // pull is running; startY is fixed once per gesture.
        if (!refreshableStart && firstItemIndex <= getHeaderViewsCount() && !isBeingDragged) {
            isBeingDragged = true;
            startY = (int) event.getY();
        }
    }

    private void onTouchMove(MotionEvent event) {
        // Re-running the begin check on each move lets a pull start partway through a gesture once
        // the top comes into view.
        onTouchBegin(event);
        if (isBeingDragged) {
            int offset = (int) (event.getY() - startY);
            // Upward movement is clamped to 0 and downward movement is halved: 100 px down gives
            // 50 px of header top padding.
            offset = Math.max(offset, 0) / 2;
            refreshHeader.setPadding(0, offset, 0, 0);
        }
    }

    private void onTouchEnd() {
        if (isBeingDragged) {
            refreshHeader.setPadding(0, 0, 0, 0);
        }
        isBeingDragged = false;
    }

    // 事件回调
    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }
}
