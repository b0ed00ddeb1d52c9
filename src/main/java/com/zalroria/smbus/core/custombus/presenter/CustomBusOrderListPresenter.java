/*
 * Lists custom bus orders through the shared paging presenter and adds order cancellation.
 * getRepository takes the repository from CustomBusOrderRepository.getInstance and also stores it
 * in the field that cancelOrder uses.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.google.gson.Gson;
import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusOrderListContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusOrderRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class CustomBusOrderListPresenter extends BusPageListPresenter<RouteOrderInfoVo, CustomBusOrderRepository, ICustomBusOrderListContrast.View> {

    private CustomBusOrderRepository customBusOrderRepository;

    private Gson gson;

    public CustomBusOrderListPresenter(ICustomBusOrderListContrast.View view) {
        super(view);
    }

    @Override
    protected CustomBusOrderRepository getRepository() {
        customBusOrderRepository = CustomBusOrderRepository.getInstance();

        return customBusOrderRepository;
    }

    public void cancelOrder(final String orderId) {
        // Relies on getRepository having already filled customBusOrderRepository. On success the
        // view first shows a success toast, then cancelSuccess receives the same orderId. Failures
        // go to the shared onFailed handler.
        customBusOrderRepository.cancelOrder(orderId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                view.toast("订单取消成功");
                view.cancelSuccess(orderId);

            }
        }, onFailed, onCompleted, disposable);
    }
}
