/*
 * Backend answer listing searched destinations, each an id, a name, and latitude and longitude as
 * doubles. The coordinates are exposed separately through getLat and getLng rather than combined
 * into a LatLng.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 热门搜索目的地实体类
 */
public class SDTHotSearchEntity extends BaseEntity {

    private List<Dests> dests;

    public List<Dests> getDests() {
        return dests;
    }

    public static class Dests {

        private String did;
        private String dname;
        private double lat;
        private double lng;

        public String getDid() {
            return did;
        }

        public String getDname() {
            return dname;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
