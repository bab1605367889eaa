/*
 * Carries a list of Spots. Each spot has sid, sname, photos, address, a double jl, tq and wd
 * Strings, and a position stored as lat and lng doubles. Most fields are read-only, but tq and wd
 * have setters, so a caller can fill them in after the list arrives. Spots is Serializable with
 * only Strings and primitives inside. The position is offered both as raw doubles and as a LatLng.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边景点实体类
 */
public class SDTZbjdEntity extends BaseEntity {

    private ArrayList<Spots> spots;

    public ArrayList<Spots> getSpots() {
        return spots;
    }

    public static class Spots implements Serializable {

        private String sid;
        private String sname;
        private String photos;
        private String address;
        private double jl;
        private String tq;
        private String wd;
        private double lat;
        private double lng;

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public String getPhotos() {
            return photos;
        }

        public String getAddress() {
            return address;
        }

        public double getJl() {
            return jl;
        }

        public String getTq() {
            return tq;
        }

        /**
         * Overwrites the value in place; serialized copies taken earlier keep the old value.
         */
        public void setTq(String tq) {
            this.tq = tq;
        }

        public String getWd() {
            return wd;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        /**
         * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
         */
        public LatLng getLatLng() {
            // Built from the current lat and lng on every call; the result is not cached.
            return new LatLng(lat, lng);
        }
    }
}
