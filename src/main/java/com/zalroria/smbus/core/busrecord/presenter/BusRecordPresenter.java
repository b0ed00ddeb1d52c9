/*
 * Connects BusRecordRepository to the generic BusPageListPresenter so a standard page-list view
 * can show BusRecord items. getRepository returns BusRecordRepository.getInstance(), and this
 * class adds no paging logic of its own.
 */
package com.zalroria.smbus.core.busrecord.presenter;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.busrecord.repository.BusRecordRepository;

public class BusRecordPresenter extends BusPageListPresenter<BusRecord,BusRecordRepository,IBasePageListContrast.View>
        implements IBasePageListContrast.Presenter {

    public BusRecordPresenter(IBasePageListContrast.View view) {
        super(view);
    }

    @Override
    protected BusRecordRepository getRepository() {
        return BusRecordRepository.getInstance();
    }

}
