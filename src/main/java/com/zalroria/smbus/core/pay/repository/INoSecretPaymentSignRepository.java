/*
 * Contract for the no-secret payment calls: apply emits the PayInfo needed to proceed, cancel and
 * set emit untyped results, each keyed by payment type, and the info call emits the current list.
 */
package com.zalroria.smbus.core.pay.repository;

import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.List;

public interface INoSecretPaymentSignRepository {
    Observable<PayInfo> noSecretPaymentApply(PaymentTypeEnum pte);

    Observable<Object> noSecretPaymentCancel(PaymentTypeEnum pte);

    Observable<Object> noSecretPaymentSet(PaymentTypeEnum pte);

    Observable<List<NoSecretPaymentInfo>> noSecretPaymentInfo();
}
