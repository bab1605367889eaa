/*
 * Carries one read-only userId String on top of whatever BaseEntity holds.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 登录实体类
 */
public class SDTLoginEntity extends BaseEntity {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
