/*
 * Takes the user through one questionnaire phase one question at a time, loading the questions
 * from a raw JSON resource and uploading each answer through AnswerPresenter. parseIntent reads
 * the phase, the starting index and the mode. initData loads the phase's list, setQuestion fills
 * the texts and resets AnswerView, onNext uploads, and the onCompleted callback either advances
 * or, on the last question, passes the count to the listener. In flag mode a single question is
 * answered again from preset values, and the activity finishes with RESULT_OK. Going back is
 * limited to one step, because onLast disables itself until the next answer completes.
 */
package com.other.love.pro.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.other.love.R;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.AnswerPresenter;
import com.other.love.pro.contract.AnswerContract;
import com.other.love.utils.StringUtils;
import com.other.love.widget.AnswerView;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class AnswerFragment extends BaseAnswerFragment implements AnswerContract.V, AnswerView.OnMoveListener {

    @Bind(R.id.answerView)
    AnswerView answerView;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_last)
    TextView tvLast;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.ll_btn_layout)
    LinearLayout llBtnLayout;

    /**
     * number is the index of the current question in list, count is the number of answers
     * completed and is reported by onNextPage, and phases (1 to 4) picks the resource.
     */
    private int number, phases, count;
    private boolean isSingle, flag;
    /**
     * AnswerView positions: in flag mode they are preloaded from the extras, otherwise they hold
     * the last submitted values, which onLast shows again.
     */
    private int topValue, bottomValue;
    private List<List<String>> list;
    private List<TextView> views;
    private String gender;
    /**
     * It is true after moving forward and false right after onLast, which lets onRestore enable
     * Next at once.
     */
    private boolean isBack = true;
    /**
     * An offset added to number to form the question id sent to the server, for example phase 2
     * with number 3 gives "35".
     */
    private int fragenummer;

    @Override
    public void parseIntent(Bundle bundle) {
        number = bundle.getInt("number");
        phases = bundle.getInt("phases");
        isSingle = bundle.getBoolean("single", true);
        flag = bundle.getBoolean("flag", false);
        if (flag) {
            String target = bundle.getString("target");
            // The extras hold 1-based numbers, and subtracting 1 gives the AnswerView index ("3"
            // becomes 2); an empty target becomes -1. "my" has no empty check, so it must be a
            // numeric string.
            if (TextUtils.isEmpty(target)) bottomValue = -1;
            else bottomValue = Integer.parseInt(target) - 1;

            topValue = Integer.parseInt(bundle.getString("my")) - 1;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        views = Arrays.asList(tvDesc, tvContent, tvRemark);
        gender = SpHelper.getGender();
        setUserVisibleHint(true);
        answerView.setDoubleAnswer(!isSingle);
        answerView.setOnMoveListener(this);

        // Flag mode hides the last/next bar and leaves only the commit button.
        llBtnLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        tvCommit.setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }


    @Override
    public AnswerPresenter newPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public void initData() {
        // For a phase outside 1 to 4, res stays -1 and openRawResource throws
        // Resources.NotFoundException.
        int res = -1;
        switch (phases) {
            case 1:
                res = R.raw.answer_first;
                fragenummer = 2;
                break;
            case 2:
                res = R.raw.answer_second;
                fragenummer = 32;
                break;
            case 3:
                res = R.raw.answer_third;
                fragenummer = 58;
                break;
            case 4:
                res = R.raw.answer_four;
                fragenummer = 89;
                break;
        }
        InputStream is = getResources().openRawResource(res);
        String json = StringUtils.getJsonFromLocal(is);
        Type listType = new TypeToken<List<List<String>>>(){}.getType();
        // The JSON is a list of questions, and each question is a list of up to three strings that
        // fill tvDesc, tvContent and tvRemark in that order.
        list = new Gson().fromJson(json, listType);
        setQuestion(number);
    }

    private void setQuestion(int position) {
        System.out.println(position);

        // Picks the three scale labels for the phase; phase 4 and question 19 of phase 2 use
        // different wording for some positions.
        switch (phases) {
            case 1:
                tvText.setText(getString(R.string.text4, "并不", "有些", "特别"));
                break;
            case 2:
                if (position == 19) tvText.setText(getString(R.string.text4, "不同意", "有些", "非常赞同"));
                else tvText.setText(getString(R.string.text4, "并不", "有些", "是的"));
                break;
            case 3:
                tvText.setText(getString(R.string.text4, "不准确", "一般", "非常准"));
                break;
            case 4:
                switch (position) {
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 12:
                    case 13:
                    case 15:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 23:
                        tvText.setText(getString(R.string.text4, "不准", "一般", "准确"));
                        break;
                    default:
                        tvText.setText(getString(R.string.text4, "不同意", "一般", "同意"));
                        break;
                }
                break;
        }
        for (TextView view : views) {
            view.setText("");
        }
        List<String> question = list.get(position);
        for (int i = 0; i < question.size(); i++) {
            String[] split = question.get(i).split(";");
            // A string like "a;b" shows a when the gender is "男" and b otherwise, and a string
            // without ";" is shown to everyone; a question with more than three entries runs past
            // the three views.
            if (split.length < 2) views.get(i).setText("\t\t" + split[0]);
            else
                views.get(i).setText("\t\t" + (gender.equals("男") ? split[0] : split[1]));
        }

        //先设置一个初始值,在还原方法中判断是否可点击
        int defaultTopValue = 0;
        // By default the range is full, with the top handle at the first space and the bottom
        // handle at the last.
        int defaultBottomValue = answerView.getSpaceCount() - 1;
        boolean isPaired = true;
        boolean isSameDirection = true;
        // Some phase 1 questions start reversed, with the bottom at 0 and the opposite direction;
        // others are unpaired, with the bottom in the middle (7 spaces gives 6/2 = 3).
        if (phases == 1) {
            switch (position) {
                case 6:
                case 14:
                case 18:
                case 23:
                case 24:
                case 26:
                case 27:
                    isSameDirection = false;
                    defaultBottomValue = 0;
                    break;
                case 10:
                case 17:
                case 19:
                case 28:
                case 29:
                    isPaired = false;
                    defaultBottomValue = defaultBottomValue / 2;
            }
        }
        // Flag mode replaces the defaults with the answers passed in and always unpairs the
        // handles.
        if (flag) {
            defaultTopValue = topValue;
            defaultBottomValue = bottomValue;
            isPaired = false;
        }
        answerView.restore(defaultTopValue, defaultBottomValue, isPaired, isSameDirection);
    }

    @Override
    public void onCompleted() {
        if (flag) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // On the last index the count goes to the listener instead of advancing; otherwise
            // back navigation is allowed again and the next question is shown.
            count++;
            if (number == list.size() - 1) listener.onNextPage(count);
            else {
                isBack = true;
                tvLast.setEnabled(true);
                setQuestion(++number);
            }
        }
    }

    @OnClick({R.id.tv_commit, R.id.tv_next})
    public void onNext() {
        String email = SpHelper.getEmail(), h_answer, i_answer;

        // bottomValue is read from the view only in double mode; in single mode it keeps its
        // earlier or flag value.
        topValue = answerView.getTopValue();
        if (!isSingle) bottomValue = answerView.getBottomValue();
        i_answer = String.valueOf(topValue);
        h_answer = String.valueOf(bottomValue);
        // A bottom value of 0 is sent as an empty h_answer, so top 4 with bottom 0 uploads
        // i_answer "4" and h_answer "".
        if (h_answer.equals("0")) h_answer = "";
        // The last question outside flag mode asks for confirmation: "确认" uploads and "返回修改" just
        // closes the dialog; the copy to finalH_answer is needed because the lambda can only
        // capture effectively final locals.
        if (number == list.size() - 1 && !flag) {
            String finalH_answer = h_answer;
            DialogHelper.getMessageDialog(getActivity())
                    .setMessage("请确认本题答案")
                    .setNegativeListener("确认", v -> getP().uploadQuestion(email, finalH_answer, i_answer, String.valueOf(number + fragenummer)))
                    .setPositiveListener("返回修改", null).show();
        } else {
            getP().uploadQuestion(email, h_answer, i_answer, String.valueOf(number + fragenummer));
        }
    }

    @OnClick(R.id.tv_last)
    public void onLast() {
        // This does nothing on the first question.
        if (number != 0) {
            isBack = false;
            tvLast.setEnabled(false);
            // The count drops so that the question answered again is counted only once.
            count--;
            setQuestion(--number);
            // It runs after setQuestion so that the answer submitted last replaces the defaults
            // that restore applied.
            answerView.setValue(topValue, bottomValue, false);
        }
    }

    @Override
    public void onMove() {
        tvNext.setEnabled(true);
    }

    @Override
    public void onRestore() {
        // After a forward step Next stays disabled until the handles move; after onLast the
        // previous answer is already shown, so Next is enabled at once.
        if (!isBack) tvNext.setEnabled(true);
        else tvNext.setEnabled(false);
    }
}
