package com.zalroria.smbus.core.bussearch.entity;

import java.io.Serializable;

/**
 * 地址检索
 */
public class RouteQuerySearchResultVo implements Serializable, Cloneable {
    public String id;       //	    id	            String	    返回的所有结果中最相关的 id
    public int type;        //	    类型	        int	    1代表站台，2代表公交线路，3代表地名地址，4代表固定地址，5代表地铁线路，6代表地铁站台
    public String name;     //	    地址名称	    String	    返回的所有结果中最相关的地址名称
    public double gcjLng;   //	    经度	        double	    高德：经度
    public double gcjLat;   //	    纬度	        double	    高德：纬度
    public String desc;     //	    描述	        String	    详细描述
    public String upperOrDown;//    上下行	    String	    类型为1或2时才有

    /**
     * Object.clone copies fields one by one. All fields are primitives or immutable Strings, so
     * the copy shares no mutable state.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
