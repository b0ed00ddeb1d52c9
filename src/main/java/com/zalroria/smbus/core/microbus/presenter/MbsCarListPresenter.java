/*
 * Binds the car-list view to the base presenter and adds no methods or state of its own.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.microbus.interfaces.IMbsCarListContrast;

public class MbsCarListPresenter extends BusBasePresenter<IMbsCarListContrast.View> implements IMbsCarListContrast.Presenter {

    public MbsCarListPresenter(IMbsCarListContrast.View view) {
        super(view);
    }
}
