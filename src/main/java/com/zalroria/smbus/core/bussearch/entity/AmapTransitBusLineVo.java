package com.zalroria.smbus.core.bussearch.entity;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.JsonAdapter;
import com.zalroria.luqiaomodule.util.gson.NullableObject;
import com.zalroria.luqiaomodule.util.gson.NullableObjectDeserializer;

import java.io.Serializable;
import java.util.List;

/**
 * Gson maps fields by name, so snake_case names like via_num must match the JSON keys.
 */
public class AmapTransitBusLineVo implements Serializable, NullableObject {

    public String id;               //	id	String	路线的ID，可用于周边搜索中的关键词搜索
    public String name;             //	公交名	String	公交线路
    public String type;             //	类型	String	公交线路类型，如普通公交、高峰专线
    public boolean isSelected;
    public Long distance;           //	里程	String	公交距离
    /**
     * distance and duration are boxed Long and may be null. Unboxing a null throws.
     */
    public Long duration;           //	时长	String	经过时间
    public String polyline;         //    List<LatLng>    //        路线坐标点串
    public List<LatLng> polylineList;


    @JsonAdapter(NullableObjectDeserializer.class)
    public AmapStationVo departure_stop;        //	上车站	String	上车点信息

    @JsonAdapter(NullableObjectDeserializer.class)
    public AmapStationVo arrival_stop;          //    下车站	String	下车点信息

    public String start_time;                   //    首班车时间	String	发车时间
    public String end_time;                     //    未班车时间	String	收车时间
    /**
     * TransferSimplePagerAdapter adds this up for the stop count on a plan's summary.
     */
    public int via_num;                         //    途经站数量
    public List<AmapStationVo> via_stops;       //    途径站List<AmapStation>
}
