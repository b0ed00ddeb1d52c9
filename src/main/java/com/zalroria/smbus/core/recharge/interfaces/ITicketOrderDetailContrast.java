/*
 * Defines the contract for a ticket order detail screen, which shows the order and, when one
 * exists, its refund history.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.recharge.entity.TicketOrderRefundVo;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;

import java.util.List;

public interface ITicketOrderDetailContrast {
    interface Presenter extends IBasePresenter {
        void queryTicketOrderDetail(String ticketOrderId);
    }

    interface View extends IBaseView {
        void showOrderDetail(TicketOrderVo ticketOrderVo);

        /**
         * TicketOrderDetailPresenter calls this only when the refund state is not NOT_REFUND and
         * the list is non-empty.
         */
        void showRefund(List<TicketOrderRefundVo> refundList);
    }
}
