/*
 * Defines a paged recharge-record list contract that adds nothing to the shared page-list View and
 * Presenter.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;

public interface IRechargeRecordsContrast {
    interface View extends IBasePageListContrast.View<TicketOrderVo> {
    }

    interface Presenter extends IBasePageListContrast.Presenter {

    }
}
