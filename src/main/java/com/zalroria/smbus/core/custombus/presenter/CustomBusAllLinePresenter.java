/*
 * Lets the shared paging presenter list custom bus lines as LineStationInfoVo, fetched through
 * CustomBusRepository.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.google.gson.Gson;
import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusAllLineContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;

public class CustomBusAllLinePresenter extends BusPageListPresenter<LineStationInfoVo, CustomBusRepository, ICustomBusAllLineContrast.View> {

    private CustomBusRepository customBusRepository;

    private Gson gson;

    public CustomBusAllLinePresenter(ICustomBusAllLineContrast.View view) {
        super(view);
    }

    @Override
    protected CustomBusRepository getRepository() {
        // Stores whatever getInstance returns, on every call, before returning it.
        customBusRepository = CustomBusRepository.getInstance();

        return customBusRepository;
    }

}
