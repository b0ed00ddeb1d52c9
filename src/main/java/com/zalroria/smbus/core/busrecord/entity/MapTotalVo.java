/*
 * Wraps only a keyed map of TotalVo summaries, the same shape as BusinessBusRecordVo.total.
 */
package com.zalroria.smbus.core.busrecord.entity;

import java.io.Serializable;
import java.util.Map;

public class MapTotalVo implements Serializable {

    public Map<String, TotalVo> total;
}
