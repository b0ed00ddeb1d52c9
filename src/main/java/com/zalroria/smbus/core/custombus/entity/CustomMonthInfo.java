/*
 * Holds a Serializable summary of one month of custom-bus bookings. It carries the month string,
 * the count of booked and pending rides, and the booked days as Schedule entries. Each entry has a
 * day-of-month string and a state. Fields have getters only.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 行程日历：按月汇总的定制公交订单（orderListByMonth 返回）
 */
public class CustomMonthInfo implements Serializable {

    /**
     * date : 2019-09
     * scheduleNum : 5
     * toTakeUpNum : 2
     * scheduleList : [{"day":"20","state":1}]
     */

    private String date;        //月份，格式 yyyy-MM
    /**
     * scheduleNum and toTakeUpNum are separate counts taken as given; nothing here checks that the
     * pending count is not larger than the booked count.
     */
    private int scheduleNum;    //本月预订班次数
    private int toTakeUpNum;    //本月待出行班次数
    private List<Schedule> scheduleList;  //本月预订的日期

    public String getDate() {
        return date;
    }

    public int getScheduleNum() {
        return scheduleNum;
    }

    public int getToTakeUpNum() {
        return toTakeUpNum;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    /**
     * 某月中预订的一天
     */
    public static class Schedule implements Serializable {

        private String day;  //日，如 "20"
        private int state;   //1 时在日历中标为选中

        public String getDay() {
            return day;
        }

        public int getState() {
            return state;
        }
    }
}
