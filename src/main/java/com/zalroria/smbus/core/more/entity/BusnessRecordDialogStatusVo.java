/*
 * Holds one selectable status entry: an int code, its title and a selection flag.
 */
package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;

public class BusnessRecordDialogStatusVo implements Serializable {
    public int status;
    public String title;
    public boolean isSelected;

}
