/*
 * Groups the notice list screen's view and presenter contracts, reusing the generic paged-list
 * contracts with BusNotice as the item type.
 */
package com.zalroria.smbus.core.notice.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.notice.entity.BusNotice;

public interface IBusNoticesContrast {

    interface View extends IBasePageListContrast.View<BusNotice>{

    }

    interface Presenter extends IBasePageListContrast.Presenter{

    }
}
