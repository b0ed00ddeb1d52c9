/*
 * Holds one selectable list item: a type code, its display text and a selection flag.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;

public class ListPopWindowVo implements Serializable {
    public boolean isSelected;//是否被选中
    public int type;
    public String content;
}
