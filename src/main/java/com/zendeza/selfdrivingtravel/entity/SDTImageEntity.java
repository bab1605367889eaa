/*
 * Backend answer holding a list of image items, where each item is only a URL string.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 线路图片实体类
 */
public class SDTImageEntity extends BaseEntity {

    private List<ImgListBean> imgList;

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public static class ImgListBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
