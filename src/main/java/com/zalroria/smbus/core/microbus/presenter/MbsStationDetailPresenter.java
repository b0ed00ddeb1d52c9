/*
 * Shows details for a set of stations named by a "#"-separated id string. It loads all stations
 * from the repository, keeps those whose id appears in the string, and passes the filtered list to
 * the view. Errors are printed and not reported to the view.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.favorite.repository.FavoriteRepository;
import com.zalroria.smbus.core.microbus.entity.MbsStationInfo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsStationDetailContrast;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MbsStationDetailPresenter extends BusBasePresenter<IMbsStationDetailContrast.View> implements IMbsStationDetailContrast.Presenter {

    private MicroBusRepository mbsRepository;
    private FavoriteRepository favoriteRepository;
    public MbsStationDetailPresenter(IMbsStationDetailContrast.View view) {
        super(view);
        mbsRepository = MicroBusRepository.getInstance();
        favoriteRepository = FavoriteRepository.getInstance();
    }

    @Override
    public void queryStationInfo(final String stationIds) {
        // observeOn comes before map, so the id filtering also runs on the main thread.
        mbsRepository.getAllStationInfo().observeOn(AndroidSchedulers.mainThread()).map(new Function<List<MbsStationInfo>, List<MbsStationInfo>>() {
            @Override
            public List<MbsStationInfo> apply(List<MbsStationInfo> mbsStationInfos) throws Exception {
                List<MbsStationInfo> list = new ArrayList<>();
                // For example, "3#8" splits into "3" and "8", so stations 3 and 8 are kept in the
                // order of the full station list, not the order in the string. A repeated id such
                // as "3#3" adds station 3 twice, because the inner loop does not stop at the first
                // match.
                String[] stationIdArray = stationIds.split("#");
                for (MbsStationInfo station:mbsStationInfos){
                    for (int i = 0; i < stationIdArray.length; i++){
                        if (stationIdArray[i].equals(String.valueOf(station.stationId))){
                            list.add(station);
                        }
                    }
                }

                return list;
            }
        }).subscribe(new Consumer<List<MbsStationInfo>>() {
            @Override
            public void accept(List<MbsStationInfo> mbsStationInfos) throws Exception {
                view.showData(mbsStationInfos);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The view receives no call on failure.
                throwable.printStackTrace();
            }
        }, onCompleted, disposable);
    }
}
