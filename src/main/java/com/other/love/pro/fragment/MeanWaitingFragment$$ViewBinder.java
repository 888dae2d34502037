/*
 * Wires MeanWaitingFragment's views to its fields through ButterKnife. bind looks up each view by
 * resource id in source, casts it into the matching field of target, and attaches click forwarding
 * for the confession and withdraw buttons. unbind nulls those same fields again. bind must run
 * once the fragment's layout exists in source, and after unbind any field access hits null.
 */
package com.other.love.pro.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.other.love.R;

public class MeanWaitingFragment$$ViewBinder<T extends MeanWaitingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string, such as field 'tvName',
    // when the id is absent from source, so every id listed here must exist in the fragment
    // layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.label_recyclerView, "field 'labelRView'");
    target.labelRView = finder.castView(view, R.id.label_recyclerView, "field 'labelRView'");
    view = finder.findRequiredView(source, R.id.tv_score0, "field 'tvScore0'");
    target.tvScore0 = finder.castView(view, R.id.tv_score0, "field 'tvScore0'");
    view = finder.findRequiredView(source, R.id.tv_score1, "field 'tvScore1'");
    target.tvScore1 = finder.castView(view, R.id.tv_score1, "field 'tvScore1'");
    view = finder.findRequiredView(source, R.id.tv_score2, "field 'tvScore2'");
    target.tvScore2 = finder.castView(view, R.id.tv_score2, "field 'tvScore2'");
    view = finder.findRequiredView(source, R.id.tv_score3, "field 'tvScore3'");
    target.tvScore3 = finder.castView(view, R.id.tv_score3, "field 'tvScore3'");
    view = finder.findRequiredView(source, R.id.tv_score4, "field 'tvScore4'");
    target.tvScore4 = finder.castView(view, R.id.tv_score4, "field 'tvScore4'");
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline'");
    target.tvOnline = finder.castView(view, R.id.tv_online, "field 'tvOnline'");
    // This view is both a field and a click target, so the description names both, and the view
    // fetched here is reused for the listener below.
    view = finder.findRequiredView(source, R.id.tv_confession, "field 'tvConfession' and method 'onClick'");
    target.tvConfession = finder.castView(view, R.id.tv_confession, "field 'tvConfession'");
    // DebouncingOnClickListener drops rapid repeat taps before handing the click to
    // target.onClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.iv_online, "field 'ivOnline'");
    target.ivOnline = finder.castView(view, R.id.iv_online, "field 'ivOnline'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views and keep a
   * reference to target until the views themselves are dropped.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivImage = null;
    target.labelRView = null;
    target.tvScore0 = null;
    target.tvScore1 = null;
    target.tvScore2 = null;
    target.tvScore3 = null;
    target.tvScore4 = null;
    target.tvOnline = null;
    target.tvConfession = null;
    target.tvWithdraw = null;
    target.tvStatus = null;
    target.tvAttention = null;
    target.ivOnline = null;
  }
}
