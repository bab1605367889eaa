/*
 * Mutable holder with a public no-arg constructor and a setter for every field, so it can be
 * created empty and filled one field at a time. Strings start as null, the coordinates as 0.0 and
 * collect as false. Position is kept as separate lng and lat doubles with no LatLng conversion.
 */
package com.zendeza.selfdrivingtravel.entity;

/**
 * A destination in the search history (table SDTSEARCH_ENTITY, one row per dname).
 */
public class SDTSearchEntity {

    private String destId;
    private String dname;
    private String title;
    private String photos;
    private double lng;
    private double lat;
    private boolean collect;

    public SDTSearchEntity() {
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Uses a get prefix for the boolean rather than is, so any code that maps by accessor name
     * must expect getCollect.
     */
    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
