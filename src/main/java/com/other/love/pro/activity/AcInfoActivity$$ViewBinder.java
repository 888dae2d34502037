/*
 * Generated ButterKnife binder for AcInfoActivity: it looks up both required text views and stores
 * them in the target's fields, and it routes taps on R.id.tv_detail to target.onClick.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class AcInfoActivity$$ViewBinder<T extends AcInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_favorable, "field 'tvFavorable'");
    target.tvFavorable = finder.castView(view, R.id.tv_favorable, "field 'tvFavorable'");
    view = finder.findRequiredView(source, R.id.tv_generalize, "field 'tvGeneralize'");
    target.tvGeneralize = finder.castView(view, R.id.tv_generalize, "field 'tvGeneralize'");
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so one double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the tv_detail click listener stays set on its
    // view.
    target.tvFavorable = null;
    target.tvGeneralize = null;
  }
}
