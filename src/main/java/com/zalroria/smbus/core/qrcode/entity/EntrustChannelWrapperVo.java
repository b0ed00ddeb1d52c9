/*
 * Holds the entrust channel list and flag that queryEntrustChannel hands to the view.
 */
package com.zalroria.smbus.core.qrcode.entity;

import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;

import java.util.List;

public class EntrustChannelWrapperVo {
    public List<NoSecretPaymentInfo> entrustChannelList;
    public int mktFlag;//取值见MktFlagEnum
}
