/*
 * Station entrance or exit: its name and a coordinate string. It is filled by Gson through the
 * nullable deserializer.
 */
package com.zalroria.smbus.core.bussearch.entity;

import com.zalroria.luqiaomodule.util.gson.NullableObject;

import java.io.Serializable;

public class EntranceInfoVo implements Serializable, NullableObject {
    public String name;
    public String location;     //	经纬度	String	返回的所有结果中最相关的POI的经度 + 纬度
}
