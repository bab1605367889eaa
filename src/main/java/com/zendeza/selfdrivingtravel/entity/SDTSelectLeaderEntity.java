/*
 * Carries a read-only list of Leaders, each with leaderId, head image, nickname, an int srvCount,
 * goodArea and remarks. Leaders is Serializable and holds only Strings and an int, so one leader
 * can be passed on by itself. The outer class does not declare Serializable.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 领队列表实体类
 */
public class SDTSelectLeaderEntity extends BaseEntity {

    private ArrayList<Leaders> leaders;

    public ArrayList<Leaders> getLeaders() {
        return leaders;
    }

    public static class Leaders implements Serializable {

        private String leaderId;
        private String headImgUrl;
        private String nickname;
        private int srvCount;
        private String goodArea;
        private String remarks;

        public String getLeaderId() {
            return leaderId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSrvCount() {
            return srvCount;
        }

        public String getGoodArea() {
            return goodArea;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
