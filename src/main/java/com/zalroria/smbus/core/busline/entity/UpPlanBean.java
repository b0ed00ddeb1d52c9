/*
 * Serializable single departure entry: vehicle identifiers, a time string, schedule display text
 * and an isShow flag that starts false.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;

public class UpPlanBean implements Serializable {

    public String carNo;
    public String devId;
    public String time;
    public boolean isShow = false;
    public String scheduleDescImgUrl;   //发车时刻描述
    public String scheduleDescText; //发车时刻描述
}
