/*
 * Holds the app's shared constants: preference and cache keys, request action names, handler
 * message codes, default values and storage paths. AccountUtils keeps the account JSON under
 * ACCOUNT_INFO, AppData caches its entities under the Splash_* and Update_* keys and
 * Start_Apps_Data, and AudioHelper saves the next audio entity under Audio_Data. Interval values
 * are milliseconds: REFRESH_HOUR is 20 × 60 × 1000 = 1,200,000 ms, twenty minutes, and SYNC_HITS
 * is 24 × 60 × 60 × 1000 = 86,400,000 ms, one day. The fields that call System.currentTimeMillis,
 * Environment or FileUtlis get their values once, when the class is initialized.
 */
package com.drabetro.cloud.base;

import android.os.Environment;

import com.cmstopcloud.librarys.utils.FileUtlis;

public class AppConfig {
    /**
     * A compile-time constant, so javac inlines it into every class that reads it; changing it
     * requires recompiling those classes, not just this one.
     */
    public static final boolean isDebug = true;
    /**
     * Evaluated once at class initialization, so the timestamp stays fixed for the whole process;
     * if the class loads at time 1000 ms, every use reads "?cmstopid=1000".
     */
    public static final String DEFAULT_URL_INDEX = "?cmstopid=" + System.currentTimeMillis();
    /**
     * Key under which AccountUtils stores the serialized AccountEntity.
     */
    public static final String ACCOUNT_INFO = "account_info";
    public static final String SHARE_USE_BACK_ICON = "SHARE_USE_BACK_ICON";
    public static final String WEBMAPURL = "http://maps.api.example/map/index/index";
    public static final String CUSTOM_YAOQING = "CUSTOM_YAOQING";
    public static final String CUSTOM_QIANDAO = "CUSTOM_QIANDAO";

    //第三方系统推送
    public static final String SYS_SHARE = "SYS_SHARE";
    public static final String SYS_LIKE = "SYS_LIKE";
    public static final String SYS_REGISTER = "SYS_REGISTER";
    public static final String SYS_READ = "SYS_READ";
    public static final String SYS_LOGIN = "SYS_LOGIN";
    public static final String SYS_COMMENT = "SYS_COMMENT";
    public static final String SYS_COLLECT = "SYS_COLLECT";
    public static final int APPID_PRICE_DRAW = 10004;// 抽奖
    public static final int APPID_INTEGARLMALL = 10010;// '积分商城'
    public static final int APPID_CONTRIBUTE = 1010;
    public static final int APPID_INVITED = 10016;// '邀请'


    //首次运行
    public static final String FirstRequestPerm = "first_request_perm";
    public static final String FirstInApp = "first_in_app";


    public static final String INDIVIDUATION_ENTITY = "individuation_entity";


    public static final String PUSH_USER_TAG = "ilike_cartoon";


    public static final String BACK_ICON = "BACK_ICON";
    public static final String isUsingX5WebView = "isUsingX5WebView";
    public static final String ACTION_GALLERY_DETAIL = "gallery";


    public static final String LOGO_NAME = "logo";
    public static final String THEME_BG_NAME = "theme_bg";
    public static final String LAUNCH_AD_NAME = "launch_ad";
    /**
     * 关联id
     */
    public static final String IMAGE_DATA_EXTRA = "id";
    /**
     * 数据错误与网络异常
     **/
    public static final int STATEFAIL = -1;
    /**
     * 栏目id为-100时打开天气页面
     **/
    public static final int WEATHER_MENUID = -100;
    /**
     * 菜单请求类型
     **/
    public static final String ACTION_MENU = "menu";
    /**
     * 首页请求类型
     **/
    public static final String ACTION_INDEX = "wap";
    /**
     * app请求类型
     **/
    public static final String ACTION_APP = "app";
    /**
     * 内容读取类型
     **/
    public static final String ACTION_COUNT = "count";
    /**
     * 意见反馈请求类型
     **/
    public static final String ACTION_FEEDBACK = "feedback";
    /**
     * 搜索内容页类型
     **/
    public static final String ACTION_SEARCH_CONTENT_LIST = "search";
    /**
     * 点赞请求类型
     **/
    static final String ACTION_PRAISE = "articlepraise";
    public static final String ACTION_ARTICLE_ZAN = "digg";
    public static final String ACTION_ARTICLE_CONTENT = "article";
    public static final String ACTION_SPECIAL = "special";
    public static final String ACTION_LIVE = "live";
    public static final String ACTION_START = "start";
    public static final String ACTION_CONTENT_LIST = "menudata";
    /**
     * APP升级请求类型
     **/
    public static final String ACTION_APP_UPDATE = "app";
    /**
     * 首页滚动图请求类型
     **/
    public static final String ACTION_CONTENT_SLIDE = "contentslide";
    /**
     * 视频请求类型
     **/
    public static final String ACTION_VIDEO = "video";
    /**
     * 链接请求类型
     **/
    public static final String ACTION_LINK = "link";
    /**
     * 天气城市请求类型
     **/
    public static final String ACTION_CITY = "weathercity";
    /**
     * 获取天气请求类型
     **/
    public static final String ACTION_WEATHER = "weather";
    /**
     * 推送通知请求类型
     **/
    public static final String ACTION_IMPORTANTNEWS = "pushlog";
    /**
     * 启动页面数据
     **/
    public static final String Splash_Data = "splashdata";
    /**
     * Key of the cached SplashMenuEntity in AppData, paired with Splash_Data for the
     * SplashStartEntity.
     */
    public static final String Splash_Menu = "splashmenu";
    /**
     * 启动页面背景图
     **/
    public static final String Image_Start = "startback";
    /**
     * 启动页面左滑动背景图
     **/
    public static final String Image_Left = "leftback";
    /**
     * 启动页面右滑动背景图
     **/
    public static final String Image_Right = "rightback";
    /**
     * 时间模式
     **/
    public static final int SPECIAL_TIME_MODE = 2;
    /**
     * 图片模式
     **/
    public static final int SPECIAL_MICROGRAPH_MODE = 1;
    public final static int OSTYPE = 1;



