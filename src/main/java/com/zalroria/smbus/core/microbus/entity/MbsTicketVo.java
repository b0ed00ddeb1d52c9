package com.zalroria.smbus.core.microbus.entity;

import java.io.Serializable;

/**
 * 车票信息，订单model
 */
public class MbsTicketVo implements Serializable {
    /**
     * Carried in MbsOrderInfoVo.ticketList and shown through IMbsCarListContrast.View.showData.
     */
    public String id;
    public int ticketType; // 票种
    public int ticketMainType; // 车票介质：0-二维码、1-电子卡
    public int ticketSubType;
    public String ticketId;
    /**
     * Held as long, while the price fields in MbsOrderInfoVo are int.
     */
    public long ticketPrice; // 车票价格 折扣价
    public int state; // 车票状态
    public String seatNo; // 座位号
    public String carInfo; // 车辆信息
    public String entryStationCode; // 上车站点
    public boolean activeFlag;  //是否启用 true启用，false未启用
    public boolean entryFlag; // 是否上车 true 已上车 false未上车
    public long activateTime; // 车票启用时间
    public long enterTime; // 上车时间戳
    public long expireDate; // 车票过期时间戳
    public long buyTime; // 购买时间戳
    public String qrcode; // 二维码信息
    public String actualEntryStation; // 实际上车站点名称
    public String entryLineCode;//线路code
    public String carNo;//车牌号
    public String plateNo;//车牌号
    public String orderId;//业务订单号
    public String virtualCardNo;//虚拟卡票号

}
