/*
 * Bottom popup asking whether the user has children and, on a yes, a second choice from
 * radioGroup2. One listener serves both groups and records the label text and tag of the current
 * picks. Confirm checks that the answers are complete before passing both pairs to the result
 * listener. setCheckItem preselects buttons by label, which fires the same change listener and so
 * fills the recorded fields.
 */
package com.other.love.pro.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.other.love.R;
import com.other.love.utils.ToastUtils;

public class HaveChildrenDialog extends BaseBottomPopupDialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    private RadioGroup rg1;
    private RadioGroup rg2;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private LinearLayout layout;
    private RadioButton rbMe;
    private RadioButton rbOther;

    /**
     * These initializers run after the base constructor has already called initView, which leaves
     * them untouched. onClick relies on text2 being empty to tell that no second choice was made.
     */
    private String text1 = "";
    private String text2 = "";
    private String tag1;
    private String tag2;


    public HaveChildrenDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        return View.inflate(getContext(), R.layout.dialog_have_children, null);
    }

    @Override
    public void initView() {
        rg1 = (RadioGroup) findViewById(R.id.radioGroup1);
        rg2 = (RadioGroup) findViewById(R.id.radioGroup2);
        rbYes = (RadioButton) findViewById(R.id.rb_yes);
        rbNo = (RadioButton) findViewById(R.id.rb_no);
        rbMe = (RadioButton) findViewById(R.id.rb_me);
        rbOther = (RadioButton) findViewById(R.id.rb_other);
        layout = (LinearLayout) findViewById(R.id.ll_layout);

        findViewById(R.id.tv_confirm).setOnClickListener(this);

        rg1.setOnCheckedChangeListener(this);
        rg2.setOnCheckedChangeListener(this);
    }

    /**
     * Both groups share this listener, so the switch keys on the button id alone. An id matching
     * no case, such as -1 after a cleared group, changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_yes: {
                layout.setVisibility(View.VISIBLE);
                text1 = rbYes.getText().toString();
                tag1 = (String) rbYes.getTag();
                break;
            }

            // INVISIBLE hides the second question but keeps its space. Clearing text2 to empty
            // lets a later yes again require a second choice before confirm.
            case R.id.rb_no: {
                layout.setVisibility(View.INVISIBLE);
                text1 = rbNo.getText().toString();
                tag1 = (String) rbNo.getTag();
                rbMe.setChecked(false);
                rbOther.setChecked(false);
                text2 = "";
                tag2 = "";
                break;
            }
            case R.id.rb_me: {
                text2 = rbMe.getText().toString();
                tag2 = (String) rbMe.getTag();
                break;
            }
            case R.id.rb_other: {
                text2 = rbOther.getText().toString();
                tag2 = (String) rbOther.getTag();
                break;
            }
        }
    }

    public void setCheckItem(String text1, String text2) {
        findCheckedView(rg1, text1);
        findCheckedView(rg2, text2);
    }

    /**
     * Every child of the group must be a RadioButton or the cast fails. When no label matches, for
     * example an empty text2 for a no answer, nothing in the group is checked.
     */
    public void findCheckedView(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton v = (RadioButton) group.getChildAt(i);
            if (v.getText().equals(text)) {
                v.setChecked(true);
                break;
            }
        }
    }

    /**
     * With no listener set, validation is skipped and the dialog simply closes. Otherwise, a
     * missing first answer, or yes without a second pick, shows a toast and keeps the dialog open.
     * A no answer reports its own label and tag followed by two empty strings.
     */
    @Override
    public void onClick(View v) {
        String msg = "请根据实际情况选择";

        if (listener != null) {
            if (!rbYes.isChecked() && !rbNo.isChecked()) {
                ToastUtils.showMsg(msg);
                return;
            }
            if(rbYes.isChecked() && TextUtils.isEmpty(text2)) {
                ToastUtils.showMsg(msg);
                return;
            }
            listener.onResult(text1, tag1,text2,tag2);
        }
        dismiss();
    }

    private onResultClickListener listener;

    public void setOnResultClickListener(onResultClickListener listener) {
        this.listener = listener;
    }

    public interface onResultClickListener {
        void onResult(String text1, String tag1, String text2, String tag2);
    }
}
