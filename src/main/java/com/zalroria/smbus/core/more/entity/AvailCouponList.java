/*
 * Holds the reply shared by availCouponList and queryPaymentTypeList: a list of coupons and a list
 * of channel preference entries.
 */
package com.zalroria.smbus.core.more.entity;

import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import java.util.List;

public class AvailCouponList {

    public List<VoucherVo> couponDetailList;

    public List<PreferenceVo.ChannelPreferenceVo> channels;



}
