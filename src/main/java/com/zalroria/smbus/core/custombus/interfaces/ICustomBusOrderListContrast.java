/*
 * Paged list contract for custom bus orders (RouteOrderInfoVo items), extended with cancelling an
 * order by its number.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;

public interface ICustomBusOrderListContrast extends IBasePageListContrast {
    interface View extends IBasePageListContrast.View<RouteOrderInfoVo> {
        /**
         * Gets back the cancelled order number, so the view can find the row it affects.
         */
        void cancelSuccess(String orderNo);
    }

    interface Presenter extends IBasePageListContrast.Presenter {
        void cancelOrder(String orderNo);
    }
}
