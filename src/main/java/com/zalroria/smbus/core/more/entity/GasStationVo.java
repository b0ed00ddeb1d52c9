package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Comparable by distance, so sorting a station list puts the nearest first.
 */
public class GasStationVo implements Serializable,Comparable<GasStationVo> {

    /***
     {
     "unAdrId": "33d7d1a4f8c14f88be74a23daf11947b",
     "addressName": "xxx加油站",
     "address": "XXXXXX路XXXX号",
     "lng": 117039913,
     "lat": 39008189,
     "gcjLng": 117039914441,
     "gcjLat": 39008189,
     "bmplng": 117039915441,
     "bmplat": 39008190,
     "serviceType": "10",  //加油：10，维修：20，检测：30，养护：40，施救：50"
     "mainPic": "/res/business/4b07bc467ad747626cf351e7fee7c379/20220279476554890600358adb97a9cc349ed519005601",//展示图片地址
     "distance": 1164050000, //当前坐标与本次搜索的距离"
     "status" : 1,  //1正常 2启用 5禁用
     "onlinePayFlag": false, //是否支持在线支付
     "serviceTypeDesc" : "服务站点描述",
     "unitItem": [
     {
     "serviceType": "10",  //加油：10，维修：20，检测：30，养护：40，施救：50"
     "itemId": "xxxxxdfsdfsdfsdfsdf",
     "itemName": "92#汽油",
     "unAdrId": "4e2fb14baf974b74b3871b338c59fbed",
     "priPrice": 63, //参考售价（0：无参考价格，否则是以分为单位的金额）
     "perPrice": 645, //以分为单位的金额
     "itemType" : 30
     }
     ]
     }
     ]*/


    public String unAdrId;//站点
    public String addressName;//站点
    public String address;
    public double lng;
    public double lat;
    public double gcjLng;
    public double gcjLat;
    public double bmplng;
    public double bmplat;
    public String contactPerson;
    public String contactTelno;
    public String serviceType;

    /**
     * Each entry is a GasPriceVo for this site, with prices in fen.
     */
    public List<GasPriceVo> unitItem; //站点商品详情

    public String mainPic;//展示图片地址
    public int status;
    public String serviceTypeDesc;
    public double distance;
    public boolean onlinePayFlag;

    /**
     * Orders by distance only: 3.0 against 5.0 gives -1, so nearer stations sort first.
     */
    @Override
    public int compareTo(GasStationVo o) {
        // 按距离升序
        if (this.distance-o.distance>0){
            return 1;
        }else if ((this.distance-o.distance)==0){
            // Equal distances return 0; List.sort is stable, so such stations keep their input
            // order.
            return 0;
        }else {
            return -1;
        }
    }
}
