/*
 * Connects each widget field of a WXPayEntryActivity to its view in the layout source, sends
 * clicks on five of those views to the activity's single onClick, and clears the fields again on
 * unbind. In bind, findRequiredView looks up each id and carries a description string that is used
 * in its error when the id is missing. castView then converts the view to the field's declared
 * type. unbind nulls all thirteen fields, so the activity keeps no view references once it is torn
 * down.
 */
package com.other.love.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;
import com.other.love.widget.TitleView;

/**
 * T is bounded by WXPayEntryActivity so bind and unbind can write the activity's package-private
 * view fields directly.
 */
public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with its description string if the id is missing from source, so
   * the layout must contain every one of these thirteen ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_self, "field 'tvSelf'");
    target.tvSelf = finder.castView(view, R.id.tv_self, "field 'tvSelf'");
    view = finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget'");
    target.tvTarget = finder.castView(view, R.id.tv_target, "field 'tvTarget'");
    // The description mentions both the field and onClick because this view is assigned to
    // llWechat and also wired as a click source.
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being processed, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
    target.llZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onClick'");
    target.tvAffirm = finder.castView(view, R.id.tv_affirm, "field 'tvAffirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_self, "field 'llSelf' and method 'onClick'");
    target.llSelf = finder.castView(view, R.id.ll_self, "field 'llSelf'");
    // The activity's onClick switch has no case for ll_self, so clicks from this view reach its
    // default branch and change nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_target, "field 'llTarget' and method 'onClick'");
    target.llTarget = finder.castView(view, R.id.ll_target, "field 'llTarget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_self, "field 'ivSelf'");
    target.ivSelf = finder.castView(view, R.id.iv_self, "field 'ivSelf'");
    view = finder.findRequiredView(source, R.id.iv_target, "field 'ivTarget'");
    target.ivTarget = finder.castView(view, R.id.iv_target, "field 'ivTarget'");
    view = finder.findRequiredView(source, R.id.tv_target_name, "field 'tvTargetName'");
    target.tvTargetName = finder.castView(view, R.id.tv_target_name, "field 'tvTargetName'");
  }

  /**
   * Clearing the same thirteen fields that bind set means any use of a view after unbind sees
   * null.
   */
  @Override public void unbind(T target) {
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
    target.ivSelf = null;
    target.ivTarget = null;
    target.tvTargetName = null;
  }
}
