/*
 * Holds a list of Routes. Each route has ids and names as Strings, an int status, int metres and
 * double minute totals, and its own list of Afters stops. The outer class, Routes and Afters are
 * all Serializable, and their fields are only Strings, primitives and ArrayLists of Afters, so a
 * whole route can be serialized with its stops. Only some fields have setters: names, status,
 * leader, creator and stops can be edited, while rid and the metres and minute totals have none.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.baidu.mapapi.model.LatLng;
import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 线路实体类
 */
public class SDTMyRouteEntity extends BaseEntity implements Serializable {

    private ArrayList<Routes> routes;

    public ArrayList<Routes> getRoutes() {
        return routes;
    }

    /**
     * Replaces the list wholesale; the passed list is stored, not copied.
     */
    public void setRoutes(ArrayList<Routes> routes) {
        this.routes = routes;
    }

    /**
     * Nothing here computes metres or minute from the Afters, so these totals are only as
     * consistent with the stops as the data that filled them.
     */
    public static class Routes implements Serializable {

        private String rid;
        private String rname;
        private int status;
        private String inviteCode;
        private int metres;
        private double minute;
        private String leader;
        private String createname;
        private String creater;
        private String routePic;
        private String carcount;
        private String img;
        private String tagRemarks;
        private String tagName;
        private String remarks;
        private String day;
        private String type;
        /**
         * Order of this list is the order callers see when they iterate the stops.
         */
        private ArrayList<Afters> afters;

        public String getRid() {
            return rid;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getMetres() {
            return metres;
        }

        public double getMinute() {
            return minute;
        }

        public String getLeader() {
            return leader;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public String getCreatename() {
            return createname;
        }

        public void setCreatename(String createname) {
            this.createname = createname;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public String getRoutePic() {
            return routePic;
        }

        public String getCarcount() {
            return carcount;
        }

        public String getImg() {
            return img;
        }

        public String getTagRemarks() {
            return tagRemarks;
        }

        public String getTagName() {
            return tagName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getDay() {
            return day;
        }

        public String getType() {
            return type;
        }

        public ArrayList<Afters> getAfters() {
            return afters;
        }

        /**
         * Stores the list as given; passing null makes getAfters return null.
         */
        public void setAfters(ArrayList<Afters> afters) {
            this.afters = afters;
        }

        /**
         * One stop: name, raw lat and lng, int type, tt and sortNo, plus its own metres and minute
         * values.
         */
        public static class Afters implements Serializable {

            private String aid;
            private String aname;
            private double lat;
            private double lng;
            private int type;
            private int tt;
            private int sortNo;
            private int metres;
            private double minute;

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getAname() {
                return aname;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getTt() {
                return tt;
            }

            public void setTt(int tt) {
                this.tt = tt;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public int getMetres() {
                return metres;
            }

            public double getMinute() {
                return minute;
            }

            /**
             * Computed from lat/lng: LatLng is not Serializable, so it is not kept as a field.
             */
            public LatLng getLatLng() {
                // Built fresh from the current lat and lng on each call. Values set through setLat
                // or setLng show up here at once, and edits to the returned object never come
                // back.
                return new LatLng(lat, lng);
            }
        }
    }
}