    /**
     * 是否加载图片
     **/
    public static final String ISLOADIMAGE = "isloadimage";
    /**
     * 刷新值
     **/
    public static final String Update_Sub = "appsub";
    /**
     * AppData uses Update_SubHash for its parent-id map of child menus, Start_Apps_Data for the
     * start app list, Update_menuMap for its parent-id map of indicator lists and Update_App for
     * the update entity; AudioHelper saves the next audio detail under Audio_Data.
     */
    public static final String Update_SubHash = "subHash";
    public static final String Start_Apps_Data = "startappsdata";
    public static final String Audio_Data = "audiodata";
    public static final String Update_menuMap = "menuMap";
    public static final String Update_App = "updateapp";
    public static final String MENU_DIR = "drabetroClould";
    /**
     * Read from the external storage directory at class initialization; with that directory at
     * /storage/emulated/0 the value is "/storage/emulated/0/cartoon/", and SD_CARD below works the
     * same way.
     */
    public static final String OLD_SD_CARD = Environment.getExternalStorageDirectory().getPath()
            + "/cartoon/";
    public static final String SD_CARD = Environment.getExternalStorageDirectory().getPath()
            + "/manhuaren/";
    /**
     * Built from the library's sd_card root, a fixed folder segment and its image subpath;
     * AUDIO_FLODER_PATH below uses the same pattern with the audio subpath.
     */
    public static final String IMAGE_FLODER_PATH = FileUtlis.sd_card
            + "/comcmstopzett/"
            + FileUtlis.localFildPathImage;
    public static final String AUDIO_FLODER_PATH = FileUtlis.sd_card
            + "/comcmstopzett/"
            + FileUtlis.localFildPathAudio;
    /**
     * Unlike MENU_DIR, this carries leading and trailing slashes, so it can sit between two path
     * parts.
     */
    public static final String ADD_MENU_DIR = "/drabetroClould/";
    public static final String APPICON_HTTP_PATH = "appicon_http_path";
    public static final String AD_HTTP_PATH = "ad_http_path";
    public static final String THEME_HTTP_PATH = "theme_http_path";
    public static final String TEXTSIZE = "textSize";
    /**
     * User-facing text, unlike the int codes DATA_ERR_SHOW and NET_ERR_SHOW that share their
     * stems.
     */
    public static final String DATA_ERR = "获取数据有误";
    public static final String NET_ERR = "网络有误,请检查网络";
    public static final String CONTENT_PREFIX = "#";
    /**
     * 刷新间隔时间
     **/
    public static final long REFRESH_HOUR = 20 * 60 * 1000;
    /**
     * 同步阅读数间隔
     **/
    public static final long SYNC_HITS = 24 * 60 * 60 * 1000;
    public static final String PUSHNOTIFICATION = "pushnotification";
    ///////////阅读
    public static final String README_ENTITY = "readme_entity";
    public static final String CACHETIME = "cachetime";
    public static final String README_READID_LIST = "readme_readid_list";
    /********* 以下是自己定的常量 ************/
    public static final int NO_NETWORK = -5;
    /**
     * Int codes that carry no message text; the strings DATA_ERR and NET_ERR hold the wording.
     */
    public static final int DATA_ERR_SHOW = 500;
    public static final int NET_ERR_SHOW = 600;
    /**
     * The first page is numbered 1, not 0.
     */
    public static final int DEF_PAGE = 1;
    /**
     * 栏目页 默认每页 10 条数据
     */
    public static final int DEF_PAGESIZE = 10;
    /**
     * 安装后第一次发送统计
     */
    public static final String FIRST_INSTALL_TJ = "first_install_tj";
    /**
     * Progress codes 0 to 2 and request codes 3 and 5 to 13 have no value in common, so one switch
     * over a message code can tell them all apart.
     */
    public static final int SHWO_PROGRESS = 0;
    public static final int HIDE_PROGRESS = 1;
    public static final int DISS_PROGRESS = 2;

    public static final int REQUEST_START = 3;

    public static final int REQUEST_FINISH = 5;
    public static final int REQUEST_FAILURE = 6;
    public static final int REQUEST_OFFLINE = 7;
    public static final int REQUEST_START_ON_THREAD = 8;
    public static final int REQUEST_SUCCESS_ON_THREAD = 9;
    public static final int REQUEST_FAILURE_0002 = 10;
    public static final int REQUEST_FAILURE_0028 = 11;
    public static final int REQUEST_SUCCESS = 12;
    public static final int REQUEST_SUCCESS_NODATA = 13;

    /**
     * CITYCODE is the key for the stored city code, and this name together with DEFAULT_CITY_CODE
     * is the default pair used when none is stored.
     */
    public static final String DEFAULT_CITY_NAME = "北京市";
    public static final String CITYCODE = "citycode";// 当前城市code
    public static final String DEFAULT_CITY_CODE = "CHBJ000000";

    public static final String FIRST_CONSULT = "isfirstconsult";
    public static final String BROKE_TEL = "BROKE_TEL";

    public static final String CONSULT_SEARCH_HISTORY = "CONSULT_SEARCH_HISTORY";
    /**
     * These three fields are not final, so any code can reassign them at runtime, and the TJs
     * array elements can be replaced as well.
     */
    public static String[] TJs = new String[]{
            "like", "share", "comment", "pv"
    };
    public static int RECOMMEND_SIZE = 1;
    public static String TJ_FIRST = "tj_first";

}
