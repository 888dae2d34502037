/*
 * Connects HeightInputDialog to its inflated view: bind looks up the two EditText fields and the
 * confirm button by id, and unbind clears the two fields again. The generic bound lets the same
 * binder serve subclasses of HeightInputDialog.
 */
package com.other.love.pro.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class HeightInputDialog$$ViewBinder<T extends HeightInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_min, "field 'etMin'");
    target.etMin = finder.castView(view, R.id.et_min, "field 'etMin'");
    view = finder.findRequiredView(source, R.id.et_max, "field 'etMax'");
    target.etMax = finder.castView(view, R.id.et_max, "field 'etMax'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The debouncing wrapper keeps a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etMin = null;
    target.etMax = null;
  }
}
