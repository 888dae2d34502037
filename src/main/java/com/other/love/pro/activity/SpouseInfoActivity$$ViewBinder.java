/*
 * Looks up each of the activity's views by resource ID and assigns it to the matching field on the
 * target. Most views also get a debounced click listener, and every listener forwards the clicked
 * view to the same target.onClick, which switches on the view's ID. unbind clears the fields again
 * but leaves the click listeners attached to the views.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

// Generated code from Butter Knife. Do not modify!
public class SpouseInfoActivity$$ViewBinder<T extends com.other.love.pro.activity.SpouseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the source layout, so every listed view
    // must exist in the inflated layout before the target uses its fields.
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onClick'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onClick'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The income field gets no listener because it is typed into directly, not picked from a
    // dialog.
    view = finder.findRequiredView(source, R.id.et_income, "field 'etIncome'");
    target.etIncome = finder.castView(view, R.id.et_income, "field 'etIncome'");
    view = finder.findRequiredView(source, R.id.tv_housing, "field 'tvHousing' and method 'onClick'");
    target.tvHousing = finder.castView(view, R.id.tv_housing, "field 'tvHousing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marital, "field 'tvMarital' and method 'onClick'");
    target.tvMarital = finder.castView(view, R.id.tv_marital, "field 'tvMarital'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_child, "field 'tvChild' and method 'onClick'");
    target.tvChild = finder.castView(view, R.id.tv_child, "field 'tvChild'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_religion, "field 'tvReligion' and method 'onClick'");
    target.tvReligion = finder.castView(view, R.id.tv_religion, "field 'tvReligion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout, title and scroll containers are bound only as fields, so the activity can hide,
    // configure or scroll them.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The next button gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field assigned in bind, so the target no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvAge = null;
    target.tvHeight = null;
    target.tvEducation = null;
    target.etIncome = null;
    target.tvHousing = null;
    target.tvLocation = null;
    target.tvMarital = null;
    target.tvChild = null;
    target.tvReligion = null;
    target.llLayout = null;
    target.titleView = null;
    target.scrollView = null;
  }
}
