// Stand-in for Android-PickerView 3.x (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker in a plain dialog (android.widget.DatePicker); "确定" reports the chosen day
 * (at 00:00 local time) to the OnTimeSelectListener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private Calendar date;
    private Dialog dialog;
    private DatePicker datePicker;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    /** The day the picker shows when it next opens (today if never set). */
    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        if (dialog == null) {
            datePicker = new DatePicker(builder.context);
            dialog = PickerDialog.create(builder.context, datePicker, builder.isDialog,
                    builder.outSideCancelable, v -> {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        builder.listener.onTimeSelect(chosen.getTime(), v);
                    });
        }
        Calendar shown = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean outSideCancelable = true;
        private boolean isDialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** YEAR_MONTH_DAY is the only type, and what the DatePicker shows. */
        public Builder setType(Type type) {
            return this;
        }

        /** Accepted and not drawn: the DatePicker labels its own fields. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** True: a centred dialog; false (default): a panel at the bottom of the screen. */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
