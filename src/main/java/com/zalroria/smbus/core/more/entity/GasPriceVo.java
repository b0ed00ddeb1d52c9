package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;

/**
 * One priced item of a site, as listed in GasStationVo.unitItem.
 */
public class GasPriceVo implements Serializable {

    /**
     *   {
     "ID": "443254337dca8e0c67825e8bbb8f22b4",
     "status": 1,
     "priceId": "443254337dca8e0c67825e8bbb8f33y3",
     "perType": 20,
     "startTime": "2116583.79150395",
     "endTime": "2003834.00617432",
     "optUserId": "kjkl",
     "unAdrId": "fff",
     "itemId": "mmmm",
     "itemName": "名字",
     "serviceType": "10",
     "itemType": "",
     "priPrice": 5000000,
     "perPrice": 10000000,
     "urlImg": "1231242",
     "itemDesc": null
     }
     */
    public String ID;

    public int status;//状态：1：启用 2：禁用
    public String priceId;

    public int perType;
    /**
     * startTime and endTime are Strings; the sample sends decimal numbers in them.
     */
    public String startTime;
    public String endTime;

    public String optUserId;//修改用户 ID
    public String unAdrId;//服务的站点

    public String serviceType; //加油：10，维修：20，检测：30，养护：40，施救：50
    public String itemType;//类型（10：香烟 20：饮料 加油50）


    /**
     * priPrice 0 means no reference price; both prices are in fen, so 645 is 6.45 yuan.
     */
    public long priPrice; //参考售价（0：无参考价格，否则是以分为单位的金额）
    public long perPrice; //以分为单位的金额


    public String itemId; // 产品id
    public String itemName;

    private Object urlImg;

    private Object itemDesc; //饮料描述
}
