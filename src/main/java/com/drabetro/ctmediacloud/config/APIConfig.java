/*
 * Defines public static final String constants whose values are short lowercase path tokens for
 * other classes to reference; as compile-time constants they are copied into each class that uses
 * them, so a changed value only takes effect once those classes are recompiled. Most values are a
 * single word, while those starting with "app/" span two path segments.
 */
package com.drabetro.ctmediacloud.config;

/**
 * @description API接口地址配置文件
 */
public class APIConfig {

	public static final String API_BASE_URL = "";

	public static final String API_START = "start";
	/**
	 * Same value as ModuleConfig.MODULE_CACHE, so a bare string cannot show which of the two
	 * constants produced it.
	 */
	public static final String API_START_CACHE="cache";
	public static final String API_STAT = "stat";
	public static final String API_NEWS_LIST = "menudata";
	public static final String API_NEWS_DIGG = "digg";
	public static final String API_ARTICLE_DETAIL = "article";
	public static final String API_GALLERY_DETAIL = "gallery";
	public static final String API_LINK_DETAIL = "link";
	public static final String API_VIDEO_DETAIL = "video";
	public static final String API_AUDIO_DETAIL = "audio";

	// 专题
	public static final String API_SPECIAL_DETAIL = "special";

	public static final String API_LIVE_DETAIL = "live";

	/**
	 * Shares the value "menudata" with API_NEWS_LIST, so code that branches on the string treats
	 * both alike.
	 */
	public static final String API_PERSONAL = "menudata";

	public static final String API_WEATHER = "weather";
	public static final String API_CITY = "weathercity";

	public static final String API_COMMENT = "comment";
	public static final String API_STREAM = "stream";
	public static final String API_SHARE = "share";
	// 广电同步接口
	public static final String API_TV_BROADCAST = "streamradio";

	// 独立签名及验证接口
	public static final String API_CTMEDIA = "ctmedia";

	// 独立互动接收验证信息接口
	public static final String API_MEMBER = "member";

	public static final String API_UPLOADQUERY = "uploadquery";

	public static final String API_JSSDK_UPLOAD = "upload";

	/**
	 * Equal to ModuleConfig.MODULE_SEARCH; likewise start, comment, digg, report, stat, share,
	 * service and related recur as values in ModuleConfig.
	 */
	public static final String API_SEARCHA = "search";

	public static final String API_PLAYER = "player";

	public static final String API_SERVICE = "service";

	public static final String API_FEEDBACK = "feedback";
	// 订阅
	public static final String API_SUBSCRIBE = "app/subscribe";

	public static final String API_CREDIT = "credit";

	public static final String API_POLITICAL = "political";

	public static final String API_REPORT = "report";

	public static final String API_IMPORTANT_NEWS_PUSH = "pushlog";
	// 提交稿件
	public static final String API_CONTRIBUTE = "contribute";

	public static final String API_RELATED = "related";

	/**
	 * The "app/" prefix here, shared with API_SUBSCRIBE and most constants below, adds a second
	 * path segment to the value.
	 */
	public static final String API_INTEFARLMALL = "app/mall";
	
	public static final String API_GOVERMENT_GETMENU = "app/govaffairs";
	
	// 海报
	public static final String API_POSTER = "poster";

	//邀请入驻
	public static final String API_INVITE = "app/invited";
	
	public static final String API_TWOWEI = "app/twowei";
	
	public static final String API_POLITICS = "app/politics";
	//幻灯新闻
	public static final String API_SLIDE_NEWS="contentslide";
}
