/*
 * Contract for a ticket list screen: the view receives MbsTicketVo items through showData, and the
 * presenter adds nothing to IBasePresenter.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;

import java.util.List;

/**
 * 车票列表
 */
public interface IMbsCarListContrast {

    interface View extends IBaseView {
        void showData(List<MbsTicketVo> mbsTicketList);
    }

    interface Presenter extends IBasePresenter {

    }

}
