/*
 * MVP contract for the fuel payment record list; the presenter reports a total amount and then
 * either the records or an empty state.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.smbus.base.constant.IBusBaseView;
import com.zalroria.smbus.core.more.entity.BusinessRecordVo;

import java.util.List;

/**加油记录服务接口
 */
public interface IGasPayRecordContrast  {

    interface View extends IBusBaseView{

        void networkNoConnection();

        /**
         * Shown for an empty or missing page and also after any load error.
         */
        void noMessage();

        void showData(List<BusinessRecordVo> data);

        void showTotalAmount(long totalAmountPayable);
    }



    interface Presenter extends
            IBasePresenter {


        /**
         * status and yearMonth are passed on unchanged to the repository.
         */
        void queryGasPaymentRecords(int status, String yearMonth);
    }
}
