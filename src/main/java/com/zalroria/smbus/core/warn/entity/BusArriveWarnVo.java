/*
 * Holds one bus-arrival warning; extending LitePal's DataSupport lets it be saved and queried as a
 * database row, and Serializable lets it be passed whole.
 */
package com.zalroria.smbus.core.warn.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class BusArriveWarnVo extends DataSupport implements Serializable {

    public int num;
    public int stationCode;
    public String stationName;
    public int upOrDownStation;
    public String lineName;
    public String lineId;
    public String direction;
    public String plateNo;
    public long timeStamp;

    /**
     * New warnings start enabled unless a caller sets this to false.
     */
    public boolean enable = true;

    public boolean isSelected;

    public BusArriveWarnVo(){

    }
}
