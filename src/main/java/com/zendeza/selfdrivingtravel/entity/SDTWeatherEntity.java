/*
 * Wraps a list of Weathers, each with one raw JSON string; nothing here parses or checks it.
 */
package com.zendeza.selfdrivingtravel.entity;

import com.zendeza.selfdrivingtravel.base.BaseEntity;

import java.util.List;

/**
 * 天气实体类（json 为每个坐标的天气 JSON 文本，含 data.qw、data.tq）
 */
public class SDTWeatherEntity extends BaseEntity {

    private List<Weathers> weathers;

    public List<Weathers> getWeathers() {
        return weathers;
    }

    public static class Weathers {

        private String json;

        public String getJson() {
            return json;
        }
    }
}
