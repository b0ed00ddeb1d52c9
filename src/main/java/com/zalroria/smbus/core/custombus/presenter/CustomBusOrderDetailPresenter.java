/*
 * Builds an order detail screen. getDetail fetches the order, groups its trips and its refunded
 * trips by the year and month of serviceTime, and gives the view the order plus each grouping that
 * exists. queryQrCode decides only whether the QR code button is shown. queryOrderPlace decides
 * whether an item id is set and the order-place entry shown. On API level N and above, grouping
 * uses streams into a TreeMap, with dateGroupBy as the fallback below it; both produce DateVo
 * entries holding a year-month key and its trips.
 */
package com.zalroria.smbus.core.custombus.presenter;

import android.os.Build;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusOrderDetailContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusOrderRepository;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CustomBusOrderDetailPresenter extends BusBasePresenter<ICustomBusOrderDetailContrast.View> implements ICustomBusOrderDetailContrast.Presenter {

    private CustomBusOrderRepository customBusOrderRepository;

    private CustomBusRepository customBusRepository;

    public CustomBusOrderDetailPresenter(ICustomBusOrderDetailContrast.View view) {
        super(view);
        customBusOrderRepository = CustomBusOrderRepository.getInstance();
        customBusRepository = CustomBusRepository.getInstance();
    }

    @Override
    public void getDetail(String orderNo) {

        // observeOn comes before both map steps, so the grouping work also runs on the main
        // thread. The two maps fill orderDdate and refundDate, and the subscriber then reads them.
        customBusOrderRepository.getDetail(orderNo).observeOn(AndroidSchedulers.mainThread()).map(new Function<OrderDetailVo, OrderDetailVo>() {
            @Override
            public OrderDetailVo apply(OrderDetailVo orderDetailVo) throws Exception {


                if (orderDetailVo != null && orderDetailVo.orderDetail != null && orderDetailVo.orderDetail.orderItemList != null&& orderDetailVo.orderDetail.orderItemList .size()>0                        ) {
                    List<ScheduleInfoVo> orderItemList = orderDetailVo.orderDetail.orderItemList;

                    // java.util.stream exists on Android only from API level N, hence the
                    // hand-written dateGroupBy on older devices.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                        List<DateVo> dateVos = new ArrayList<DateVo>();
                        // Builds one DateVo per "yyyy年MM月" key of serviceTime. Items keep their
                        // input order inside a group, and the TreeMap puts the groups in calendar
                        // order. For example, two trips in one month and one
                        // in the next give two DateVo, with lists of 2 and 1.
                        Map<String, List<ScheduleInfoVo>> resultMap = orderItemList.stream().collect(Collectors.groupingBy(item -> TimeUtils.getTime(item.serviceTime, new SimpleDateFormat("yyyy年MM月")), TreeMap::new, Collectors.toList()));
                        Iterator<Map.Entry<String, List<ScheduleInfoVo>>> iterator = resultMap.entrySet().iterator();

                        while (iterator.hasNext()) {
                            DateVo dateVo = new DateVo();

                            Map.Entry<String, List<ScheduleInfoVo>> next = iterator.next();

                            dateVo.yearMonth = next.getKey();
                            dateVo.scheduleList = next.getValue();

                            dateVos.add(dateVo);
                        }

                        orderDetailVo.orderDetail.orderDdate = dateVos;
                    }
                    else
                        orderDetailVo.orderDetail.orderDdate=dateGroupBy(orderItemList);
                }

                return orderDetailVo;
            }
        }).map(new Function<OrderDetailVo, OrderDetailVo>() {
            @Override
            public OrderDetailVo apply(OrderDetailVo orderDetailVo) throws Exception {


                // Applies the same grouping to refunded trips and stores it in refundDate. A null
                // or empty refund list leaves refundDate unset, so showRefundDate is skipped.
                if (orderDetailVo != null && orderDetailVo.orderDetail != null && orderDetailVo.orderDetail.refundItemList != null&& orderDetailVo.orderDetail.refundItemList .size()>0                        ) {
                    List<ScheduleInfoVo> refundItemList = orderDetailVo.orderDetail.refundItemList;

                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {

                        List<DateVo> dateVos = new ArrayList<DateVo>();
                        Map<String, List<ScheduleInfoVo>> resultMap = refundItemList.stream().collect(Collectors.groupingBy(item -> TimeUtils.getTime(item.serviceTime, new SimpleDateFormat("yyyy年MM月")), TreeMap::new, Collectors.toList()));

                        Iterator<Map.Entry<String, List<ScheduleInfoVo>>> iterator = resultMap.entrySet().iterator();

                        while (iterator.hasNext()) {
                            DateVo dateVo = new DateVo();

                            Map.Entry<String, List<ScheduleInfoVo>> next = iterator.next();

                            dateVo.yearMonth = next.getKey();
                            dateVo.scheduleList = next.getValue();

                            dateVos.add(dateVo);
                        }

                        orderDetailVo.orderDetail.refundDate = dateVos;
                    }
                    else
                        orderDetailVo.orderDetail.refundDate=dateGroupBy(refundItemList);
                }

                return orderDetailVo;
            }
        }).subscribe(new Consumer<OrderDetailVo>() {
            @Override
            public void accept(OrderDetailVo orderDetailVo) throws Exception {

                // showData runs for any order that has a detail part, even when neither grouping
                // was built.
                if (orderDetailVo != null && orderDetailVo.orderDetail != null) {
                    view.showData(orderDetailVo);
                    if (orderDetailVo.orderDetail.orderDdate != null)
                        view.showOrderDate(orderDetailVo.orderDetail.orderDdate);

                    if (orderDetailVo.orderDetail.refundDate != null)
                        view.showRefundDate(orderDetailVo.orderDetail.refundDate);
                }
            }
        }, onFailed, onCompleted, disposable);
    }


    @Override
    public void queryQrCode(int orderType) {

        customBusRepository.queryQrCode(orderType).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CBQrCodeVo>>() {
            @Override
            public void accept(List<CBQrCodeVo> cbQrCodeVos) throws Exception {

                // A non-empty list shows the button. A null or empty list, or an error, hides it.
                if (cbQrCodeVos != null && cbQrCodeVos.size() > 0) {

                    for (CBQrCodeVo cbQrCodeVo : cbQrCodeVos) {

                        if (cbQrCodeVo != null && cbQrCodeVo.ticketList != null) {
                            cbQrCodeVo.ticketList.size();

                        }
                    }

                    view.showQrCodeBtn();
                } else
                    view.hideQrCodeBtn();
            }
        }, err -> view.hideQrCodeBtn(),onCompleted, disposable);

    }

    @Override
    public void queryOrderPlace(String orderItemNo) {

        customBusOrderRepository.queryOrderPlace(orderItemNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ScheduleInfoVo>() {
            @Override
            public void accept(ScheduleInfoVo scheduleInfoVo) throws Exception {
                // The entry is shown only when a result with a non-empty itemId arrives. setItemId
                // runs before showOrderPlace(true), so the id is set by the time the entry is
                // shown.
                if (scheduleInfoVo != null && !StringUtils.isEmpty(scheduleInfoVo.itemId)) {
                    view.setItemId(scheduleInfoVo.itemId);
                    view.showOrderPlace(true);
                } else {
                    view.showOrderPlace(false);
                }

            }
        }, err -> view.showOrderPlace(false),onCompleted, disposable);

    }

    /**
     * Shared by every dateGroupBy call. The pattern gives keys of four-digit year then two-digit
     * month.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

    /**
     * Groups trips by year-month key without streams. The HashMap serves only to collect the
     * distinct keys, since only its keys are read afterwards. Each key then rescans the whole
     * input, so trips keep their input order within a group. Group order follows HashMap iteration
     * and is not sorted, unlike the TreeMap path. For trips in months A, B, A it yields two
     * DateVo, A with two trips and B with one, in either order. A null or empty input returns an
     * empty list.
     */
    List<DateVo> dateGroupBy(List<ScheduleInfoVo> scheduleInfoVos) {

        List<DateVo> dateVo = new ArrayList<DateVo>();

        if(scheduleInfoVos!=null&&scheduleInfoVos.size()>0) {
            Map<String, ScheduleInfoVo> map = new HashMap<String, ScheduleInfoVo>();

            for (ScheduleInfoVo info : scheduleInfoVos) {
                map.put(TimeUtils.getTime(info.serviceTime, sdf), info);
            }

            // Cost grows as keys times trips, because each key formats every serviceTime again.
            for (String key : map.keySet()) {
                List<ScheduleInfoVo> list = new ArrayList<ScheduleInfoVo>();


                for (ScheduleInfoVo info : scheduleInfoVos) {

                    if (key.equals(TimeUtils.getTime(info.serviceTime, sdf))) {
                        list.add(info);
                    }
                }

                DateVo dateInfo = new DateVo();
                dateInfo.yearMonth = key;
                dateInfo.scheduleList = list;
                dateVo.add(dateInfo);

            }
        }

        return dateVo;
    }

}
