package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView with two linked columns: show() opens a
 * dialog with a wheel per column; confirming (or returnData()) reports the picked indexes.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String label1;
    private final String label2;
    private int option1;
    private int option2;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String label1,
            String label2, int option1, int option2) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.label1 = label1;
        this.label2 = label2;
        this.option1 = option1;
        this.option2 = option2;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    /** Reports the current indexes to the listener, as the library's confirm button does. */
    public void returnData() {
        listener.onOptionsSelect(option1, option2, 0, null);
    }

    /**
     * Opens a plain AlertDialog of NumberPicker wheels with two columns, not the library's own
     * wheel view with its third column.
     */
    public void show() {
        if (options1Items == null || options1Items.isEmpty()) return;
        NumberPicker wheel1 = new NumberPicker(context);
        NumberPicker wheel2 = new NumberPicker(context);
        fill(wheel1, options1Items, label1, Math.min(option1, options1Items.size() - 1));
        fill(wheel2, column2(wheel1.getValue()), label2, option2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel2, column2(newVal), label2, 0));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(wheel1, new LinearLayout.LayoutParams(0, -2, 1f));
        layout.addView(wheel2, new LinearLayout.LayoutParams(0, -2, 1f));
        new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    setSelectOptions(wheel1.getValue(), wheel2.getValue());
                    returnData();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    private List<T> column2(int index) {
        return options2Items == null || index >= options2Items.size() ? null : options2Items.get(index);
    }

    private static void fill(NumberPicker wheel, List<?> items, String label, int value) {
        int count = items == null || items.isEmpty() ? 1 : items.size();
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            Object item = items == null || items.isEmpty() ? "" : items.get(i);
            texts[i] = (item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item)) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(count - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(value, count - 1)));
    }
}
