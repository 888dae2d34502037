/*
 * Shows selectable items, each with content text, an optional description and a check icon that
 * reflects its selected state.
 */
package com.other.love.pro.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.bean.ImportantBean;

import java.util.List;

public class ImportantAdapter extends BaseQuickAdapter<ImportantBean, BaseViewHolder> {

    public ImportantAdapter(List<ImportantBean> data) {
        super(R.layout.item_important_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportantBean item) {
        helper.setText(R.id.tv_content, item.getContent());

        TextView tv_desc = helper.getView(R.id.tv_desc);
        // A null or empty description collapses the view with GONE so it takes no space.
        tv_desc.setVisibility(TextUtils.isEmpty(item.getDescribe()) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_desc, item.getDescribe());

        ImageView iv_select = helper.getView(R.id.iv_select);
        // The icon is set on every bind, so a recycled row never keeps another item's check state.
        iv_select.setImageResource(item.isSelect() ? R.drawable.icon_check_set : R.drawable.icon_check_nor);

    }
}
