package com.zendeza.selfdrivingtravel.entity;

/**
 * 综合标注实体类
 */
public class SDTMarkEntity {
    /**
     * Holds both a traffic item and a user. Neither is tied to type, so
     * either may be null.
     */
    private int icon;
    private SDTLkEntity.Traffics traffics;
    private int type;
    private SDTZbcyEntity.Users users;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SDTZbcyEntity.Users getUsers() {
        return users;
    }

    public void setUsers(SDTZbcyEntity.Users users) {
        this.users = users;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public SDTLkEntity.Traffics getTraffics() {
        return traffics;
    }

    public void setTraffics(SDTLkEntity.Traffics traffics) {
        this.traffics = traffics;
    }
}
