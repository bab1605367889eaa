/*
 * Carries one scene's read-only details. The texts for photos, user photo, user name, content and
 * time are Strings, isOptimum and isLike are ints, and commentCount is a String, not a number. A
 * list of Gusers entries is also included.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 实景详情实体类
 */
public class SDTSceneDetailEntity extends BaseEntity {

    private String photos;
    private String uphoto;
    private String uname;
    private String content;
    private String ctime;
    private int isOptimum;
    private int isLike;
    private String commentCount;
    private List<Gusers> gusers;

    public String getPhotos() {
        return photos;
    }

    public String getUphoto() {
        return uphoto;
    }

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public int getIsOptimum() {
        return isOptimum;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<Gusers> getGusers() {
        return gusers;
    }

    /**
     * Each entry carries only a gurl String.
     */
    public static class Gusers {

        private String gurl;

        public String getGurl() {
            return gurl;
        }
    }
}
