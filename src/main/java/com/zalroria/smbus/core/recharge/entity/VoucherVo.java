/*
 * Holds a serializable coupon entry paged by queryPageCoupon, mixing coupon data from the response
 * with client-side flags.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.io.Serializable;

public class VoucherVo implements Serializable {
    public String id;
    public String couponId;
    public String memberId;
    /**
     * state, couponType and source are Integer, so they can be null where an int would be 0.
     * Unboxing a null one into an int throws NullPointerException.
     */
    public Integer state;
    private Object stateSet;
    public String couponName;
    private Object givenName;
    private Object givenFrom;
    private Object givenTime;
    public String couponSubName;
    public Integer couponType;
    public Integer source;
    private Object couponGivenType;
    private Object couponReleaseSubject;
    public String couponScope;
    public String couponScopeExpress;
    public long limitAmount;
    public long amount;
    public String couponDescription;
    public String couponAmountExpress;
    public long beginTime;
    public long endTime;
    private Object beginReceiveTime;
    private Object endReceiveTime;
    /**
     * current and size are stored on each coupon record, not on the page wrapper.
     */
    public int current;
    public int size;
    /**
     * isShow, canUse, isRepeatUse and isRecommended all start as false when the object is
     * constructed.
     */
    public boolean isShow = false;
    public boolean canUse = false;
    public boolean isRepeatUse = false;
    public boolean isRecommended = false;

    /**
     * The getter is named isRecommended, like its field; Java allows this because methods and
     * fields have separate namespaces.
     */
    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean recommended) {
        isRecommended = recommended;
    }
}
