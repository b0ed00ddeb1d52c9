package com.zalroria.smbus.core.bussearch.entity;

import com.zalroria.luqiaomodule.model.BaseDataVo;

import java.io.Serializable;
import java.util.List;

/**
 * 本地主业数据库，公交线路+站点  + 公交站点===》公交线路
 */
public class LQBusStationVo extends BaseDataVo implements Serializable, Comparable<LQBusStationVo> {
    public boolean favorite = false;    //索引，在查询在途公交时赋值
    public String id;       //公交线路与站台的唯一键 公交线路id+”_”+公交站台固定编号
    public String name;     //	公交站台名称
    public String lineId;   //公交线路id
    public String stationName;
    public String lineName; // 公交线路名称
    public String upperOrDown; //  公交线路所在站台的上下行情况 0上1下
    public String type; // typeCode
    public String remainingDistance;    //	剩余行驶距离	String
    public String remainingTime;    //	剩余行驶时间	String
    public String scheduleDescText;     //	运营安排描述	String
    public String scheduleDescImgUrl;   //	运营安排描述图标	String
    public String desc;     // 公交站台描述
    public double wgsLng;
    public double wgsLat;
    public double gcjLng;
    public double gcjLat;               //高德坐标
    public double distance = 0.0;       //查询配置站台的，当前位置的距离
    public int flexible;
    public int viewType;                    //0普通显示 1只显示公交信息 2精简
    public boolean isMinDistance = false;    // 是否为最近的站
    public Integer stationOrder;
    public List<LQBusLineVo> lineList;      //经过线路

    public List<String> tagPicUrlList;

    //标签由前端维护
    public boolean isBrt = false;      //是否为快速公交  brt
    public boolean busHere = false;     //公交车在站
    /**
     * Starts at 1 for a single station and counts how many stations were merged into this one.
     */
    public int amount = 1;     //站点数量 merge个数

    public String areaCodeMain;  //主业城市代码
    public String areaCodeSub;   //辅业城市代码

    /**
     * Sorts by stationOrder in descending order. Both stationOrder values must be non-null, since
     * a null Integer throws.
     */
    @Override
    public int compareTo(LQBusStationVo o) {
        return o.stationOrder.compareTo(stationOrder);
    }
}
