/*
 * Carries a list of TourguidesBean records and lets both the list and each record cross an Android
 * Parcel. writeToParcel flattens the list through each record's own writeToParcel. The CREATOR
 * fields rebuild it through the protected Parcel constructors, so the writing and reading sides of
 * each type must stay in step. For the outer object, only the tourguides list goes into the
 * parcel.
 */
package com.zendeza.selfdrivingtravel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 导游列表实体类
 */
public class SDTMyDaoYouEntity extends BaseEntity implements Parcelable {

    private List<TourguidesBean> tourguides;

    public List<TourguidesBean> getTourguides() {
        return tourguides;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setTourguides(List<TourguidesBean> tourguides) {
        this.tourguides = tourguides;
    }

    public SDTMyDaoYouEntity() {
    }

    protected SDTMyDaoYouEntity(Parcel in) {
        // Rebuilds each record with TourguidesBean.CREATOR, in the order they were written; a list
        // written as null comes back as null, not as an empty list.
        this.tourguides = in.createTypedArrayList(TourguidesBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 sets no content flags: nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list size and then each record in list order, which createTypedArrayList
        // reads back in the same order.
        dest.writeTypedList(this.tourguides);
    }

    /**
     * The platform looks this field up by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<SDTMyDaoYouEntity> CREATOR = new Creator<SDTMyDaoYouEntity>() {
        @Override
        public SDTMyDaoYouEntity createFromParcel(Parcel source) {
            return new SDTMyDaoYouEntity(source);
        }

        @Override
        public SDTMyDaoYouEntity[] newArray(int size) {
            // Only allocates a sized array of nulls; filling it is left to the caller.
            return new SDTMyDaoYouEntity[size];
        }
    };

    /**
     * One guide record with ten fields: six Strings, three ints and a float. serviceCount, cardId,
     * sex and score have getters only, but the Parcel constructor still fills them.
     */
    public static class TourguidesBean implements Parcelable {

        private String id;
        private String nickname;
        private String headImgUrl;
        private int type;
        private String destname;
        private String remarks;
        private int serviceCount;
        private String cardId;
        private int sex;
        private float score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDestname() {
            return destname;
        }

        public void setDestname(String destname) {
            this.destname = destname;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public String getCardId() {
            return cardId;
        }

        public int getSex() {
            return sex;
        }

        public float getScore() {
            return score;
        }

        public TourguidesBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected TourguidesBean(Parcel in) {
            this.id = in.readString();
            this.nickname = in.readString();
            this.headImgUrl = in.readString();
            this.type = in.readInt();
            this.destname = in.readString();
            this.remarks = in.readString();
            this.serviceCount = in.readInt();
            this.cardId = in.readString();
            this.sex = in.readInt();
            this.score = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the parcel layout: id, nickname, headImgUrl, type, destname,
            // remarks, serviceCount, cardId, sex, score. Moving or adding a value without the same
            // change in the Parcel constructor shifts every later read. For example, a new String
            // written after id would be read into nickname, and nickname into headImgUrl. Null
            // Strings are allowed and read back as null.
            dest.writeString(this.id);
            dest.writeString(this.nickname);
            dest.writeString(this.headImgUrl);
            dest.writeInt(this.type);
            dest.writeString(this.destname);
            dest.writeString(this.remarks);
            dest.writeInt(this.serviceCount);
            dest.writeString(this.cardId);
            dest.writeInt(this.sex);
            dest.writeFloat(this.score);
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each record.
         */
        public static final Creator<TourguidesBean> CREATOR = new Creator<TourguidesBean>() {
            @Override
            public TourguidesBean createFromParcel(Parcel source) {
                return new TourguidesBean(source);
            }

            @Override
            public TourguidesBean[] newArray(int size) {
                return new TourguidesBean[size];
            }
        };
    }
}
