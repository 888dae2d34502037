/*
 * Binds SpouseLocationDialog's five CheckBoxes and its confirm button by id, and unbind nulls the
 * five fields. Each findRequiredView fails with the given field or method description when the
 * inflated layout lacks that id, so the layout must contain all six views.
 */
package com.other.love.pro.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class SpouseLocationDialog$$ViewBinder<T extends SpouseLocationDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_buxian, "field 'cbBuxian'");
    target.cbBuxian = finder.castView(view, R.id.cb_buxian, "field 'cbBuxian'");
    view = finder.findRequiredView(source, R.id.cb_tongcheng, "field 'cbTongcheng'");
    target.cbTongcheng = finder.castView(view, R.id.cb_tongcheng, "field 'cbTongcheng'");
    view = finder.findRequiredView(source, R.id.cb_tongxiang, "field 'cbTongxiang'");
    target.cbTongxiang = finder.castView(view, R.id.cb_tongxiang, "field 'cbTongxiang'");
    view = finder.findRequiredView(source, R.id.cb_tongsheng, "field 'cbTongsheng'");
    target.cbTongsheng = finder.castView(view, R.id.cb_tongsheng, "field 'cbTongsheng'");
    view = finder.findRequiredView(source, R.id.cb_guonei, "field 'cbGuonei'");
    target.cbGuonei = finder.castView(view, R.id.cb_guonei, "field 'cbGuonei'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    // Wraps confirm in a debouncing listener so a burst of taps within one frame triggers it once;
    // unbind leaves this listener attached to the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the injected fields are cleared; the dialog's own checkBoxArr is not touched here.
    target.cbBuxian = null;
    target.cbTongcheng = null;
    target.cbTongxiang = null;
    target.cbTongsheng = null;
    target.cbGuonei = null;
  }
}
