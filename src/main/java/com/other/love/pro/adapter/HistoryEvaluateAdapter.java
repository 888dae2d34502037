/*
 * Binds each evaluation entry's text, person and date into one fixed row layout; the constructor
 * passes only the layout, so data must be set afterward.
 */
package com.other.love.pro.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.bean.HistoryEvaluateBean;

public class HistoryEvaluateAdapter extends BaseQuickAdapter<HistoryEvaluateBean.Entity, BaseViewHolder> {

    public HistoryEvaluateAdapter() {
        super(R.layout.item_history_evaluate_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryEvaluateBean.Entity item) {

        helper.setText(R.id.tv_content, item.getText());
        helper.setText(R.id.tv_name, item.getPerson());
        helper.setText(R.id.tv_time, item.getDate());

    }
}
