/*
 * Makes nested CheckBoxes act as one multi-select group with an upper limit and an all-selecting
 * "不限" box. Each single-argument addView clears the box list and walks the whole subtree again. It
 * bolds and collects every CheckBox, treats one with an empty label as the custom box and watches
 * any EditText. onClick applies the "不限" rule, recounts the checked boxes and rejects a click that
 * goes over maxNumber. onTextChanged copies the typed text into the custom box and checks it if
 * the limit allows. maxNumber starts at 0, so setMaxNumber must be called before the limit makes
 * sense.
 */
package com.other.love.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.other.love.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMultiGroup extends LinearLayout implements View.OnClickListener, TextWatcher {

    //多选按钮
    private List<CheckBox> checkBoxList = new ArrayList<>();
    //点击事件的回调
    private View.OnClickListener listener;
    //最多可以选多少个
    private int maxNumber;
    //当前已经选择了多少个
    private int checkCount;
    //自定义的CheckBox
    private CheckBox customCheckBox;
    //自定义的EditText
    private EditText customEditText;

    public MyMultiGroup(Context context) {
        super(context);
    }

    public MyMultiGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 获取多选按钮和文本输入框
     *
     * @param parent ViewGroup
     */
    public void getChildView(ViewGroup parent) {
        // Depth-first walk; ViewGroups are descended into, so boxes in any nested layout join the
        // group.
        int children = parent.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                getChildView((ViewGroup) child);
            } else if (child instanceof CheckBox) {
                CheckBox bt = (CheckBox) child;
                bt.getPaint().setFakeBoldText(true);
                // If several boxes have empty labels, the last one found becomes the custom box.
                if (TextUtils.isEmpty(bt.getText().toString())) {
                    customCheckBox = bt;
                }
                checkBoxList.add(bt);
                bt.setOnClickListener(this);
            } else if (child instanceof EditText) {
                customEditText = (EditText) child;
                customEditText.addTextChangedListener(this);
            }
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Cleared first because getChildView only appends; without this, repeated addView calls
        // would collect the same boxes again.
        checkBoxList.clear();
        getChildView(this);
    }

    public List<CheckBox> getCheckBoxList() {
        return checkBoxList;
    }

    public void setOnCheckChangeListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 提供给外部数据赋值
     *
     * @return CheckBox
     */
    public CheckBox getCustomCheckBox() {
        return customCheckBox;
    }

    @Override
    public void onClick(View v) {
        // Recounted from scratch on every click rather than adjusted.
        checkCount = 0;
        CheckBox view = (CheckBox) v;

        // Checking "不限" checks every other box. Any other click, or unchecking "不限", unchecks the
        // first "不限" box found.
        if (view.getText().toString().equals("不限") && view.isChecked()) {
            for (CheckBox bt : checkBoxList) {
                if (bt != view) {
                    bt.setChecked(true);
                }
            }
        } else {
            for (CheckBox bt : checkBoxList) {
                if (bt.getText().toString().equals("不限")) {
                    bt.setChecked(false);
                    break;
                }
            }
        }

        // Counted after the "不限" step, so checking "不限" counts every box in the group.
        for (CheckBox bt : checkBoxList) {
            if (bt.isChecked()) {
                checkCount++;
            }
        }

        System.out.println("maxNumber->" + maxNumber + "\tcheckCount->" + checkCount);
        // Example: with maxNumber 3 and three boxes checked, a fourth check gives a count of 4 >
        // 3, so a toast is shown and the clicked box is unchecked again. Unchecking never trips
        // this.
        if (checkCount > maxNumber && view.isChecked()) {
            ToastUtils.showMsg("最多只能选择" + maxNumber + "个");
            view.setChecked(false);
            return;
        }
    }

    /**
     * 设置最大可选数量
     *
     * @param maxNumber 最大可选数量
     */
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() != 0) {
            // checkCount is the value left by the last click, so typing checks the custom box only
            // while that count is below the limit.
            if (checkCount < maxNumber) {
                customCheckBox.setChecked(true);
            }
        } else {
            customCheckBox.setChecked(false);
        }
        // Once the label holds text, a later rescan no longer sees this box as the empty-label
        // custom box.
        customCheckBox.setText(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
