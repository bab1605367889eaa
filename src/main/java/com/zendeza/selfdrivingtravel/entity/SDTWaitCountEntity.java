/*
 * Carries one count as a String, not a number; callers must parse it for arithmetic.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 待出行数量实体类
 */
public class SDTWaitCountEntity extends BaseEntity {

    private String count;

    public String getCount() {
        return count;
    }
}
