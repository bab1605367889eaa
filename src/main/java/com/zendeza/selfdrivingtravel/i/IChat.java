/*
 * Retrofit service for chat contacts, leader lists and people search. Each method posts its map as
 * form fields, and Retrofit converts the reply into the declared type once the Call is executed.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.entity.SDTChatUserEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSearchPeopleEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSelectLeaderEntity;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IChat {

    @FormUrlEncoded
    @POST("chat/getUserChatList.sl")
    Call<SDTChatUserEntity> getUserChatList(@FieldMap HashMap<String, Object> myParams);

    /**
     * Same chat-list endpoint as getUserChatList, returned as an untyped JsonObject. Keep both
     * paths in step when one changes.
     */
    @FormUrlEncoded
    @POST("chat/getUserChatList.sl")
    Call<JsonObject> getUserChatListJson(@FieldMap HashMap<String, Object> myParams);

    //获取所有带队领队列表
    @FormUrlEncoded
    @POST("chat/getAllLeaders.sl")
    Call<SDTSelectLeaderEntity> getAllLeaders(@FieldMap HashMap<String, Object> myParams);

    @FormUrlEncoded
    @POST("chat/searchPeople.sl")
    Call<SDTSearchPeopleEntity> searchPeople(@FieldMap HashMap<String, Object> myParams);

}
