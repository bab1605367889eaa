/*
 * Backend answer for one lodging's details: a description, tips, a photo, an address, and a list
 * of facilities that each have a name and an icon. The location is returned as a map LatLng.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 住宿详情实体类
 */
public class SDTHotelDetailEntity extends BaseEntity {

    private String hdesc;
    private String dtips;
    private String hphoto;
    private String address;
    /**
     * Kept as doubles and turned into a new LatLng on each getLatLng call. There are no separate
     * lat or lng getters.
     */
    private double lat;
    private double lng;
    private List<Facilities> facilities;

    public String getHdesc() {
        return hdesc;
    }

    public String getDtips() {
        return dtips;
    }

    public String getHphoto() {
        return hphoto;
    }

    public String getAddress() {
        return address;
    }

    public List<Facilities> getFacilities() {
        return facilities;
    }

    /**
     * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public static class Facilities {

        private String fname;
        private String icon;

        public String getFname() {
            return fname;
        }

        public String getIcon() {
            return icon;
        }
    }
}
