/*
 * Part of the replacement of the Baidu search service (a server that can't be reached here): the
 * place list it answers from (places.json beside this file, on the class path) and the delivery
 * of answers on the main looper, later, as the real service's answers arrive.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class PlaceList {

    public static class Place {
        public String name;
        public String category;
        public String city;
        public String district;
        public String address;
        public double lat;
        public double lng;

        public LatLng latLng() {
            return new LatLng(lat, lng);
        }
    }

    private static List<Place> sPlaces;

    public static synchronized List<Place> all() {
        if (sPlaces == null) {
            sPlaces = new Gson().fromJson(new InputStreamReader(
                    PlaceList.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8),
                    new TypeToken<List<Place>>() { }.getType());
        }
        return sPlaces;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
