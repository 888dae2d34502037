/*
 * Connects each view field of TargetInfoActivity to the view with the matching id under the given
 * source, and wires click handling for three of them. bind looks up each id through the Finder,
 * casts it to the field's type and stores it on the target. Three views also get a listener that
 * calls guanzhu, userLock and recordPlay. unbind clears the same fields, so the two lists must
 * stay in step.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

/**
 * T may be TargetInfoActivity or a subclass, because the fields are written through the target
 * reference.
 */
public class TargetInfoActivity$$ViewBinder<T extends TargetInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup; the quoted description is only text the
    // Finder uses to name the field or method in its error when a required id is absent.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.photo_recyclerView, "field 'photoRView'");
    target.photoRView = finder.castView(view, R.id.photo_recyclerView, "field 'photoRView'");
    view = finder.findRequiredView(source, R.id.compare_recyclerView, "field 'compareRView'");
    target.compareRView = finder.castView(view, R.id.compare_recyclerView, "field 'compareRView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // Three ids both fill a field and get a click listener: tv_guanzhu, iv_lock and
    // rl_play_layout. That is why their description names a method too.
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'guanzhu'");
    target.tvGuanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after a previous
    // one, then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guanzhu();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'userLock'");
    target.ivLock = finder.castView(view, R.id.iv_lock, "field 'ivLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userLock();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_status_layout, "field 'llStatusLayout'");
    target.llStatusLayout = finder.castView(view, R.id.ll_status_layout, "field 'llStatusLayout'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is declared as a plain View, so no cast is needed.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.rl_root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.rl_root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.rl_play_layout, "field 'rlPlayLayout' and method 'recordPlay'");
    target.rlPlayLayout = finder.castView(view, R.id.rl_play_layout, "field 'rlPlayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_review, "field 'rvReview'");
    target.rvReview = finder.castView(view, R.id.rv_review, "field 'rvReview'");
    view = finder.findRequiredView(source, R.id.tv_remark_empty, "field 'tvRemarkEmpty'");
    target.tvRemarkEmpty = finder.castView(view, R.id.tv_remark_empty, "field 'tvRemarkEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the activity drop its references to the views; a field added to bind
    // must also be cleared here.
    target.titleView = null;
    target.avatar = null;
    target.tvAge = null;
    target.tvFrom = null;
    target.tvHeight = null;
    target.flowLayout = null;
    target.photoRView = null;
    target.compareRView = null;
    target.scrollView = null;
    target.tvGuanzhu = null;
    target.ivLock = null;
    target.llStatusLayout = null;
    target.divider = null;
    target.rootLayout = null;
    target.ivPlay = null;
    target.rlPlayLayout = null;
    target.rvReview = null;
    target.tvRemarkEmpty = null;
  }
}
