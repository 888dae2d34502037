/*
 * Keeps the rows in list, which several members share. initData fills it from the phase's raw
 * file. The touch listener toggles marks on the beans, and the server callback in edit mode sets
 * saved marks. onClick reads the marks out. initData must have filled list before a tap or
 * callback can index it.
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

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user mark the important questions of one questionnaire phase (AnswerActivity pages 38,
 * 66, 99 and 125), the twin of FamilyImportantFragment. The rows are the phase's questions from
 * its raw file; the marks are sent as 1-based row numbers with type = the phase. Nothing marked
 * sends nothing and moves on. In edit mode (flag) the saved marks come back from
 * getImportantQuestion as 0-based rows.
 */
public class ImportantFragment extends BaseAnswerFragment {

    /**
     * Indexed by phases - 1, so phases must be 1 to 4. Any other value throws at openRawResource.
     */
    private static final int[] FILES = {R.raw.answer_first, R.raw.answer_second, R.raw.answer_third, R.raw.answer_four};

    private RecyclerView recyclerView;
    private ImportantAdapter adapter;
    private List<ImportantBean> list;
    private int phases;
    private boolean flag;

    @Override
    public void parseIntent(Bundle bundle) {
        // When the argument is absent, the page behaves as phase 1.
        phases = bundle.getInt("phases", 1);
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
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        TextView tvHint = (TextView) getView().findViewById(R.id.tv_hint);
        tvHint.setText("重点筛选，可以不标");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Taps reach the rows through this touch listener, not through an adapter listener.
        recyclerView.addOnItemTouchListener(itemClickListener);
        // Starts empty until initData supplies the rows.
        adapter = new ImportantAdapter(Collections.emptyList());
        recyclerView.setAdapter(adapter);
        getView().findViewById(R.id.tv_commit).setOnClickListener(v -> onClick());
    }

    @Override
    public void initData() {
        InputStream inputStream = getResources().openRawResource(FILES[phases - 1]);
        String json = StringUtils.getJsonFromLocal(inputStream);
        // The file is a JSON array in which each question is an array of strings.
        List<List<String>> questions = new Gson().fromJson(json, new TypeToken<List<List<String>>>() {
        }.getType());
        boolean male = "男".equals(SpHelper.getGender());
        list = new ArrayList<>();
        // Row i is question i of the phase; its title is the question's second string, whose
        // "male;female" variants are split as AnswerFragment does.
        for (List<String> question : questions) {
            String[] split = question.get(1).split(";");
            // For example, "A;B" gives A to a male user and B to anyone else. A title with no ";"
            // is used as is.
            list.add(new ImportantBean(split.length < 2 || male ? split[0] : split[1]));
        }
        adapter.setNewData(list);
        // Only edit mode asks the server for the saved marks.
        if (flag) {
            HttpModule.mApi().request(HttpParams.getImportantQuestion(SpHelper.getEmail()))
                    .compose(RxUtils.rxSchedulerHelper())
                    .flatMap(new BaseRespFunc<ImportantQuestionBean>(ImportantQuestionBean.class))
                    .subscribe(new BaseSubscriber<ImportantQuestionBean>() {
                        @Override
                        public void onNext(ImportantQuestionBean resp) {
                            List<Integer> marks;
                            // Phases 1 to 3 map to their own lists. Any other value reads life2.
                            switch (phases) {
                                case 1:
                                    marks = resp.getPersonality();
                                    break;
                                case 2:
                                    marks = resp.getInteraction();
                                    break;
                                case 3:
                                    marks = resp.getLife1();
                                    break;
                                default:
                                    marks = resp.getLife2();
                                    break;
                            }
                            // Each mark is a 0-based row index. Mark 2 selects the third row,
                            // which onClick later sends as "3". An index at or past the list size
                            // throws.
                            for (Integer mark : marks) {
                                list.get(mark).setSelect(true);
                            }
                            // A full refresh is needed because the beans changed without going
                            // through the adapter.
                            if (marks.size() != 0) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Field initializers run before initWidget, so this listener already exists when it is
     * registered.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            ImportantBean item = list.get(position);
            item.setSelect(!item.isSelect());
            ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            // Only the tapped row's icon is redrawn, which keeps it in step with its bean without
            // notifying the adapter.
            ivSelect.setImageResource(item.isSelect() ? R.drawable.icon_check_set : R.drawable.icon_check_nor);
        }
    };

    @Override
    public void onCompleted() {
        // Edit mode has no flow to continue, so the screen closes. Otherwise the questionnaire
        // moves one page on.
        if (flag) {
            getActivity().finish();
        } else {
            listener.onNextPage(1);
        }
    }

    private void onClick() {
        String selected = null;
        // The index runs from 1 so the numbers are 1-based. Marks on rows 0 and 2 give "1,3".
        for (int i = 1; i < list.size() + 1; i++) {
            if (list.get(i - 1).isSelect()) {
                selected = TextUtils.isEmpty(selected) ? "" + i : selected + "," + i;
            }
        }
        // With nothing marked, no request is sent and the flow continues at once.
        if (TextUtils.isEmpty(selected)) {
            onCompleted();
        } else {
            // The phase number is sent as the type.
            getP().importantQuestion(SpHelper.getEmail(), String.valueOf(phases), selected);
        }
    }
}
