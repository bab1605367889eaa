/*
 * Response type adding a list of Leaders entries to the inherited BaseEntity fields; getLeaders
 * returns null until setLeaders is called.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.ArrayList;

/**
 * 我的领队实体类
 */
public class SDTMyLeaderEntity extends BaseEntity{

    private ArrayList<Leaders> leaders;

    public ArrayList<Leaders> getLeaders() {
        return leaders;
    }

    public void setLeaders(ArrayList<Leaders> leaders) {
        this.leaders = leaders;
    }

    public static class Leaders {

    }
}
