/*
 * Retrofit service for shared utilities: verification codes, weather, the upload token and the app
 * version check are form-encoded POSTs whose map entries become form fields. downloadAPK is a GET
 * to whatever absolute or base-relative URL is passed. It is marked @Streaming, so the file is not
 * buffered in memory, and the caller must read the ResponseBody stream and close it.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.entity.SDTAppUpdateEntity;
import com.zendeza.selfdrivingtravel.entity.SDTQiniuEntity;
import com.zendeza.selfdrivingtravel.entity.SDTVerificationCodeEntity;
import com.zendeza.selfdrivingtravel.entity.SDTWeatherEntity;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ICommon {

    //验证码
    @FormUrlEncoded
    @POST("common/getMobileVcode.sl")
    Call<SDTVerificationCodeEntity> getVerificationCode(@FieldMap HashMap<String, Object> myParams);

    //天气
    @FormUrlEncoded
    @POST("weather/getWeathers.sl")
    Call<SDTWeatherEntity> getWeathers(@FieldMap HashMap<String, Object> myParams);

    //七牛token
    @FormUrlEncoded
    @POST("common/getUptoken.sl")
    Call<SDTQiniuEntity> getUptoken(@FieldMap HashMap<String, Object> myParams);

    //更新 查看版本
    @FormUrlEncoded
    @POST("common/getAppVersion.sl")
    Call<SDTAppUpdateEntity> getAppVersion(@FieldMap HashMap<String, Object> myParams);

    //Url动态路径
    @GET
    @Streaming
    Call<ResponseBody> downloadAPK(@Url String fileUrl);
}
