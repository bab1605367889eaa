/*
 * Backend answer for an app version check. It carries the version string, its description text and
 * a download URL on top of the respCode/respMsg envelope.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

/**
 * 应用版本更新实体类
 */
public class SDTAppUpdateEntity extends BaseEntity {

    private String version;
    private String content;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
