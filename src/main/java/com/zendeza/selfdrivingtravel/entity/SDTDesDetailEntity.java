package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 目的地详情实体类
 */
public class SDTDesDetailEntity extends BaseEntity {

}
