/*
 * Carries a read-only list of Scenes. Each scene has four Strings: sceneId, title, photos and
 * content. photos is a single String, not a list.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 实景列表实体类
 */
public class SDTSceneEntity extends BaseEntity {

    private List<Scenes> scenes;

    public List<Scenes> getScenes() {
        return scenes;
    }

    public static class Scenes {

        private String sceneId;
        private String title;
        private String photos;
        private String content;

        public String getSceneId() {
            return sceneId;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotos() {
            return photos;
        }

        public String getContent() {
            return content;
        }
    }
}
