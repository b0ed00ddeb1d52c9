package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;

/**
 * One row of GasPayRecordPageData.list; all money fields are long values.
 */
public class BusinessRecordVo implements Serializable {

    /**
     * Both ID and id exist; the sample body carries only the lowercase id.
     */
    public String ID;

    /*{
        "paySubChannel": 0,
            "id": "09c4e8e48e5f472592614d1e52a1aec8",
            "orderType": 20,
            "orderSubType": 10,
            "itemId": "6fec6cbbaafe4976a47569a39cd480ad",
            "itemName": "OPP-R9S维修服务",
            "payTime": 1552027816537,
            "payState": 2,
            "orderState": 2,
            "tradeTime": 0,
            "paymentType": 6,
            "siteNo": "20190304172752823250",
            "couponSaving": 0,
            "amount": 0,
            "amountPayable": 0，
            "refundedAmount": 0,
            "refundingAmount": 0,
            "verifyFlag": false,
            "siteNo": "20190304172752823250"
    },*/
    public String id;

    /**
     * payTime is epoch milliseconds, like the sample value 1552027816537.
     */
    public long payTime;

    /**
     * orderType and orderSubType are Strings although the sample sends numbers.
     */
    public String orderType;
    public String orderSubType;
    public String itemId;
    public String itemName;
    public int payState; //0支付中,2支付成功
    /**
     * orderState codes line up with OrderStatusEnum; resolve them with fromStatus.
     */
    public int orderState; //1：支付成功... 2：已核销 … 3：支付失败，4：已退款， 5：已取消
    public long tradeTime;

    public int paymentType; //订单支付方式，1:支付宝，2:微信，3:银行卡，4:微信公众号，5:小程序，6:平台线上充值,
    public long couponSaving; //用券优惠金额
    public long amount;//原价金额
    public long amountPayable;//应付金额

    public long amountPreference;//优惠金额
    public long refundedAmount;//已退款金额
    public long refundingAmount;//退款中金额

    public boolean verifyFlag; //是否核销
    public String siteNo;

    public String unAdrId;
    public int paySubChannel;

}
