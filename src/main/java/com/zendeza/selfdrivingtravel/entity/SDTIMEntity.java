/*
 * Holds one selectable friend entry: a head URL, an IM id, py, a user id and a user name. It also
 * has a mutable check flag that marks whether the entry is selected.
 */
package com.zendeza.selfdrivingtravel.entity;

/**
 * 发起群聊的好友项
 */
public class SDTIMEntity {

    private String headUrl;
    private String imId;
    private String py;
    private String userId;
    private String userName;
    /**
     * Defaults to false, so every new entry starts unselected until setCheck(true) is called.
     */
    private boolean check;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
