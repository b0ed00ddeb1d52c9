/*
 * Binds the order-success view to the base presenter. It is marked deprecated, and its two
 * contract methods perform no work.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.microbus.interfaces.IOrderSuccessContrast;

@Deprecated
public class MicroBusOrderPresenter extends BusBasePresenter<IOrderSuccessContrast.View> implements IOrderSuccessContrast.Presenter {

    public MicroBusOrderPresenter(IOrderSuccessContrast.View view) {
        super(view);
    }

    @Override
    public void getLineInfoById(int lineId) {
    }

    @Override
    public void getOrderInfoById(String orderId) {
    }
}
