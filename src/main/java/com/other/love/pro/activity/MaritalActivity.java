/*
 * Runs a short questionnaire about marital status, then sends the answers through the presenter
 * and moves to the next screen. The three radio groups share one place on the screen, with tvText
 * showing the matching question. onNext and onLast switch which group is visible, while
 * onCheckedChanged copies the checked button's tag into marital, marryTimes or children. Only when
 * marital is "4" are the second and third groups shown; any other status goes straight to a
 * confirm dialog. When the presenter reports success, onCompleted opens the following activity and
 * closes this one.
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.activity.XActivity;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.pro.Presenter.MaritalPresenter;
import com.other.love.pro.contract.MaritalContract;
import com.other.love.utils.ToastUtils;

public class MaritalActivity extends XActivity<MaritalPresenter> implements MaritalContract.V, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tv_last)
    TextView tvLast;
    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @Bind(R.id.radioGroup2)
    RadioGroup radioGroup2;
    @Bind(R.id.radioGroup3)
    RadioGroup radioGroup3;
    /**
     * Answers hold the checked button's tag, not its id or label. Null means that step has no
     * answer, which onCheckedChanged restores when a group is cleared or an earlier group changes.
     */
    private String marital = null, marryTimes = null, children = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_marital;
    }

    @Override
    public void initView() {
        // The activity handles all three groups itself and tells them apart by group id in
        // onCheckedChanged.
        radioGroup1.setOnCheckedChangeListener(this);
        radioGroup2.setOnCheckedChangeListener(this);
        radioGroup3.setOnCheckedChangeListener(this);
    }

    @Override
    public MaritalPresenter newPresenter() {
        return new MaritalPresenter();
    }

    @OnClick(R.id.tv_next)
    public void onNext(View v) {

        // The current step is found from visibility: group1 visible means step one, else group2
        // visible means step two, else step three. Each step needs a checked button before it
        // moves on; otherwise only a toast appears and nothing changes.
        if (marital.equals("4")) {

            if (radioGroup1.getVisibility() == View.VISIBLE) {
                if (radioGroup1.getCheckedRadioButtonId() == -1) {
                    ToastUtils.showMsg("请按实际情况选择");
                } else {
                    radioGroup1.setVisibility(View.GONE);
                    radioGroup2.setVisibility(View.VISIBLE);
                    radioGroup3.setVisibility(View.GONE);
                    tvText.setText("你结了几次婚?");
                    // Moving past step one enables tvLast so the user can step back.
                    tvLast.setEnabled(true);
                }
            } else {
                if (radioGroup2.getVisibility() == View.VISIBLE) {
                    if (radioGroup2.getCheckedRadioButtonId() == -1) {
                        ToastUtils.showMsg("请按实际情况选择");
                    } else {
                        radioGroup1.setVisibility(View.GONE);
                        radioGroup2.setVisibility(View.GONE);
                        radioGroup3.setVisibility(View.VISIBLE);
                        tvLast.setEnabled(true);
                        tvText.setText("你有几个小孩?");
                    }
                } else {
                    // Reaching here means neither group1 nor group2 is visible, so group3 is taken
                    // as the shown step without checking its visibility.
                    if (radioGroup3.getCheckedRadioButtonId() == -1) {
                        ToastUtils.showMsg("请按实际情况选择");
                    } else {
                        // On the "4" path the three answers are sent here too; onCompleted then
                        // continues in GuideActivity2, which leads on to ProfileActivity.
                        getP().marital(SpHelper.getEmail(), children, marital, marryTimes);
                    }

                }
            }

        } else {
            // A new group1 choice nulls marryTimes and children, and the later groups can only be
            // answered on the "4" path, so here they reach the presenter as null.
            DialogHelper.getMessageDialog(this)
                    .setMessage("婚姻状况一旦设定则不可更改,是否进行下一步?")
                    .setPositiveListener("取消", null)
                    .setNegativeListener("确定", view -> {
                        getP().marital(SpHelper.getEmail(), children, marital, marryTimes);
                    })
                    .show();
        }
    }

    @Override
    public void onCompleted() {
        // The "4" path goes on through GuideActivity2, which then opens ProfileActivity.
        startActivity(new Intent(this, marital.equals("4") ? GuideActivity2.class : ProfileActivity.class));
        // finish removes this screen, so Back does not return to the questionnaire after the
        // answers were accepted.
        finish();

    }

    @OnClick(R.id.tv_last)
    public void onLast(View v) {

        // Stepping back mirrors onNext. From step three it shows group2. From step two it shows
        // group1 and disables tvLast, since step one has nothing before it.
        if (radioGroup3.getVisibility() == View.VISIBLE) {
            radioGroup1.setVisibility(View.GONE);
            radioGroup2.setVisibility(View.VISIBLE);
            radioGroup3.setVisibility(View.GONE);
            // clearCheck fires onCheckedChanged with -1, which sets children back to null.
            radioGroup3.clearCheck();
            tvText.setText("你结了几次婚?");
        } else {
            if (radioGroup2.getVisibility() == View.VISIBLE) {
                radioGroup1.setVisibility(View.VISIBLE);
                radioGroup2.setVisibility(View.GONE);
                radioGroup3.setVisibility(View.GONE);
                // Clearing radioGroup2 sets marryTimes and children back to null through
                // onCheckedChanged.
                radioGroup2.clearCheck();
                tvText.setText("你的婚姻状况?");
                tvLast.setEnabled(false);
            } else {
                // On step one there is no earlier step, so only the question text is reset.
                tvText.setText("你的婚姻状况?");
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        // A cleared group reports checkedId -1, which leaves tag null, so the matching answer is
        // reset to null.
        String tag = null;
        if (checkedId != -1) {
            // findViewById searches the whole layout, so button ids must be distinct across the
            // three groups for the right tag to be read.
            RadioButton checkedButton = (RadioButton) findViewById(checkedId);
            tag = getViewTagToString(checkedButton);
        }


        // radioGroup2 feeds marryTimes and radioGroup3 feeds children. A new choice in an earlier
        // group nulls the answers of the later groups.
        switch (group.getId()) {
            case R.id.radioGroup1:
                marital = tag;
                // Any group1 choice, a change included, happens on step one, so tvNext is enabled
                // and tvLast disabled.
                tvNext.setEnabled(true);
                tvLast.setEnabled(false);
                children = null;
                marryTimes = null;
                break;
            case R.id.radioGroup2:
                marryTimes = tag;
                children = null;
                break;
            case R.id.radioGroup3:
                children = tag;
                break;
            default:
                break;
        }


    }

    /**
     * Reads a button's tag as its answer code. A missing tag becomes an empty string, and a tag
     * that is not a String makes the cast throw ClassCastException.
     */
    private String getViewTagToString(View child) {
        Object tag = child.getTag();
        if (tag == null) {
            tag = "";
        }
        return (String) tag;
    }
}
