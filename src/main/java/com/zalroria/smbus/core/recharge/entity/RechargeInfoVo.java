/*
 * Holds the payload of both getRechargeInfo and computeRechargeInfo: amount options, channels,
 * rule summaries and a tip text.
 */
package com.zalroria.smbus.core.recharge.entity;

import java.util.List;

public class RechargeInfoVo {
    public List<RechargeItem> rechargeItemVo;

    public List<PreferenceVo.ChannelPreferenceVo> channels;

    public List<RechargeRuleVo> rechargeRuleVos;

    public String rechargeTips;
}
