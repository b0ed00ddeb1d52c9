/*
 * Walking part of a transit segment: start and end coordinate strings, distance and duration for
 * this leg as boxed Longs that stay null when absent, and the navigation steps.
 */
package com.zalroria.smbus.core.bussearch.entity;

import com.zalroria.luqiaomodule.util.gson.NullableObject;

import java.io.Serializable;
import java.util.List;

public class AmapWalkingSegmnetVo implements Serializable, NullableObject {

    public String origin;           //    步行起点经纬度
    public String destination;      //    步行终点经纬度
    public Long distance;           //    步行距离（分段）
    public Long duration;           //    步行耗时（分段）
    public List<AmapWalkingStepVo> steps;   //    步行导航信息List<Navigation>
}
