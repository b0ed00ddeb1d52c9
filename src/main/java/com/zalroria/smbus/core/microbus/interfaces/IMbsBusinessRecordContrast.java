package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;

import java.util.List;

public interface IMbsBusinessRecordContrast {

    interface View extends IBaseView {
        void showData(List<MbsOrderInfoVo> orderList);

        void noMessage();

        void networkNoConnection();

        /**
         * The total is a long, while individual order amounts are int.
         */
        void showTotalAmount(long totalAmount);
    }

    interface Presenter extends IBasePresenter {
        /**
         * orderState selects the order state; yearMonth is passed as a String, not as a timestamp.
         */
        void queryMbsOrderList(int orderState, String yearMonth);
    }

}
