/*
 * Defines public string constants whose values are made only of lowercase letters, with no slashes
 * or separators, and no two constants in this class share a value. Several values repeat ones in
 * APIConfig (start, comment, digg, share, stat, service, related, report, search and cache), so a
 * string on its own does not show which class it came from. Some values are prefixes of others,
 * such as faq of faqdetail, faqdel and faqpost, group of grouplist and content of contentlist, so
 * only exact comparison keeps them apart. As compile-time constants they are inlined into every
 * class that uses them and can serve as switch case labels, so editing one requires rebuilding
 * those classes.
 */
package com.drabetro.ctmediacloud.config;

/**
 * @description API模块配置
 */
public class ModuleConfig {

	/**
	 * The only constant whose value is "home"; neither this class nor APIConfig reuses it, so a
	 * match on "home" maps back to this constant alone.
	 */
	public static final String POLITICIAN_HOME = "home";
	
	// 引导页模块
	public static final String MOUDLE_START = "start";

	// 栏目列表模块
	public static final String MODULE_MENU = "menu";
	// 常用字段模块
	public static final String MODULE_PAGE = "page";

	// 栏目内容列表
	public static final String MODULE_CONTENT_LIST = "contentlist";

	// 首页模块
	public static final String MODULE_INDEX = "index";

	// 内容详细
	public static final String MODULE_CONTENT = "content";

	// 图文详细
	public static final String MODULE_DETAIL = "detail";

	// 获取推荐关键词
	public static final String MODULE_RECOMMENDWORDS = "recommendwords";

	// 评论
	public static final String MODULE_COMMENT = "comment";

	// 评论回复
	public static final String MODULE_COMMENT_REPLY = "reply";

	// 评论删除
	public static final String MODULE_COMMENT_DELETE = "delete";

	// 评论举报
	public static final String MODULE_COMMENT_REPORT = "report";

	// 评论支持
	public static final String MODULE_COMMENT_SUPPORT = "support";

	// 我的评论
	public static final String MODULE_MY_COMMENT = "mycomment";
	
	// 正能量点赞
	public static final String MODULE_FLASH = "flash";

	// 点赞
	public static final String MODULE_DIGG = "digg";

	// 赞
	public static final String MODULE_PRAISE = "praise";

	// 推送安装回调
	public static final String MODULE_INSTALLATION = "installation";

	// 分享回调
	public static final String MODULE_SHARE = "share";

	// 统计
	public static final String MODULE_STAT = "stat";

	// 服务
	public static final String MODULE_SERVICE = "service";

	// 设置
	public static final String MODULE_SETTING = "setting";

	/********************************************************
	 * 资源类模块（新闻，视频）
	 ********************************************************/

	// 相关内容
	public static final String MODULE_RELATED = "related";

	// 数据列表模块
	public static final String MODULE_DATALIST = "datalist";

	// 登录模块
	public static final String MODULE_LOGINOUT = "loginout";

	// 注册模块
	public static final String MODULE_REGIST = "regist";

	// 获取手机验证码
	public static final String MODULE_VALIDSMS = "validsms";

	// 重发手机验证码
	public static final String MODULE_RESENDSMS = "resendsms";

	// 验证手机验证码
	public static final String MODULE_INCHECK = "incheck";

	// 验证码
	public static final String MODULE_CAPTCHA = "captcha";

	// 修改个人资料模块
	public static final String MODULE_EDITBASIC = "editbasic";

	// 修改个人密码模块
	public static final String MODULE_EDITPW = "editpw";

	// 社会化登录模块
	public static final String MODULE_CLOUDLOGIN = "cloudlogin";

	// 社会化登录
	public static final String MODULE_SOCIALLOGIN = "sociallogin";

	// 绑定账号模块
	public static final String MODULE_BINDLOGIN = "bindlogin";

	// 绑定账号模块
	public static final String MODULE_BINDQUICK = "bindquick";

	// 绑定账号模块
	public static final String MODULE_BINDREGIST = "bindregist";

	// 绑定账号模块
	public static final String MODULE_BINDSMS = "bindsms";

	// 绑定手机
	public static final String MODULE_BINDMOBILE = "bindmobile";

	/**
	 * Pairs with MODULE_MOBILE_VERIFY_SMS, and both stay distinct from MODULE_BINDMOBILE and
	 * MODULE_BINDSMS, so each of the four strings is told apart by an exact match.
	 */
	public static final String MODULE_MOBILE_VERIFY = "mobileverify";

	/**
	 * Begins with the full value of MODULE_MOBILE_VERIFY, so only an equality test separates the
	 * two; a startsWith("mobileverify") check would match both.
	 */
	public static final String MODULE_MOBILE_VERIFY_SMS = "mobileverifysms";
	// 绑定邮箱
	public static final String MODULE_BINDEMAIL = "bindemail";

	// 微信登录模块
	public static final String MODULE_WX = "wx";

	// 微博登录模块
	public static final String MODULE_WB = "wb";

	// 重置密码
	public static final String MODULE_RESETPW = "resetpw";

	// 验证重置密码
	public static final String MODULE_NEWPW = "newpw";

