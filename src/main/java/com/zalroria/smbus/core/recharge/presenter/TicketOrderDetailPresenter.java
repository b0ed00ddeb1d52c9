/*
 * Presenter for a ticket order detail screen. It always shows the fetched order, and shows the
 * refund list only when the order's refund state says a refund exists.
 */
package com.zalroria.smbus.core.recharge.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.recharge.constant.RefundStateEnum;
import com.zalroria.smbus.core.recharge.interfaces.ITicketOrderDetailContrast;
import com.zalroria.smbus.core.recharge.repository.RechargeRepository;

public class TicketOrderDetailPresenter extends BusBasePresenter<ITicketOrderDetailContrast.View> implements ITicketOrderDetailContrast.Presenter {
    /**
     * Typed as the concrete RechargeRepository rather than the interface, and never cleared on
     * destroy.
     */
    private RechargeRepository repository = RechargeRepository.getInstance();

    public TicketOrderDetailPresenter(ITicketOrderDetailContrast.View view) {
        super(view);
    }


    @Override
    public void queryTicketOrderDetail(String ticketOrderId) {
        repository.queryTicketOrderDetail(ticketOrderId)
                .subscribe(ticketOrderVo -> {
                    view.showOrderDetail(ticketOrderVo);
                    // The refund state is mapped through RefundStateEnum.fromState. A state other
                    // than NOT_REFUND with a null or empty refundList shows no refund section.
                    RefundStateEnum stateEnum = RefundStateEnum.fromState(ticketOrderVo.refundState);
                    if (stateEnum != RefundStateEnum.NOT_REFUND) {
                        if (ticketOrderVo.refundList != null && ticketOrderVo.refundList.size() > 0) {
                            view.showRefund(ticketOrderVo.refundList);
                        }
                    }
                }, this.onFailed, this.onCompleted, this.disposable);
    }
}
