/*
 * Makes RadioButtons anywhere in nested child layouts act as one single-choice group. Each addView
 * rescans the subtree, bolding each button and routing its clicks here. A click checks only the
 * clicked button and then passes that view to the listener.
 */
package com.other.love.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class MyRadioGroup extends LinearLayout implements View.OnClickListener {

    /**
     * Rebuilt on every addView; getRadioButtonList hands out this live list.
     */
    private List<RadioButton> radioButtonList = new ArrayList<>();
    private OnCheckedChangeListener listener;

    public MyRadioGroup(Context context) {
        this(context, null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
    }


    /**
     * 获取RadioButton
     *
     * @param parent ViewGroup
     */
    private void getChildView(ViewGroup parent) {
        // This walks the whole tree again on each addView and appends what it finds; addView
        // clears the list first.
        int children = parent.getChildCount();
        for (int i = 0; i < children; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                getChildView((ViewGroup) child);
            } else if (child instanceof RadioButton) {
                RadioButton bt = (RadioButton) child;
                bt.getPaint().setFakeBoldText(true);
                radioButtonList.add(bt);
                bt.setOnClickListener(this);
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView, inflation's included, ends here.
        super.addView(child, index, params);
        radioButtonList.clear();
        getChildView(this);
    }


    @Override
    public void onClick(View v) {
        for (RadioButton view : radioButtonList) {
            // Compared by identity, so the clicked button ends up checked and every other
            // collected button unchecked.
            view.setChecked(view == v);
        }
        if (listener != null) {
            // Called on every click, even when the clicked button was already checked.
            listener.onCheckedChanged(v);
        }

    }

    public List<RadioButton> getRadioButtonList() {
        return radioButtonList;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(View view);
    }
}
