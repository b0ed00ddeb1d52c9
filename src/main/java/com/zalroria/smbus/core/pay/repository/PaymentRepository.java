/*
 * Single shared entry point for payment-result queries, created on the first getInstance call
 * under double-checked locking. queryPayResult packs the order id and numeric payment type into a
 * string map and passes it to the query API.
 */
package com.zalroria.smbus.core.pay.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.pay.api.QueryPayResultApi;
import com.zalroria.smbus.core.pay.interfaces.IPaymentRepository;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

import io.reactivex.Observable;

import java.util.HashMap;

public class PaymentRepository implements IPaymentRepository, BusinessProperty{
    private static PaymentRepository INSTANCE;
    QueryPayResultApi queryPayResultApi;

    public static PaymentRepository getInstance(){
        if (INSTANCE == null) {
            synchronized (PaymentRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PaymentRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PaymentRepository() {
        queryPayResultApi = new QueryPayResultApi();
    }

    @Override
    public Observable<OrderDetailVo> queryPayResult(String orderId, int paymentType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // paymentType is sent as text, so 3 becomes "3"; orderId is stored exactly as given, and a
        // HashMap also accepts null.
        params.put("paymentType", String.valueOf(paymentType));
        return queryPayResultApi.loadData(params);
    }
}
