/*
 * Response wrapper for an order detail screen. It pairs the full RouteOrderInfoVo with the payment
 * channels offered for that order.
 */
package com.zalroria.smbus.core.custombus.entity;

import com.zalroria.smbus.core.recharge.entity.PreferenceVo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so both nested fields' types must be serializable whenever an instance is
 * serialized.
 */
public class OrderDetailVo implements Serializable {


    /**
     * orderDetail : {"amount":2,"scheduleSections":["string"],"scheduleList":[{"timePeriodType":0,"itemId":"string","price":0,"orderItemNo":0}],"placeInfos":[{"place":"string","keyWord":"string","address":"string","result":"string"}],"ticketPayable":0,"orderNo":"string","payTime":0,"titleOrder":"string","timePeriodType":0,"endStationName":"string","tradeTime":0,"orderDate":"string","status":0,"ticketDate":"string","bottomTxt":"string","startStationName":"string","amount":0,"placeSign":"string","itemId":0,"price":0,"orderItemNo":0}
     * channels : [{"name":"string","isSelected":true,"chanelNo":0,"reducedPrice":"\u5408\u8ba0","comparePrice":"\u62b5\u4fc3\u5238"}]
     */

    public RouteOrderInfoVo orderDetail;
    /**
     * The channel entries come from the recharge package's PreferenceVo. Each carries a name, a
     * selected flag and a channel number, per the sample.
     */
    public List<PreferenceVo.ChannelPreferenceVo> channels;

}
