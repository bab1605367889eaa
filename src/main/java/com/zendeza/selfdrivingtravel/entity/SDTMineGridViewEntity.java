package com.zendeza.selfdrivingtravel.entity;

/**
 * 我的页面功能格子
 */
public class SDTMineGridViewEntity {

    private int icon;
    private String title;
    private String subtitle;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
