/*
 * Declares account endpoints: profile fetch and update, logout and logoff, favorites, own
 * comments, phone binding, messages, preset avatars, unread state, an IM signature, the score
 * homepage, medals and client registration. Methods without a parameter POST with no body. Results
 * are observed as LiveData wrapping Resp.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.CommentBean;
import com.drabetro.zett.index.bean.ResBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.mine.bean.AvatarBean;
import com.drabetro.zett.mine.bean.MedalRespBean;
import com.drabetro.zett.mine.bean.SystemMessageBean;
import com.drabetro.zett.mine.bean.UnreadBean;
import com.drabetro.zett.mine.bean.UserMessageBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface UserService {

    @POST("user/info")
    LiveData<Resp<UserBean>> userInfo();

    /**
     * Update returns a UserBean, so the caller can refresh the profile from the response instead
     * of calling userInfo again.
     */
    @POST("user/update")
    LiveData<Resp<UserBean>> userInfoUpdate(@Body RequestBody body);


    @POST("user/logout")
    LiveData<Resp<ResponseBody>> logout();

    @POST("user/logoff")
    LiveData<Resp<ResponseBody>> userLogoff();


    /**
     * 查询我的收藏
     */
    @POST("user/fav")
    LiveData<Resp<List<ResBean>>> myCollect(@Body RequestBody jsonBody);


    /**
     * 查询我的评论
     */
    @POST("user/comment")
    LiveData<Resp<List<CommentBean>>> myComment(@Body RequestBody jsonBody);


    /**
     * 绑定手机号
     */
    @POST("user/bind")
    LiveData<Resp<ResponseBody>> phoneBind(@Body RequestBody jsonBody);


    /**
     * 查询用户消息
     */
    @POST("user/message")
    LiveData<Resp<List<SystemMessageBean>>> systemMessage(@Body RequestBody jsonBody);
    /**
     * Shares the user/message path with systemMessage but parses each list element as
     * UserMessageBean instead of SystemMessageBean.
     */
    @POST("user/message")
    LiveData<Resp<List<UserMessageBean>>> userMessage(@Body RequestBody jsonBody);


    /**
     * 查询用户预设头像
     */
    @POST("user/avatar")
    LiveData<Resp<List<AvatarBean>>> userAvatar();

    /**
     * 查询未读状态
     */
    @POST("user/message/unread")
    LiveData<Resp<UnreadBean>> userMessageUnread();


    /**
     * 查询签名
     */
    @POST("user/imSig")
    LiveData<Resp<String>> userSig();


    /**
     * 查询积分主页内容
     */
    @POST("user/score/homepage")
    LiveData<Resp<String>> userScoreHomepage();

    /**
     * The leading slash on the medal paths resolves them from the host root, unlike the relative
     * paths elsewhere in this interface.
     */
    @POST("/user/medal/default")
    LiveData<Resp<ResponseBody>> medalDefault( @Body RequestBody body);

    @POST("/user/medal/list")
    LiveData<Resp<MedalRespBean>> medalList();
    @POST("client/register")
    LiveData<Resp<String>> clientRegister();
}
