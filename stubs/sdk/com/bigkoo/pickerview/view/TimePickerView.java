/* Stand-in for Bigkoo Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Columns for year, month, day, hour, minute and second, of which the type chooses the ones shown.
 * The hidden columns keep the values of the date the picker opened with. A time outside the range
 * is turned back to the nearest end of it.
 */
public class TimePickerView extends BasePickerView {
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;

    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        boolean[] type = options.type != null ? options.type : new boolean[]{true, true, true, true, true, true};
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
                keepInRange();
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = createWheel();
            wheel.setOnValueChangedListener(changeListener);
            boolean shown = i < type.length && type[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
            String label = options.labels != null && i < options.labels.length ? options.labels[i] : null;
            if (shown && label != null) {
                TextView tvLabel = new TextView(context);
                tvLabel.setText(label);
                tvLabel.setTextColor(Color.BLACK);
                tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize > 0 ? options.contentTextSize : 16);
                tvLabel.setGravity(Gravity.CENTER);
                wheelsLayout.addView(tvLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        setRange(wheels[YEAR], startYear, endYear);
        setRange(wheels[MONTH], 1, 12);
        setRange(wheels[DAY], 1, 31);
        setRange(wheels[HOUR], 0, 23);
        setRange(wheels[MINUTE], 0, 59);
        setRange(wheels[SECOND], 0, 59);
        showTime(options.date != null ? options.date : Calendar.getInstance());
        keepInRange();
    }

    private void setRange(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(options.cyclic);
    }

    private void showTime(Calendar time) {
        wheels[YEAR].setValue(time.get(Calendar.YEAR));
        wheels[MONTH].setValue(time.get(Calendar.MONTH) + 1);
        updateDays();
        wheels[DAY].setValue(time.get(Calendar.DAY_OF_MONTH));
        wheels[HOUR].setValue(time.get(Calendar.HOUR_OF_DAY));
        wheels[MINUTE].setValue(time.get(Calendar.MINUTE));
        wheels[SECOND].setValue(time.get(Calendar.SECOND));
    }

    /**
     * Gives the day column as many days as the picked month has.
     */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[YEAR].getValue(), wheels[MONTH].getValue() - 1, 1);
        setRange(wheels[DAY], 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void keepInRange() {
        Calendar time = getTime();
        // This stub moves the whole time back to the nearest end after a change, while the library
        // narrows the range of each column so that an out-of-range value cannot be reached.
        if (options.startDate != null && time.before(options.startDate)) {
            showTime(options.startDate);
        } else if (options.endDate != null && time.after(options.endDate)) {
            showTime(options.endDate);
        }
    }

    private Calendar getTime() {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(wheels[YEAR].getValue(), wheels[MONTH].getValue() - 1, wheels[DAY].getValue(),
                wheels[HOUR].getValue(), wheels[MINUTE].getValue(), wheels[SECOND].getValue());
        return time;
    }

    @Override
    protected void returnData(View submitView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime().getTime(), submitView);
        }
    }
}
