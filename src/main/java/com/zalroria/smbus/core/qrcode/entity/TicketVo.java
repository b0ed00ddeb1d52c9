/*
 * Ticket record stored through LitePal: extending DataSupport lets LitePal map these public fields
 * to table columns and save or query them directly, and Serializable lets a whole ticket go
 * through Java serialization.
 */
package com.zalroria.smbus.core.qrcode.entity;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class TicketVo extends DataSupport implements Serializable {

  public int amount;
  public boolean activeFlag;
  public long activateTime;
  public int activateWithinDays;
  public long applicationTime;
  public String commodityId;
  public String commodityTag;
  public String deviceId;
  public long enterTime;
  public long expireDate;
  public long expireTime;
  public int payChannel;
  public long payTime;
  public String paymentAccount;
  public String qrcode;
  public long receiveTime;
  public int refundState;
  public int remainingTimes;
  /**
   * state is a short while the related ticketState is an int, so the two are separate values.
   */
  public short state;
  public String targetUserType;
  /**
   * The unique column means the database keeps at most one row per ticketId, so storing the same
   * ticket twice does not create a second row.
   */
  @Column(unique = true)
  public String ticketId;
  public int ticketMainType;
  public int validityType;
  public String orderNo;
  public String ticketName;
  public String ticketNo;
  public long ticketRefundTime;
  public int ticketState;
  public int ticketSubType;
  public int ticketType;
  public int timesDayLimit;
  public int timesLimit;
  public boolean useFlag;
  public String userId;
  public long validTime;
  public int validityDays;
  public String validityExp;
  public String imageUrl;
  public String virtualCardNo;//虚拟票卡编号
  public int annualReviewState;//年费状态
  public int annualRemindTime;
  public String limitRemark; //限制说明
}
