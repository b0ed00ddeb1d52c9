/*
 * Data source for wallet and password-free payment screens, returning each server result as an
 * RxJava Observable. It covers unused tickets, password-free payment info and changes, coupons,
 * and settling pending payments. It inherits paging over WaitingPaymentVo records.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.List;

public interface IWalletPackageRepository extends IBasePageListRepository<WaitingPaymentVo> {
    Observable<PageData<MktTicketVo>> queryNoUseList();

    Observable<List<NoSecretPaymentInfo>> noSecretPaymentInfo();

    Observable<PayInfo> noSecretPaymentApply(PaymentTypeEnum paymentType);

    Observable<Object> noSecretPaymentCancel(PaymentTypeEnum paymentType);

    Observable<Object> noSecretPaymentSet(PaymentTypeEnum paymentType);

    Observable<PageData<VoucherVo>> queryPageCoupon();

    /**
     * Raw Observable; the caller only uses its emission as a signal to reload the payment info.
     */
    Observable noSecretPaymentNotify(String body);

    /**
     * The amount is a long, passed through unchanged along with the pay type and trade number.
     */
    Observable<PayInfo> saveEntrustPayBack(int payType, String payTradeOrderNo,
                                           long actualPayAmount);

}
