/*
 * Carries a read-only list of Users. Each has a head image, nickname, dst and mobile Strings, a
 * double jl, an int isFriend flag, and a position stored as lat and lng. Users is Serializable and
 * holds only Strings and primitives, so one entry can be passed on by itself.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 周边车友实体类
 */
public class SDTZbcyEntity extends BaseEntity {

    private ArrayList<Users> users;

    public ArrayList<Users> getUsers() {
        return users;
    }

    public static class Users implements Serializable {

        private String headImgUrl;
        private String nickname;
        private String dst;
        private String mobile;
        private double jl;
        private int isFriend;
        private double lat;
        private double lng;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDst() {
            return dst;
        }

        public String getMobile() {
            return mobile;
        }

        public double getJl() {
            return jl;
        }

        public int getIsFriend() {
            return isFriend;
        }

        /**
         * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
         */
        public LatLng getLatLng() {
            // Each call returns a new object, so changes to it never reach lat or lng here.
            return new LatLng(lat, lng);
        }
    }
}
