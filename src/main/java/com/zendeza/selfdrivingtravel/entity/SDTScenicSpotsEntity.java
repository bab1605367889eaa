/*
 * Read-only holder of four Strings: sname, photos, address and remarks. Each is null when not
 * filled.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 景点详情实体类
 */
public class SDTScenicSpotsEntity extends BaseEntity {

    private String sname;
    private String photos;
    private String address;
    private String remarks;

    public String getSname() {
        return sname;
    }

    public String getPhotos() {
        return photos;
    }

    public String getAddress() {
        return address;
    }

    public String getRemarks() {
        return remarks;
    }
}
