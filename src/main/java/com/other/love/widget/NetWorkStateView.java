/*
 * Wraps an existing content view in a FrameLayout that takes the content's place and index in its
 * parent. On top of the content it stacks a spinner, an error panel with a retry button and,
 * optionally, an empty view. Every public show method goes through show, which makes the chosen
 * view visible and the rest GONE. The constructor must run after the content view is in its
 * parent, or the container is left unattached. It ends with the content showing.
 */
package com.other.love.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.other.love.R;

/**
 * Switches a content view with a loading, an error and an empty view: it puts the content and
 * the state views into one FrameLayout where the content stood, and shows one at a time.
 */
public class NetWorkStateView {

    private final FrameLayout container;
    private final View contentView;
    private final View loadingView;
    private final View errorView;
    /**
     * Optional, and not final because setEmptyView replaces it.
     */
    private View emptyView;

    public NetWorkStateView(View contentView) {
        this.contentView = contentView;
        Context context = contentView.getContext();
        container = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            // The index and layout params are read before removal, so the container takes the same
            // slot with the same size rules.
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(container, index, params);
        }
        // Content fills the container, and its old params now belong to the container.
        container.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingView = new ProgressBar(context);
        container.addView(loadingView, center);

        LinearLayout error = new LinearLayout(context);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        TextView tvError = new TextView(context);
        tvError.setText("加载失败");
        error.addView(tvError);
        Button retry = new Button(context);
        // This fixed id lets setLoadErrorButtonListener find the retry button.
        retry.setId(R.id.id_btn_retry);
        retry.setText("重试");
        error.addView(retry);
        errorView = error;
        // A copy of the centred params, so the error panel does not share the loading view's
        // params object.
        container.addView(errorView, new FrameLayout.LayoutParams(center));
        showContentView();
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            container.removeView(emptyView);
        }
        emptyView = view;
        // A view can have only one parent, so addView below would throw if the view were still
        // attached elsewhere.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The new view starts hidden even if the empty state was showing; call showEmptyView again
        // to show it.
        view.setVisibility(View.GONE);
    }

    public void setErrorClickListener(int viewId, View.OnClickListener listener) {
        // Searches only inside the error panel; an id not found there is ignored.
        View view = errorView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setLoadErrorButtonListener(View.OnClickListener listener) {
        setErrorClickListener(R.id.id_btn_retry, listener);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showErrorView() {
        show(errorView);
    }

    public void showContentView() {
        show(contentView);
    }

    public void showEmptyView() {
        // Without an empty view, the content is shown instead.
        show(emptyView != null ? emptyView : contentView);
    }

    private void show(View shown) {
        // emptyView may be null, so each view is checked before use.
        for (View view : new View[]{contentView, loadingView, errorView, emptyView}) {
            if (view != null) {
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
