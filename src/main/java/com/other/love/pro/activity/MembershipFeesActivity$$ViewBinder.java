/*
 * Connects MembershipFeesActivity's ten fields to its layout and sends clicks on the two payment
 * rows and the confirm text to its single onClick handler. bind looks up each id in source and
 * stores the cast view in its field. The three clickable views also get a debouncing listener.
 * unbind nulls all ten fields.
 */
package com.other.love.pro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

public class MembershipFeesActivity$$ViewBinder<T extends MembershipFeesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local holds each looked-up view in turn, so a listener must be attached before the
    // next lookup replaces it.
    View view;
    // findRequiredView fails with the given description when an id is not in the layout, so all
    // ten ids must exist there.
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_self, "field 'tvSelf'");
    target.tvSelf = finder.castView(view, R.id.tv_self, "field 'tvSelf'");
    view = finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget'");
    target.tvTarget = finder.castView(view, R.id.tv_target, "field 'tvTarget'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    // All three listeners call the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onClick'");
    target.tvAffirm = finder.castView(view, R.id.tv_affirm, "field 'tvAffirm'");
    // Debouncing ignores a quick second tap, so one press of tv_affirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_self, "field 'llSelf'");
    target.llSelf = finder.castView(view, R.id.ll_self, "field 'llSelf'");
    view = finder.findRequiredView(source, R.id.ll_target, "field 'llTarget'");
    target.llTarget = finder.castView(view, R.id.ll_target, "field 'llTarget'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners stay attached to the views.
    target.titleView = null;
    target.tvSelf = null;
    target.tvTarget = null;
    target.llWechat = null;
    target.llZhifubao = null;
    target.ivZhifubao = null;
    target.ivWechat = null;
    target.tvAffirm = null;
    target.llSelf = null;
    target.llTarget = null;
  }
}
