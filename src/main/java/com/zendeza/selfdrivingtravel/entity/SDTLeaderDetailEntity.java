/*
 * Backend answer with one leader's profile: nickname, head image URL, mobile number, goodArea and
 * remarks text, a service count and a score, all read-only through getters.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 领队详情实体类
 */
public class SDTLeaderDetailEntity extends BaseEntity {

    private String nickname;
    private String headImgUrl;
    private String mobile;
    private String goodArea;
    private String remarks;
    private int srvCount;
    /**
     * A float, so it can hold fractional values such as 4.5.
     */
    private float score;

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGoodArea() {
        return goodArea;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSrvCount() {
        return srvCount;
    }

    public float getScore() {
        return score;
    }
}
