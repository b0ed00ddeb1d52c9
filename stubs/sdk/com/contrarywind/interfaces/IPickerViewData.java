/* Stand-in for Bigkoo Android-PickerView (not served by any registry): only the members this app calls. */
package com.contrarywind.interfaces;

/**
 * An option item that supplies its own text for the picker.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
