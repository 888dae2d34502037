/*
 * Walks the user through a list of family-background questions, one per screen, with the answer
 * given on an AnswerView slider. The question text is loaded from a raw JSON array, and each index
 * also has a matching hint in texts. Next sends only the current answer through the presenter.
 * onCompleted then either moves to the next question or, after the last one, reports count to the
 * host's OnNextPageListener. With flag set, only one question is edited: the commit button
 * replaces the Next/Back row, and completion finishes the activity with RESULT_OK.
 */
package com.other.love.pro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.other.love.R;
import com.other.love.base.fragment.XFragment;
import com.other.love.helper.OnNextPageListener;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.FamilyChoosePresenter;
import com.other.love.pro.contract.FamilyChooseContract;
import com.other.love.utils.StringUtils;
import com.other.love.widget.AnswerView;

import java.io.InputStream;
import java.util.List;

public class FamilyBackgroundFragment extends XFragment<FamilyChoosePresenter> implements FamilyChooseContract.V, AnswerView.OnMoveListener {

    /**
     * True when a single answer is being edited, as read from the "flag" argument; false when
     * stepping through all questions.
     */
    private boolean flag;
    private OnNextPageListener listener;
    private int count;
    /**
     * Going back is limited to one step: onCompleted sets this and enables tvLast, and onLast
     * clears it and disables tvLast.
     */
    private boolean isBack;
    /**
     * Index of the current question in list and texts; onNext's switch handles indices 0 to 3.
     */
    private int number;
    /**
     * The last answer sent by onNext, which onLast puts back on the slider. For example, if
     * question 1 is sent with 3 and the view moves to question 2, Back returns to question 1 with
     * the slider at 3.
     */
    private int value;
    /**
     * The existing answer from the "my" argument, defaulting to "1"; it is parsed in initData.
     */
    private String my;
    private List<String> list;
    private String[] texts;
    private String affection, communicate, upbringing, houswork;

    @Bind(R.id.answerView)
    AnswerView answerView;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_last)
    TextView tvLast;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.ll_btn_layout)
    LinearLayout llBtnLayout;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.tv_next)
    TextView tvNext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (OnNextPageListener) context;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        number = bundle.getInt("number", 0);
        flag = bundle.getBoolean("flag", false);
        my = bundle.getString("my", "1");
    }

    @Override
    public FamilyChoosePresenter newPresenter() {
        return new FamilyChoosePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_background;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        llBtnLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        tvCommit.setVisibility(flag ? View.VISIBLE : View.GONE);
        answerView.setOnMoveListener(this);
        setUserVisibleHint(true);
        texts = new String[4];
        // Each entry formats three scale labels into the text4 string resource, one entry for each
        // question index from 0 to 3.
        texts[0] = getString(R.string.text4, "恩爱", "一般", "离异");
        texts[1] = getString(R.string.text4, "充分", "一般", "没有");
        texts[2] = getString(R.string.text4, "很严", "一般", "很松");
        texts[3] = getString(R.string.text4, "很多", "一般", "从不");
    }

    @Override
    public void initData() {
        InputStream is = getResources().openRawResource(R.raw.answer_final);
        String json = StringUtils.getJsonFromLocal(is);
        list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // setQuestion calls restore, so it must run before setValue, or the preset answer would be
        // reset.
        setQuestion(number);
        try {
            int myValue = Integer.parseInt(my);
            answerView.setValue(myValue, 0, false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void setQuestion(int number) {
        // restore resets the slider; since onRestore disables tvNext and onMove re-enables it,
        // Next is usable only after the user moves the slider.
        tvContent.setText(list.get(number));
        tvText.setText(texts[number]);
        answerView.restore();
    }

    @Override
    public void onCompleted() {
        if (flag) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // count is the number of questions answered in this run. It is passed to onNextPage
            // after the last question. onLast decrements it so going back does not count twice.
            count++;
            // With four questions, count reaches the host after the answer at index 3 completes.
            if (number == list.size() - 1) {
                listener.onNextPage(count);
            } else {
                setQuestion(++number);
                isBack = true;
                tvLast.setEnabled(isBack);
                answerView.restore();
            }
        }
    }

    @OnClick({R.id.tv_commit, R.id.tv_next})
    public void onNext() {
        String email = SpHelper.getEmail();
        // The slider's top value becomes the answer; it is kept in value so that onLast can
        // restore it.
        value = answerView.getTopValue();
        // Only the answer to the current question is sent; the others stay null
        String affection = null;
        String communicate = null;
        String upbringing = null;
        String houswork = null;
        // For example, with number 2 and value 4 the call sends upbringing "4" and null for the
        // other three fields.
        switch (number) {
            case 0:
                affection = String.valueOf(value);
                break;
            case 1:
                communicate = String.valueOf(value);
                break;
            case 2:
                upbringing = String.valueOf(value);
                break;
            case 3:
                houswork = String.valueOf(value);
                break;
        }
        getP().familyChoose(email, affection, communicate, upbringing, houswork);
    }

    @OnClick(R.id.tv_last)
    public void onLast() {
        // On the first question the back action does nothing, so number never goes below 0.
        if (number != 0) {
            count--;
            setQuestion(--number);
            isBack = false;
            tvLast.setEnabled(isBack);
            answerView.setValue(value, 0, false);
        }
    }

    @Override
    public void onMove() {
        tvNext.setEnabled(true);
    }

    @Override
    public void onRestore() {
        tvNext.setEnabled(false);
    }
}
