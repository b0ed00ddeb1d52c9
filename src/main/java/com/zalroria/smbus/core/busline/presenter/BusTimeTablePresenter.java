/*
 * Loads a line's timetable and shows one direction's departures grouped by time of day.
 * queryBusPlan fetches the plan, keeps the up or down list in tempList and calls operateTime.
 * operateTime marks the next departure after the current minute and sorts all departures into five
 * buckets. setList wraps each non-empty bucket, flagged when it holds that mark, and the finished
 * list goes to view.showData. operateTime does nothing until a list has been stored.
 */
package com.zalroria.smbus.core.busline.presenter;

import android.text.TextUtils;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.constant.BusTimeTableEnum;
import com.zalroria.smbus.core.busline.entity.BusLineTimeTableVo;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;
import com.zalroria.smbus.core.busline.entity.UpPlanBean;
import com.zalroria.smbus.core.busline.interfaces.IBusTimeTableContrast;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BusTimeTablePresenter extends BusBasePresenter<IBusTimeTableContrast.View> implements
        IBusTimeTableContrast.Presenter {
    private BusLineRepository repository;
    /**
     * Replaced by each successful queryBusPlan. operateTime resets every item's isShow, so calling
     * it again recomputes the mark against the current clock.
     */
    private List<UpPlanBean> tempList;

    public BusTimeTablePresenter(IBusTimeTableContrast.View view) {
        super(view);
        this.repository = BusLineRepository.getInstance();
    }

    @Override
    public void queryBusPlan(String lineId, String lineName, String upOrDown) {
        repository.queryBusPlan(lineId, lineName)
                .subscribe(new Consumer<BusLineTimeVo>() {
                    @Override
                    public void accept(BusLineTimeVo data) throws Exception {
                        // Only the exact UPPER direction string selects upPlan; any other value,
                        // null included, selects downPlan.
                        if (TextUtils.equals(BusDirectionEnum.UPPER.directiton(), upOrDown)) {
                            tempList = data.upPlan;
                        } else {
                            tempList = data.downPlan;
                        }
                        // A null or empty list shows the empty view rather than an empty
                        // timetable.
                        if (tempList != null && tempList.size() >= 1) {
                            operateTime();
                        } else {
                            view.showEmptyView();
                        }
                    }
                }, (Throwable e) -> {
                    view.loaded();
                    view.showEmptyView();
                }, onCompleted, disposable);
    }

    @Override
    public void operateTime() {
        if (tempList == null) {
            return;
        }
        // Turns the clock into minutes since midnight, e.g. "14:05" gives 14 * 60 + 5 = 845. Each
        // item.time gets the same treatment and must have numbers on both sides of a colon, or
        // parsing throws.
        String currentTime = TimeUtils.getCurrentTimeInString(new SimpleDateFormat("HH:mm"));
        String[] nowParts = currentTime.split(":");
        int nowMinutes = 0;
        nowMinutes = Integer.parseInt(nowParts[0]) * 60 + Integer.parseInt(nowParts[1]);
        // 100000 is larger than any gap within a day, so the first later departure always replaces
        // it. upPlanTime stays "00:00" when no departure is later than now.
        int temp = 100000;
        String upPlanTime = "00:00";
        for (UpPlanBean item : tempList) {
            if (item.time == null) {
                continue;
            }
            String[] departParts = item.time.split(":");
            int departMinutes = 0;
            departMinutes = Integer.parseInt(departParts[0]) * 60 + Integer.parseInt(departParts[1]);
            int time = departMinutes - nowMinutes;
            // Only strictly later departures count, and a tie keeps the earlier list entry. With
            // now at 845 and times 14:00, 14:05 and 14:20, the gaps are -5, 0 and 15, so 14:20
            // wins.
            if (time > 0 && temp > time) {
                temp = time;
                upPlanTime = item.time;
            }
        }
        BusLineTimeVo data = new BusLineTimeVo();
        data.firstPlan = new ArrayList<>();
        data.secondPlan = new ArrayList<>();
        data.thirdPlan = new ArrayList<>();
        data.fourthPlan = new ArrayList<>();
        data.fifthPlan = new ArrayList<>();
        for (UpPlanBean item : tempList) {
            if (item.time == null) {
                continue;
            }
            // Cleared first so a mark from an earlier run does not remain; every item whose text
            // equals upPlanTime gets marked.
            item.isShow = false;
            if (upPlanTime.compareTo(item.time) == 0) {
                item.isShow = true;
            }
            // Text comparison gives the ranges [00:00,06:00), [06:00,10:00), [10:00,16:00),
            // [16:00,20:00) and everything else. This matches clock order only for zero-padded
            // times: "08:30" goes to the second bucket, but "8:30" goes to the fifth.
            if ("00:00".compareTo(item.time) <= 0 && "06:00".compareTo(item.time) > 0) {
                data.firstPlan.add(item);
            } else if ("06:00".compareTo(item.time) <= 0 && "10:00".compareTo(item.time) > 0) {
                data.secondPlan.add(item);
            } else if ("10:00".compareTo(item.time) <= 0 && "16:00".compareTo(item.time) > 0) {
                data.thirdPlan.add(item);
            } else if ("16:00".compareTo(item.time) <= 0 && "20:00".compareTo(item.time) > 0) {
                data.fourthPlan.add(item);
            } else {
                data.fifthPlan.add(item);
            }
        }
        // The call order sets the section order, earliest first.
        ArrayList<BusLineTimeTableVo> timeTableVoList = new ArrayList<>();
        setList(timeTableVoList, BusTimeTableEnum.FIRST.type(), data.firstPlan);
        setList(timeTableVoList, BusTimeTableEnum.SECOND.type(), data.secondPlan);
        setList(timeTableVoList, BusTimeTableEnum.THIRD.type(), data.thirdPlan);
        setList(timeTableVoList, BusTimeTableEnum.FOURTH.type(), data.fourthPlan);
        setList(timeTableVoList, BusTimeTableEnum.FIFTH.type(), data.fifthPlan);
        view.showData(timeTableVoList);
    }

    /**
     * Skips empty buckets. Each section keeps the bucket list itself and is flagged when any of
     * its items carries the next-departure mark.
     */
    private void setList(List<BusLineTimeTableVo> timeTableVoList, String type, List<UpPlanBean> upPlan) {
        if (upPlan != null && upPlan.size() > 0) {
            boolean isShow = false;
            for (UpPlanBean item : upPlan) {
                if (item.isShow) {
                    isShow = true;
                }
            }
            BusLineTimeTableVo vo = new BusLineTimeTableVo();
            vo.type = type;
            vo.upPlan = upPlan;
            vo.isShow = isShow;
            timeTableVoList.add(vo);
        }
    }
}
