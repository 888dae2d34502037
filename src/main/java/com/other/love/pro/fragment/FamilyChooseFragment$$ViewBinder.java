/*
 * Connects a FamilyChooseFragment's views to its fields and sends clicks on the five choice fields
 * and the next button to the fragment's single onClick(View). For each view, bind looks it up by
 * id through the Finder, stores it cast into the target field, and attaches a debouncing listener
 * where a click handler is needed. unbind nulls every field that bind filled, so the fragment
 * stops holding its old views.
 */
package com.other.love.pro.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class FamilyChooseFragment$$ViewBinder<T extends FamilyChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id, and the
    // description string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_childhood, "field 'tvChildhood' and method 'onClick'");
    target.tvChildhood = finder.castView(view, R.id.tv_childhood, "field 'tvChildhood'");
    // The debouncing wrapper ignores clicks that arrive before the previous debounced click has
    // been re-enabled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fatherJob, "field 'tvFatherJob' and method 'onClick'");
    target.tvFatherJob = finder.castView(view, R.id.tv_fatherJob, "field 'tvFatherJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_motherJob, "field 'tvMotherJob' and method 'onClick'");
    target.tvMotherJob = finder.castView(view, R.id.tv_motherJob, "field 'tvMotherJob'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_economy, "field 'tvEconomy' and method 'onClick'");
    target.tvEconomy = finder.castView(view, R.id.tv_economy, "field 'tvEconomy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guardian, "field 'tvGuardian' and method 'onClick'");
    target.tvGuardian = finder.castView(view, R.id.tv_guardian, "field 'tvGuardian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button row and the title view get no listener here, because the fragment wires the title
    // view's clicks itself in initWidget.
    view = finder.findRequiredView(source, R.id.ll_btn_layout, "field 'llBtnLayout'");
    target.llBtnLayout = finder.castView(view, R.id.ll_btn_layout, "field 'llBtnLayout'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, in the same set of eight, so none keeps a reference to a
    // destroyed view.
    target.tvChildhood = null;
    target.tvFatherJob = null;
    target.tvMotherJob = null;
    target.tvEconomy = null;
    target.tvGuardian = null;
    target.llBtnLayout = null;
    target.titleView = null;
    target.tvNext = null;
  }
}
