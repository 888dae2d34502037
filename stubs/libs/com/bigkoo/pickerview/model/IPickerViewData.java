// Stand-in for Android-PickerView 3.x (not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.model;

/** An item shown by OptionsPickerView under the text it returns. */
public interface IPickerViewData {
    String getPickerViewText();
}
