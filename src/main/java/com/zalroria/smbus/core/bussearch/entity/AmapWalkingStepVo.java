package com.zalroria.smbus.core.bussearch.entity;

import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.util.gson.NullableObject;

import java.io.Serializable;
import java.util.List;

public class AmapWalkingStepVo implements Serializable, NullableObject {

    /**
     * Gson maps by field name, so this spelling must match the JSON key. Renaming it drops the
     * value.
     */
    public String intruction;                           //    行走指示	String	text	行走指示内容
    public String assistant_action;                     //    导航主要动作	String	动作类型
    public Long distance;                               //    导航距离	long	步行距离
    public Long duration;                               //    预计时间	long	步行耗时
    public String action;
    public String polyline;                             //    List<LatLng>    //        路线坐标点串
    public List<LatLng> polylineList;
    public String road;                                 //    道路
}
