/*
 * Response type adding a list of Adverts entries to the inherited BaseEntity fields; the list is
 * null until setAdverts is called.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.ArrayList;

/**
 * 获取首页广告实体类
 */
public class SDTHomeEntity extends BaseEntity{
    private ArrayList<Adverts> adverts;

    public ArrayList<Adverts> getAdverts() {
        return adverts;
    }

    public void setAdverts(ArrayList<Adverts> adverts) {
        this.adverts = adverts;
    }

    public static class Adverts{

    }
}
