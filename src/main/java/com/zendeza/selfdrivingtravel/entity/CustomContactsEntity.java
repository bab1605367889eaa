package com.zendeza.selfdrivingtravel.entity;

import java.util.ArrayList;

/**
 * 通讯录分组
 */
public class CustomContactsEntity {

    private String groupName;
    private ArrayList<ChildEntity> child;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<ChildEntity> getChild() {
        return child;
    }

    public void setChild(ArrayList<ChildEntity> child) {
        this.child = child;
    }

    public static class ChildEntity {

        private String headImgUrl;
        private String imId;
        private String nickname;
        private String userid;

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
