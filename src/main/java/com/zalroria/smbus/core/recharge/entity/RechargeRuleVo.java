/*
 * Holds one recharge rule, carried only as a summary text.
 */
package com.zalroria.smbus.core.recharge.entity;

public class RechargeRuleVo {
    public String summary;
}
