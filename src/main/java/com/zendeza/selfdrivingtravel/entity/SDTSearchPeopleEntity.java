/*
 * Carries a read-only list of Users. Each user has three Strings: imId, nickname and headImgUrl.
 * None of these types is declared Serializable.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.ArrayList;

/**
 * 搜索用户实体类
 */
public class SDTSearchPeopleEntity extends BaseEntity {

    private ArrayList<Users> users;

    public ArrayList<Users> getUsers() {
        return users;
    }

    public static class Users {
        private String imId;
        private String nickname;
        private String headImgUrl;

        public String getImId() {
            return imId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
