/*
 * Picker row that shows text and keeps the timestamp it stands for; getPickerViewText supplies the
 * displayed label.
 */
package com.zalroria.smbus.core.microbus.entity;

import com.contrarywind.interfaces.IPickerViewData;

public class MbsPickerEntity implements IPickerViewData {
    public String text;
    public long timestamp;

    @Override
    public String getPickerViewText() {
        return text;
    }
}
