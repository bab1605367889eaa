/*
 * Retrofit service for destination browsing: the hot destination list, one destination's detail
 * and the booklet list, each a form-encoded POST built from the map's entries.
 */
package com.zendeza.selfdrivingtravel.i;

import com.zendeza.selfdrivingtravel.entity.SDTDesDetailEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotDestinationEntity;
import com.zendeza.selfdrivingtravel.entity.SDTHotMenuEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * IRoute declares getDestList against the same dest/getDestList.sl path and entity, so a change to
 * that endpoint affects both interfaces.
 */
public interface IDestination {

    //热门目的地列表
    @FormUrlEncoded
    @POST("dest/getDestList.sl")
    Call<SDTHotDestinationEntity> getDestList(@FieldMap HashMap<String, Object> myParams);

    //目的地详情
    @FormUrlEncoded
    @POST("dest/getDestDetail.sl")
    Call<SDTDesDetailEntity> getDestDetail(@FieldMap HashMap<String, Object> myParams);

    //获取热册子
    @FormUrlEncoded
    @POST("dest/getMenuList.sl")
    Call<SDTHotMenuEntity> getMenuList(@FieldMap HashMap<String, Object> myParams);

}
