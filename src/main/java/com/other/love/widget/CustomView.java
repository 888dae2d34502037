/*
 * A vertical layout that inflates a title and an edit field from item_custom_layout into itself.
 * The setters return the view so calls can be chained, and the getters read the current texts as
 * strings.
 */
package com.other.love.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.other.love.R;

/**
 * desc : 自定义编辑框
 */
public class CustomView extends LinearLayout {

    private TextView tvTitle;
    private EditText etContent;

    public CustomView(Context context) {
        this(context, null);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's views here, so the
        // findViewById calls below find them.
        View.inflate(getContext(), R.layout.item_custom_layout, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etContent = (EditText) findViewById(R.id.et_content);

    }

    public CustomView setContentHint(String hintMsg) {

        etContent.setHint(hintMsg);

        return this;
    }

    public CustomView setTitle(String title) {

        tvTitle.setText(title);

        return this;
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public String getContent() {
        return etContent.getText().toString();
    }

    public CustomView setInputType(int inputType) {

        etContent.setInputType(inputType);

        return this;
    }

    public CustomView setNumberType() {

        // Uses the phone input class, so the keyboard offers digits and phone symbols.
        etContent.setInputType(InputType.TYPE_CLASS_PHONE);

        return this;
    }
}
