/*
 * Implements the no-secret payment calls by handing each request to its own API object's loadData.
 * Apply, cancel and set each send a single paymentType parameter built from the enum's numeric
 * type, while the info query sends an empty map. The four API objects are created once in the
 * private constructor and shared through the singleton, so all callers reuse them.
 */
package com.zalroria.smbus.core.pay.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentApplyApi;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentCancelApi;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentInfoApi;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentSetApi;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoSecretPaymentSignRepository implements INoSecretPaymentSignRepository, BusinessProperty {
    /**
     * Assigned when the class initializes, so the null check in getInstance normally finds it
     * already set.
     */
    private static NoSecretPaymentSignRepository INSTANCE = new NoSecretPaymentSignRepository();
    NoSecretPaymentApplyApi noSecretPaymentApplyApi;
    NoSecretPaymentCancelApi noSecretPaymentCancelApi;
    NoSecretPaymentSetApi noSecretPaymentSetApi;
    NoSecretPaymentInfoApi noSecretPaymentInfoApi;

    private NoSecretPaymentSignRepository() {
        this.noSecretPaymentApplyApi = new NoSecretPaymentApplyApi();
        this.noSecretPaymentCancelApi = new NoSecretPaymentCancelApi();
        this.noSecretPaymentSetApi = new NoSecretPaymentSetApi();
        this.noSecretPaymentInfoApi = new NoSecretPaymentInfoApi();
    }

    /**
     * 获得免密支付信息
     *
     * @return
     */
    @Override
    public Observable<List<NoSecretPaymentInfo>> noSecretPaymentInfo() {
        // An empty parameter map is sent, so this request carries no filters.
        return noSecretPaymentInfoApi.loadData(new HashMap<>());
    }

    /**
     * 开通免密支付
     *
     * @param pte
     * @return
     */
    @Override
    public Observable<PayInfo> noSecretPaymentApply(PaymentTypeEnum pte) {
        Map<String, String> params = new HashMap<>();
        // The enum goes out as its numeric type converted to a String, for example a type of 2
        // becomes "2"; cancel and set build the same one-entry map.
        params.put("paymentType", String.valueOf(pte.getType()));
        return noSecretPaymentApplyApi.loadData(params);
    }

    /**
     * 关闭免密支付
     *
     * @param pte
     * @return
     */
    @Override
    public Observable<Object> noSecretPaymentCancel(PaymentTypeEnum pte) {
        Map<String, String> params = new HashMap<>();
        params.put("paymentType", String.valueOf(pte.getType()));
        return noSecretPaymentCancelApi.loadData(params);
    }

    /**
     * 设置优先支付方式
     *
     * @param pte
     * @return
     */
    @Override
    public Observable<Object> noSecretPaymentSet(PaymentTypeEnum pte) {
        Map<String, String> params = new HashMap<>();
        params.put("paymentType", String.valueOf(pte.getType()));
        return noSecretPaymentSetApi.loadData(params);
    }

    public static NoSecretPaymentSignRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (NoSecretPaymentSignRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NoSecretPaymentSignRepository();
                }
            }
        }
        return INSTANCE;
    }
}
