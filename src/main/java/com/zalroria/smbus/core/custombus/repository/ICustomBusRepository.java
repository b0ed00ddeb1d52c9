/*
 * Contract implemented by CustomBusRepository for the custom-bus booking flow: listing orders by
 * month or day, fare and schedule lookups, booking, payment and its status, QR codes, cancellation
 * and map data. Every method returns an Observable, so results arrive through subscription rather
 * than as direct return values.
 */
package com.zalroria.smbus.core.custombus.repository;

import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.custombus.entity.CBBusPositionVo;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.entity.CBScheduleInfoVo;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;
import com.zalroria.smbus.core.custombus.entity.CustomMonthInfo;
import com.zalroria.smbus.core.custombus.entity.FeeByLineVo;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleTable;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ICustomBusRepository {
    Observable<List<CustomMonthInfo>> orderListByMonth(int lineType);

    Observable<List<CustomDayInfo>> orderListByDay(String filterDate, int lineType);

    Observable<OrderDetailVo> getDetail(String orderNo);

    /**
     * amountPayable is a long, while paymentType is an int code whose values are not defined here.
     */
    Observable<PayInfo> pay(String orderNo, int paymentType, long amountPayable);

    /**
     * Takes seven booking inputs in this order; lineId, timePeriodType and timeTag match the
     * arguments of queryScheduleTable.
     */
    Observable<BusRecord> book(String lineId, int timePeriodType, String timeTag, String startStationId, String endStationId, int personNum, String date);

    Observable<List<CBQrCodeVo>> queryQrCode(int lineType);

    Observable<WaitingPaymentVo> getOrderState(String orderNo);

    Observable<List<ScheduleTable>> queryScheduleTable(String lineId, int timePeriodType, String timeTag);

    Observable<FeeByLineVo> queryFeeByLine(String lineId, int personNum);

    Observable<Object> cancelOrder(String orderNo);

    /**
     * Results are grouped in a map keyed by string, with each value a list of schedules.
     */
    Observable<Map<String, List<ScheduleInfoVo>>> queryHomePageOrderList(int lineType);

    Observable<CBBusPositionVo> queryMapItem(String itemId);

    Observable<CBScheduleInfoVo> queryMapTrack(String itemId);

    Observable<CBScheduleInfoVo> queryLineMapTrack(String lineId);
}
