package com.drabetro.cloud.listener;

/**
 * Identifies the page or feature that asked for login; the constant names are the values compared.
 */
public enum LoginType {
    REPLYCOMMENT,//回复评论,
    MYCOMMENT,//我的评论,
    JSSDK,//静态页面JS,
    LOGIN,//登录页面,
    ADDNEWSBROKE,//添加用户报料,
    MYNEWSBROKE,//我的报料,
    ADDCONSULT,//添加咨询,
    MYCONSULT,//我的资讯,
    MYBUDING,//我的报名列表,
    GOODDETAIL,//商品详情,
    MYEXCHANGE,//我的兑换,
    CONSULTDETAIL,//详情界面
    MYSUBSCRYBEPLATFORM,//我订阅的平台号
    PLATFORMLIST,//平台号列表
    PLATFORMMAIN,//平台号详情
    PLATFORMDETAIL,//平台号文章详情
    PLATFORMMYQA,//平台号提问
    PLATFORMHOMEMYQA,//我的问答
    PLATFORMHOMEPUTQA,//问答首页提问
    /**
     * Constants are declared in display order; ordinal values follow this order.
     */
    FEEDBACK,//用户反馈
    CONTRIBUTE,//我的用户中心投稿

}
