/*
 * Binds the paged list base contract to MktTravelVo items for the ticket record screen, and adds
 * no members of its own.
 */
package com.zalroria.smbus.core.marketingticket.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.marketingticket.entity.MktTravelVo;

public interface IMktTicketRecordContrast {
    interface View extends IBasePageListContrast.View<MktTravelVo> {
    }

    interface Presenter extends IBasePageListContrast.Presenter {
    }
}
