/* Stand-in for Bigkoo Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Up to three independent columns of options. An item shows IPickerViewData's text, or its
 * toString() otherwise.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selectOptions = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPickerView.this.options.optionsSelectChangeListener != null) {
                    OptionsPickerView.this.options.optionsSelectChangeListener.onOptionsSelectChanged(
                            getOption(0), getOption(1), getOption(2));
                }
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = createWheel();
            wheel.setOnValueChangedListener(changeListener);
            wheel.setVisibility(View.GONE);
            // Each column here is an Android NumberPicker given an equal share of the row's width,
            // unlike the library, which draws its columns with its own WheelView.
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    /**
     * One column of options.
     */
    public void setPicker(List<T> optionsItems) {
        setItems(0, optionsItems);
        setItems(1, null);
        setItems(2, null);
    }

    /**
     * Three columns that do not depend on each other.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setItems(0, options1Items);
        setItems(1, options2Items);
        setItems(2, options3Items);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    /**
     * Turns the columns to these indexes; an index past a column's end selects its last item.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        selectOptions[0] = option1;
        selectOptions[1] = option2;
        selectOptions[2] = option3;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(selectOptions[i]);
        }
    }

    private void setItems(int column, List<T> items) {
        NumberPicker wheel = wheels[column];
        wheel.setDisplayedValues(null);
        if (items == null) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(selectOptions[column]);
        wheel.setVisibility(View.VISIBLE);
    }

    private int getOption(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getValue() : 0;
    }

    @Override
    protected void returnData(View submitView) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(getOption(0), getOption(1), getOption(2), submitView);
        }
    }
}
