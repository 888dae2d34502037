/*
 * Looks up the required tv_time view in the source and casts it into the activity's tvTime field;
 * unbind sets that field back to null so the activity no longer holds the view.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.other.love.R;

public class CountDownActivity$$ViewBinder<T extends CountDownActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    }

    @Override public void unbind(T target) {
        target.tvTime = null;
    }
}
