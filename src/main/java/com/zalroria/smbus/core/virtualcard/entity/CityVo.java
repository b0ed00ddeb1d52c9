/*
 * City entry holding a code and a name; when used as a picker item it shows only the name through
 * getPickerViewText.
 */
package com.zalroria.smbus.core.virtualcard.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class CityVo implements Serializable, IPickerViewData {

    public String cityCode;

    public String cityName;

    @Override
    public String getPickerViewText() {
        return cityName;
    }
}
