/*
 * Serializable identity record for a customer. It combines auth and identify types and state,
 * real-name details, a linked commodity with its prices and expiry type, a list of MktTicketVo
 * tickets, annual review fields and the first pay channel.
 */
package com.zalroria.smbus.core.virtualcard.entity;

import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;

import java.io.Serializable;
import java.util.List;

public class UserIdentifyVo implements Serializable {

    public String customerId;

    public int authType;

    public int identifyType;

    public int state;

    public long invalidTime;

    public String realName;

    public String idCardNumber;

    public String identifyName;

    public boolean realNameAuth;

    public String commodityId;

    public long price;

    public long originPrice;

    public int expireType;

    public List<MktTicketVo> ticketList;

    //虚拟认证相关参数
    public int annualReviewState;

    public long annualRemindTime;

    public int firstPayChannel;

}
