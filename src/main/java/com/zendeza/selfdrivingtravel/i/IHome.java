/*
 * Retrofit service with a single call that posts the map as form fields and parses the advert
 * reply into SDTAdvertEntity.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.entity.SDTAdvertEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHome {

    @FormUrlEncoded
    @POST("common/getAdvert.sl")
    Call<SDTAdvertEntity> getAdvert(@FieldMap HashMap<String, Object> myParams);

}
