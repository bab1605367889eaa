/*
 * Holds read-only footprint data: a nickname, a cgcy string, an int ranking, and a list of Routes.
 * Each route holds a list of Afters points given as raw lat and lng doubles. These points offer no
 * LatLng, and none of the nested types is Serializable.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.ArrayList;

/**
 * 我的足迹实体类
 */
public class SDTMyFootprintEntity extends BaseEntity {

    private String nickname;
    private String cgcy;
    private int ranking;
    private ArrayList<Routes> routes;

    public String getNickname() {
        return nickname;
    }

    public String getCgcy() {
        return cgcy;
    }

    public int getRanking() {
        return ranking;
    }

    public ArrayList<Routes> getRoutes() {
        return routes;
    }

    public static class Routes {

        /**
         * May be null when nothing filled it; callers walking routes should check before
         * iterating.
         */
        private ArrayList<Afters> afters;

        public ArrayList<Afters> getAfters() {
            return afters;
        }

        public static class Afters {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
