/*
 * Carries a read-only list of Traffics items. Each item holds an int type, name, address, content
 * and time texts, two image strings, and a position kept as lat and lng doubles. Only Traffics is
 * declared Serializable. Its fields are all Strings and primitives, so one item can be serialized
 * and passed on by itself.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 路况实体类
 */
public class SDTLkEntity extends BaseEntity {

    /**
     * Stays null until something fills it, since the class has no setter.
     */
    private ArrayList<Traffics> traffics;

    public ArrayList<Traffics> getTraffics() {
        return traffics;
    }

    public static class Traffics implements Serializable {

        private int type;
        private String name;
        private String photo;
        private String headImgUrl;
        private String address;
        private String content;
        private String time;
        private double lat;
        private double lng;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        /**
         * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
         */
        public LatLng getLatLng() {
            // A new LatLng is built on every call, so editing the returned object never changes
            // lat or lng here.
            return new LatLng(lat, lng);
        }
    }
}
