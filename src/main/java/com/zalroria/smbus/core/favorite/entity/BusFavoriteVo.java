/*
 * Holds one row of the local LitePal favorites table, where places, bus lines, stations and
 * origin-destination transfers share columns and the type value tells them apart. Each of the
 * three builder methods creates a fresh object, stamps it with the current userId and the chosen
 * type, and fills only the fields that kind of entry uses. The repository's add methods later set
 * timeStamp and save it. delFlag takes the EXISTENCE or INEXISTENCE values, and repository queries
 * keep only EXISTENCE rows.
 */
package com.zalroria.smbus.core.favorite.entity;

import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class BusFavoriteVo extends DataSupport implements Serializable {
    /**
     * Lazily created shared instance behind getInstance; the builder methods never modify the
     * object they are called on, so it carries no state of its own.
     */
    private static BusFavoriteVo INSTANCES;

    public static BusFavoriteVo getInstance() {
        if (INSTANCES == null) {
            synchronized (BusFavoriteVo.class) {
                if (INSTANCES == null) {
                    INSTANCES = new BusFavoriteVo();
                }
            }
        }
        return INSTANCES;
    }

    public String name;
    public double lat;
    public double lng;
    public double originLat;
    public double originLng;
    public double destinationLat;
    public double destinationLng;
    public long timeStamp;
    public String description;
    /**
     * Soft-delete marker; it starts at 0, which equals EXISTENCE, so a newly built entry counts as
     * present unless set to INEXISTENCE.
     */
    public int delFlag;
    public String customerId;
    public int direction;
    public String stationName;
    public int stationOrder;
    public int type;
    public String originName;
    public String destinationName;
    public String lineId;

    public BusFavoriteVo() {
    }

    public static final int EXISTENCE = 0;
    public static final int INEXISTENCE = 1;

    /**
     * Builds an entry located by coordinates; customerId is read from UserInfo when this runs, so
     * it holds whatever userId is set at that moment.
     */
    public BusFavoriteVo getFavoriteData(FavoriteTypeEnum favoriteType, String name, double lat, double lng, String description) {
        String customer_id = UserInfo.getInstance().userId;
        BusFavoriteVo busFavoriteVo = new BusFavoriteVo();
        busFavoriteVo.customerId = customer_id;
        busFavoriteVo.type = favoriteType.type();
        busFavoriteVo.name = name;
        busFavoriteVo.lat = lat;
        busFavoriteVo.lng = lng;
        busFavoriteVo.description = description;
        return busFavoriteVo;
    }

    /**
     * Builds an entry identified by lineId and direction; lat and lng stay 0.0.
     */
    public BusFavoriteVo getFavoriteData(FavoriteTypeEnum favoriteType, String name, String lineId, int direction, String description) {
        String customer_id = UserInfo.getInstance().userId;
        BusFavoriteVo busFavoriteVo = new BusFavoriteVo();
        busFavoriteVo.customerId = customer_id;
        busFavoriteVo.type = favoriteType.type();
        busFavoriteVo.name = name;
        busFavoriteVo.lineId = lineId;
        busFavoriteVo.direction = direction;
        busFavoriteVo.description = description;
        return busFavoriteVo;
    }

    /**
     * Builds a transfer entry whose name joins both endpoints: origin "A" and destination "B" give
     * "A-B", and a null endpoint becomes the text "null" in the name. description stays null.
     */
    public BusFavoriteVo getTransferData(FavoriteTypeEnum favoriteType, double originLat, double originLng, String originName, double destinationLat, double destinationLng, String destinationName) {
        String customer_id = UserInfo.getInstance().userId;
        BusFavoriteVo busFavoriteVo = new BusFavoriteVo();
        busFavoriteVo.customerId = customer_id;
        busFavoriteVo.name = originName + "-" + destinationName;
        busFavoriteVo.type = favoriteType.type();
        busFavoriteVo.originLat = originLat;
        busFavoriteVo.originLng = originLng;
        busFavoriteVo.originName = originName;
        busFavoriteVo.destinationLat = destinationLat;
        busFavoriteVo.destinationLng = destinationLng;
        busFavoriteVo.destinationName = destinationName;
        return busFavoriteVo;

    }
}
