/*
 * Serves bus line data by handing "my lines" and "all lines" requests to the shared
 * MicroBusRepository singleton, with the paged list methods returning null.
 */
package com.zalroria.smbus.core.microbus.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsLineRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LineInfoRepository  implements IMbsLineRepository, BusinessProperty {
    /**
     * Built when the class is loaded, so the locked branch in getInstance only runs if this field
     * is null.
     */
    private static LineInfoRepository INSTANCES = new LineInfoRepository();
    private final MicroBusRepository microBusRepository = MicroBusRepository.getInstance();

    public static LineInfoRepository getInstance() {
        if (INSTANCES == null) {
            synchronized (LineInfoRepository.class) {
                if (INSTANCES == null) {
                    INSTANCES = new LineInfoRepository();
                }
            }
        }
        return INSTANCES;
    }



    @Override
    public Observable<PageData<MbsLineInfo>> listFirstPage(Map<String, String> param) {
        return null;
    }

    @Override
    public Observable<PageData<MbsLineInfo>> listNextPage(Map<String, String> param) {
        return null;
    }

    @Override
    public Observable<List<MbsLineInfo>> getMyLineInfo() {
        // Returns the MicroBusRepository observable as is, with no mapping or thread switching
        // added here.
        return microBusRepository.getMyLineInfo();
    }

    @Override
    public  List<MbsLineInfo> getAllLineInfo(){
        // A plain synchronous call that returns a list, not an observable, so it runs on the
        // caller's thread.
        return microBusRepository.getAllLineInfo();
    }
}
