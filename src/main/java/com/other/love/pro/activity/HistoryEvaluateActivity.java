/*
 * Shows the user's remarks in a list. initView sets up the RecyclerView, its divider, adapter and
 * empty-view message. initData asks the presenter for the remarks tied to the e-mail stored in
 * SpHelper. The presenter returns the result through getMyRemakrsSuccess, which swaps the remarks
 * into the adapter.
 */
package com.other.love.pro.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.bean.HistoryEvaluateBean;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.HistoryEvaluatePresenter;
import com.other.love.pro.adapter.HistoryEvaluateAdapter;
import com.other.love.pro.contract.HistoryEvaluateContract;
import com.other.love.widget.DividerItemDecoration;
import com.other.love.widget.TitleView;

public class HistoryEvaluateActivity extends XActivity<HistoryEvaluatePresenter> implements HistoryEvaluateContract.V {


    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView; getMyRemakrsSuccess uses it, so a result must not arrive before
     * initView has run.
     */
    private HistoryEvaluateAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_evaluate;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(12));
        adapter = new HistoryEvaluateAdapter();
        recyclerView.setAdapter(adapter);
        // setEmptyView with a layout id inflates that layout against the bound RecyclerView, so
        // the adapter is bound first.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.base_empty_layout);
        ((TextView)adapter.getEmptyView().findViewById(R.id.tv_empty)).setText("暂时没有点评哦");

    }

    @Override
    public void initData() {
        String email = SpHelper.getEmail();
        getP().getMyRemakrs(email);


    }

    @Override
    public HistoryEvaluatePresenter newPresenter() {
        return new HistoryEvaluatePresenter();
    }

    @Override
    public void getMyRemakrsSuccess(HistoryEvaluateBean bean) {
        // setNewData replaces the whole list; an empty list brings up the empty view with its
        // message.
        adapter.setNewData(bean.getRemarks());
    }
}
