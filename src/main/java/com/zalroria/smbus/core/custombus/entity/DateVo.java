/*
 * Groups schedules under one month. It holds yearMonth as text such as 2019-09, a select-all flag,
 * and that month's ScheduleInfoVo entries.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

public class DateVo implements Serializable {

    /**
     * yearMonth : 2019-09
     * isSelectedAll : false
     */

    public String yearMonth;
    public boolean isSelectedAll;
    public List<ScheduleInfoVo> scheduleList;
}
