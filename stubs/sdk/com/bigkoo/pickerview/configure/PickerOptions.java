/* Stand-in for Bigkoo Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings a builder collects for its picker view.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    /** Title text size in sp; 0 keeps the default. */
    public int titleSize;
    /** Wheel text size in sp; 0 keeps the default. */
    public int contentTextSize;
    public boolean outSideCancelable = true;
    public boolean cyclic;

    /** Which of year, month, day, hour, minute, second are shown; null shows all. */
    public boolean[] type;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Label after each of the six time columns; null entries have none. */
    public String[] labels;
}
