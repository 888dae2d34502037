/*
 * Bottom popup where the user picks location options from five CheckBoxes, with click rules that
 * keep some options exclusive. initView gathers the bound boxes into checkBoxArr, which
 * setCheckItem and confirm iterate, so it must run before either of them. confirm joins the
 * checked boxes' texts and tags and passes them to an OnCheckListener, and it keeps the dialog
 * open when nothing is checked.
 */
package com.other.love.pro.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.helper.OnCheckListener;
import com.other.love.utils.ToastUtils;

public class SpouseLocationDialog extends BaseBottomPopupDialog implements View.OnClickListener {
    @Bind(R.id.cb_buxian)
    CheckBox cbBuxian;
    @Bind(R.id.cb_tongcheng)
    CheckBox cbTongcheng;
    @Bind(R.id.cb_tongxiang)
    CheckBox cbTongxiang;
    @Bind(R.id.cb_tongsheng)
    CheckBox cbTongsheng;
    @Bind(R.id.cb_guonei)
    CheckBox cbGuonei;

    /**
     * Fixed order of the boxes; confirm builds its name and tag strings in this order.
     */
    private CheckBox[] checkBoxArr;
    private OnCheckListener listener;

    public SpouseLocationDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        return View.inflate(getContext(), R.layout.dialog_spouse_location, null);
    }

    public void initView() {
        checkBoxArr = new CheckBox[]{cbBuxian, cbTongcheng, cbTongxiang, cbTongsheng, cbGuonei};
        for (CheckBox checkBox : checkBoxArr) {
            checkBox.setOnClickListener(this);
            checkBox.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Runs after the box has toggled. cbBuxian clears the other four; cbTongcheng, cbTongsheng
        // and cbGuonei clear each other and cbBuxian; cbTongxiang clears only cbBuxian, so it can
        // stay checked beside any one of those three.
        switch (v.getId()) {
            case R.id.cb_buxian:
                cbTongcheng.setChecked(false);
                cbTongxiang.setChecked(false);
                cbTongsheng.setChecked(false);
                cbGuonei.setChecked(false);
                break;
            case R.id.cb_tongcheng:
                cbBuxian.setChecked(false);
                cbGuonei.setChecked(false);
                cbTongsheng.setChecked(false);
                break;
            case R.id.cb_tongxiang:
                cbBuxian.setChecked(false);
                break;
            case R.id.cb_tongsheng:
                cbBuxian.setChecked(false);
                cbGuonei.setChecked(false);
                cbTongcheng.setChecked(false);
                break;
            case R.id.cb_guonei:
                cbBuxian.setChecked(false);
                cbTongcheng.setChecked(false);
                cbTongsheng.setChecked(false);
                break;
        }
    }

    public SpouseLocationDialog setCheckItem(String names, String tags) {
        // Splits on single spaces, the separator confirm uses, and only checks the matching boxes;
        // boxes already checked stay checked, and setChecked here does not fire the click rules
        // above.
        String[] split = names.split(" ");
        for (CheckBox checkBox : checkBoxArr) {
            for (String s : split) {
                if (checkBox.getText().toString().equals(s)) {
                    checkBox.setChecked(true);
                    break;
                }
            }
        }
        return this;
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String name = "", tag = "";
        for (CheckBox checkBox : checkBoxArr) {
            if (checkBox.isChecked()) {
                // Example: with cbTongcheng (text A, tag 1) and cbTongxiang (text B, tag 2)
                // checked, name becomes "A B" and tag becomes "1,2".
                name += (TextUtils.isEmpty(name) ? "" : " ") + checkBox.getText().toString();
                tag += (TextUtils.isEmpty(tag) ? "" : ",") + checkBox.getTag();
            }
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMsg("请按实际情况选择");
        } else {
            if (listener != null) {
                System.out.println("tag:" + tag + "\nname:" + name);
                listener.onCheck(tag, name);
            }
            dismiss();
        }
    }

    public SpouseLocationDialog setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
        return this;
    }
}
