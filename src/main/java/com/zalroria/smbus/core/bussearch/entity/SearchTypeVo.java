/*
 * A selectable search category: display name, numeric code and whether it is currently chosen.
 */
package com.zalroria.smbus.core.bussearch.entity;

import java.io.Serializable;

public class SearchTypeVo implements Serializable {

    public String typeName;
    public int typeCode;
    public boolean isSelected;
}
