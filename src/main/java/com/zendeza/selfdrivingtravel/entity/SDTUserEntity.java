/*
 * Read-only profile holder. It keeps name, nickName, mobile, headImgUrl, carModel and carNo as
 * Strings, and sex, carAge, ljjslc and zczjjl as ints. xytxsb is a String. With no setters, every
 * value stays null or 0 unless something outside these methods fills it.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 个人信息实体类
 */
public class SDTUserEntity extends BaseEntity {

    private String name;
    private String nickName;
    private String mobile;
    private int sex;
    private String headImgUrl;
    private String carModel;
    private String carNo;
    private int carAge;
    private int ljjslc;
    private int zczjjl;
    private String xytxsb;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getCarAge() {
        return carAge;
    }

    public int getLjjslc() {
        return ljjslc;
    }

    public int getZczjjl() {
        return zczjjl;
    }

    public String getXytxsb() {
        return xytxsb;
    }
}
