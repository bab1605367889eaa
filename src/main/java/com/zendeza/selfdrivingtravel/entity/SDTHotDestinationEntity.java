/*
 * Backend answer listing destinations, each with an id, a name, a photos string, coordinates and
 * two text fields, tq and wd. Only tq and wd have setters, so they are the only values that can be
 * changed on the client after the list arrives.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 目的地列表实体类
 */
public class SDTHotDestinationEntity extends BaseEntity {

    private List<Dests> dests;

    public List<Dests> getDests() {
        return dests;
    }

    public static class Dests {

        private String destId;
        private String dname;
        private String photos;
        private double lat;
        private double lng;
        private String tq;
        private String wd;

        public String getDestId() {
            return destId;
        }

        public String getDname() {
            return dname;
        }

        public String getPhotos() {
            return photos;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getTq() {
            return tq;
        }

        public void setTq(String tq) {
            this.tq = tq;
        }

        public String getWd() {
            return wd;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }
    }
}
