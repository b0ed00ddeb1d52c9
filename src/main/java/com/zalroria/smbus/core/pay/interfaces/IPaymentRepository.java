package com.zalroria.smbus.core.pay.interfaces;

import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

import io.reactivex.Observable;

/**
 * The pay result lookup takes its parameters already serialised into one JSON string.
 */
public interface IPaymentRepository {
    //查询支付结果
    Observable<OrderDetailVo> queryPayResult(String json, int payType);
}
