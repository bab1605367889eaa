package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 获取短信验证码实体类
 */
public class SDTVerificationCodeEntity extends BaseEntity{

}
