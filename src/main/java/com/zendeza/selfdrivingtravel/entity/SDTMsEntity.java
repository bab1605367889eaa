package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 美食详情实体类
 */
public class SDTMsEntity extends BaseEntity {

    private String photo;
    private String dtips;
    private String address;
    private String traffic;
    private int spends;
    private double lat;
    private double lng;

    public String getPhoto() {
        return photo;
    }

    public String getDtips() {
        return dtips;
    }

    public String getAddress() {
        return address;
    }

    public String getTraffic() {
        return traffic;
    }

    public int getSpends() {
        return spends;
    }

    /**
     * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
