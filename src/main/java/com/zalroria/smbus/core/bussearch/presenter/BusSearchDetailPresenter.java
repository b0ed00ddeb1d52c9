/*
 * Runs a transit search and prepares its results for display. queryTransit takes the plans from
 * BusSearchRepository and counts the bus legs in each. It then sorts and flags the plans by travel
 * method and builds a line-station string from each plan's first bus line. Plans and string both
 * go to the view, and the string is also written to the repository through
 * setBusListInTransitParam before createInterval is called.
 */
package com.zalroria.smbus.core.bussearch.presenter;

import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.bussearch.constant.TravelMethodEnum;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitSegment;
import com.zalroria.smbus.core.bussearch.entity.LQBusLocationVo;
import com.zalroria.smbus.core.bussearch.entity.TransitPlanVo;
import com.zalroria.smbus.core.bussearch.interfaces.IBusSearchDetailContrast;
import com.zalroria.smbus.core.bussearch.repository.BusSearchRepository;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BusSearchDetailPresenter extends BusBasePresenter<IBusSearchDetailContrast.View>
        implements IBusSearchDetailContrast.Presenter {

    /**
     * Both repository fields come from BusSearchRepository.getInstance(). The search and the
     * station string go through the first field, the location query through the second.
     */
    private BusSearchRepository repository;
    private BusSearchRepository busSearchRepository;
    private FavoriteRepository favoriteRepository;
    public BusSearchDetailPresenter(IBusSearchDetailContrast.View view) {
        super(view);
        repository = BusSearchRepository.getInstance();
        busSearchRepository = BusSearchRepository.getInstance();
        favoriteRepository = FavoriteRepository.getInstance();
    }

    @Override
    public void queryTransit(double slat, double slon, double dlat, double dlon, String sname, String dname,
                             long time, int method) {
        repository.queryTransit(slat, slon, dlat, dlon, sname,
                dname, time, method).subscribe(new Consumer<List<TransitPlanVo>>() {
            @Override
            public void accept(List<TransitPlanVo> transitPlanVos) throws Exception {
                // loaded() comes first, so the loading state ends on every successful emission,
                // including an empty one.
                view.loaded();
                if(transitPlanVos != null && transitPlanVos.size() > 0){
                    for(TransitPlanVo transitPlanVo : transitPlanVos){
                        List<AmapTransitSegment> segments = transitPlanVo.segments;
                        // countBuslines counts only segments that carry at least one bus line, so
                        // walking-only segments are skipped. A plan with segments [walk+bus, bus,
                        // walk] gets 2, and a plan with exactly one bus leg is flagged non-stop.
                        int countBuslines = 0;
                        for(AmapTransitSegment transitSegment : segments){
                            if(transitSegment.bus != null && transitSegment.bus.buslines != null && transitSegment.bus.buslines.size() > 0){
                                countBuslines ++;
                            }
                        }
                        if(countBuslines == 1){
                            transitPlanVo.isNonStop = true;
                        }
                        transitPlanVo.countSegment = countBuslines;
                    }
                    // Any other travel method leaves the plans in repository order, with only the
                    // bus-leg flags set.
                    switch (TravelMethodEnum.fromType(method)){
                        // Three passes run here. Sorting by walking distance marks the
                        // least-walking plan, the natural TransitPlanVo ordering marks the
                        // fastest, and the final sort by bus-leg count sets the display order.
                        // Collections.sort is stable, so plans with equal counts keep their order
                        // from the natural sort. get(0) is reached only after the non-empty check
                        // above.
                        case RECOMMENDED_ROUTE:
                            Collections.sort(transitPlanVos, new Comparator<TransitPlanVo>() {
                                @Override
                                public int compare(TransitPlanVo o1, TransitPlanVo o2) {
                                    return (int) (o1.walking_distance - o2.walking_distance);
                                }
                            });
                            transitPlanVos.get(0).isLessWalk = true;
                            Collections.sort(transitPlanVos);
                            transitPlanVos.get(0).isFastest = true;
                            Collections.sort(transitPlanVos, new Comparator<TransitPlanVo>() {
                                @Override
                                public int compare(TransitPlanVo o1, TransitPlanVo o2) {
                                    return o1.countSegment - o2.countSegment;
                                }
                            });
                            break;
                        // Only the least-walking plan is flagged, and the list stays in
                        // walking-distance order.
                        case LESS_WALKING:
                            Collections.sort(transitPlanVos, new Comparator<TransitPlanVo>() {
                                @Override
                                public int compare(TransitPlanVo o1, TransitPlanVo o2) {
                                    return (int) (o1.walking_distance - o2.walking_distance);
                                }
                            });
                            transitPlanVos.get(0).isLessWalk = true;
                            break;
                        // Orders by total segment count, walking segments included, and flags
                        // every plan with a single segment as non-stop. Flags set by the bus-leg
                        // count earlier are never cleared.
                        case LESS_TRANSFER:
                            Collections.sort(transitPlanVos, new Comparator<TransitPlanVo>() {
                                @Override
                                public int compare(TransitPlanVo o1, TransitPlanVo o2) {
                                    return o1.segments.size() - o2.segments.size();
                                }
                            });
                            for(TransitPlanVo temp : transitPlanVos){
                                if(temp.segments.size() == 1){
                                    temp.isNonStop = true;
                                }
                            }
                            break;
                    }
                    // Appends "id:stop," for each plan whose first segment has a bus line, using
                    // that line's id and departure stop name; plans that start without a bus line
                    // add nothing. Two such plans give "L1:StopA,L2:StopB," before trimming.
                    String lineStationStr = "";
                    for(TransitPlanVo transitPlanVo : transitPlanVos){
                        List<AmapTransitSegment> transitSegments = transitPlanVo.segments;
                        if(transitSegments != null && transitSegments.size() > 0){
                            if (transitSegments.get(0).bus != null && transitSegments.get(0).bus.buslines != null &&
                                    transitSegments.get(0).bus.buslines.size() > 0) {
                                AmapTransitBusLineVo amapTransitBusLineVo = transitSegments.get(0).bus.buslines.get(0);
                                String departureStopName = amapTransitBusLineVo.departure_stop.name;
                                lineStationStr += (amapTransitBusLineVo.id + ":" + departureStopName + ",");
                            }
                        }
                    }
                    view.showData(transitPlanVos);
                    // Drops the trailing comma. If no plan starts with a bus line, the empty
                    // string is passed on unchanged.
                    if(!StringUtils.isEmpty(lineStationStr)){
                        lineStationStr = lineStationStr.subSequence(0, lineStationStr.length() - 1).toString();
                    }
                    setBusListInTransitParam(lineStationStr);
                    view.setLineStationArray(lineStationStr);
                    // createInterval is called last, after the string has been stored in the
                    // repository and passed to the view.
                    view.createInterval();
                }else{
                    view.showEmptyView();
                }
            }
        }, e -> {
            // On failure the loading state ends and the empty view is shown, the same as for an
            // empty result.
            Log.e(TAG, "queryTransit: "+e.getMessage());
            view.loaded();
            view.showEmptyView();
        }, onCompleted, disposable);
    }

    @Override
    public void setBusListInTransitParam(String lineStationArray) {
        repository.setLineStationArray(lineStationArray);
    }

    @Override
    public void queryBusListInTransit() {
        // Forwards each emitted map directly to the view; errors are only logged.
        busSearchRepository.queryBusListInTransit().subscribe(new Consumer<Map<String, LQBusLocationVo>>() {
            @Override
            public void accept(Map<String, LQBusLocationVo> map) throws Exception {
                view.setBusLineTransit(map);
            }
        }, e -> {
            Log.e("---"+TAG, "" + e.getMessage());
        }, onCompleted, disposable);
    }

    @Override
    public void setFavorite(BusFavoriteVo busFavoriteVo) {
        // Adds the record to search history. Success is only logged, and the view is not updated.
        favoriteRepository.addSearchHistory(busFavoriteVo).subscribe(new Consumer<BusFavoriteVo>() {
            @Override
            public void accept(BusFavoriteVo busFavoriteVo) throws Exception {
                Log.e(TAG,"存储成功");
            }
        }, e -> {
        }, onCompleted, disposable);
    }
}
