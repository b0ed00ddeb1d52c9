/*
 * Defines the commodity list screen on top of the refreshable list base contract. The presenter
 * loads the commodities and a count of tickets not yet activated, and the view shows each result.
 */
package com.zalroria.smbus.core.marketingticket.interfaces;

import com.zalroria.luqiaomodule.mvp.IBaseRefreshListContrast;
import com.zalroria.smbus.core.marketingticket.entity.CommodityListVo;
import com.zalroria.smbus.core.marketingticket.entity.CommodityVo;

public interface IMktTicketListContrast {
    interface View extends IBaseRefreshListContrast.View<CommodityVo> {
        void showCommodityList(CommodityListVo vo);

        /**
         * Receives the count that notActive loads.
         */
        void showNotActiveNum(int num);
    }

    interface Presenter extends IBaseRefreshListContrast.Presenter {
        void findCommodityList();
        void notActive();
    }
}
