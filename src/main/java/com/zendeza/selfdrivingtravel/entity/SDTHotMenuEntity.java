/*
 * Backend answer listing destination category menus. Each entry is a display name with a levelCode
 * string, both read-only through getters.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 目的地分类菜单实体类
 */
public class SDTHotMenuEntity extends BaseEntity {

    private List<Menus> menus;

    public List<Menus> getMenus() {
        return menus;
    }

    public static class Menus {

        private String name;
        private String levelCode;

        public String getName() {
            return name;
        }

        public String getLevelCode() {
            return levelCode;
        }
    }
}
