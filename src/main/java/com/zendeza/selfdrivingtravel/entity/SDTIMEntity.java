package com.zendeza.selfdrivingtravel.entity;

/**
 * 发起群聊时可选的联系人
 */
public class SDTIMEntity {

    private String imId;
    private String headUrl;
    private String userName;
    private String py;
    private String userId;
    private boolean check;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
