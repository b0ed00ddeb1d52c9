/*
 * Holds the shared PaymentRepository for the payment screen and drops that reference when the
 * presenter is destroyed.
 */
package com.zalroria.smbus.core.pay.presenter;

import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.pay.interfaces.IPaymentContrast;
import com.zalroria.smbus.core.pay.interfaces.IPaymentRepository;
import com.zalroria.smbus.core.pay.repository.PaymentRepository;

public class PaymentPresenter extends BusBasePresenter<IPaymentContrast.View> implements IPaymentContrast.Presenter, PropertyValues{
    IPaymentRepository repository;
    public PaymentPresenter(IPaymentContrast.View view) {
        super(view);
        repository= PaymentRepository.getInstance();
    }

    @Override
    public void pay(int quantity, int totalFee, int payMethodType, int discount) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this runs repository is null, so nothing may use it once the presenter is
        // destroyed.
        repository= null;
    }
}
