/*
 * Dialog that records which radio option is chosen and, on confirm, opens one of three remark
 * activities according to that choice. onCheckedChanged maps each radio id to a type code and, for
 * two of the options, a content text. onClick reads that state, starts the matching activity and
 * dismisses. Confirming with nothing chosen shows a toast and leaves the dialog open.
 */
package com.other.love.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.RadioGroup;

import com.other.love.R;
import com.other.love.pro.activity.SeparateRemarkActivity;
import com.other.love.pro.activity.SeparateRemarkActivity2;
import com.other.love.pro.activity.SeparateRemarkActivity3;
import com.other.love.utils.ToastUtils;

public class SeparateRemarkDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private String content;
    /**
     * Starts as an empty string because a switch on a null String throws NullPointerException; the
     * empty value falls into the default branch.
     */
    private String type = "";

    public SeparateRemarkDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public SeparateRemarkDialog(@NonNull Context context) {
        this(context, R.style.comment_dialog);
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_separate_remark_layout, null);
        setContentView(view);
        findViewById(R.id.tv_affirm).setOnClickListener(this);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case "1":
                Intent intent = new Intent(getContext(), SeparateRemarkActivity.class);
                // Only type 1 forwards content: choosing rb_noSpeech, for example, sends its text.
                // Types 2 and 3 start their activity with no extras.
                intent.putExtra("content", content);
                getContext().startActivity(intent);
                dismiss();
                break;
            case "2":
                getContext().startActivity(new Intent(getContext(), SeparateRemarkActivity2.class));
                dismiss();
                break;
            case "3":
                getContext().startActivity(new Intent(getContext(), SeparateRemarkActivity3.class));
                dismiss();
                break;
            default:
                ToastUtils.showMsg("请按实际情况选择");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Unlisted ids, such as -1 when the group is cleared, leave type and content unchanged.
        // Content left over from an earlier choice is read only when type is 1.
        switch (checkedId) {
            case R.id.rb_noFeel:
                content = "没有感觉";
                type = "1";
                break;
            case R.id.rb_noSpeech:
                content = "无共同语言";
                type = "1";
                break;
            case R.id.rb_noDatum:
                type = "2";
                break;
            case R.id.rb_noHome:
                type = "3";
                break;
            default:
                break;
        }
    }
}
