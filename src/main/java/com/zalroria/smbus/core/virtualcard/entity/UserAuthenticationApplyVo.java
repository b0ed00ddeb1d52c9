/*
 * Serializable record of one authentication application, shown by the IMyTicketApplyContrast page
 * list. payTime is a boxed Long, so it can be null, while applyTime is a primitive long.
 */
package com.zalroria.smbus.core.virtualcard.entity;

import java.io.Serializable;

public class UserAuthenticationApplyVo implements Serializable {

    public String id;

    public int authType;

    public String authTypeDesc;

    public int identifyType;

    public String identifyName;

    public String remarks;

    //用户所需支付的金额
    public long amountPayable;
    //支付渠道
    public int payChannel;

    public long applyTime;

    public Long payTime;
    //内容描述
    public String applyContentDesc;
    //申请状态
    public int state;

}
