/*
 * Presenter for the paged recharge record list. The base page-list presenter does the loading and
 * obtains its data source from getRepository.
 */
package com.zalroria.smbus.core.recharge.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeRecordsContrast;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeRepository;
import com.zalroria.smbus.core.recharge.repository.RechargeRepository;

public class RechargeRecordsPresenter extends BusPageListPresenter<TicketOrderVo, IRechargeRepository, IRechargeRecordsContrast.View> implements IRechargeRecordsContrast.Presenter {


    public RechargeRecordsPresenter(IRechargeRecordsContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the repository inherited from the base class once the presenter is destroyed.
        repository = null;
    }

    @Override
    protected IRechargeRepository getRepository() {
        return RechargeRepository.getInstance();
    }
}
