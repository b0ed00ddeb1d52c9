/*
 * Provides the result screen's presenter, which adds no behaviour beyond the base presenter. Its
 * onDestroy only defers to the base class.
 */
package com.zalroria.smbus.core.marketingticket.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.marketingticket.interfaces.IMktTicketResultContrast;

public class MktTicketResultPresenter extends BusBasePresenter<IMktTicketResultContrast.View> implements IMktTicketResultContrast.Presenter {

    public MktTicketResultPresenter(IMktTicketResultContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
