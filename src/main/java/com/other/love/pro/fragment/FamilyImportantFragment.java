/*
 * Lets the user mark at most one important item from a list of five fixed family-background
 * entries followed by questions read from a raw JSON resource. Selection flags live on the list
 * items, so the click listener and the commit handler both read and change the same objects. In
 * edit mode, previously marked indices are fetched and preselected. Commit turns marked positions
 * into 1-based numbers and sends them through the presenter, or skips the request when nothing is
 * marked.
 */
package com.other.love.pro.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.other.love.R;
import com.other.love.bean.ImportantBean;
import com.other.love.bean.ImportantQuestionBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.Presenter.AnswerPresenter;
import com.other.love.pro.adapter.ImportantAdapter;
import com.other.love.utils.RxUtils;
import com.other.love.utils.StringUtils;
import com.other.love.utils.ToastUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilyImportantFragment extends BaseAnswerFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_hint)
    TextView tvHint;

    private ImportantAdapter adapter;
    /**
     * Items handed to the adapter in initData, which the click listener and commit handler also
     * read; it is null until initData runs.
     */
    private List<ImportantBean> list;
    private boolean flag;

    @Override
    public void parseIntent(Bundle bundle) {
        flag = bundle.getBoolean("flag");
    }

    @Override
    public AnswerPresenter newPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_important;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setUserVisibleHint(true);
        tvHint.setText("重点筛选(最多1题)，可以不标");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnItemTouchListener(itemClickListener);
        // Starts empty; the real items are supplied by setNewData in initData.
        adapter = new ImportantAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The raw file is parsed as a JSON array of strings, and each string becomes an item
        // placed after the fixed five, so questions start at position 5.
        InputStream inputStream = getResources().openRawResource(R.raw.answer_final);
        String json = StringUtils.getJsonFromLocal(inputStream);
        List<String> tempList = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        list = new ArrayList<>();
        // The five fixed background items always occupy positions 0 to 4.
        list.add(new ImportantBean("成长环境", ""));
        list.add(new ImportantBean("父亲职位", ""));
        list.add(new ImportantBean("母亲职位", ""));
        list.add(new ImportantBean("家庭条件", ""));
        list.add(new ImportantBean("主要监护人", ""));
        for (String s : tempList) {
            list.add(new ImportantBean(s));
        }
        adapter.setNewData(list);
        if (flag) {
            HttpModule.mApi().request(HttpParams.getImportantQuestion(SpHelper.getEmail()))
                    .compose(RxUtils.rxSchedulerHelper())
                    .flatMap(new BaseRespFunc<ImportantQuestionBean>(ImportantQuestionBean.class))
                    .subscribe(new BaseSubscriber<ImportantQuestionBean>() {
                        @Override
                        public void onNext(ImportantQuestionBean resp) {
                            List<Integer> backgrounds = resp.getBackground();
                            List<ImportantBean> data = adapter.getData();
                            // Each returned number is used directly as an index into the adapter
                            // data, so it must lie between 0 and size minus 1.
                            for (int i = 0; i < backgrounds.size(); i++) {
                                data.get(backgrounds.get(i)).setSelect(true);
                            }
                            // Skips redrawing when the server reported nothing marked.
                            if (backgrounds.size() != 0) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Counts marked items across the whole list before toggling. For example, if item 3 is marked,
     * tapping item 7 shows the limit toast, while tapping item 3 unmarks it. The row's icon is
     * updated directly instead of notifying the adapter.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            ImportantBean item = list.get(position);
            ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            int size = 0;
            for (ImportantBean bean : list) {
                if (bean.isSelect()) {
                    size = size + 1;
                }
            }
            if (size >= 1 && !item.isSelect()) {
                ToastUtils.showMsg("最多只能选择1个");
            } else {
                item.setSelect(!item.isSelect());
                ivSelect.setImageResource(item.isSelect() ? R.drawable.icon_check_set : R.drawable.icon_check_nor);
            }
        }
    };

    @Override
    public void onCompleted() {
        if (flag) {
            getActivity().finish();
        } else {
            listener.onNextPage(1);
        }
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        String courses = null;
        // i runs from 1 to size and reads list.get(i - 1), so each marked item is reported by its
        // 1-based position. Marking the first JSON question gives "6", and two marks would join as
        // "2,6".
        for (int i = 1; i < list.size() + 1; i++) {
            if (list.get(i - 1).isSelect()) {
                courses = TextUtils.isEmpty(courses) ? "" + i : courses + "," + i;
            }
        }
        String email = SpHelper.getEmail();
        // With nothing marked, no request is sent and the fragment leaves exactly as onCompleted
        // would.
        if (TextUtils.isEmpty(courses)) {
            if (flag) {
                getActivity().finish();
            } else {
                listener.onNextPage(1);
            }
        } else {
            getP().importantQuestion(email, "5", courses);
        }
    }
}
