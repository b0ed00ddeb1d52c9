package com.zalroria.smbus.core.more.entity;

import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import java.util.List;

/**
 * Response of refuelingRecordDetail: one order with its site, pay QR code and gifted coupons.
 */
public class RefuelingDetail {

    /**** {
     "id": "09c4e8e48e5f472592614d1e52a1aec8",
     "payTime": 1552027888537,
     "orderType": 10,
     "orderSubType": 10,
     "itemId": "6fec6cbbaafe4976a47569a39cd480ad",
     "itemName": "OPP-R9S维修服务",
     "payState": 1,
     "orderState": 1,
     "tradeTime": 1552027487763,
     "paymentType": 6,
     "couponSaving": 1000,
     "amount": 2800,
     "amountPayable": 912,
     "refundedAmount": 896,
     "refundingAmount": 12,
     "verifyFlag": false,
     "paySubChannel": 6,
     "refundTime": 1552027888537,
     "unAdr": {
     "unAdrId": "ff4eb4e644d542c4aedcaf059da2180b",
     "addressName": "xxx加油站",
     "address": "XXXXXX路XXXX号",
     "siteNo": null
     },
     "payQrCode": "/res/business/e93585b7579b49c7391f4603d486b084/da2e729ae077afac925c047c584ea94e2dcbd83270ef5",
     "presentedCoupons": [
     {
     "couponNo": "33ebedc2c735481586662670481ee5bc",
     "beginTime": 1552027817441,
     "amount": 1000,
     "couponName": "xxx面额优惠券",
     "endTime": 1552027817441
     }
     ]
     }*/


    public String id;
    /**
     * payTime, tradeTime and refundTime are epoch milliseconds, like 1552027888537 in the sample.
     */
    public long payTime;
    public int orderType;
    public int orderSubType;
    public String itemId;
    public String itemName;
    public int payState;
    /**
     * orderState holds an OrderStatusEnum code; fromStatus maps it and returns null if unknown.
     */
    public int orderState;
    public long tradeTime;
    public int paymentType;
    public int couponSaving;
    public int refundedAmount;
    public int refundingAmount;
    public boolean verifyFlag;
    public int paySubChannel;
    public long refundTime;
    /**
     * A short site summary; siteNo may be null, as in the sample.
     */
    public UnAdrBean unAdr;
    public String payQrCode;
    /**
     * The gifted coupons reuse VoucherVo from the recharge module.
     */
    public List<VoucherVo> presentedCoupons;
    public long amount;//原价金额
    public long amountPayable;//应付金额
    public long amountPreference;


    public static class UnAdrBean {

        public String unAdrId;
        public String addressName;
        public String address;
        public double lng;
        public double lat;
        public String contactTelno;
        public String siteNo;
    }
}
