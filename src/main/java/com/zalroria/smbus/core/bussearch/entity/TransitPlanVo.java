package com.zalroria.smbus.core.bussearch.entity;

import java.io.Serializable;
import java.util.List;

public class TransitPlanVo implements Serializable, Comparable<TransitPlanVo> {
    public Long duration;               //	总时间	String	路线总时间
    public double distance;             //	总距离	String	高德给的类型是String
    public double walking_distance;     //	步行距离	String	步行距离
    public int countSegment;            //	换乘步骤个数	String	换乘步骤个数
    public double cost;                 //	公交全程费用	String
    public boolean isFastest;           //	时间最快	boolean	1
    public boolean isLessWalk;          //	步行最少	boolean	1
    public boolean isNonStop;           //	直达方案	boolean	1

    public List<AmapTransitSegment> segments;      //	公交换乘约束量List<Segment>
    public int nightflag;
    /**
     * Typed int despite its comment. Zero and nonzero stand in for false and true.
     */
    public int missed;              //false走到了晚班车，true错过了，字符串，晚班车使用

    /**
     * Orders plans by total duration, shortest first. Both durations must be non-null.
     */
    @Override
    public int compareTo(TransitPlanVo o) {
        return (int) (duration - o.duration);
    }
}
