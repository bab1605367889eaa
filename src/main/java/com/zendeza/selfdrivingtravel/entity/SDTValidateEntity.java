package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 信息校验实体类
 */
public class SDTValidateEntity extends BaseEntity {

}
