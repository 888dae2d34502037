/*
 * Wires UploadPhotoActivity to its layout: bind looks up the custom photo layout and title view
 * and stores them in the target's fields, and it routes commit-button clicks to the target's
 * onClick. unbind clears the two fields.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.CustomLayout;
import com.other.love.widget.TitleView;

public class UploadPhotoActivity$$ViewBinder<T extends UploadPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customLayout, "field 'customLayout'");
    target.customLayout = finder.castView(view, R.id.customLayout, "field 'customLayout'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps, so one quick double tap
    // does not start two encode-and-upload runs.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the commit button's listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.customLayout = null;
    target.titleView = null;
  }
}
