/*
 * MVP contract for choosing schedules to refund. The presenter loads an order's refundable dates
 * and submits a refund, and the view shows month groups, an empty state or success.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.DateVo;

import java.util.List;

/**
 * 定制公交退款界面
 *
 */
public interface ICustomRefundContrast {
    interface View extends IBaseView{
        void showData(List<DateVo> orderDate);

        /**
         * Shown when there is nothing to list, instead of showData.
         */
        void showEmpty();

        void refundSuccess();
    }
    interface Presenter extends IBasePresenter{
        void queryRefundList(String orderNo);

        /**
         * The selection is sent as a JSON string built by the caller, not as objects.
         */
        void refund(String orderNo, String sendJson);
    }
}
