// Stand-in for Android-PickerView 3.x (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Two linked NumberPickers in a plain dialog: the first lists options1, the second the
 * options2 entry of the first's current item. "确定" reports both indexes (options3 is always 0)
 * to the OnOptionsSelectListener. Items show IPickerViewData.getPickerViewText(), else toString().
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2 = Collections.emptyList();
    private int select1;
    private int select2;
    private Dialog dialog;
    private NumberPicker picker1;
    private NumberPicker picker2;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** options2.get(i) holds the second-level items of options1.get(i). */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1 == null ? Collections.<T>emptyList() : options1;
        this.options2 = options2 == null ? Collections.<List<T>>emptyList() : options2;
    }

    /** The items selected when the picker next opens. */
    public void setSelectOptions(int option1, int option2) {
        this.select1 = option1;
        this.select2 = option2;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout controls = new LinearLayout(builder.context);
            controls.setOrientation(LinearLayout.HORIZONTAL);
            picker1 = newPicker();
            picker2 = newPicker();
            controls.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            controls.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            picker1.setOnValueChangedListener((p, oldValue, newValue) -> fill(picker2, secondLevel(newValue), 0));
            dialog = PickerDialog.create(builder.context, controls, false, true, v -> {
                if (!options1.isEmpty()) {
                    builder.listener.onOptionsSelect(picker1.getValue(), picker2.getValue(), 0, v);
                }
            });
        }
        int first = clamp(select1, options1.size());
        fill(picker1, options1, first);
        fill(picker2, secondLevel(first), select2);
        dialog.show();
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 this stub drops the size, unlike Android-PickerView, where the content text
        // size set on the Builder applies to its wheels on every API level.
        if (builder.contentTextSizeSp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.contentTextSizeSp, builder.context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private List<?> secondLevel(int first) {
        return first < options2.size() && options2.get(first) != null
                ? options2.get(first) : Collections.emptyList();
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, texts.length - 1));
        picker.setDisplayedValues(texts.length == 0 ? new String[]{""} : texts);
        picker.setValue(clamp(selected, texts.length));
        picker.setEnabled(texts.length > 0);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int contentTextSizeSp;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Item text size in sp (applied where NumberPicker allows it, API 29+). */
        public Builder setContentTextSize(int sizeSp) {
            this.contentTextSizeSp = sizeSp;
            return this;
        }

        /** Accepted and not applied: a NumberPicker spaces its rows itself. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
