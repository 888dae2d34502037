/*
 * A bottom-anchored dialog built entirely in code. Builder collects the titles, the listener and
 * the outside-touch flag. show() creates the sheet, stacks one TextView per title with the cancel
 * row last, stretches the window to full width at the bottom and displays it. Tapping a title row
 * dismisses the sheet, then reports the row's index; the cancel row only dismisses.
 */
package com.other.love.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.other.love.R;

/**
 * A list of buttons at the bottom of the screen and a cancel button under them.
 */
public class ActionSheet extends Dialog {

    /**
     * index is the position in the titles given to setOtherButtonTitles, counting from 0; the
     * cancel row never reaches this callback.
     */
    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private ActionSheet(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelableOnTouchOutside;
        private String cancelButtonTitle;
        /**
         * Starts empty, so with no titles set show() builds only the cancel row.
         */
        private String[] otherButtonTitles = new String[0];
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelButtonTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            // Calling this with no arguments gives an empty array, which leaves only the cancel
            // row.
            otherButtonTitles = titles;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the builder's current settings.
         */
        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            for (int i = 0; i < otherButtonTitles.length; i++) {
                // The lambda needs an effectively final copy of i, so each row keeps its own
                // index.
                final int index = i;
                TextView button = button(otherButtonTitles[i]);
                button.setOnClickListener(v -> {
                    // The sheet is closed before the listener runs.
                    sheet.dismiss();
                    if (listener != null) {
                        listener.onOtherButtonClick(sheet, index);
                    }
                });
                layout.addView(button);
            }
            TextView cancel = button(cancelButtonTitle);
            cancel.setOnClickListener(v -> sheet.dismiss());
            layout.addView(cancel);
            sheet.setContentView(layout);
            sheet.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            Window window = sheet.getWindow();
            // Width is set through the window attributes so the dialog spans the screen instead of
            // wrapping its rows.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            sheet.show();
            return sheet;
        }

        private TextView button(String title) {
            TextView button = new TextView(context);
            button.setText(title);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(Color.DKGRAY);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The 14dp padding is truncated to pixels: at density 2.625 it is 36.75, which gives
            // 36 px.
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            button.setPadding(pad, pad, pad, pad);
            return button;
        }
    }
}
