/*
 * Carries a read-only list of Comments. Each comment holds four Strings: head photo, user name,
 * creation time and content. The time is kept as text, so any ordering or formatting is up to the
 * caller.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 实景评论实体类
 */
public class SDTSceneCommentEntity extends BaseEntity {

    private List<Comments> comments;

    public List<Comments> getComments() {
        return comments;
    }

    public static class Comments {

        private String headPhoto;
        private String uname;
        private String createTime;
        private String content;

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getUname() {
            return uname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
