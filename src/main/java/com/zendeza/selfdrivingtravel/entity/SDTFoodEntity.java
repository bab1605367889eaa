/*
 * Backend answer listing nearby food places. Each Delicacys item holds ids, names, images, an
 * address, a comment, a total count, a jl value and raw latitude and longitude, and builds a map
 * LatLng from the coordinates when asked. The items implement Serializable; the outer answer does
 * not.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 周边美食实体类
 */
public class SDTFoodEntity extends BaseEntity {

    private List<Delicacys> delicacys;

    public List<Delicacys> getDelicacys() {
        return delicacys;
    }

    public static class Delicacys implements Serializable {

        private String did;
        private String dname;
        private String cname;
        private String headImgUrl;
        private String photo;
        private String address;
        private String comment;
        private int totalNum;
        /**
         * lat and lng are kept as plain doubles. getLatLng builds a new LatLng from them on every
         * call, so changing the returned object does not change this item.
         */
        private double jl;
        private double lat;
        private double lng;

        public String getDid() {
            return did;
        }

        public String getDname() {
            return dname;
        }

        public String getCname() {
            return cname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getPhoto() {
            return photo;
        }

        public String getAddress() {
            return address;
        }

        public String getComment() {
            return comment;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public double getJl() {
            return jl;
        }

        /**
         * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
         */
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }
    }
}
