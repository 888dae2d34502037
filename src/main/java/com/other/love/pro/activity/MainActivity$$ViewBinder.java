/*
 * Binds MainActivity's layout views to its fields by id and sends taps on the five tab buttons to
 * its onClick; unbind clears the same ten fields. Each view is fetched with findRequiredView, so
 * binding fails if any id is missing from the layout. castView then casts the view to the field's
 * type. The quoted text names the field or method and is used only in those failure messages.
 */
package com.other.love.pro.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_marriage, "field 'rbMarriage' and method 'onClick'");
    target.rbMarriage = finder.castView(view, R.id.rb_marriage, "field 'rbMarriage'");
    // The debouncing listener drops rapid repeat taps and passes the remaining ones to doClick,
    // which calls target.onClick with the tapped view. onClick then tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_pullWires, "field 'rbPullWires' and method 'onClick'");
    target.rbPullWires = finder.castView(view, R.id.rb_pullWires, "field 'rbPullWires'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_heartbeat, "field 'rbHeartbeat' and method 'onClick'");
    target.rbHeartbeat = finder.castView(view, R.id.rb_heartbeat, "field 'rbHeartbeat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_attention, "field 'rbAttention' and method 'onClick'");
    target.rbAttention = finder.castView(view, R.id.rb_attention, "field 'rbAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_mine, "field 'rbMine' and method 'onClick'");
    target.rbMine = finder.castView(view, R.id.rb_mine, "field 'rbMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and badge views only get their fields set; they are not given click listeners.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_pullWires_tip, "field 'tvPullWiresTip'");
    target.tvPullWiresTip = finder.castView(view, R.id.tv_pullWires_tip, "field 'tvPullWiresTip'");
    view = finder.findRequiredView(source, R.id.tv_heartbeat_tip, "field 'tvHeartbeatTip'");
    target.tvHeartbeatTip = finder.castView(view, R.id.tv_heartbeat_tip, "field 'tvHeartbeatTip'");
    view = finder.findRequiredView(source, R.id.tv_attention_tip, "field 'tvAttentionTip'");
    target.tvAttentionTip = finder.castView(view, R.id.tv_attention_tip, "field 'tvAttentionTip'");
    view = finder.findRequiredView(source, R.id.tv_marriage_tip, "field 'tvMarriageTip'");
    target.tvMarriageTip = finder.castView(view, R.id.tv_marriage_tip, "field 'tvMarriageTip'");
  }

  @Override
  public void unbind(T target) {
    target.rbMarriage = null;
    target.rbPullWires = null;
    target.rbHeartbeat = null;
    target.rbAttention = null;
    target.rbMine = null;
    target.viewPager = null;
    target.tvPullWiresTip = null;
    target.tvHeartbeatTip = null;
    target.tvAttentionTip = null;
    target.tvMarriageTip = null;
  }
}
