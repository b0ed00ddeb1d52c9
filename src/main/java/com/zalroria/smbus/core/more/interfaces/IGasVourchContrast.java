/*
 * MVP contract for choosing coupons: the presenter lists vouchers, can reset that list, and asks
 * for the fee once the chosen coupons are applied.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import java.util.List;

/**优惠券展示逻辑
 */

public interface IGasVourchContrast extends IBasePageListContrast {


    interface View extends
            IBaseView {

        void showVoucher(List<VoucherVo> dataList);

        void showVoucherAmount(PaymentAmountVo vo);

        void calculateFailed(String errorMsg);

    }

    interface Presenter extends
            IBasePresenter {

        void queryVoucherList()  ;

        void resetVoucherList(List<VoucherVo> data) ;

        /**
         * Takes the same arguments as the repository's calculateFee, whose PaymentAmountVo is the
         * type showVoucherAmount accepts.
         */
        void calculateFee(String stationId,String coupondIds,double usePayment) ;
    }
}
