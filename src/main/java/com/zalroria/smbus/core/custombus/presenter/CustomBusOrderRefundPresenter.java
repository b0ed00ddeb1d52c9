/*
 * Shows the schedules of an order that can be refunded, grouped by year and month, and submits a
 * refund with a reason. queryRefundList loads the schedules and groups them into DateVo buckets: a
 * sorted TreeMap on Android N and later, dateGroupBy before that. It sends the buckets to
 * showData, or calls showEmpty when nothing is left. refund reports only success to the view. Both
 * calls switch to the Android main thread before touching the view.
 */
package com.zalroria.smbus.core.custombus.presenter;

import android.os.Build;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.entity.RefundBackVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomRefundContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusOrderRepository;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CustomBusOrderRefundPresenter extends BusBasePresenter<ICustomRefundContrast.View> implements ICustomRefundContrast.Presenter {

    SimpleDateFormat sdf;

    private CustomBusOrderRepository customBusOrderRepository;

    public CustomBusOrderRefundPresenter(ICustomRefundContrast.View view) {
        super(view);
        // Used only by dateGroupBy. The stream path makes its own formatter with the same pattern,
        // so both paths produce identical month keys.
        sdf = new SimpleDateFormat("yyyy年MM月");
        customBusOrderRepository = CustomBusOrderRepository.getInstance();
    }

    @Override
    public void queryRefundList(String orderNo) {
        customBusOrderRepository.queryRefundList(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ScheduleInfoVo>>() {
                    @Override
                    public void accept(List<ScheduleInfoVo> scheduleInfoVos) throws Exception {
                        // A null or empty list shows the empty state and skips grouping.
                        if (scheduleInfoVos == null || scheduleInfoVos.size() <= 0) {
                            view.showEmpty();
                            return;
                        }

                        List<DateVo> data = new ArrayList<>();
                        // stream() and Collectors need API 24. Below that, dateGroupBy builds the
                        // same buckets without sorting them.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//安卓N以上的机器支持
                            // A TreeMap keeps the months in ascending date order. Each bucket keeps the schedules'
                            // input order.
                            Map<String, List<ScheduleInfoVo>> collect = scheduleInfoVos.stream().collect(Collectors.groupingBy(scheduleInfoVo -> {
                                return TimeUtils.getTime(scheduleInfoVo.serviceTime, new SimpleDateFormat("yyyy年MM月"));
                            }, TreeMap::new, Collectors.toList()));
                            Set<Map.Entry<String, List<ScheduleInfoVo>>> entries = collect.entrySet();
                            for (Map.Entry<String, List<ScheduleInfoVo>> entry : entries) {
                                DateVo vo = new DateVo();
                                vo.yearMonth = entry.getKey();
                                vo.scheduleList = entry.getValue();
                                data.add(vo);
                            }
                        } else {
                            data = dateGroupBy(scheduleInfoVos);
                        }
                        // Second guard: a grouping that yields no buckets also ends in showEmpty,
                        // so showData never gets an empty list.
                        if (data != null && data.size() > 0) {
                            view.showData(data);
                        } else {
                            view.showEmpty();
                        }


                    }
                }, throwable -> {
                    // Any load error is passed on to onFailed.
                    onFailed.accept(throwable);
                }, onCompleted, disposable);
    }

    @Override
    public void refund(String orderNo, String refundReason) {
        customBusOrderRepository.refund(orderNo, refundReason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RefundBackVo>() {
                    @Override
                    public void accept(RefundBackVo refundBackVo) throws Exception {
                        // The RefundBackVo body is not read. The view only learns that the refund
                        // request succeeded, and errors go to onFailed.
                        view.refundSuccess();
                    }
                }, onFailed, onCompleted, disposable);
    }

    /**
     * Grouping for devices before N. It collects the distinct month keys in a HashMap, then for
     * each key scans the full list and gathers the matching schedules in input order. Group order
     * follows HashMap iteration, so months may not be chronological as they are on the TreeMap
     * path. Example: months A, B, A yield two DateVo, with A holding the first and third schedule.
     * Null or empty input returns an empty list.
     */
    List<DateVo> dateGroupBy(List<ScheduleInfoVo> data) {
        List<DateVo> datas = new ArrayList<>();
        if (data != null && data.size() > 0) {
            Map<String, ScheduleInfoVo> items = new HashMap<>();//定义一个临时map，用来去日期类型
            for (ScheduleInfoVo bookInfoVo : data) {
                items.put(TimeUtils.getTime(bookInfoVo.serviceTime, sdf), bookInfoVo);
            }
            for (String s : items.keySet()) {
                //每次对比前，都必须使用新的临时列表
                List<ScheduleInfoVo> tmp = new ArrayList<>();
                for (ScheduleInfoVo bookInfoVo : data) {
                    if (s.equals(TimeUtils.getTime(bookInfoVo.serviceTime, sdf))) {
                        tmp.add(bookInfoVo);
                    }
                }
                DateVo vo = new DateVo();
                vo.yearMonth = s;
                vo.scheduleList = tmp;
                datas.add(vo);
            }
        }
        return datas;
    }
}
