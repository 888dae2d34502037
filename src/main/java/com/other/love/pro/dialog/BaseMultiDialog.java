package com.other.love.pro.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.other.love.R;
import com.other.love.helper.OnCheckListener;
import com.other.love.utils.ToastUtils;
import com.other.love.widget.MyMultiGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice bottom dialog. The subclass layout holds a MyMultiGroup with CheckBoxes (text =
 * label, android:tag = code), optionally an EditText with one empty-text CheckBox for a custom
 * entry, and a tv_confirm view. Confirm reports the checked labels joined by spaces and their
 * tags joined by commas, as SpouseLocationDialog does; a checked "不限" is reported alone.
 */
public abstract class BaseMultiDialog extends BaseBottomPopupDialog {

    private static final String UNLIMITED = "不限";

    // No field initializers: initView runs inside the super constructor.
    private MyMultiGroup group;
    private EditText editText;
    private OnCheckListener listener;

    public BaseMultiDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /**
     * How many boxes may be checked at once. "不限" checks every box, so the default has no limit.
     */
    public int getMaxCheckNumber() {
        return Integer.MAX_VALUE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getContext(), getLayoutId(), null);
    }

    @Override
    public void initView() {
        find(findViewById(android.R.id.content));
        // The group gathers its children only in addView(View), which inflation never calls.
        group.getChildView(group);
        group.setMaxNumber(getMaxCheckNumber());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    private void find(View view) {
        if (view instanceof MyMultiGroup && group == null) {
            group = (MyMultiGroup) view;
        } else if (view instanceof EditText && editText == null) {
            editText = (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                find(parent.getChildAt(i));
            }
        }
    }

    /**
     * names are labels joined by spaces. Boxes whose label is among them are checked; "不限"
     * checks all boxes as a click on it does; names that match no box go to the custom entry.
     */
    public BaseMultiDialog setCheckItem(String names, String tags) {
        List<String> rest = new ArrayList<>();
        for (String name : names.split(" ")) {
            if (!TextUtils.isEmpty(name)) rest.add(name);
        }
        boolean all = rest.contains(UNLIMITED);
        for (CheckBox box : group.getCheckBoxList()) {
            String text = box.getText().toString();
            if (box == group.getCustomCheckBox()) continue;
            if (all || rest.contains(text)) box.setChecked(true);
            rest.remove(text);
        }
        if (!all && !rest.isEmpty() && editText != null && group.getCustomCheckBox() != null) {
            editText.setText(TextUtils.join(" ", rest));
        }
        return this;
    }

    public BaseMultiDialog setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
        return this;
    }

    private void confirm() {
        List<String> names = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (CheckBox box : group.getCheckBoxList()) {
            String text = box.getText().toString();
            if (!box.isChecked() || TextUtils.isEmpty(text)) continue;
            String tag = box.getTag() == null ? text : box.getTag().toString();
            if (UNLIMITED.equals(text)) {
                names.clear();
                tags.clear();
                names.add(text);
                tags.add(tag);
                break;
            }
            names.add(text);
            tags.add(tag);
        }
        if (names.isEmpty()) {
            ToastUtils.showMsg("请按实际情况选择");
            return;
        }
        if (listener != null) {
            listener.onCheck(TextUtils.join(",", tags), TextUtils.join(" ", names));
        }
        dismiss();
    }
}
