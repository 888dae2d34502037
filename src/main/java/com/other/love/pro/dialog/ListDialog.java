/*
 * Bottom popup that shows strings in a RecyclerView and reports the tapped row to an
 * OnRVItemClickListener. initView sets the linear layout manager and creates the adapter, so it
 * must run before setNewData, which writes into that adapter. The recyclerView must already be
 * bound before setOnItemClickListener attaches its touch listener.
 */
package com.other.love.pro.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.other.love.R;
import com.other.love.helper.OnRVItemClickListener;
import com.other.love.widget.SpaceItemDecoration;

import java.util.List;

public class ListDialog extends BaseBottomPopupDialog {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    public ListDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        return View.inflate(getContext(), R.layout.dialog_list_layout, null);
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(6));
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
    }

    public ListDialog setOnItemClickListener(final OnRVItemClickListener listener) {
        // Adds a touch listener on every call, and listeners from earlier calls stay attached. The
        // row's data item at that position is passed along, and the dialog closes only when a
        // non-null listener was given.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(view, position, adapter.getData().get(position));
                    ListDialog.this.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * 设置 Item 数据
     */
    public <T> ListDialog setNewData(List<T> list) {
        adapter.setNewData(list);
        return this;
    }

    private BaseQuickAdapter getAdapter() {
        // Each row inflates dialog_list_item and writes its String item into the text view, so
        // setNewData expects a list of strings.
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.text, item);
            }
        };
    }
}
