/*
 * Stand-in for the Baidu search SDK's SuggestionResult: the places a keyword suggests (null if
 * none).
 */
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * createFromParcel reads key, city, district and point in the order writeToParcel writes them, so
 * a change to one must be mirrored in the other.
 */
public class SuggestionResult extends SearchResult {

    List<SuggestionInfo> mSuggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }

    public static class SuggestionInfo implements Parcelable {

        public String key;
        public String city;
        public String district;
        public LatLng pt;

        public SuggestionInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeParcelable(pt, flags);
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            @Override
            public SuggestionInfo createFromParcel(Parcel in) {
                SuggestionInfo info = new SuggestionInfo();
                info.key = in.readString();
                info.city = in.readString();
                info.district = in.readString();
                info.pt = in.readParcelable(LatLng.class.getClassLoader());
                return info;
            }

            @Override
            public SuggestionInfo[] newArray(int size) {
                return new SuggestionInfo[size];
            }
        };
    }
}
