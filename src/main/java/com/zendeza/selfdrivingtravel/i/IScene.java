/*
 * Retrofit service for shared travel scenes: the home-page scene list, a scene's detail and
 * comments, posting a scene or a comment, liking, and a recommended spot's detail. Each is a
 * form-encoded POST whose map entries become the form fields.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSceneCommentEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSceneDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSceneEntity;
import com.zendeza.selfdrivingtravel.entity.SDTScenicSpotsEntity;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * like, putScene and putSceneComment carry back only a BaseEntity, not the updated scene, list or
 * comment.
 */
public interface IScene {

    //首页 推荐场景
    @FormUrlEncoded
    @POST("scene/getSceneList.sl")
    Call<SDTSceneEntity> getSceneList(@FieldMap HashMap<String, Object> myParams);

    //分享场景   场景详情
    @FormUrlEncoded
    @POST("scene/getSceneDetail.sl")
    Call<SDTSceneDetailEntity> getSceneDetail(@FieldMap HashMap<String, Object> myParams);

    //场景评论列表
    @FormUrlEncoded
    @POST("scene/getSceneCommentList.sl")
    Call<SDTSceneCommentEntity> getSceneCommentList(@FieldMap HashMap<String, Object> myParams);

    //发布场景信息
    @FormUrlEncoded
    @POST("scene/putScene.sl")
    Call<BaseEntity> putScene(@FieldMap HashMap<String, Object> myParams);

    //发布场景评论
    @FormUrlEncoded
    @POST("scene/putSceneComment.sl")
    Call<BaseEntity> putSceneComment(@FieldMap HashMap<String, Object> myParams);

    //场景点赞
    @FormUrlEncoded
    @POST("scene/like.sl")
    Call<BaseEntity> like(@FieldMap HashMap<String, Object> myParams);

    //推荐景点详情
    @FormUrlEncoded
    @POST("spot/getSpotDetail.sl")
    Call<SDTScenicSpotsEntity> getSpotDetail(@FieldMap HashMap<String, Object> myParams);

    /**
     * Untyped JsonObject view of getSceneList on the same path. Update both together if the
     * endpoint moves.
     */
    @FormUrlEncoded
    @POST("scene/getSceneList.sl")
    Call<JsonObject> getSceneListJson(@FieldMap HashMap<String, Object> myParams);
}
