/*
 * Declares the POST endpoints behind the home screen and column pages: carousel banners, icons,
 * top articles, the full column list, the waterfall feed, one column's detail and its content
 * list. Every call except the column list sends a caller-built RequestBody; the column list posts
 * with no body. Results come back as LiveData wrapping Resp, so a caller observes each call rather
 * than executing it.
 */
package com.drabetro.zett.service;

import androidx.lifecycle.LiveData;

import com.drabetro.zett.base.Resp;
import com.drabetro.zett.index.bean.BannerBean;
import com.drabetro.zett.index.bean.Column;
import com.drabetro.zett.index.bean.FallBean;
import com.drabetro.zett.index.bean.IconBean;
import com.drabetro.zett.index.bean.ResBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface IndexService {

    /**
     * 首页-banner轮播
     */
    @POST("index/carousel")
    LiveData<Resp<List<BannerBean>>> indexBanner(@Body RequestBody body);

    /**
     * 首页-icon
     */
    @POST("index/icon")
    LiveData<Resp<List<IconBean>>> indexIcon(@Body RequestBody body);

    /**
     * 首页-推荐文章
     */
    @POST("index/top")
    LiveData<Resp<List<ResBean>>> indexTop(@Body RequestBody body);

    /**
     * 栏目接口
     */
    @POST("column/all")
    LiveData<Resp<List<Column>>> columnAll();

    /**
     * 首页瀑布流接口
     */
    @POST("column")
    LiveData<Resp<FallBean>> column(@Body RequestBody body);

    /**
     * 栏目详情数据
     */
    @POST("column/detail")
    LiveData<Resp<Column>> columnDetail(@Body RequestBody body);

    /**
     * 栏目内容列表
     */
    @POST("column/content")
    LiveData<Resp<List<ResBean>>> columnContent(@Body RequestBody body);
}
