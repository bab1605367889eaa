package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 景点详情实体类
 */
public class SDTScenicSpotsEntity extends BaseEntity {

}
