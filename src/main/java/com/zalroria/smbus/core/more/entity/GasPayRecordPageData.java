/*
 * Holds the queryRefuelingRecord reply: four long totals followed by the list of BusinessRecordVo
 * entries.
 */
package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;
import java.util.List;

public class GasPayRecordPageData implements Serializable {
    public long totalTimes;
    public long totalAmount;
    public long totalAmountPayable;
    public long totalPreference;

    public List<BusinessRecordVo> list;
}
