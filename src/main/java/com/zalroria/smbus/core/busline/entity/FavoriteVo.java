/*
 * Serializable favorite entry linking a type code to the followed line or station id, with its
 * name, both coordinate pairs and a creation time as a long.
 */
package com.zalroria.smbus.core.busline.entity;

import java.io.Serializable;

public class FavoriteVo implements Serializable {
    public String ID;
    public int type;    // 1:关注的线路   2:关注的站点

    public String relatedId;    // 和type对应，（关注公公交路线/站点后返回的id）
    public String relatedName;
    public String comments;

    public double gcjLat;
    public double gcjLng;

    public double wgsLat;
    public double wgsLng;

    public long createTime;
}
