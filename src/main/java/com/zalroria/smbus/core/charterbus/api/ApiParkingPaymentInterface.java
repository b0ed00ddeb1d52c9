/*
 * Parking payment base addresses and page paths, which callers join as base plus path before
 * adding query parameters.
 */
package com.zalroria.smbus.core.charterbus.api;

public interface ApiParkingPaymentInterface {

    String DEV_BASE="https://demoapp.lotpay.example/iparking-api-app/";

    String DEMO_BASE="https://app.lotpay.example/iparking-api-app/";

    String TO_PAY_PAGE="h5/p/pay/toPayPageEnhance";  //缴费

    String TO_PAY_LIST="h5/p/pc/goMyBill";  //缴费记录
}
