/*
 * Static factories that return dialogs already configured but not yet shown: a list dialog with
 * its data and item-click listener, a bare message dialog, an action-sheet builder, and
 * single-button dialogs with title, message and button text. Callers still have to show or build
 * what they get back.
 */
package com.other.love.helper;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.other.love.pro.dialog.ListDialog;
import com.other.love.pro.dialog.MessageDialog;
import com.other.love.pro.dialog.SingleButtonDialog;
import com.other.love.widget.ActionSheet;

import java.util.List;

public class DialogHelper {
    public static ListDialog getListDialog(Context context, List<String> data, OnRVItemClickListener onItemClickListener) {
        return new ListDialog(context).setNewData(data).setOnItemClickListener(onItemClickListener);
    }

    public static MessageDialog getMessageDialog(Context context) {
       return new MessageDialog(context);
    }

    /**
     * The cancel button is titled 取消 and the sheet is cancelable by an outside touch.
     * otherButtonTitles may be empty.
     */
    public static ActionSheet.Builder getActionDialog(Context context, FragmentManager fm, ActionSheet.ActionSheetListener listener, String... otherButtonTitles) {
        return ActionSheet.createBuilder(context, fm)
                .setCancelableOnTouchOutside(true).setCancelButtonTitle("取消")
                .setOtherButtonTitles(otherButtonTitles)
                .setListener(listener);
    }

    /**
     * Same as the next overload, but passes null as the button's click listener.
     */
    public static SingleButtonDialog getSingleButtonDialog(Context context,String title,String message,String buttonString) {
        return new SingleButtonDialog(context).setTitle(title).setMessage(message).setOnClickListener(buttonString,null);
    }

    public static SingleButtonDialog getSingleButtonDialog(Context context,String title,String message,String buttonString,View.OnClickListener onClickListener) {
        return new SingleButtonDialog(context).setTitle(title).setMessage(message).setOnClickListener(buttonString,onClickListener);
    }




}
