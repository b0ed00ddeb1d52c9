/*
 * Binds the paged list base contract to MktTicketVo items for the used-ticket list, and adds no
 * members of its own.
 */
package com.zalroria.smbus.core.marketingticket.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

public interface IMktTicketUsedListContrast {
    interface View extends IBasePageListContrast.View<MktTicketVo> {
    }

    interface Presenter extends IBasePageListContrast.Presenter {
    }
}
