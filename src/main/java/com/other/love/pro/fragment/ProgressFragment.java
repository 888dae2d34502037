package com.other.love.pro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.base.fragment.BaseFragment;
import com.other.love.helper.OnNextPageListener;

/**
 * The page before each part of the questionnaire (AnswerActivity pages 7, 39, 67, 100 and 126,
 * phases 1 to 5). It shows which part comes next and how far the user is; its button moves the
 * flow one page on. In edit mode (flag) there is no flow to move on, so the button closes the
 * screen, as the other questionnaire pages do.
 */
public class ProgressFragment extends BaseFragment {

    private static final String[] TITLES = {"性格特点", "关系互动", "人生价值观一", "人生价值观二", "兴趣爱好与家庭背景"};

    private OnNextPageListener listener;
    private int phases;
    private boolean flag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (OnNextPageListener) context;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        phases = bundle.getInt("phases", 1);
        flag = bundle.getBoolean("flag", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_progress;
    }

    @Override
    public void initWidget() {
        TextView tvPhase = (TextView) getView().findViewById(R.id.tv_phase);
        TextView tvTitle = (TextView) getView().findViewById(R.id.tv_title);
        ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        TextView tvStart = (TextView) getView().findViewById(R.id.tv_start);
        tvPhase.setText("第" + phases + "部分（共" + TITLES.length + "部分）");
        tvTitle.setText(TITLES[phases - 1]);
        progressBar.setMax(TITLES.length);
        progressBar.setProgress(phases - 1);
        tvStart.setText(phases == 1 ? "开始" : "继续");
        tvStart.setOnClickListener(v -> {
            if (flag) {
                getActivity().finish();
            } else {
                listener.onNextPage(1);
            }
        });
    }
}
