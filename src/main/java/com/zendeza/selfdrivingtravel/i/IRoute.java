/*
 * Retrofit service behind route planning and travel. It lists, searches and recommends routes,
 * creates or deletes one, joins one by invite code, binds a leader and marks a trip started or
 * ended. It also posts rescue, demand, traffic, travel-info and leader-comment data. Each method
 * posts its map as form fields, and Retrofit parses the reply into the declared type when the Call
 * runs. The put, delete, bind and status-update calls each return BaseEntity. Four route queries
 * share SDTMyRouteEntity, so a change to that entity touches all of them.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotSearchEntity;
import com.zendeza.selfdrivingtravel.entity.SDTImageEntity;
import com.zendeza.selfdrivingtravel.entity.SDTLeaderDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTLkEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyRouteEntity;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getDestList repeats IDestination's dest/getDestList.sl with the same entity, and getLeaderDetail
 * and getRecommendLeader both parse into SDTLeaderDetailEntity. getNearbyRouteUsers has no typed
 * form at all: it returns only a JsonObject that its callers must unpack field by field.
 */
public interface IRoute {

     //我的路线列表
     @FormUrlEncoded
     @POST("route/getMyRouteList.sl")
     Call<SDTMyRouteEntity> getMyRouteList(@FieldMap HashMap<String, Object> myParams);

    //交通列表
    @FormUrlEncoded
    @POST("traffic/getTrafficList.sl")
    Call<SDTLkEntity> getTrafficList(@FieldMap HashMap<String, Object> myParams);

    //热门目的地列表
    @FormUrlEncoded
    @POST("dest/getDestList.sl")
    Call<SDTHotDestinationEntity> getDestList(@FieldMap HashMap<String, Object> myParams);

    //目的地列表  搜索热门路线
    @FormUrlEncoded
    @POST("dest/getHotSearchDestList.sl")
    Call<SDTHotSearchEntity> getHotSearchDestList(@FieldMap HashMap<String, Object> myParams);

    //推荐路线列表（搜搜）
    @FormUrlEncoded
    @POST("route/searchRouteList.sl")
    Call<SDTMyRouteEntity> searchRouteList(@FieldMap HashMap<String, Object> myParams);

    //获取推荐路线列表
    @FormUrlEncoded
    @POST("route/getRecommendList.sl")
    Call<SDTMyRouteEntity> getRecommendList(@FieldMap HashMap<String, Object> myParams);

    //新建行程单 路线
    @FormUrlEncoded
    @POST("route/putRoute.sl")
    Call<BaseEntity> putRoute(@FieldMap HashMap<String, Object> myParams);

    //邀请码加入该行程 获取该行程详情
    @FormUrlEncoded
    @POST("route/getRouteByInviteCode.sl")
    Call<SDTMyRouteEntity> getRouteByInviteCode(@FieldMap HashMap<String, Object> myParams);

    //删除行程
    @FormUrlEncoded
    @POST("route/delUserRoute.sl")
    Call<BaseEntity> delUserRoute(@FieldMap HashMap<String, Object> myParams);

    //绑定领队
    @FormUrlEncoded
    @POST("route/bindLeaderd.sl")
    Call<BaseEntity> bindLeaderd(@FieldMap HashMap<String, Object> myParams);

    //更新行程状态-开始旅行
    @FormUrlEncoded
    @POST("route/updateRouteStatusTraveling.sl")
    Call<BaseEntity> updateRouteStatusTraveling(@FieldMap HashMap<String, Object> myParams);

    //更新行程状态-结束旅行
    @FormUrlEncoded
    @POST("route/updateRouteStatusTraveled.sl")
    Call<BaseEntity> updateRouteStatusTraveled(@FieldMap HashMap<String, Object> myParams);

    //获取路线基础配图列表：
    @FormUrlEncoded
    @POST("route/getRouteBasicImgList.sl")
    Call<SDTImageEntity> getRouteBasicImgList(@FieldMap HashMap<String, Object> myParams);

    //帮助信息 发布
    @FormUrlEncoded
    @POST("route/putRescue.sl")
    Call<BaseEntity> putRescue(@FieldMap HashMap<String, Object> myParams);

    //增加自定义旅游目的地
    @FormUrlEncoded
    @POST("my/putDest.sl")
    Call<BaseEntity> putDest(@FieldMap HashMap<String, Object> myParams);

    //发布同行达友旅游需求
    @FormUrlEncoded
    @POST("demand/putDemand.sl")
    Call<BaseEntity> putDemand(@FieldMap HashMap<String, Object> myParams);

    //发布出行交通意向
    @FormUrlEncoded
    @POST("traffic/putTraffic.sl")
    Call<BaseEntity> putTraffic(@FieldMap HashMap<String, Object> myParams);

    //周边达友达人行程数据
    @FormUrlEncoded
    @POST("user/getNearbyRouteUsers.sl")
    Call<JsonObject> getNearbyRouteUsers(@FieldMap HashMap<String, Object> myParams);

    //获取领队详情
    @FormUrlEncoded
    @POST("my/getLeaderDetail.sl")
    Call<SDTLeaderDetailEntity> getLeaderDetail(@FieldMap HashMap<String, Object> myParams);

    //保存出行情况
    @FormUrlEncoded
    @POST("route/putTravelInfo.sl")
    Call<BaseEntity> putTravelInfo(@FieldMap HashMap<String, Object> myParams);

    //领队行程评价
    @FormUrlEncoded
    @POST("route/putLeaderComment.sl")
    Call<BaseEntity> putLeaderComment(@FieldMap HashMap<String, Object> myParams);

    //获取领队推荐给当前用户的领队列表
    @FormUrlEncoded
    @POST("route/getRecommendLeader.sl")
    Call<SDTLeaderDetailEntity> getRecommendLeader(@FieldMap HashMap<String, Object> myParams);

    /**
     * Raw JsonObject twin of getRecommendList on the same route/getRecommendList.sl path. The
     * Retrofit instance needs a converter that can produce JsonObject, and any change to the path
     * or the fields it expects must be mirrored in the typed method.
     */
    @FormUrlEncoded
    @POST("route/getRecommendList.sl")
    Call<JsonObject> getRecommendListJson(@FieldMap HashMap<String, Object> myParams);

}