	/**
	 * Distinct from MODULE_LOGINOUT, MODULE_CLOUDLOGIN, MODULE_SOCIALLOGIN and MODULE_BINDLOGIN; a
	 * suffix test on "login" would catch this one and the cloud, social and bind values, but not
	 * "loginout".
	 */
	public static final String MODULE_QUICKLOGIN = "quicklogin";

	// 验证码
	public static final String MODULE_INCODE = "incode";

	// 我的稿件
	public static final String MODULE_MYLIST = "mylist";

	// 我的稿件添加
	public static final String MODULE_CREATE = "create";

	// 稿件投递
	public static final String MODULE_POST = "post";

	/**
	 * Sits beside MODULE_CREATE and MODULE_POST with its own value; the three strings are
	 * distinct, so swapping one constant for another changes the value a caller gets.
	 */
	public static final String MODULE_PUBLISH = "publish";

	/**
	 * Its value "blacklist" is unique both in this class and in APIConfig.
	 */
	public static final String MODULE_BLACKLIST = "blacklist";

	// 获取用户信息
	public static final String MODULE_GETMEMBER = "getmember";

	/********************************************************
	 * 搜索
	 ********************************************************/
	// 搜索
	public static final String MODULE_SEARCH = "search";

	/********************************************************
	 * 地区相关
	 ********************************************************/
	// 地区列表
	public static final String MODULE_AREALIST = "arealist";

	// 配置文件
	public static final String MODULE_CONFIG = "config";

	// 地区
	public static final String MODULE_AREA = "area";

	/********************************************************
	 * 我的关注
	 ********************************************************/
	// 添加关注
	public static final String MODULE_FOLLOW = "follow";

	// 我的关注
	public static final String MODULE_MYFOLLOW = "myfollow";

	/********************************************************
	 * 我的订阅
	 ********************************************************/

	// 订阅者接口模块
	public static final String MODULE_SUBSCRIBE = "subscribe";

	// 取消订阅者接口模块
	public static final String MODULE_UNSUBSCRIBE = "unsubscribe";

	// 查询用户和订阅关系
	public static final String MODULE_MYSUBSCRIBE = "mysubscribe";

	// 查询canal下所有订阅者接口
	public static final String MODULE_SUBSCRIBELIST = "subscribelist";

	/********************************************************
	 * 积分
	 ********************************************************/
	// 积分
	public static final String MODULE_INTEGRAL = "integral";

	// 登录积分
	public static final String MODULE_SCORE = "score";

	// 签到积分
	public static final String MODULE_SIGN = "sign";

	/**
	 * The value "record" appears once here; it is declared among the integral constants, but
	 * nothing in the class ties it to them beyond placement.
	 */
	public static final String MODULE_RECORD = "record";

	// 应用码
	public static final String MODULE_MYCODE = "mycode";

	// 积分中心模块
	// 用户每日登录积分报告
	public static final String MODULE_INTEGARL_CERTAPPEND = "certappend";

	// 广告
	public static final String MODULE_ADVDETAIL = "advdetail";

	// APP反馈
	// 问答列表
	public static final String MODULE_FAQ = "faq";

	// 问答详细
	public static final String MODULE_FAQ_DETAIL = "faqdetail";

	// 问答删除
	public static final String MODULE_FAQDEL = "faqdel";

	// 问答提交
	public static final String MODULE_FQAPOST = "faqpost";

	// 反馈类型
	public static final String MODULE_FEEDBACK_TYPE = "type";

	// 我的反馈列表
	public static final String MODULE_MY_FEEDBACK = "get";

	/********************************************************
	 * 圈子
	 ********************************************************/
	// 获取该用户下的所有圈子信息
	public static final String MODULE_GROUP = "group";

	// 获取当前用户在当前字段下加入的圈子列表信息
	public static final String MODULE_GROUPLIST = "grouplist";

	/********************************************************
	 * 积分商城
	 ********************************************************/
	// 检测某一商品，在当前设置的白名单列表里的状态判断
	public static final String MODULE_INTEGARL_CHECKGOODS = "checkgoods";

	/********************************************************
	 * 位置信息
	 ********************************************************/
	// 位置信息汇报
	public static final String MODULE_LBS = "lbs";

	// 推送
	// 品牌机型
	public static final String MODULE_BRAND = "brand";

	/********************************************************
	 * 电视直播
	 ********************************************************/
	// 电视直播控制接口
	public static final String MODULE_TV_BROADCAST_CONTROL = "control";

	/********************************************************
	 * 其他
	 ********************************************************/
	// 是否需要验证码
	public static final String MODULE_NEED_CAPTCHA = "needcaptcha";

	// 验证验证码是否正确
	public static final String MODULE_CHECK_CAPTCHA = "checkcaptcha";

	// 添加记录
	public static final String MODULE_ADDORDER = "addorder";

	/**
	 * Its value "common" appears nowhere in APIConfig, unlike MODULE_CACHE just below.
	 */
	public static final String MODULE_COMMON = "common";

	/**
	 * Same string as APIConfig.API_START_CACHE; nothing in the code links the two, so changing one
	 * leaves the other as it was.
	 */
	public static final String MODULE_CACHE = "cache";
	
	/**
	 * 切换账户
	 */
	public static final String MODULE_ACCOUNT="account";
	
	/**
	 * 同城切换公司
	 */
	public static final String MODULE_NEWCOM="newcom";
}
