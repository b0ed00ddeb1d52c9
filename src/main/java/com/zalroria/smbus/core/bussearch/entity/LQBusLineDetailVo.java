package com.zalroria.smbus.core.bussearch.entity;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class LQBusLineDetailVo implements Serializable {

    public String lineId;
    public String interval;
    public String externalId;
    //页面
    public boolean favorite;      //默认下行站点是否收藏
    public boolean upperFavorite; //上行站点是否收藏
    public boolean downFavorite;  //下行站点是否收藏, 不收藏下行station_list为空列表

    /**
     * Selects which direction's fields and station list apply.
     */
    public String upperOrDown;  //"up": 上行, "down": 下行

    //公告
    public String comments;      //	公交线路公告详情

    //上行发车时间
    public String suTime;
    //末站发车时间
    public String euTime;
    //上行首站
    public String suStation;
    //上行末站
    public String euStation;

    //下行发车时间
    public String sdTime;
    //下行末站发车时间
    public String edTime;
    //下行首站
    public String sdStation;
    //下行末站
    public String edStation;

    public String cityName;     //	公交线路所在城市	String
    public String name;         //	线路名称
    public String routeName;    //	线路名称 规范格式：线路有效名-经停站1-经停站2-...-经停站N 以“-”为分隔符。

    public String nextStationName;  //	下一站站名	String
    public String damapLineId;      //	下行线路高德编号	String
    /**
     * Pairs are longitude first: "120.1,30.2;120.3,30.4" gives two points. LatLng takes latitude
     * first, so swap when building dPathList or uPathList.
     */
    public String dPath;    //		    下行经纬度字符串：lng,lat;lng,lat....(wgs)
    public List<LatLng> dPathList;
    public String uamapLineId;      //	上行线路高德编号	String
    public String uPath;    //			上行经纬度字符串：lng,lat;lng,lat....(wgs)
    public List<LatLng> uPathList;


    public List<LQBusStationVo> stationList;        //	全部站点信息[{}]	站点列表
    public List<LQBusStationVo> upStationList;      //	上行站点信息	Object,下行站台 每个元素是Objec

    public List<LQBusStationVo> downStationList;    //	下行站点信息	Object,下行站台 每个元素是Object

}
