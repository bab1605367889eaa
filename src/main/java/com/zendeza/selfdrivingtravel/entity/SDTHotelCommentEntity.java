/*
 * Backend answer listing reviews. Each review has the reviewer's head photo and name, a score, a
 * creation time kept as a string, and the review text.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 住宿/美食点评实体类
 */
public class SDTHotelCommentEntity extends BaseEntity {

    private List<Comments> comments;

    public List<Comments> getComments() {
        return comments;
    }

    public static class Comments {

        private String headPhoto;
        private String uname;
        /**
         * A float, so it can hold fractional ratings such as 4.5.
         */
        private float score;
        private String createTime;
        private String content;

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getUname() {
            return uname;
        }

        public float getScore() {
            return score;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
