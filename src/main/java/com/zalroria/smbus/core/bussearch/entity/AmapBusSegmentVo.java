/*
 * Bus part of one transit segment; buslines may be absent, so readers null-check it.
 */
package com.zalroria.smbus.core.bussearch.entity;

import com.zalroria.luqiaomodule.util.gson.NullableObject;

import java.io.Serializable;
import java.util.List;

public class AmapBusSegmentVo implements Serializable, NullableObject {

    //可能没有
    public List<AmapTransitBusLineVo> buslines;
}
