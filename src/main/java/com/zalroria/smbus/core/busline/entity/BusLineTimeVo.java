/*
 * Serializable container of one line's schedules as seven separate lists of UpPlanBean entries
 * plus lineId; any list may be null, since none is initialized here.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;
import java.util.List;

public class BusLineTimeVo implements Serializable {
    public String lineId;

    public List<UpPlanBean> downPlan;

    public List<UpPlanBean> fifthPlan;

    public List<UpPlanBean> firstPlan;

    public List<UpPlanBean> fourthPlan;

    public List<UpPlanBean> secondPlan;

    public List<UpPlanBean> thirdPlan;

    public List<UpPlanBean> upPlan;
}
