/*
 * Backend answer listing chat users, each with a head image URL, a nickname and a user id, all
 * read through getters only.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.ArrayList;

/**
 * 聊天用户信息实体类
 */
public class SDTChatUserEntity extends BaseEntity {

    /**
     * Null unless filled from outside this class, so callers should check it before iterating.
     */
    private ArrayList<Users> users;

    public ArrayList<Users> getUsers() {
        return users;
    }

    public static class Users {

        private String headImgUrl;
        private String nickname;
        private String userid;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }
    }
}
