package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Coupon as sent by the backend, plus the client-only isShow flag.
 */
public class GasCoupon implements Serializable {

    /***
     *  {
     "ID": "8c49a70327004a3b80716da6e1af76ac",
     "state": 10,
     "amount": 1000000,
     "couponName": "xxx面额优惠券",
     "couponDescription": "这是对优惠券的描述",
     "couponType": 30,
     "couponScope": "加油场景使用",
     "unAdrIds": [
     "unitid1",
     "unitid2"
     ],
     "beginTime": 1552027816509,
     "endTime": 1552027816509,
     "recommended": false
     }
     */

    public String ID;

    public int state; //状态（10:未使用，20:已使用，30:已过期

    public long amount; //面额（0：无面额，0.1代表1件或1次优惠券，1000代表折扣券10%，否则是以分为单位的金额）

    public String couponName;

    public String couponDescription;

    /**
     * couponType is an int code; the sample uses 30.
     */
    public int couponType;
    public String couponScope;

    public List<String> unAdrIds;

    /**
     * Both times are epoch milliseconds, as the sample 1552027816509 shows.
     */
    public long beginTime;
    public long endTime;

    public boolean recommended;

    //以下属于扩展属性，非后台传递字段
    public boolean isShow=false; //是否显示 优惠券说明弹框
}
