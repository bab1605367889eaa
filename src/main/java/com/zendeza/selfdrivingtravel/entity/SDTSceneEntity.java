package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 实景列表实体类
 */
public class SDTSceneEntity extends BaseEntity {

}
