/*
 * Models a response carrying respCode, respMsg and a list of TourguideSrvsBean records, each
 * holding user, guide, place and time fields for one guide service entry. Only the nested bean
 * implements Parcelable, so single entries can go into an Intent or Bundle while the outer object
 * cannot be parcelled as a whole. writeToParcel flattens each bean, and the Parcel constructor
 * rebuilds it by reading the same twenty-six values in the same order. The shared CREATOR is what
 * Android uses to call that constructor. Nothing is validated, so any String field may be null and
 * unset ints stay 0.
 */
package com.zendeza.selfdrivingtravel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 获取当地导游实体类
 */
public class SDTDyEntity {

    private int respCode;
    private String respMsg;
    /**
     * Null until set; callers iterating it must check for null as well as emptiness.
     */
    private List<TourguideSrvsBean> tourguideSrvs;

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public List<TourguideSrvsBean> getTourguideSrvs() {
        return tourguideSrvs;
    }

    public void setTourguideSrvs(List<TourguideSrvsBean> tourguideSrvs) {
        this.tourguideSrvs = tourguideSrvs;
    }

    /**
     * Every field is a loose string or int with no invariants; the Parcelable members below are
     * the only logic, and their field order is the contract between writer and reader.
     */
    public static class TourguideSrvsBean implements Parcelable{

        private String page;
        private String oper;
        private String file;
        private String filename;
        private String imgType;
        private String levelcode;
        private String provinceCode;
        private String cityCode;
        /**
         * id and tourguideid travel as strings while userid and urid are ints, so each pair is
         * written and read with a different Parcel call.
         */
        private String id;
        private String tourguideid;
        /**
         * These three ints default to 0 when absent, so 0 cannot be told apart from a missing
         * value once the bean is built.
         */
        private int userid;
        private int urid;
        private int status;
        private String createtime;
        private String starttime;
        private String endtime;
        private String remarks;
        private String username;
        private String nickname;
        private String destname;
        private String headImgUrl;
        private String tourguideName;
        private String tourguideNickname;
        private String tourguideMobile;
        private int tourguideType;
        private String tourguideHeadImgUrl;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getOper() {
            return oper;
        }

        public void setOper(String oper) {
            this.oper = oper;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getImgType() {
            return imgType;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public String getLevelcode() {
            return levelcode;
        }

        public void setLevelcode(String levelcode) {
            this.levelcode = levelcode;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTourguideid() {
            return tourguideid;
        }

        public void setTourguideid(String tourguideid) {
            this.tourguideid = tourguideid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getUrid() {
            return urid;
        }

        public void setUrid(int urid) {
            this.urid = urid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDestname() {
            return destname;
        }

        public void setDestname(String destname) {
            this.destname = destname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getTourguideName() {
            return tourguideName;
        }

        public void setTourguideName(String tourguideName) {
            this.tourguideName = tourguideName;
        }

        public String getTourguideNickname() {
            return tourguideNickname;
        }

        public void setTourguideNickname(String tourguideNickname) {
            this.tourguideNickname = tourguideNickname;
        }

        public String getTourguideMobile() {
            return tourguideMobile;
        }

        public void setTourguideMobile(String tourguideMobile) {
            this.tourguideMobile = tourguideMobile;
        }

        public int getTourguideType() {
            return tourguideType;
        }

        public void setTourguideType(int tourguideType) {
            this.tourguideType = tourguideType;
        }

        public String getTourguideHeadImgUrl() {
            return tourguideHeadImgUrl;
        }

        public void setTourguideHeadImgUrl(String tourguideHeadImgUrl) {
            this.tourguideHeadImgUrl = tourguideHeadImgUrl;
        }

        /**
         * Returns 0 because no field is a file descriptor or other special object needing a
         * marshalling flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 26 values, 22 strings and 4 ints, in declaration order, and ignores flags. A
         * Parcel keeps no field names, so the reader must consume exactly this sequence. Adding,
         * removing or reordering a field here without the same change in the Parcel constructor
         * shifts every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString hands it back as null, so null string fields
            // survive the round trip.
            dest.writeString(this.page);
            dest.writeString(this.oper);
            dest.writeString(this.file);
            dest.writeString(this.filename);
            dest.writeString(this.imgType);
            dest.writeString(this.levelcode);
            dest.writeString(this.provinceCode);
            dest.writeString(this.cityCode);
            dest.writeString(this.id);
            dest.writeString(this.tourguideid);
            // The three ints sit between the tenth and eleventh strings, and the reader calls
            // readInt at exactly these positions.
            dest.writeInt(this.userid);
            dest.writeInt(this.urid);
            dest.writeInt(this.status);
            dest.writeString(this.createtime);
            dest.writeString(this.starttime);
            dest.writeString(this.endtime);
            dest.writeString(this.remarks);
            dest.writeString(this.username);
            dest.writeString(this.nickname);
            dest.writeString(this.destname);
            dest.writeString(this.headImgUrl);
            dest.writeString(this.tourguideName);
            dest.writeString(this.tourguideNickname);
            dest.writeString(this.tourguideMobile);
            // tourguideType is the last int, second from the end, and must stay just before
            // tourguideHeadImgUrl on both sides.
            dest.writeInt(this.tourguideType);
            dest.writeString(this.tourguideHeadImgUrl);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
         * explicit constructor keeps plain construction followed by setters possible.
         */
        public TourguideSrvsBean() {
        }

        /**
         * Protected so outside code goes through CREATOR. It assumes the Parcel is positioned at
         * the first value written by writeToParcel and reads all 26 in the same order.
         */
        protected TourguideSrvsBean(Parcel in) {
            this.page = in.readString();
            this.oper = in.readString();
            this.file = in.readString();
            this.filename = in.readString();
            this.imgType = in.readString();
            this.levelcode = in.readString();
            this.provinceCode = in.readString();
            this.cityCode = in.readString();
            this.id = in.readString();
            this.tourguideid = in.readString();
            this.userid = in.readInt();
            this.urid = in.readInt();
            this.status = in.readInt();
            this.createtime = in.readString();
            this.starttime = in.readString();
            this.endtime = in.readString();
            this.remarks = in.readString();
            this.username = in.readString();
            this.nickname = in.readString();
            this.destname = in.readString();
            this.headImgUrl = in.readString();
            this.tourguideName = in.readString();
            this.tourguideNickname = in.readString();
            this.tourguideMobile = in.readString();
            this.tourguideType = in.readInt();
            this.tourguideHeadImgUrl = in.readString();
        }

        /**
         * Android looks up a public static final field named CREATOR when unparcelling, so
         * renaming or removing it breaks reading beans from an Intent or Bundle.
         */
        public static final Creator<TourguideSrvsBean> CREATOR = new Creator<TourguideSrvsBean>() {
            @Override
            public TourguideSrvsBean createFromParcel(Parcel source) {
                return new TourguideSrvsBean(source);
            }

            @Override
            public TourguideSrvsBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the framework fills when
                // reading a typed array or list.
                return new TourguideSrvsBean[size];
            }
        };
    }
}
