package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;

/**
 * One service site; serviceType holds a MoreServiceTypeEnum code such as "10".
 */
public class AppUnitAddressInfoVo implements Serializable {
    /***
     * unAdrId : 33d7d1a4f8c14f88be74a23daf11947b
     * addressName : xxx加油站
     * address : XXXXXX路XXXX号
     * lng : 1164050000 //经度
     * lat : 394000000 //纬度
     * gcjLng : 1164050000 //经度
     * gcjLat : 394000000 //纬度
     * bmpLng : 1164050000 //经度
     * bmpLat : 394000000 //纬度
     * mainPic   :  "/res/business/4b07bc467ad747626cf351e7fee7c379/20220279476554890600358adb97a9cc349ed519005601
     * serviceType : 10 //加油：10，维修：20，检测：30，养护：40，施救：50
     * distance : 1164050000 //当前坐标与本次搜索的距离
     */

    public String unAdrId;

    public String addressName;

    public String address;

    /**
     * Plain, gcj and bmp coordinates are separate pairs; take lng and lat from the same pair.
     */
    public double lng;

    public double lat;

    public double gcjLng;

    public double gcjLat;

    public double bmpLng;

    public double bmpLat;

    public double distance;

    public String contactPerson;

    public String contactTelno;

    public String mainPic;

    /**
     * A code string matching MoreServiceTypeEnum.getType; fromType turns it into the constant.
     */
    public String serviceType;
    public String serviceTypeDesc;


}
