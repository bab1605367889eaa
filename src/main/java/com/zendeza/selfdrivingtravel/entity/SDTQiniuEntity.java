/*
 * Response type adding the string values fname and uptoken to the inherited BaseEntity fields;
 * both are null until set, so readers must check before use.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 获取七牛token实体类
 */
public class SDTQiniuEntity extends BaseEntity{
    private String fname;
    private String uptoken;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
