/*
 * Wires AgeInputDialog's etMin and etMax fields to the et_min and et_max views and routes taps on
 * tv_confirm to its onClick, through ButterKnife's Finder. unbind nulls the two fields but leaves
 * the click listener attached to the view.
 */
package com.other.love.pro.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class AgeInputDialog$$ViewBinder<T extends com.other.love.pro.dialog.AgeInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_min, "field 'etMin'");
    target.etMin = (EditText) finder.castView(view, R.id.et_min, "field 'etMin'");
    view = (View) finder.findRequiredView(source, R.id.et_max, "field 'etMax'");
    target.etMax = (EditText) finder.castView(view, R.id.et_max, "field 'etMax'");
    view = (View) finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not run onClick twice.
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
