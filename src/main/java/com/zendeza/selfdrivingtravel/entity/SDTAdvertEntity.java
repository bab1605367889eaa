package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 广告实体类
 */
public class SDTAdvertEntity extends BaseEntity {

}
