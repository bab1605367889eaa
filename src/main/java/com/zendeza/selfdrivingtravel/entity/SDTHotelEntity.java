/*
 * Backend answer listing nearby lodgings. Each Hotels item holds an id, name, photo, address,
 * comment count, a floor price stored as a string, a jl value, coordinates and a list of short
 * comments. Hotels and its nested Comments both implement Serializable, so a whole item, comments
 * included, can be serialized. A LatLng is built from the stored doubles only when requested.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 周边住宿实体类
 */
public class SDTHotelEntity extends BaseEntity {

    private List<Hotels> hotels;

    public List<Hotels> getHotels() {
        return hotels;
    }

    public static class Hotels implements Serializable {

        private String hid;
        private String hname;
        private String hphoto;
        private String address;
        /**
         * Read separately from the comments list, and nothing here keeps the two in step.
         */
        private int commentCount;
        private String floorPrice;
        private double jl;
        private double lat;
        private double lng;
        /**
         * Declared as ArrayList, which is Serializable, so the comments can go along when the item
         * is serialized.
         */
        private ArrayList<Comments> comments;

        public String getHid() {
            return hid;
        }

        public String getHname() {
            return hname;
        }

        public String getHphoto() {
            return hphoto;
        }

        public String getAddress() {
            return address;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getFloorPrice() {
            return floorPrice;
        }

        public double getJl() {
            return jl;
        }

        public ArrayList<Comments> getComments() {
            return comments;
        }

        /**
         * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
         */
        public LatLng getLatLng() {
            return new LatLng(lat, lng);
        }

        public static class Comments implements Serializable {

            private String uname;
            private String content;

            public String getUname() {
                return uname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
