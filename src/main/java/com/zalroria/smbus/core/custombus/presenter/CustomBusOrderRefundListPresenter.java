/*
 * Loads the refund records of an order and prepares them for display. Each record's schedules are
 * grouped into year-month DateVo buckets stored on refundDate. The view then gets the total
 * refunded amount, the record count and the records. On Android N and later the grouping uses a
 * stream into a sorted TreeMap, and dateGroupBy on older versions; both build month keys with the
 * same year-month pattern.
 */
package com.zalroria.smbus.core.custombus.presenter;

import android.os.Build;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomRefundListContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusOrderRepository;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CustomBusOrderRefundListPresenter extends BusBasePresenter<ICustomRefundListContrast.View> implements ICustomRefundListContrast.Presenter {

    SimpleDateFormat sdf;

    private CustomBusOrderRepository customBusOrderRepository;

    public CustomBusOrderRefundListPresenter(ICustomRefundListContrast.View view) {
        super(view);
        // The pattern gives a zero-padded year and month, so schedules in the same month share one
        // key and string order matches date order (month 09 sorts before 10).
        sdf = new SimpleDateFormat("yyyy年MM月");
        customBusOrderRepository = CustomBusOrderRepository.getInstance();
    }

    @Override
    public void queryRefundInfo(String orderNo) {
        // observeOn comes before map, so the grouping below runs on the Android main thread along
        // with the view calls.
        customBusOrderRepository.queryRefundDetail(orderNo)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<RefundInfoVo>, List<RefundInfoVo>>() {
                    @Override
                    public List<RefundInfoVo> apply(List<RefundInfoVo> refundInfoVos) throws Exception {
                        for (RefundInfoVo vo : refundInfoVos) {
                            // Null records, or records without schedules, are skipped and keep
                            // whatever refundDate they arrived with.
                            if (vo == null || vo.scheduleList == null) continue;
                            List<ScheduleInfoVo> scheduleInfoVos = vo.scheduleList;
                            // stream() and Collectors need API level 24. Older devices use
                            // dateGroupBy, which builds the same buckets but leaves them in
                            // HashMap order.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//安卓N以上的机器支持
                                List<DateVo> datas = new ArrayList<>();
                                // A TreeMap keeps the months in ascending date order. Within a
                                // bucket, schedules keep their input order.
                                Map<String, List<ScheduleInfoVo>> collect = scheduleInfoVos.stream().collect(Collectors.groupingBy(scheduleInfoVo -> {
                                    return TimeUtils.getTime(scheduleInfoVo.serviceTime, new SimpleDateFormat("yyyy年MM月"));
                                }, TreeMap::new, Collectors.toList()));
                                Set<Map.Entry<String, List<ScheduleInfoVo>>> entries = collect.entrySet();
                                for (Map.Entry<String, List<ScheduleInfoVo>> entry : entries) {
                                    DateVo vo2 = new DateVo();
                                    vo2.yearMonth = entry.getKey();
                                    vo2.scheduleList = entry.getValue();
                                    datas.add(vo2);
                                }
                                vo.refundDate = datas;
                            } else {
                                vo.refundDate = dateGroupBy(scheduleInfoVos);
                            }
                        }
                        return refundInfoVos;
                    }
                })
                .subscribe(new Consumer<List<RefundInfoVo>>() {
                    @Override
                    public void accept(List<RefundInfoVo> refundInfoVos) throws Exception {
                        // An empty list ends here with showEmpty, so showResult and showData are
                        // not reached with zero records.
                        if (refundInfoVos == null || refundInfoVos.size() <= 0) {
                            view.showEmpty();
                            return;
                        }
                        // Sums refundAmount over the non-null records in a long. Amounts 300 and
                        // 200 plus a null entry give a total of 500 and a count of 2.
                        long totalRefundAmount = 0;
                        List<RefundInfoVo> records = new ArrayList<>();
                        for (RefundInfoVo vo : refundInfoVos) {
                            if (vo == null) continue;
                            totalRefundAmount += vo.refundAmount;
                            records.add(vo);
                        }
                        view.showResult(totalRefundAmount, records.size());
                        view.showData(records);
                    }
                }, onFailed, onCompleted, disposable);

    }

    /**
     * Fallback grouping for devices before N. The first pass collects the distinct month keys; the
     * second scans the whole list once per key, so the cost grows with months times schedules.
     * Groups come out in HashMap key order, not sorted by month, and each group keeps the input
     * order. Example: schedules in months A, B, A give two groups, with A holding the first and
     * third. Null or empty input returns an empty list.
     */
    List<DateVo> dateGroupBy(List<ScheduleInfoVo> data) {
        List<DateVo> datas = new ArrayList<>();
        if (data != null && data.size() > 0) {
            Map<String, ScheduleInfoVo> items = new HashMap<>();//定义一个临时map，用来去日期类型
            for (ScheduleInfoVo bookInfoVo : data) {
                // Only the keys are used. Each later schedule of the same month overwrites the
                // stored value, which is never read.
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
