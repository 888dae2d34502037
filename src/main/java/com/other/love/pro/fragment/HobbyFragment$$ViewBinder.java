/*
 * Connects HobbyFragment to its inflated layout. It looks up each required view by id, casts it
 * into the matching field on the target, and attaches a debouncing listener that forwards clicks
 * to target.onClick. Seven selectable text views and the next button get listeners. The title view
 * and the button container are stored without listeners. The next button gets a listener but is
 * not stored in any field. unbind must run after bind; it nulls only the stored fields, so the
 * next button has nothing to clear.
 */
package com.other.love.pro.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class HobbyFragment$$ViewBinder<T extends HobbyFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is absent from source. The
    // description string is only used to name the field in that failure.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    // The description mentions both the field and the method because this view is stored and also
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.tv_anJing, "field 'tvAnJing' and method 'onClick'");
    target.tvAnJing = finder.castView(view, R.id.tv_anJing, "field 'tvAnJing'");
    // DebouncingOnClickListener drops a click that arrives before a previous debounced click has
    // been handled. It then calls doClick, which passes the clicked view on so onClick can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tvFood' and method 'onClick'");
    target.tvFood = finder.castView(view, R.id.tv_food, "field 'tvFood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zuoxishijian, "field 'tvZuoxishijian' and method 'onClick'");
    target.tvZuoxishijian = finder.castView(view, R.id.tv_zuoxishijian, "field 'tvZuoxishijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_relaxation, "field 'tvRelaxation' and method 'onClick'");
    target.tvRelaxation = finder.castView(view, R.id.tv_relaxation, "field 'tvRelaxation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exercise, "field 'tvExercise' and method 'onClick'");
    target.tvExercise = finder.castView(view, R.id.tv_exercise, "field 'tvExercise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_travel, "field 'tvTravel' and method 'onClick'");
    target.tvTravel = finder.castView(view, R.id.tv_travel, "field 'tvTravel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pet, "field 'tvPet' and method 'onClick'");
    target.tvPet = finder.castView(view, R.id.tv_pet, "field 'tvPet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button container is stored only for visibility toggling, so it gets no listener.
    view = finder.findRequiredView(source, R.id.ll_btn_layout, "field 'llBtnLayout'");
    target.llBtnLayout = finder.castView(view, R.id.ll_btn_layout, "field 'llBtnLayout'");
    // The next button is bound only for its click; no field holds it.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. Listeners stay attached to the views, so the fragment stops
   * holding views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.tvAnJing = null;
    target.tvFood = null;
    target.tvZuoxishijian = null;
    target.tvRelaxation = null;
    target.tvExercise = null;
    target.tvTravel = null;
    target.tvPet = null;
    target.llBtnLayout = null;
  }
}
