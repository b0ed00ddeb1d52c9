/*
 * Pages pending microbus orders through the base page-list presenter, which obtains its data
 * source from getRepository.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsPendingOrderContrast;
import com.zalroria.smbus.core.microbus.interfaces.IMbsPendingOrderRepository;
import com.zalroria.smbus.core.microbus.repository.MbsPendingOrderRepository;

public class MbsPendingOrderPresenter extends BusPageListPresenter<MbsOrderInfoVo, IMbsPendingOrderRepository, IMbsPendingOrderContrast.View> implements IMbsPendingOrderContrast.Presenter {

    private MbsPendingOrderRepository pendingOrderRepository;

    public MbsPendingOrderPresenter(IMbsPendingOrderContrast.View view) {
        super(view);

    }

    @Override
    protected IMbsPendingOrderRepository getRepository() {
        // Each call fetches the shared pending-order repository instance and also stores it in
        // pendingOrderRepository. This keeps the field equal to whatever the base class last
        // received.
        pendingOrderRepository = MbsPendingOrderRepository.getInstance();
        return pendingOrderRepository;
    }
}
