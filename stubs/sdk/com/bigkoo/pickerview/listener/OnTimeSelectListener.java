/* Stand-in for Bigkoo Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called on confirm with the picked time.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
