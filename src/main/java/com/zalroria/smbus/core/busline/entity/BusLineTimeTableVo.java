/*
 * Serializable timetable group with a type code, plan entries and an isShow flag that starts
 * false.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;
import java.util.List;

public class BusLineTimeTableVo implements Serializable {

    public boolean isShow = false;
    public String type;
    public List<UpPlanBean> upPlan;

}
