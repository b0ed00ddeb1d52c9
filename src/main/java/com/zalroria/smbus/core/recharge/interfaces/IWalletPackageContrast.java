/*
 * Defines the contract for the wallet screen. Through it, the presenter loads the user's identity,
 * password-free payment settings, pending failed payments and coupons, and the view shows each
 * result through its own callback. The password-free callbacks use the same signatures as
 * INoSecretPaymentContrast.View.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

import java.util.List;

public interface IWalletPackageContrast {
    interface Presenter extends IBasePresenter {
        void queryUserIdentify();

        void queryNoSecretPaymentInfo();

        void queryEntrustFailRecord();

        void queryPageCoupon();
    }

    interface View extends IBaseView {

        /**
         * Fed from the unused-ticket list; setVirtualCardEmpty covers the case where nothing is
         * available.
         */
        void setVirtualCardInfo(List<MktTicketVo> ticketList);

        void noSecretPaymentApplySucc(int payType, PayInfo payInfo);

        void cancelSucc(String msg);

        void showNoSecretPaymentInfo(List<NoSecretPaymentInfo> response);

        /**
         * Shows records from the failed-payment query; each WaitingPaymentVo is one pending
         * payment.
         */
        void showEntrustFailRecord(List<WaitingPaymentVo> records);

        /**
         * Both this and setVirtualCardApply receive the identity loaded by queryUserIdentify.
         */
        void annualVerifyCardDialog(UserIdentifyVo userIdentifyVo);

        void showVoucherDate(int count);

        void setVirtualCardApply(UserIdentifyVo userIdentifyVo);

        void setVirtualCardEmpty();
    }
}
