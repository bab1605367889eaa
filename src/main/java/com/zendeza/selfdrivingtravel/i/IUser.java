/*
 * Retrofit service for the user account side: login and profile, coordinate upload, the user's own
 * destination, leader and footprint lists, feedback, and the tourguide relationship and service
 * calls. The POST methods send their map entries as form fields, and the reply is parsed into the
 * declared type when the returned Call is executed or enqueued. Four tourguide endpoints are
 * declared twice, once typed and once as a raw JsonObject, so a path change has to be made in both
 * places.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.base.BaseEntity;
import com.zendeza.selfdrivingtravel.entity.SDTDyEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTLoginEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyDaoYouEntity;
import com.zendeza.selfdrivingtravel.entity.SDTMyFootprintEntity;
import com.zendeza.selfdrivingtravel.entity.SDTSelectLeaderEntity;
import com.zendeza.selfdrivingtravel.entity.SDTUserEntity;
import com.zendeza.selfdrivingtravel.entity.SDTValidateEntity;
import com.zendeza.selfdrivingtravel.entity.SDTWaitCountEntity;
import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Account, profile, leader and tour-guide endpoints. Login, registration, password reset and
 * password change send their values as form fields taken from the map. getDraw is the only GET
 * with a path template. Its value replaces {pa} as given, slashes and all, so pass it relative to
 * the base URL and already URL-safe. The tourguide list, search, log and detail calls all parse into
 * SDTMyDaoYouEntity.
 */
public interface IUser {

    //用户登录操作
    @FormUrlEncoded
    @POST("user/login.sl")
    Call<SDTLoginEntity> login(@FieldMap HashMap<String, Object> myParams);

    //注册
    @FormUrlEncoded
    @POST("user/register.sl")
    Call<BaseEntity> register(@FieldMap HashMap<String, Object> myParams);

    //重置密码
    @FormUrlEncoded
    @POST("user/forgetPwd.sl")
    Call<BaseEntity> forgetPwd(@FieldMap HashMap<String, Object> myParams);

    //求请用户信息
    @FormUrlEncoded
    @POST("user/getMyInfo.sl")
    Call<SDTUserEntity> getPersonalInfo(@FieldMap HashMap<String, Object> myParams);

    //更新用户信息
    @FormUrlEncoded
    @POST("user/putMyInfo.sl")
    Call<BaseEntity> putMyInfo(@FieldMap HashMap<String, Object> myParams);

    //更新坐标
    @FormUrlEncoded
    @POST("user/upCoordinate.sl")
    Call<BaseEntity> upCoordinate(@FieldMap HashMap<String, Object> myParams);

    //获取完善信息
    @FormUrlEncoded
    @POST("user/validateInfo.sl")
    Call<SDTValidateEntity> validateInfo(@FieldMap HashMap<String, Object> myParams);

    //图片
    @GET("{pa}")
    Call<ResponseBody> getDraw(@Path(value = "pa", encoded = true) String pa);

    /**
     * Reads my/getDestList.sl, not the dest/getDestList.sl used by IDestination and IRoute, yet
     * parses into the same SDTHotDestinationEntity, so that entity has to fit both replies.
     */
    @FormUrlEncoded
    @POST("my/getDestList.sl")
    Call<SDTHotDestinationEntity> getDestList(@FieldMap HashMap<String, Object> myParams);

    //获取人数-需出行+已出行
    @FormUrlEncoded
    @POST("my/getWaitTravelCount.sl")
    Call<SDTWaitCountEntity> getWaitTravelCount(@FieldMap HashMap<String, Object> myParams);

    //领队列表
    @FormUrlEncoded
    @POST("my/getLeaderList.sl")
    Call<SDTSelectLeaderEntity> getLeaderList(@FieldMap HashMap<String, Object> myParams);

    //获取领队出行足迹
    @FormUrlEncoded
    @POST("my/getFootprintList.sl")
    Call<SDTMyFootprintEntity> getFootprintList(@FieldMap HashMap<String, Object> myParams);

    /**
     * Retrofit reports a non-2xx reply through the Response rather than as an exception, so
     * callers check both the HTTP status and the BaseEntity body.
     */
    @FormUrlEncoded
    @POST("my/updatePasswd.sl")
    Call<BaseEntity> updatePasswd(@FieldMap HashMap<String, Object> myParams);

    /**
     * Posts feedback built from the map's entries. Like updatePasswd, only a BaseEntity comes
     * back, and the body is null when the HTTP status is not 2xx.
     */
    @FormUrlEncoded
    @POST("my/putFeedback.sl")
    Call<BaseEntity> putFeedback(@FieldMap HashMap<String, Object> myParams);

    //导友列表
    @FormUrlEncoded
    @POST("tourguide/getMyTourguideList.sl")
    Call<SDTMyDaoYouEntity> getMyTourguideList(@FieldMap HashMap<String, Object> myParams);

    //变更导友关系状态 选择导友
    @FormUrlEncoded
    @POST("tourguide/selectTourguide.sl")
    Call<BaseEntity> selectTourguide(@FieldMap HashMap<String, Object> myParams);

    //搜索导友列表
    @FormUrlEncoded
    @POST("tourguide/searchTourguideList.sl")
    Call<SDTMyDaoYouEntity> searchTourguideList(@FieldMap HashMap<String, Object> myParams);

    //获取导友关系日志
    @FormUrlEncoded
    @POST("tourguide/getMyTourguideLogList.sl")
    Call<SDTMyDaoYouEntity> getMyTourguideLogList(@FieldMap HashMap<String, Object> myParams);

    //获取导友详情
    @FormUrlEncoded
    @POST("tourguide/getTourguideDetail.sl")
    Call<SDTMyDaoYouEntity> getTourguideDetail(@FieldMap HashMap<String, Object> myParams);

    //我的导友进程列表
    @FormUrlEncoded
    @POST("tourguideSrv/getTourguideSrvList.sl")
    Call<SDTDyEntity> getTourguideSrvList(@FieldMap HashMap<String, Object> myParams);

    //结束导游服务
    @FormUrlEncoded
    @POST("tourguideSrv/overTourguideSrv.sl")
    Call<BaseEntity> overTourguideSrv(@FieldMap HashMap<String, Object> myParams);


    /**
     * Same log endpoint as getMyTourguideLogList, returned as a Gson JsonObject. This needs a
     * converter on the Retrofit instance that can produce that type.
     */
    @FormUrlEncoded
    @POST("tourguide/getMyTourguideLogList.sl")
    Call<JsonObject> getMyTourguideLogListJson(@FieldMap HashMap<String, Object> myParams);

    /**
     * Untyped twin of getTourguideDetail. Both read tourguide/getTourguideDetail.sl, so a path or
     * field change applies to both.
     */
    @FormUrlEncoded
    @POST("tourguide/getTourguideDetail.sl")
    Call<JsonObject> getTourguideDetailJson(@FieldMap HashMap<String, Object> myParams);

    /**
     * Untyped twin of getMyTourguideList on the same path. It leaves every field of the reply for
     * the caller to read from the JsonObject.
     */
    @FormUrlEncoded
    @POST("tourguide/getMyTourguideList.sl")
    Call<JsonObject> getMyTourguideListJson(@FieldMap HashMap<String, Object> myParams);

    /**
     * Untyped twin of getTourguideSrvList, whose typed form parses into SDTDyEntity. Keep the two
     * paths identical.
     */
    @FormUrlEncoded
    @POST("tourguideSrv/getTourguideSrvList.sl")
    Call<JsonObject> getTourguideSrvListJson(@FieldMap HashMap<String, Object> myParams);

}
