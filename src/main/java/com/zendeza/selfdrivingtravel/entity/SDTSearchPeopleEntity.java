package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 搜索用户实体类
 */
public class SDTSearchPeopleEntity extends BaseEntity {

}
