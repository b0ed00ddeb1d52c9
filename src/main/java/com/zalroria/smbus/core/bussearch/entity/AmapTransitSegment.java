/*
 * One leg of a transit plan, combining a walking part, a bus part and the station entrance and
 * exit. Each nested object is read through NullableObjectDeserializer. Readers such as
 * TransferSimplePagerAdapter null-check bus before use.
 */
package com.zalroria.smbus.core.bussearch.entity;

import com.google.gson.annotations.JsonAdapter;
import com.zalroria.luqiaomodule.util.gson.NullableObject;
import com.zalroria.luqiaomodule.util.gson.NullableObjectDeserializer;

import java.io.Serializable;

/**
 * 公交换乘约束量
 */
public class AmapTransitSegment implements Serializable, NullableObject {

    @JsonAdapter(NullableObjectDeserializer.class)
    public AmapWalkingSegmnetVo walking;

    @JsonAdapter(NullableObjectDeserializer.class)
    public AmapBusSegmentVo bus;

    @JsonAdapter(NullableObjectDeserializer.class)
    public EntranceInfoVo entrance;         //公交车站入口信息

    @JsonAdapter(NullableObjectDeserializer.class)
    public EntranceInfoVo exit;             //公交车站出口信息
}
