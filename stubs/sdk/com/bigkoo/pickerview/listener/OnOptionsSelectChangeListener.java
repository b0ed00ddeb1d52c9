/* Stand-in for Bigkoo Android-PickerView (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

/**
 * Called each time the user turns a column, with the index of each column.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
