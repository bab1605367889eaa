/*
 * Retrofit service for the hotel, food and nearby-place screens. Retrofit builds an implementation
 * from these annotations. Each method posts the entries of its HashMap as URL-encoded form fields
 * to a path resolved against the Retrofit base URL, then converts the response body into the
 * declared entity. Nothing is sent until the returned Call is executed or enqueued, and a Call
 * runs only once, so clone it to retry. The hotel and food comment lists share
 * SDTHotelCommentEntity, and both spot lists share SDTZbjdEntity.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTFoodEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotelCommentEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotelDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotelEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMsEntity;
import com.zendeza.selfdrivingtravel.entity.SDTZbcyEntity;
import com.zendeza.selfdrivingtravel.entity.SDTZbjdEntity;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Map keys become the form field names the server reads. By default each value is sent as its
 * toString form, so a value whose string form is not what the server expects must be converted
 * before it is put in the map.
 */
public interface IAround {

    //酒店
    @FormUrlEncoded
    @POST("hotel/getHotelList.sl")
    Call<SDTHotelEntity> getHotelList(@FieldMap HashMap<String, Object> myParams);

    //酒店详情
    @FormUrlEncoded
    @POST("hotel/getHotelDetail.sl")
    Call<SDTHotelDetailEntity> getHotelDetail(@FieldMap HashMap<String, Object> myParams);

    //酒店评论列表
    @FormUrlEncoded
    @POST("hotel/getHotelCommentList.sl")
    Call<SDTHotelCommentEntity> getHotelCommentList(@FieldMap HashMap<String, Object> myParams);

    //发表酒店评论
    @FormUrlEncoded
    @POST("hotel/putHotelComment.sl")
    Call<BaseEntity> putHotelComment(@FieldMap HashMap<String, Object> myParams);


    //美食
    @FormUrlEncoded
    @POST("delicacy/getDelicacyList.sl")
    Call<SDTFoodEntity> getDelicacyList(@FieldMap HashMap<String, Object> myParams);

    //美食详情
    @FormUrlEncoded
    @POST("delicacy/getDelicacyDetail.sl")
    Call<SDTMsEntity> getDelicacyDetail(@FieldMap HashMap<String, Object> myParams);

    //美食评论列表
    @FormUrlEncoded
    @POST("delicacy/getDelicacyCommentList.sl")
    Call<SDTHotelCommentEntity> getDelicacyCommentList(@FieldMap HashMap<String, Object> myParams);

    //发表美食评论
    @FormUrlEncoded
    @POST("delicacy/putDelicacyComment.sl")
    Call<BaseEntity> putDelicacyComment(@FieldMap HashMap<String, Object> myParams);


    //周边 获取景点列表
    @FormUrlEncoded
    @POST("spot/getSpotList.sl")
    Call<SDTZbjdEntity> getSpotList(@FieldMap HashMap<String, Object> myParams);

    //周边景点列表
    @FormUrlEncoded
    @POST("spot/getNearbySpotList.sl")
    Call<SDTZbjdEntity> getNearbySpotList(@FieldMap HashMap<String, Object> myParams);

    //周边达友列表
    @FormUrlEncoded
    @POST("user/getNearbyUsers.sl")
    Call<SDTZbcyEntity> getNearbyUsers(@FieldMap HashMap<String, Object> myParams);

    //周边美食接口
    @FormUrlEncoded
    @POST("delicacy/getNearbyDelicacyList.sl")
    Call<SDTFoodEntity> getNearbyDelicacyList(@FieldMap HashMap<String, Object> myParams);



    /**
     * Same request as getNearbyDelicacyList, but the reply is left as a raw Gson JsonObject for
     * callers that walk the JSON themselves. The converter on the Retrofit instance must be able
     * to produce JsonObject, and a change to the path belongs in both methods.
     */
    @FormUrlEncoded
    @POST("delicacy/getNearbyDelicacyList.sl")
    Call<JsonObject> getNearbyDelicacyListJson(@FieldMap HashMap<String, Object> myParams);

}
