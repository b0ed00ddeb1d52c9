package com.zalroria.smbus.core.pay.interfaces;

import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;

import io.reactivex.Observable;

/**
 * The pay result lookup takes the order id and the pay type.
 */
public interface IPaymentRepository {
    //查询支付结果
    Observable<OrderDetailVo> queryPayResult(String orderId, int payType);
}
