/*
 * Reactive data access for custom bus bookings. It books a trip and lists orders by day or by
 * month, and each call returns an RxJava Observable.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;
import com.zalroria.smbus.core.custombus.entity.CustomMonthInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 定制公交
 *
 */

public interface ICustomBusRepository {

    /**
     * Dates and service time are passed as strings, and the result type is a BusRecord.
     */
    Observable<BusRecord> book(String lineId, int timePeriodType, String date, String startStationId, String endStationId, int personNum, String serviceTime);

    /**
     * Takes a date string and returns that day's CustomDayInfo entries.
     */
    Observable<List<CustomDayInfo>> ordrListByDay(String date);

    /**
     * Takes no arguments, unlike the per-day query.
     */
    Observable<List<CustomMonthInfo>> ordrListByMonth();
}
