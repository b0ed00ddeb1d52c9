/*
 * Serializable commodity option with a buyable flag, a name, warning text and a selection flag
 * that starts false.
 */
package com.zalroria.smbus.core.virtualcard.entity;

import java.io.Serializable;

public class CommodityItemVo implements Serializable {

    public boolean buyable;

    public String name;

    public String warning;

    public boolean isSelected = false;
}
