/*
 * Binds GuideActivity1's views. The two text fields are looked up by id, cast and stored on the
 * target. The start button is only looked up to attach a debouncing listener that calls
 * target.onClick with the clicked view. unbind clears the two fields.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class GuideActivity1$$ViewBinder<T extends GuideActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.<TextView>castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.<TextView>castView(view, R.id.tv_desc, "field 'tvDesc'");
    // No field holds the start button, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvText = null;
    target.tvDesc = null;
  }
}
