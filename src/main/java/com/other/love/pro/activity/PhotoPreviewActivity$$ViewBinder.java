/*
 * Wires PhotoPreviewActivity's title bar and photo grid from the layout into its fields in bind,
 * and clears both fields in unbind so the activity stops holding those views. Each lookup fails if
 * its id is missing from the layout.
 */
package com.other.love.pro.activity;

import android.view.View;

import com.other.love.R;

public class PhotoPreviewActivity$$ViewBinder<T extends com.other.love.pro.activity.PhotoPreviewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.recyclerView = null;
    }
}
