/*
 * Backend answer for one destination's details: a photos string, text content and an int isCollect
 * flag, all read through getters.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 目的地详情实体类
 */
public class SDTDesDetailEntity extends BaseEntity {

    private String photos;
    private String content;
    private int isCollect;

    public String getPhotos() {
        return photos;
    }

    public String getContent() {
        return content;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
