package com.zendeza.selfdrivingtravel.util;

/**
 * 卡片的信息
 */

public class CardDataItem {

    //卡片用户名
    String userName;
    //卡片图片
    String imagePath;
    //图片数量
    int imageNum;
    //点赞数量
    int likeNum;

}
