/*
 * One home-page section per time period: a title, the period code, and that period's schedules.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 定制公交首页各个时间段
 *
 */
public class ScheduleInfoHomeVo implements Serializable{

    /**
     * title : 早班车
     * scheduleInfo : [{"timePeriodType":1,"ticketState":1}]
     * timePeriodType : 1
     */

    public String title;
    /**
     * The sample pairs code 1 with the title of CBTimePeriodTypeEnum.MORNING's text.
     */
    public int timePeriodType;
    public List<ScheduleInfoVo> scheduleInfo;

}
