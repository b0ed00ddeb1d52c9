/*
 * Serves the not-yet-used ticket list and the two ticket actions through one process-wide
 * instance. Page loads pass the caller's map straight to the list API. Refund and change each
 * build a fresh string map of form fields and hand it to their own API object. Each method returns
 * that API's Observable unchanged.
 */
package com.zalroria.smbus.core.marketingticket.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.marketingticket.api.MktTicketNoUseListApi;
import com.zalroria.smbus.core.marketingticket.api.TicketChangeApi;
import com.zalroria.smbus.core.marketingticket.api.TicketRefundApi;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MktTicketNoUseListRepository implements IMktTicketNoUseListRepository, BusinessProperty {
    private static String TAG = "MktTicketNoUseListRepository";
    private static MktTicketNoUseListRepository INSTANCE = new MktTicketNoUseListRepository();
    MktTicketNoUseListApi ticketNoUseListApi = new MktTicketNoUseListApi();
    TicketRefundApi ticketRefundApi = new TicketRefundApi();
    TicketChangeApi ticketChangeApi = new TicketChangeApi();

    private MktTicketNoUseListRepository() {
    }

    /**
     * The field initializer already builds the instance when the class loads, so this returns that
     * object; the synchronized double check only creates one if INSTANCE is null.
     */
    public static MktTicketNoUseListRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MktTicketNoUseListRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MktTicketNoUseListRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<MktTicketVo>> listFirstPage(Map<String, String> map) {
        // Both page calls use the same API field, so every caller of the singleton shares that
        // object.
        return ticketNoUseListApi.loadFirstPage(map);
    }

    @Override
    public Observable<PageData<MktTicketVo>> listNextPage(Map<String, String> map) {
        return ticketNoUseListApi.loadNextPage(map);
    }

    @Override
    public Observable<Object> ticketRefund(String orderNo, int amount, String ticketNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // The amount is sent as its decimal text, so 1500 becomes "1500"; no unit conversion
        // happens here.
        map.put("refundAmount", String.valueOf(amount));
        map.put("ticketNo", ticketNo);
        return ticketRefundApi.loadData(map);
    }

    @Override
    public Observable<Object> ticketChange(String time, String ticketNo) {
        HashMap<String, String> map = new HashMap<>();
        // The new activation time is forwarded exactly as the caller formatted it.
        map.put("activateTime", time);
        map.put("ticketNo", ticketNo);
        return ticketChangeApi.loadData(map);
    }
}
