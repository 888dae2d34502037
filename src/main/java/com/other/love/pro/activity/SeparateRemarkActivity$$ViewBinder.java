/*
 * Binds SeparateRemarkActivity's title bar and content text view, and sends taps on the commit
 * view to its no-argument onClick. unbind clears only the two fields, because the commit view is
 * never stored.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class SeparateRemarkActivity$$ViewBinder<T extends com.other.love.pro.activity.SeparateRemarkActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        // Debounced so that a rapid second tap on commit does not send the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.tvContent = null;
    }
}
