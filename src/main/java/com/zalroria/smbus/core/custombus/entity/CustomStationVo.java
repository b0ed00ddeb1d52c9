package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;

public class CustomStationVo implements Serializable{

    /**
     * stationName : string
     * address : string
     * imgUrl : string
     * stationId : 字符串
     * lng : 0
     * lat : 0
     * isSelected : true
     */

    public String stationName;
    public String address;
    public String imgUrl;
    public String stationId;
    /**
     * Boxed Double, so an absent coordinate stays null; unboxing a null throws
     * NullPointerException.
     */
    public Double lng;
    public Double lat;
    public boolean isSelected;

}
