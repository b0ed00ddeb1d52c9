package com.zalroria.smbus.core.bussearch.entity;

import com.zalroria.luqiaomodule.util.gson.NullableObject;

import java.io.Serializable;

/**
 * Implements NullableObject so fields of this type can use NullableObjectDeserializer.
 */
public class AmapStationVo implements Serializable, NullableObject {
    public String name;             //	站名	String	返回的所有结果中最相关的POI的名称
    public String id;               //	id	String	返回的所有结果中最相关的POI的id
    public String location;         //	经纬度	String	返回的所有结果中最相关的POI的经度+纬度
}
