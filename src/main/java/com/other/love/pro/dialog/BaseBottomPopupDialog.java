/*
 * Base for dialogs that slide up from the bottom at full screen width. The constructor asks the
 * subclass for its content view, binds the ButterKnife fields, sets the view as content and then
 * calls initView. Bound fields are cleared when the window detaches and bound again on attach.
 */
package com.other.love.pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.other.love.R;
import com.other.love.utils.DensityUtils;

public abstract class BaseBottomPopupDialog extends Dialog {

    public BaseBottomPopupDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public BaseBottomPopupDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    /**
     * Runs inside the constructor, so getContentView and initView execute before any subclass
     * field initializer or constructor body. setContentView comes before initView so that
     * findViewById in initView sees the inflated views.
     */
    private void init() {
        View view = getContentView();
        ButterKnife.bind(this, view);
        setContentView(view);
        this.initView();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.getScreenWidth(getContext());
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A dismissed dialog shown again gets its Bind fields back.
        ButterKnife.bind(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbinding nulls the Bind fields, such as etMin and etMax in AgeInputDialog, until the
        // next attach rebinds them.
        super.onDetachedFromWindow();
        ButterKnife.unbind(this);
    }

    public abstract View getContentView();

    public abstract void initView();


}
