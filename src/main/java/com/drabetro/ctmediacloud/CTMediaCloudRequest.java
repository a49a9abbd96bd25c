/*
 * Builds and sends HTTP requests for a content platform's JSON API and turns each reply into a
 * caller-chosen type delivered to an RxJava Subscriber. A caller gets the shared instance and
 * calls init with a configuration that supplies the OkHttp client, base URL, CDN, site id, signing
 * secret and Android context. Only after that can it use the request methods. Each request method
 * fills a Params map with endpoint-specific keys, usually a "modules" value such as "menu:1", and
 * passes it to getData, getCdnData or postData, which add the common signed fields and send it
 * through the Retrofit ApiService. Replies pass through schedulersTransformer and then
 * parseEntityFunc, which checks the envelope's state flag and pulls out the data field named after
 * the module. Each method that subscribes returns an OpenCmsClient wrapping its Subscription.
 */
package com.drabetro.ctmediacloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.ctmediacloud.base.ApiService;
import com.drabetro.ctmediacloud.base.BaseResultEntity;
import com.drabetro.ctmediacloud.base.CmsException;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.base.UploadSubscriber;
import com.drabetro.ctmediacloud.config.MediaFileType;
import com.drabetro.ctmediacloud.converter.FastJsonConverterFactory;
import com.drabetro.ctmediacloud.listener.ProgressRequestBody;
import com.drabetro.ctmediacloud.util.AppUtil;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.drabetro.ctmediacloud.util.LogUtil;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.drabetro.ctmediacloud.util.ReflectUtil;
import com.drabetro.ctmediacloud.util.SignUtil;
import com.drabetro.ctmediacloud.util.StringUtils;
import com.drabetro.ctmediacloud.util.XmlUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Lazily created singleton whose request methods all read the configuration and ApiService set by
 * init. Calling one of them before init throws NullPointerException, because ctMediaCloudConfig or
 * mApiService is still null when it is dereferenced, for example baseUrl in getUrlData or siteId
 * in newsLikeAndShare.
 */
public class CTMediaCloudRequest {
    /**
     * Retrofit proxy created from mRetrofit in instance(). It is replaced each time init runs, so
     * requests started after a later init use the newer client and base URL.
     */
    private ApiService mApiService;
    /**
     * Configuration passed to init. Fields such as baseUrl, cdn, siteId, secretSign, mContext and
     * isLogEnable are read at each request rather than copied, so changes made through setCdn or
     * setLogEnable are seen by later calls.
     */
    private CTMediaCloudConfig ctMediaCloudConfig;

    /**
     * Built from the configuration's OkHttpClient and baseUrl; it is kept so instance() can create
     * mApiService from it.
     */
    private Retrofit mRetrofit;
    /**
     * Shared instance handed out by getInstance; nothing in this class resets it once it is
     * created.
     */
    private static CTMediaCloudRequest instance;

    /**
     * Message of the IllegalArgumentException that init throws for a null configuration.
     */
    private static final String ERROR_INIT_CONFIG_WITH_NULL =
            "CTMediaCloudRequest configuration can not be initialized with null";
    private static final String LOG_INIT_CONFIG = "Initialize CTMediaCloudRequest with configuration";

    /**
     * 初始化CTMediaCloudRequest
     *
     * @param ctMediaCloudConfig
     */
    public synchronized void init(CTMediaCloudConfig ctMediaCloudConfig) {
        // Null is rejected before anything is stored, so a failed init leaves the previous
        // configuration and ApiService in place.
        if (ctMediaCloudConfig == null) {
            throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
        }
        // The log call is gated by the new configuration's own flag, so this line only appears
        // when that configuration enables logging.
        LogUtil.d("init", LOG_INIT_CONFIG, ctMediaCloudConfig.isLogEnable);
        // Must be stored before instance() runs, because instance() reads okHttpClient and baseUrl
        // from this field.
        this.ctMediaCloudConfig = ctMediaCloudConfig;
        // Rebuilds Retrofit and ApiService on every init call. Retrofit's builder rejects a base
        // URL whose path does not end in a slash, and that exception leaves init after the
        // configuration field has already been replaced.
        instance();
    }

    /**
     * Creates Retrofit with the FastJson converter and the RxJava 1 call adapter, so ApiService
     * methods return Observables rather than Call objects and fit the compose chains used below.
     */
    private void instance() {
        // 构建Retrofit: OkHttpClient、FastJson转换器、RxJava适配器、baseUrl
        mRetrofit = new Retrofit.Builder()
                .client(ctMediaCloudConfig.okHttpClient)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ctMediaCloudConfig.baseUrl)
                .build();
        // Retrofit returns a dynamic proxy; each call on it builds a fresh request from the
        // interface's annotations and the arguments given.
        mApiService = mRetrofit.create(ApiService.class);
    }

    /**
     * 获取CTMediaCloudRequest
     *
     * @return
     */
    public synchronized static CTMediaCloudRequest getInstance() {
        // Creates the instance on first use without any configuration; callers still have to call
        // init before the first request.
        if (instance == null) {
            synchronized (CTMediaCloudRequest.class) {
                if (instance == null) {
                    instance = new CTMediaCloudRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 设置CDN
     */
    public void setCdn(String cdn) {
        // Delegates to the configuration object. getUrlData reads the cdn value each time it
        // builds a URL, so the change affects later CDN requests and not ones already sent.
        ctMediaCloudConfig.setCdn(cdn);
    }

    /**
     * 设置是否打log
     * @param logEnable
     */
    public void setLogEnable(boolean logEnable) {
        // Delegates to the configuration. Every LogUtil.d call in this class passes the
        // configuration's isLogEnable, so the new flag applies from the next log call.
        ctMediaCloudConfig.setLogEnable(logEnable);
    }

    /**
     * Shared GET path behind getData and getCdnData. It picks the CDN or base URL, adds the common
     * signed fields through createParams, and sends the full URL together with the query map. It
     * then applies the thread switch, parses the reply under the given module name and subscribes
     * the caller. The URL is plain string concatenation: with a cdn of "X/" and api "article" the
     * request goes to "X/article", and a prefix without the trailing separator gives a joined
     * path.
     */
    private <T> OpenCmsClient getUrlData(String api, String modules, Params params, boolean isCdn, final Class<T> classEntity, Subscriber<T> subscriber) {
        String url;
        // The CDN is used only when the caller asks for it and the configured value is non-empty.
        // An empty or missing cdn falls back to baseUrl, so CDN-preferring endpoints still work
        // without one.
        if (isCdn && !StringUtils.isEmpty(ctMediaCloudConfig.cdn)) {
            url = ctMediaCloudConfig.cdn + api;
        } else {
            url = ctMediaCloudConfig.baseUrl + api;
        }
        // createParams adds to the caller's Params object and returns it, so the map logged and
        // sent below holds both the endpoint fields and the common ones, including sign and time.
        params = createParams(params);
        // The query-string URL is built only for the log message; the request itself passes the
        // URL and the parameter map separately to ApiService.
        LogUtil.d("getUrlData", "request:" + StringUtils.getUrlWithQueryString(url, params.getUrlParams()), ctMediaCloudConfig.isLogEnable);
        // Subscribing here starts the request as soon as the method is called; the returned handle
        // only wraps the already-running Subscription.
        Subscription subscription = mApiService
                .getUrlData(url, params.getUrlParams())
                .compose(schedulersTransformer())
                .compose(parseEntityFunc(modules, classEntity))
                .subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    /**
     * Same as getData but prefers the configured CDN. It is used by the article, audio, link,
     * video, special and report detail requests.
     */
    private <T> OpenCmsClient getCdnData(String api, String modules, Params params, Class<T> classEntity, Subscriber<T> subscriber) {
        return getUrlData(api, modules, params, true, classEntity, subscriber);
    }

    /**
     * Always builds the URL from baseUrl, even when a CDN is configured.
     */
    private <T> OpenCmsClient getData(String api, String modules, Params params, Class<T> classEntity, Subscriber<T> subscriber) {
        return getUrlData(api, modules, params, false, classEntity, subscriber);
    }

    /**
     * Fire-and-forget GET to an absolute statistics URL. Unlike getUrlData it adds no common
     * fields and no signature, does not parse the reply and returns nothing. The caller therefore
     * gets no handle to cancel it and never learns whether it succeeded.
     */
    private void tjUrlData(String url, Params params) {
        // A null Params is replaced with an empty one so getUrlParams below has a map to send;
        // requestStartTJ depends on this.
        if (params == null) {
            params = new Params();
        }
        LogUtil.d("tjUrlData", "request:" + StringUtils.getUrlWithQueryString(url, params.getUrlParams()), ctMediaCloudConfig.isLogEnable);
        mApiService
                .getUrlData(url, params.getUrlParams())
                .compose(schedulersTransformer())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object result) {

                    }
                });
    }

    /**
     * POST path used by member, report and politics writes. getRequestParams puts the common
     * fields, the "modules" value and the signature into the query string, while the caller's own
     * Params travel in the request body through postUrlData. module is the data field the parser
     * reads, and modules is the full "name:version" string sent to the server: memberLogin, for
     * example, passes "cloudlogin" and "cloudlogin:1".
     */
    private <T> OpenCmsClient postData(String api, String module, String modules, Params params, Class<T> classEntity, Subscriber<T> subscriber) {
        Params requestParams = getRequestParams(params, modules);
        // The signed fields are appended to the URL here, because the ApiService POST call takes
        // only a URL and the body fields.
        String url = StringUtils.getUrlWithQueryString(ctMediaCloudConfig.baseUrl + api, requestParams.getUrlParams());
        LogUtil.d("postData", "request:" + url, ctMediaCloudConfig.isLogEnable);
        // params must not be null, since both getRequestParams and this line call getUrlParams on
        // it. The body holds only the caller's fields, without the common ones.
        Subscription subscription = mApiService
                .postUrlData(url, params.getUrlParams())
                .compose(schedulersTransformer())
                .compose(parseEntityFunc(module, classEntity))
                .subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    /**
     * 清除保存的缓存时间
     */
    public void clearCacheTimePrefs() {
        // Resets the stored cache time to "0", the same default that appStartData and
        // requestStartCache use when nothing is saved. The next start request is then sent as if
        // no cache time had ever been stored.
        XmlUtils.getInstance(ctMediaCloudConfig.mContext).saveKey("cachetime", "0");
    }

    /**
     * 请求开机启动页数据
     */
    public <T> OpenCmsClient appStartData(final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Start-page request. It sends device and screen details plus the stored cache time and
        // fetches the raw JSON through getData with String.class. It saves data.common.cachetime
        // when localdata is false, then delivers either the raw string or data.common parsed into
        // classEntity. Errors are printed and forwarded to the caller's subscriber.
        Params params = new Params();
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("device_model", android.os.Build.MODEL);
        params.put("device_version", "Android" + android.os.Build.MODEL);
        params.put("system_name", "android");
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("app_version", AppUtil.getAppCodeName(ctMediaCloudConfig.mContext));
        params.put("system_width", DeviceUtils.getScreenWidth(ctMediaCloudConfig.mContext) + "");
        params.put("system_height", DeviceUtils.getScreenHeight(ctMediaCloudConfig.mContext) + "");
        // The name before the colon, "common", has to match the field this method later reads from
        // the data object.
        params.put("modules", "common:2");

        // The value saved by an earlier start reply, or "0" when none was stored or after
        // clearCacheTimePrefs.
        String cachetime = XmlUtils.getInstance(ctMediaCloudConfig.mContext).
                getKeyStringValue("cachetime", "0");
        params.put("cachetime", cachetime);

        // String.class makes ParseEntityFunc hand back the whole reply text instead of extracting
        // a field, and this wrapper then does its own parsing. ParseEntityFunc still throws
        // CmsException when the reply's state flag is false, so onNext here only sees replies that
        // passed that check.
        return getData("start", "common", params, String.class, new Subscriber<String>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                subscriber.onError(e);
            }

            @Override
            public void onNext(String responseStr) {
                // A first parse just to read the cache fields. A reply without data or data.common
                // skips the save step but still goes on to the typed parsing below.
                JSONObject jsonObject = JSON.parseObject(responseStr);
                if (jsonObject.getJSONObject("data") != null && jsonObject.getJSONObject("data").getJSONObject("common") != null) {
                    boolean localdata = jsonObject.getJSONObject("data").getJSONObject("common").getBoolean("localdata");
                    String cacheTime = jsonObject.getJSONObject("data").getJSONObject("common").getString("cachetime");
                    // Only a reply with localdata false updates the saved cache time; with
                    // localdata true the earlier value stays and is sent again on the next start
                    // request.
                    if (!localdata) {
                        // 保存缓存时间
                        XmlUtils.getInstance(ctMediaCloudConfig.mContext).saveKey("cachetime", cacheTime);
                    }
                }
                BaseResultEntity baseResultEntity;
                try {
                    // Parsed a second time as BaseResultEntity so the common payload can be taken
                    // from getData().getCommon(). A parse failure is rethrown as fastjson's
                    // JSONException carrying the original message.
                    baseResultEntity = FastJsonTools.createJsonBean(responseStr, BaseResultEntity.class);
                } catch (Exception e) {
                    throw new JSONException(e.getMessage());
                }
                T data;
                // A null or String entity class gets the untouched reply text, the same rule
                // ParseEntityFunc applies to other requests.
                if (classEntity == null || classEntity == String.class) {
                    data = (T) responseStr;
                } else {
                    // 对data字段数据进行二次解析
                    try {
                        // Unlike ParseEntityFunc, which reads the field reflectively by module
                        // name, this path uses the typed getCommon accessor on the data object.
                        data = FastJsonTools.createJsonBean(baseResultEntity.getData().getCommon(),classEntity);
                    }catch (Exception e){
                        throw new JSONException(e.getMessage());
                    }
                }
                subscriber.onNext(data);
            }
        });
    }

    /**
     * 请求开机启动页缓存数据
     */
    public <T> OpenCmsClient requestStartCache(final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Sends the same device, screen and cache-time fields as appStartData, minus device_id,
        // but with module "cache:1". The reply goes through the normal parser, which reads
        // data.cache into classEntity. This method does not update the saved cache time.
        Params params = new Params();
        params.put("device_model", android.os.Build.MODEL);
        params.put("device_version", "Android" + android.os.Build.MODEL);
        params.put("system_name", "android");
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("app_version", AppUtil.getAppCodeName(ctMediaCloudConfig.mContext));
        params.put("system_width", DeviceUtils.getScreenWidth(ctMediaCloudConfig.mContext) + "");
        params.put("system_height", DeviceUtils.getScreenHeight(ctMediaCloudConfig.mContext) + "");
        params.put("modules", "cache:1");

        String cachetime = XmlUtils.getInstance(ctMediaCloudConfig.mContext).
                getKeyStringValue("cachetime", "0");
        params.put("cachetime", cachetime);
        return getData("cache", "cache", params, classEntity, subscriber);
    }

    /**
     * App安装统计接口
     */
    public <T> OpenCmsClient appInstallation(String province, String city, String county, String longitude, String latitude, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Installation statistics. Null or empty location parts are sent as empty strings, so each
        // key is present in every request. The reply is read from data.installation.
        Params params = new Params();
        params.put("modules", "installation:1");
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("province", StringUtils.isEmpty(province) ? "" : province);
        params.put("city", StringUtils.isEmpty(city) ? "" : city);
        params.put("county", StringUtils.isEmpty(county) ? "" : county);
        params.put("longitude", StringUtils.isEmpty(longitude) ? "" : longitude);
        params.put("latitude", StringUtils.isEmpty(latitude) ? "" : latitude);
        return getData("stat", "installation", params, classEntity, subscriber);
    }

    /**
     * 请求分享菜单列表
     *
     * @return
     */
    public <T> OpenCmsClient requestShareMenu(final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Parsed from data.menu, the name before the colon in "menu:1". Every request method here
        // pairs its "modules" value with the parse name passed to getData in this way.
        Params params = new Params();
        params.put("modules", "menu:1");
        return getData("share", "menu", params, classEntity, subscriber);
    }

    /**
     * App启动统计接口
     *
     * @return
     */
    public <T> OpenCmsClient requestAppStartTj(String statType, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Start statistics go to the same "stat" endpoint as appInstallation. The modules value
        // "start:1", not the URL, tells the two apart, and the reply is read from data.start.
        Params params = new Params();
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "start:1");
        params.put("device_model", android.os.Build.MODEL);
        params.put("device_version", "Android" + android.os.Build.MODEL);
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("app_version", AppUtil.getAppCodeName(ctMediaCloudConfig.mContext));
        params.put("stat_type", statType);
        return getData("stat", "start", params, classEntity, subscriber);
    }

    /**
     * 获取微博、微信按钮配置接口
     *
     * @return
     */
    public <T> OpenCmsClient requestTwoWeiConfig(final Class<T> classEntity, final Subscriber<T> subscriber) {
        // The "app/twowei" endpoint serves the config, wb and wx modules. The methods that follow
        // pick the action with a "flag" value.
        Params params = new Params();
        params.put("modules", "config:1");
        return getData("app/twowei", "config", params, classEntity, subscriber);
    }

    /**
     * 获取微博推荐列表
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestWeiBoRecommendList(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        // The two recommend-list methods differ only in flag and module: "WbList" with wb here,
        // and "WxList" with wx in the next method.
        params.put("flag", "WbList");
        params.put("modules", "wb:1");
        return getData("app/twowei", "wb", params, classEntity, subscriber);
    }

    /**
     * 获取微信推荐列表
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestWeChatRecommendList(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("flag", "WxList");
        params.put("modules", "wx:1");
        return getData("app/twowei", "wx", params, classEntity, subscriber);
    }

    /**
     * 获取微信内容列表
     *
     * @return
     */
    public <T> OpenCmsClient requestWeChatContentList(String weChatId, int page, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("wechatid", weChatId);
        // page and pageSize are sent as decimal text, so page 2 with size 20 becomes page "2" and
        // pagesize "20". No range check is made.
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("flag", "OfficialContent");
        params.put("modules", "wx:1");
        return getData("app/twowei", "wx", params, classEntity, subscriber);
    }

    /**
     * 获取微信内容详情
     *
     * @return
     */
    public <T> OpenCmsClient requestWeChatDetail(int contentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        // contentId is an int here but a String in requestWeiBoVideoUrl; both end up as text under
        // "contentid".
        params.put("contentid", contentId + "");
        params.put("flag", "ArticleContent");
        params.put("modules", "wx:1");
        return getData("app/twowei", "wx", params, classEntity, subscriber);
    }

    /**
     * 获取微博内容列表
     *
     * @return
     */
    public <T> OpenCmsClient requestWeiBoContentList(String weiboId, int page, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("weiboid", weiboId);
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("flag", "WbContent");
        params.put("modules", "wb:1");
        return getData("app/twowei", "wb", params, classEntity, subscriber);
    }

    /**
     * 获取微博视频链接
     *
     * @return
     */
    public <T> OpenCmsClient requestWeiBoVideoUrl(String contentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Shares module "wb:1" with the other wb calls; only the flag "wbNewVideo" selects this
        // action.
        Params params = new Params();
        params.put("modules", "wb:1");
        params.put("flag", "wbNewVideo");
        params.put("contentid", contentId);
        return getData("app/twowei", "wb", params, classEntity, subscriber);
    }

    /**
     * 获取OA首页数据
     *
     * @return
     */
    public <T> OpenCmsClient requestOAHomePage(String memberId, int page, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // OA home page on the "ctmedia" endpoint, read from data.common. memberId is put
        // unconditionally, unlike the optional keys that other OA methods guard with null checks.
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("memberid", memberId);
        return getData("ctmedia", "common", params, classEntity, subscriber);
    }

    /**
     * 获取OA个人页数据
     *
     * @return
     */
    public <T> OpenCmsClient requestOAPersonalPage(String memberId, int page, int pageSize, String accountId, String categoryId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "account:1");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("accountid", accountId);
        params.put("memberid", memberId);
        // A null categoryId leaves the key out entirely, while an empty string is still sent.
        if (categoryId != null)
            params.put("categoryid", categoryId);
        return getData("ctmedia", "account", params, classEntity, subscriber);
    }

    /**
     * 获取OA我的订阅列表
     *
     * @return
     */
    public <T> OpenCmsClient requestOAMySubscribe(String memberid, int page, int pageSize, String keyword, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "mysubscribe:1");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("memberid", memberid);
        // Same rule as categoryId: a null keyword is omitted, and an empty one is sent.
        if (keyword != null)
            params.put("keyword", keyword);
        return getData("ctmedia", "mysubscribe", params, classEntity, subscriber);
    }

    /**
     * 获取OA城市列表
     *
     * @return
     */
    public <T> OpenCmsClient requestOAAreaList(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        // The module name "arealist" is also used on the "share" endpoint by requestLocalCityList.
        // The two requests differ by endpoint and by the lng/lat fields sent there.
        params.put("modules", "arealist:1");
        return getData("ctmedia", "arealist", params, classEntity, subscriber);
    }

    /**
     * 获取OA订阅号列表
     *
     * @return
     */
    public <T> OpenCmsClient requestOASubscribeList(String memberId, int page, int pageSize, String areaId, String isRecommend, String keyword, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "subscribelist:1");
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("memberid", memberId);
        // areaId and isRecommend are always put; only keyword is optional.
        params.put("areaid", areaId);
        params.put("isrecommend", isRecommend);
        if (keyword != null)
            params.put("keyword", keyword);
        return getData("ctmedia", "subscribelist", params, classEntity, subscriber);
    }

    /**
     * OA订阅关注
     *
     * @return
     */
    public <T> OpenCmsClient subscribeOA(String memberId, String accountId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        // subscribeOA and unsubscribeOA send identical fields; only the modules value and the
        // parse name differ.
        params.put("modules", "subscribe:1");
        params.put("memberid", memberId);
        params.put("accountid", accountId);
        return getData("ctmedia", "subscribe", params, classEntity, subscriber);
    }

    /**
     * OA订阅取消关注
     *
     * @return
     */
    public <T> OpenCmsClient unsubscribeOA(String memberId, String accountId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "unsubscribe:1");
        params.put("memberid", memberId);
        params.put("accountid", accountId);
        return getData("ctmedia", "unsubscribe", params, classEntity, subscriber);
    }

    /**
     * 点赞OA文章
     *
     * @return
     */
    public <T> OpenCmsClient praiseOA(String contentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "praise:1");
        params.put("contentid", contentId);
        return getData("ctmedia", "praise", params, classEntity, subscriber);
    }

    /**
     * 分享OA文章接口
     *
     * @return
     */
    public <T> OpenCmsClient shareOA(String memberId, String contentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        // "share:1" on the ctmedia endpoint differs from liveShare's "share:3" on "live", although
        // both replies are read from data.share.
        params.put("modules", "share:1");
        params.put("memberid", memberId);
        params.put("contentid", contentId);
        return getData("ctmedia", "share", params, classEntity, subscriber);
    }

    /**
     * Article detail read from data.detail; requestIntegarlGoodsDetail uses the same module name
     * on a different endpoint.
     */
    public <T> OpenCmsClient requestOAArticleDetail(String memberId, String contentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "detail:1");
        params.put("contentid", contentId);
        params.put("memberid", memberId);
        return getData("ctmedia", "detail", params, classEntity, subscriber);
    }

    /**
     * accountId and memberId are dropped when null, while flag, pageNo and pageSize are always
     * sent as decimal text.
     */
    public <T> OpenCmsClient requestOAFaqList(String accountId, String memberId, int flag, int pageNo, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "faq:1");
        if (accountId != null)
            params.put("accountid", accountId);
        if (memberId != null)
            params.put("memberid", memberId);
        params.put("flag", flag + "");
        params.put("page", pageNo + "");
        params.put("pagesize", pageSize + "");
        return getData("ctmedia", "faq", params, classEntity, subscriber);
    }

    public <T> OpenCmsClient deleteOAFaq(String memberId, String faqId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "faqdel:1");
        params.put("memberid", memberId);
        params.put("faqid", faqId);
        return getData("ctmedia", "faqdel", params, classEntity, subscriber);
    }

    public <T> OpenCmsClient requestOAFaqDetail(String faqId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "faqdetail:1");
        params.put("faqid", faqId);
        return getData("ctmedia", "faqdetail", params, classEntity, subscriber);
    }

    public <T> OpenCmsClient postOAFaq(String memberId, String accountId, String question, String thumb, String parentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "faqpost:1");
        params.put("memberid", memberId);
        params.put("accountid", accountId);
        params.put("question", question);
        // Optional thumb and parentId are omitted when null; the thumb value goes under the key
        // "thumbs".
        if (thumb != null)
            params.put("thumbs", thumb);
        if (parentId != null)
            params.put("parentid", parentId);
        return getData("ctmedia", "faqpost", params, classEntity, subscriber);
    }

    /**
     * 获取邀请有奖配置信息
     *
     * @return
     */
    public <T> OpenCmsClient requestInviteSetting(final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Invite settings on "app/invited", parsed from data.setting. The invite methods below
        // share this endpoint and differ by module.
        Params params = new Params();
        params.put("modules", "setting:1");
        return getData("app/invited", "setting", params, classEntity, subscriber);
    }

    /**
     * 获取邀请有奖我的邀请码
     *
     * @return
     */
    public <T> OpenCmsClient requestMyInvitedCode(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("modules", "mycode:1");
        return getData("app/invited", "mycode", params, classEntity, subscriber);
    }

    /**
     * 输入邀请码
     *
     * @return
     */
    public <T> OpenCmsClient invitedInCode(String code, String memberId, String memberName, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Redeeming a code also sends the device id from DeviceUtils, together with the code and
        // the member's id and name.
        Params params = new Params();
        params.put("code", code);
        params.put("memberid", memberId);
        params.put("membername", memberName);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "incode:1");
        return getData("app/invited", "incode", params, classEntity, subscriber);
    }

    /**
     * 检查是否需要输入邀请码
     *
     * @return
     */
    public <T> OpenCmsClient invitedInCheck(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("modules", "incheck:1");
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return getData("app/invited", "incheck", params, classEntity, subscriber);
    }

    /**
     * 获取我的邀请列表
     *
     * @return
     */
    public <T> OpenCmsClient requestMyInviteList(String memberid, String page, String pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // page and pageSize arrive as strings here and are put unchanged, unlike the list methods
        // that take ints.
        Params params = new Params();
        params.put("memberid", memberid);
        params.put("page", page);
        params.put("pagesize", pageSize);
        params.put("modules", "mylist:1");
        return getData("app/invited", "mylist", params, classEntity, subscriber);
    }

    /**
     * 获取直播视频详细信息
     *
     * @param contentId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestLiveVideoDetail(String contentId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // sharesiteid is added only for a non-empty shareSiteId, a pattern repeated by the other
        // live and detail methods. Data is read from data.common with module "common:3".
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("modules", "common:3");
        params.put("contentid", contentId);

        return getData("live", "common", params, classEntity, subscriber);
    }

    /**
     * 根据直播id获取直播内容列表或聊天列表
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    private <T> OpenCmsClient requestLiveContent(int id, int lastid, int backward, String shareSiteId, boolean isChat, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // One builder for both live streams. isChat selects "comment:1" and data.comment;
        // otherwise it uses "post:3" and data.post. id, lastid and backward are converted to text,
        // so lastid 0 and backward 1 are sent as "0" and "1".
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        if (isChat)
            params.put("modules", "comment:1");
        else
            params.put("modules", "post:3");
        params.put("liveid", id + "");
        params.put("lastid", lastid + "");
        params.put("backward", backward + "");
        return getData("live", isChat ? "comment" : "post", params, classEntity, subscriber);
    }

    /**
     * Room posts: requestLiveContent with isChat false.
     */
    public <T> OpenCmsClient requestLiveRoomContent(int id, int lastid, int backward, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        return requestLiveContent(id, lastid, backward, shareSiteId, false, classEntity, subscriber);
    }

    /**
     * Chat messages: requestLiveContent with isChat true, so the modules value and parse name
     * become "comment".
     */
    public <T> OpenCmsClient requestLiveChatContent(int id, int lastid, int backward, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        return requestLiveContent(id, lastid, backward, shareSiteId, true, classEntity, subscriber);
    }

    /**
     * 根据id请求相关直播内容
     *
     * @param liveId      直播id
     * @param page        页码id
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestLiveRelatedContent(int liveId, String shareSiteId, int page, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("modules", "related:1");
        params.put("liveid", liveId + "");
        // page is sent only when positive, so 0 or a negative value leaves the key out.
        if (page > 0)
            params.put("page", page + "");
        return getData("live", "related", params, classEntity, subscriber);
    }

    /**
     * 发布直播章节及评论
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient liveCommentPublish(String shareSiteId, int liveid, String memberId, String content, String rtype, int rid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("modules", "publish:1");
        params.put("liveid", liveid + "");
        params.put("memberid", memberId);
        params.put("content", content);
        // rtype is dropped when null and rid when it equals -1; any other rid, including 0, is
        // sent.
        if (rtype != null)
            params.put("rtype", rtype);
        if (rid != -1)
            params.put("rid", rid + "");
        return getData("live", "publish", params, classEntity, subscriber);
    }

    /**
     * 直播内容、聊天点赞顶
     *
     * @param shareSiteId
     * @param contentId
     * @param liveId
     * @param memberId
     * @param postId:可拆分成postId、commentId
     * @param isLiveStudio
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient liveDigg(String shareSiteId, String contentId, int liveId, String memberId, String postId, boolean isLiveStudio, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("contentid", contentId);
        params.put("liveid", liveId + "");
        params.put("memberid", memberId);
        // With isLiveStudio the id goes under "postid" with "digg:3"; otherwise the same value
        // goes under "commentid" with "digg:4". Both replies are read from data.digg.
        if (isLiveStudio) {
            params.put("postid", postId);
            params.put("modules", "digg:3");
        } else {
            params.put("commentid", postId);
            params.put("modules", "digg:4");
        }

        return getData("live", "digg", params, classEntity, subscriber);
    }

    /**
     * 直播内容分享统计
     */
    public <T> OpenCmsClient liveShare(String contentId, String postId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // contentid and postid are always put; sharesiteid is added only when non-empty.
        Params params = new Params();
        params.put("contentid", contentId);
        params.put("postid", postId);
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("modules", "share:3");
        return getData("live", "share", params, classEntity, subscriber);
    }

    /**
     * 获取积分商城数据
     *
     * @param memberId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestIntegarlMall(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "index:1");
        // A null memberId requests the mall index without bind_id, whereas the record, sign and
        // integral calls always put it.
        if (memberId != null)
            params.put("bind_id", memberId);
        return getData("app/mall", "index", params, classEntity, subscriber);
    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestIntegarlGoodsDetail(String goodsId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "detail:1");
        params.put("goods_id", goodsId);
        return getData("app/mall", "detail", params, classEntity, subscriber);
    }

    /**
     * 积分商品是否可以兑换
     *
     * @param bind_id
     * @param goodsId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient integarlGoodsCanExchange(String bind_id, String goodsId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "checkgoods:1");
        params.put("goods_id", goodsId);
        params.put("bind_id", bind_id);
        return getData("app/mall", "checkgoods", params, classEntity, subscriber);
    }

    /**
     * 请求获取积分兑换记录
     *
     * @param memberId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestIntegarlExchangeRecord(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // The mall methods send the member id under "bind_id" rather than the "memberid" key used
        // by the other sections.
        Params params = new Params();
        params.put("modules", "record:1");
        params.put("bind_id", memberId);
        return getData("app/mall", "record", params, classEntity, subscriber);
    }

    /**
     * 完成积分商城签到任务
     *
     * @param memberId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestIntegarlMallSign(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "sign:1");
        params.put("bind_id", memberId);
        return getData("app/mall", "sign", params, classEntity, subscriber);
    }

    /**
     * 获取积分商城奖励规则
     *
     * @param memberId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestIntegarlRules(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "integral:1");
        params.put("bind_id", memberId);
        return getData("app/mall", "integral", params, classEntity, subscriber);
    }

    /**
     * 获取商城广告图片
     *
     * @param flashId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestIntegarlAdvDetail(String flashId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "advdetail:1");
        params.put("flash_id", flashId);
        return getData("app/mall", "advdetail", params, classEntity, subscriber);
    }

    /**
     * 立即兑换商品
     *
     * @param memberId
     * @param goodsId
     * @param name
     * @param phone
     * @param address
     * @param isLimit
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestGetIntegarlGood(String memberId, String goodsId, String name, String phone, String address, int isLimit, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "addorder:1");
        params.put("bind_id", memberId);
        params.put("goods_id", goodsId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        // isLimit is sent as decimal text, so 1 becomes "1"; name, phone and address are put as
        // given.
        params.put("islimit", isLimit + "");
        return getData("app/mall", "addorder", params, classEntity, subscriber);
    }

    /**
     * member积分赚取
     *
     * @param creditType
     * @param memberId
     * @param subscriber
     * @return
     */
    public OpenCmsClient memberEarnIntegral(String creditType, String memberId, final Subscriber subscriber) {
        // Uses a raw Subscriber with String.class, so the caller receives the whole reply text
        // once the state flag passes. The member id is put under both "memberid" and "memberId".
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("siteid", ctMediaCloudConfig.siteId);
        params.put("creditType", creditType);
        params.put("memberid", memberId);
        params.put("memberId", memberId);
        // contentId joins the member id and the current millisecond clock: member "42" gives "42_"
        // followed by the milliseconds, so calls made in different milliseconds send different
        // values.
        params.put("contentId", memberId + "_" + System.currentTimeMillis());
        return getData("credit", "common", params, String.class, subscriber);
    }

    /**
     * 请求member积分详情
     *
     * @param memberId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestMemberIntegral(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Here the member id goes only under "memberId" with a capital I, and the reply is read
        // from data.detail.
        Params params = new Params();
        params.put("modules", "detail:1");
        params.put("memberId", memberId);
        return getData("credit", "detail", params, classEntity, subscriber);
    }

    /**
     * 判断手机是否需要图片验证码
     *
     * @param account
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient needCaptcha(String account, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // The phone number goes under "mobile" along with the device id; the reply is read from
        // data.needcaptcha.
        Params params = new Params();
        params.put("mobile", account);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "needcaptcha:1");
        return getData("member", "needcaptcha", params, classEntity, subscriber);
    }

    /**
     * 确认图片验证码
     *
     * @param account
     * @param captcha
     * @param subscriber
     * @return
     */
    public OpenCmsClient confirmPictureVerificationCode(String account, String captcha, final Subscriber subscriber) {
        // Raw reply text, as for the other methods that take an untyped Subscriber and pass
        // String.class.
        Params params = new Params();
        params.put("modules", "checkcaptcha:1");
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("mobile", account);
        params.put("captcha", captcha);
        return getData("member", "checkcaptcha", params, String.class, subscriber);
    }

    /**
     * member发送验证码请求
     *
     * @return
     */
    public <T> OpenCmsClient requestMemberCaptcha(String account, String captcha, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("mobile", account);
        params.put("captcha", captcha);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "captcha:2");
        return getData("member", "captcha", params, classEntity, subscriber);
    }

    /**
     * member重置密码
     *
     * @return
     */
    public <T> OpenCmsClient requestMemberResetpw(String account, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("account", account);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "resetpw:1");
        return getData("member", "resetpw", params, classEntity, subscriber);
    }

    /**
     * member重发验证码
     *
     * @return
     */
    public <T> OpenCmsClient memberResendSms(String account, String captcha, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("mobile", account);
        params.put("captcha", captcha);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "resendsms:2");
        return getData("member", "resendsms", params, classEntity, subscriber);
    }

    /**
     * member验证短信
     *
     * @return
     */
    public <T> OpenCmsClient memberValidSms(String account, String captcha, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("mobile", account);
        // The SMS code goes under "code", not "captcha", although the parameter is named captcha.
        params.put("code", captcha);
        params.put("modules", "validsms:1");
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return getData("member", "validsms", params, classEntity, subscriber);
    }

    /**
     * member注册
     *
     * @return
     */
    public <T> OpenCmsClient memberRegist(String account, String pwd, String verificationCode, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Registration goes through postData, so mobile, password, code and device_id travel in
        // the body, while "regist:1" and the signature go in the query.
        Params params = new Params();
        params.put("mobile", account);
        params.put("password", pwd);
        params.put("code", verificationCode);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return postData("member", "regist", "regist:1", params, classEntity, subscriber);
    }

    /**
     * member快速登录
     *
     * @return
     */
    public <T> OpenCmsClient memberQuicklogin(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "quicklogin:1");
        return getData("member", "quicklogin", params, classEntity, subscriber);
    }

    /**
     * member登录
     *
     * @return
     */
    public <T> OpenCmsClient memberLogin(String account, String pwd, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Login is a POST as well. Account and password stay in the body, and the reply is read
        // from data.cloudlogin.
        Params params = new Params();
        params.put("account", account);
        params.put("password", pwd);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return postData("member", "cloudlogin", "cloudlogin:1", params, classEntity, subscriber);
    }

    /**
     * 请求第三方登录
     *
     * @return
     */
    public <T> OpenCmsClient socialLogin(String platform, String nickName, String openId, String AccessToken,
                                         String gender, String headerUrl, String address, String refresh_token,
                                         String expires_in, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("platform", platform);
        params.put("nickname", nickName);
        params.put("openid", openId);
        params.put("access_token", AccessToken);
        params.put("gender", gender);
        params.put("figureurl", headerUrl);
        params.put("address", address);
        // A null refresh_token is sent as an empty string; the other social fields are put as
        // given.
        params.put("refresh_token", refresh_token == null ? "" : refresh_token);
        params.put("expires_in", expires_in);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return postData("member", "sociallogin", "sociallogin:1", params, classEntity, subscriber);
    }

    /**
     * 请求重置密码
     *
     * @return
     */
    public <T> OpenCmsClient memberNewpw(String account, String pwd, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Unlike most member writes, this one sends no device_id; mobile and password go in the
        // POST body.
        Params params = new Params();
        params.put("mobile", account);
        params.put("password", pwd);
        return postData("member", "newpw", "newpw:1", params, classEntity, subscriber);
    }

    /**
     * 绑定登录
     *
     * @return
     */
    public <T> OpenCmsClient bindLogin(String platform, String openId, String username, String password, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("platform", platform);
        params.put("openid", openId);
        params.put("account", username);
        params.put("password", password);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return postData("member", "bindlogin", "bindlogin:1", params, classEntity, subscriber);
    }

    /**
     * 快速绑定登录
     *
     * @return
     */
    public <T> OpenCmsClient bindQuick(String platform, String openId, String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("platform", platform);
        params.put("openid", openId);
        params.put("memberid", memberId);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return postData("member", "bindquick", "bindquick:1", params, classEntity, subscriber);
    }

    /**
     * 注册绑定登录
     *
     * @return
     */
    public <T> OpenCmsClient bindRegist(String platform, String platformId, String mobile, String password, String verificationCode, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("platform", platform);
        // platformId goes under "openid", the key bindLogin and bindQuick use for their openId
        // argument.
        params.put("openid", platformId);
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", verificationCode);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return postData("member", "bindregist", "bindregist:1", params, classEntity, subscriber);
    }

    /**
     * 退出登录
     *
     * @return
     */
    public <T> OpenCmsClient loginOut(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "loginout:1");
        return getData("member", "loginout", params, classEntity, subscriber);
    }

    /**
     * member数据
     *
     * @return
     */
    public <T> OpenCmsClient getMember(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("modules", "getmember:2");
        return getData("member", "getmember", params, classEntity, subscriber);
    }

    /**
     * 未认证用户添加身份证号码,真实姓名
     *
     * @param memberId       用户id
     * @param realName       真实姓名
     * @param identityNum    身份证号
     * @param subscriber
     * @return
     */
    public OpenCmsClient addRealNameAndIdentityNum(String memberId, String realName, String identityNum, final Subscriber subscriber) {
        // The modules value built by concatenation is "certappend:1", the same module
        // uploadIDCardPhoto uses for the photo upload. The caller receives the raw reply text.
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("modules", "certappend" + ":" + "1");
        params.put("truename", realName);
        params.put("id_card_number", identityNum);
        return getData("member", "certappend", params, String.class, subscriber);
    }

    /**
     * 绑定邮件
     *
     * @return
     */
    public <T> OpenCmsClient bindEmail(String memberId, String email, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberId);
        // The email address goes under "account", the same key bindMobile uses for the phone
        // number.
        params.put("account", email);
        return postData("member", "bindemail", "bindemail:1", params, classEntity, subscriber);
    }

    /**
     * 绑定手机
     *
     * @return
     */
    public <T> OpenCmsClient bindMobile(String memberId, String mobile, String verificationCode, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("account", mobile);
        params.put("code", verificationCode);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        return postData("member", "bindmobile", "bindmobile:1", params, classEntity, subscriber);
    }

    public <T> OpenCmsClient bindSms(String memberid, String account, String captcha, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberid);
        params.put("captcha", captcha);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("account", account);
        // Sent through postData with "bindsms:2" in the query; the parse name "bindsms" matches
        // the part before the colon.
        return postData("member", "bindsms", "bindsms:2", params, classEntity, subscriber);
    }


    /**
     * 编辑用户信息
     *
     * @return
     */
    public <T> OpenCmsClient editAccount(String memberId, String key, String value, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // One call carries a single key/value pair in the POST body, with the attribute named by
        // key.
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("key", key);
        params.put("value", value);
        return postData("member", "editbasic", "editbasic:1", params, classEntity, subscriber);
    }

    /**
     * 修改密码
     *
     * @return
     */
    public <T> OpenCmsClient editPassword(String memberId, String oldPassword, String newPassword, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("memberid", memberId);
        params.put("orgpass", oldPassword);
        params.put("newpass", newPassword);
        return postData("member", "editpw", "editpw:1", params, classEntity, subscriber);
    }

    /**
     * Multipart upload of one image file with progress reporting. The file body is wrapped in
     * ProgressRequestBody with the UploadSubscriber and added as form part "thumb". It is sent to
     * the "member" upload endpoint with signed query fields built here rather than by
     * createParams. The reply is read from data.editthumb.
     */
    public <T> OpenCmsClient uploadAccountThumb(String memberId, String path, final Class<T> classEntity, final UploadSubscriber<T> subscriber) {
        // 创建 RequestBody，用于封装 构建RequestBody
        File file = new File(path);
        // The file is read when OkHttp writes the body, so a missing or unreadable path shows up
        // as an error of the request rather than at this line.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        // 上传进度回调
        requestFile = new ProgressRequestBody(requestFile, subscriber);

        // MultipartBody.Part，partName为thumb
        MultipartBody.Part body = MultipartBody.Part.createFormData("thumb", file.getName(), requestFile);

        Params params = new Params();
        // These fields mirror createParams, except that system_name carries the app code name and
        // modules is put before signing.
        params.put("siteid", ctMediaCloudConfig.siteId);
        params.put("clientid", "1");
        params.put("ip", NetworkUtil.getLocalIP());
        params.put("system_name", AppUtil.getAppCodeName(ctMediaCloudConfig.mContext));
        params.put("type", "android");
        params.put("modules", "editthumb:1");
        params.put("memberid", memberId);

        // The signature covers every field put so far. time is passed to the signer as a separate
        // argument and added to the map only afterwards, so a field put after this line would be
        // sent unsigned.
        long time = System.currentTimeMillis();
        params.put("sign", SignUtil.getSignStr(params.getUrlParams(), ctMediaCloudConfig.secretSign, time + ""));

        params.put("time", time + "");
        // 采用Observable<ResponseBody>接收服务器返回的数据
        Subscription subscription = mApiService.uploadFile("member", params.getUrlParams(), body)
                .compose(schedulersTransformer())
                .compose(parseEntityFunc("editthumb", classEntity))
                .subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    /**
     * Identity photo upload: each non-empty path adds one form part, "zm", "fm" or "sc". At least
     * one path must be non-empty, since OkHttp's MultipartBody.Builder throws
     * IllegalStateException when asked to build a body with no parts. No progress wrapper is used,
     * and the reply comes back as raw text under module certappend.
     */
    public OpenCmsClient uploadIDCardPhoto(String memberId, String top, String front, String holding, UploadSubscriber subscriber) {
        // 创建 RequestBody，用于封装 构建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Null and empty paths are both skipped, so passing only front sends a single "fm" part.
        if (!StringUtils.isEmpty(top)) {
            File file = new File(top);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
            builder.addFormDataPart("zm", file.getName(), requestFile);
        }
        if (!StringUtils.isEmpty(front)) {
            File file = new File(front);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
            builder.addFormDataPart("fm", file.getName(), requestFile);
        }
        if (!StringUtils.isEmpty(holding)) {
            File file = new File(holding);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
            builder.addFormDataPart("sc", file.getName(), requestFile);
        }
        Params params = new Params();
        params.put("siteid", ctMediaCloudConfig.siteId);
        params.put("clientid", "1");
        params.put("ip", NetworkUtil.getLocalIP());
        params.put("system_name", AppUtil.getAppCodeName(ctMediaCloudConfig.mContext));
        params.put("type", "android");
        params.put("modules", "certappend:1");
        params.put("memberid", memberId);

        // Same signing order as uploadAccountThumb: every field is put first, then sign, then
        // time.
        long time = System.currentTimeMillis();
        params.put("sign", SignUtil.getSignStr(params.getUrlParams(), ctMediaCloudConfig.secretSign, time + ""));

        params.put("time", time + "");
        // 采用Observable<ResponseBody>接收服务器返回的数据
        Subscription subscription = mApiService.uploadFile("member", params.getUrlParams(), builder.build().parts())
                .compose(schedulersTransformer())
                .compose(parseEntityFunc("certappend", String.class))
                .subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    /**
     * 请求汇总列表
     *
     * @param id
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestNewsListData(String id, int page, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Paging overload; it forwards with no site, slider or content filter.
        return requestNewsListData(id, page, pageSize, null, null, null, classEntity, subscriber);
    }

    /**
     * 请求汇总列表
     *
     * @param id
     * @param page        页码
     * @param pageSize    一页显示数目
     * @param siteId      栏目id
     * @param sliderId    数据id
     * @param contentId   内容id
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestNewsListData(String id, int page, int pageSize, String siteId, String sliderId, String contentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Menu list request. A page or pageSize of -1 leaves those keys out, and null or empty
        // filters are skipped. requestNewsListData(id) therefore sends only menuid, modules, slide
        // and thumbrate, plus the common fields.
        Params params = new Params();
        params.put("menuid", id);
        params.put("modules", "common:1");
        params.put("slide", "0");
        // thumbrate is the device image scale from DeviceUtils converted to text; the other
        // menudata list requests send it too.
        params.put("thumbrate", DeviceUtils.getImageShowScale(ctMediaCloudConfig.mContext) + "");
        if (page != -1) {
            params.put("page", page + "");
        }
        if (pageSize != -1) {
            params.put("pagesize", pageSize + "");
        }
        if (!StringUtils.isEmpty(siteId)) {
            params.put("listsiteid", siteId);
        }
        if (!StringUtils.isEmpty(sliderId)) {
            params.put("sliderid", sliderId);
        }
        if (!StringUtils.isEmpty(contentId)) {
            params.put("contentid", contentId);
        }
        return getData("menudata", "common", params, classEntity, subscriber);
    }

    public <T> OpenCmsClient requestNewsListData(String id, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Passes -1 for both paging values, the sentinel that omits page and pagesize.
        return requestNewsListData(id, -1, -1, classEntity, subscriber);
    }

    /**
     * Special list with optional sharesiteid, module "newcom:1" and the device thumbrate.
     */
    public <T> OpenCmsClient requestSpecialListData(String id, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("contentid", id);
        params.put("modules", "newcom:1");
        params.put("thumbrate", DeviceUtils.getImageShowScale(ctMediaCloudConfig.mContext) + "");
        return getData("special", "newcom", params, classEntity, subscriber);
    }

    /**
     * 请求汇总地方列表章节
     *
     * @param id
     * @param page
     * @param pageSize
     * @param siteId
     * @param sliderId
     * @param contentId
     * @param lng
     * @param lat
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestNewsLocalListData(String id, int page, int pageSize, String siteId, String sliderId, String contentId, String lng, String lat, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Coordinates variant: city is passed as null, so the private builder sends lng and lat.
        return requestNewsLocalListData(id, page, pageSize, siteId, sliderId, contentId, lng, lat, null, classEntity, subscriber);
    }

    /**
     * 请求汇总地方列表章节
     *
     * @param id
     * @param page
     * @param pageSize
     * @param siteId
     * @param sliderId
     * @param contentId
     * @param city
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestNewsLocalListData(String id, int page, int pageSize, String siteId, String sliderId, String contentId, String city, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // City variant: lng and lat are null. A non-empty city replaces them with areaname, while
        // an empty city falls back to putting the null coordinates.
        return requestNewsLocalListData(id, page, pageSize, siteId, sliderId, contentId, null, null, city, classEntity, subscriber);
    }

    /**
     * Shared builder for the location lists, sent to the "share" endpoint with module "lbs:1" and
     * read from data.lbs. City "X" gives areaname "X" and no lng or lat; a null city with lng
     * "1.5" and lat "2.5" sends those two instead. Paging and filter rules match
     * requestNewsListData.
     */
    private <T> OpenCmsClient requestNewsLocalListData(String id, int page, int pageSize, String siteId, String sliderId, String contentId, String lng, String lat, String city, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("menuid", id);
        params.put("modules", "lbs:1");
        if (!StringUtils.isEmpty(city)) {
            params.put("areaname", city);
        } else {
            params.put("lng", lng);
            params.put("lat", lat);
        }
        if (page != -1) {
            params.put("page", page + "");
        }
        if (pageSize != -1) {
            params.put("pagesize", pageSize + "");
        }
        if (!StringUtils.isEmpty(siteId)) {
            params.put("listsiteid", siteId);
        }
        if (!StringUtils.isEmpty(sliderId)) {
            params.put("sliderid", sliderId);
        }
        if (!StringUtils.isEmpty(contentId)) {
            params.put("contentid", contentId);
        }
        params.put("thumbrate", DeviceUtils.getImageShowScale(ctMediaCloudConfig.mContext) + "");
        return getData("share", "lbs", params, classEntity, subscriber);
    }

    /**
     * 请求地区列表
     */
    public <T> OpenCmsClient requestLocalCityList(String lng, String lat, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "arealist:1");
        params.put("lng", lng);
        params.put("lat", lat);
        return getData("share", "arealist", params, classEntity, subscriber);
    }

    /**
     * 请求城市列表
     *
     * @return
     */
    public <T> OpenCmsClient requestCityList(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        return getData("weathercity", "common", params, classEntity, subscriber);
    }

    /**
     * Uses menudata like requestNewsListData but sends only menuid, without thumbrate or paging.
     */
    public <T> OpenCmsClient requestReadmeList(int menuId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("menuid", menuId + "");
        return getData("menudata", "common", params, classEntity, subscriber);
    }

    public <T> OpenCmsClient requestReadmeContentList(String menuId, String contentId, int page, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "contentlist:1");
        params.put("menuid", menuId);
        // The content id goes under "content_id" with an underscore, unlike the "contentid" key
        // used elsewhere.
        params.put("content_id", contentId);
        params.put("page", page + "");
        return getData("menudata", "contentlist", params, classEntity, subscriber);
    }

    /**
     * 请求天气信息
     *
     * @param weatherId
     * @param location
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestWeather(String weatherId, String location, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        // An empty location selects the weather id, sent as "" when null. A non-empty location is
        // sent instead, and the weather id is then ignored.
        if (StringUtils.isEmpty(location)) {
            params.put("weatherid", weatherId == null ? "" : weatherId);
        } else {
            params.put("location", location == null ? "" : location);
        }
        return getData("weather", "common", params, classEntity, subscriber);
    }

    /**
     * Shared detail builder. The api name picks article, audio, link or video, and all of them use
     * module "common:2" through getCdnData, so they prefer the CDN when one is configured.
     */
    private <T> OpenCmsClient requestDetailCdnData(String api, String contentId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("contentid", contentId);
        params.put("modules", "common:2");
        return getCdnData(api, "common", params, classEntity, subscriber);
    }

    /**
     * 请求文章详情
     *
     * @param contentId
     * @param shareSiteId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestArticleContentData(String contentId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        return requestDetailCdnData("article", contentId, shareSiteId, classEntity, subscriber);
    }

    /**
     * 请求音频详情
     *
     * @param contentId
     * @param shareSiteId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestAudioContentData(String contentId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        return requestDetailCdnData("audio", contentId, shareSiteId, classEntity, subscriber);
    }

    /**
     * 请求连接详情
     *
     * @param contentId
     * @param shareSiteId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestLinkContentData(String contentId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        return requestDetailCdnData("link", contentId, shareSiteId, classEntity, subscriber);
    }

    /**
     * 请求视频详情
     *
     * @param contentId
     * @param shareSiteId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestVideoContentData(String contentId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        return requestDetailCdnData("video", contentId, shareSiteId, classEntity, subscriber);
    }

    /**
     * 请求自定义内容详情
     *
     * @return
     */
    public <T> OpenCmsClient requestSpecialContentData(String contentId, String shareSiteId, String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Special content also goes through the CDN, but with "common:1"; memberid and sharesiteid
        // are both optional.
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        if (!StringUtils.isEmpty(memberId)) {
            params.put("memberid", memberId);
        }
        params.put("contentid", contentId);
        params.put("modules", "common:1");
        return getCdnData("special", "common", params, classEntity, subscriber);
    }

    /**
     * 请求图片列表
     *
     * @param contentId
     * @param shareSiteId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestGalleryData(String contentId, String shareSiteId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Gallery uses getData, so unlike the other detail calls it goes to baseUrl even when a
        // CDN is configured.
        Params params = new Params();
        if (!StringUtils.isEmpty(shareSiteId)) {
            params.put("sharesiteid", shareSiteId);
        }
        params.put("contentid", contentId);
        params.put("modules", "common:1");
        return getData("gallery", "common", params, classEntity, subscriber);
    }

    /**
     * 请求重大新闻
     *
     * @return
     */
    public <T> OpenCmsClient requestImportantNews(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        return getData("pushlog", "common", params, classEntity, subscriber);
    }

    //-------------------------上报功能接口--------------------------

    /**
     * 请求上报主题列表
     *
     * @return
     */
    public <T> OpenCmsClient requestBrokeBrand(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "brand:2");
        return getData("report", "brand", params, classEntity, subscriber);
    }

    /**
     * 请求上报列表数据
     *
     * @param id
     * @param page
     * @param pageSize
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestBrokeListData(int page, int pageSize, String id, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Public list: id is the brand, and the member id is null.
        return requestBrokeData(page, pageSize, id, null, false, classEntity, subscriber);
    }

    /**
     * 请求我的上报列表
     *
     * @param id
     * @param page
     * @param pageSize
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestMyBrokeListData(int page, int pageSize, String id, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // My list: the same id parameter is used as the member id, and the brand is null.
        return requestBrokeData(page, pageSize, null, id, true, classEntity, subscriber);
    }

    /**
     * isMyBroke chooses between "mylist:2" with memberid and "datalist:2" with brand_id, and the
     * parse name follows the same choice. page and pageSize are always sent.
     */
    private <T> OpenCmsClient requestBrokeData(int page, int pageSize, String id, String memberId, boolean isMyBroke, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        if (isMyBroke) {
            params.put("modules", "mylist:2");
            params.put("memberid", memberId);
        } else {
            params.put("modules", "datalist:2");
            params.put("brand_id", id);
        }
        return getData("report", isMyBroke ? "mylist" : "datalist", params, classEntity, subscriber);
    }


    /**
     * 请求上报详情
     *
     * @param contentId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestBrokeItemDetail(String contentId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Report detail through the CDN, keyed by "reportid"; the reply is read from data.content.
        Params params = new Params();
        params.put("modules", "content:2");
        params.put("reportid", contentId);
        return getCdnData("report", "content", params, classEntity, subscriber);
    }

    /**
     * 拉上报黑名单
     */
    public <T> OpenCmsClient requestBrokeBlackListData(String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "blacklist:2");
        // The member id goes under "member_id" with an underscore on this endpoint.
        params.put("member_id", memberId);
        return getData("report", "blacklist", params, classEntity, subscriber);
    }

    /**
     * 上报功能配置接口
     *
     * @return
     */
    public <T> OpenCmsClient requestBrokeSettingData(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "setting:2");
        return getData("report", "setting", params, classEntity, subscriber);
    }

    /**
     * 发布上报
     *
     * @param title
     * @param content
     * @param memberid
     * @param location
     * @param lng
     * @param lat
     * @param anonymity
     * @param brand_id
     * @param datainfo
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient sendReport(String title, String content, String memberid, String location, String lng, String lat, String anonymity, String brand_id, String datainfo, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Report publishing goes through postData, so these fields travel in the body. brand_id is
        // left out when null or empty. No modules key is put here because postData puts
        // "publish:2" in the query.
        Params params = new Params();
        params.put("title", title);
        params.put("content", content);
        params.put("memberid", memberid);
        params.put("location", location);
        params.put("longitude", lng);
        params.put("latitude", lat);
        params.put("anonymity", anonymity);
        params.put("datainfo", datainfo);
        if (!StringUtils.isEmpty(brand_id))
            params.put("brand_id", brand_id);
        return postData("report", "publish", "publish:2", params, classEntity, subscriber);
    }


//-------------------------政务问政接口--------------------------//

    /**
     * 获取问政配置接口
     *
     * @return
     */
    public <T> OpenCmsClient requestConsultSettingData(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "setting:1");
        return getData("app/politics", "setting", params, classEntity, subscriber);
    }

    /**
     * 我的问政列表数据
     *
     * @param memberid
     * @param pagesize
     * @param page
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestConsultMyQuestion(String memberid, int pagesize, int page, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "mylist:3");
        params.put("memberid", memberid);
        params.put("pagesize", pagesize + "");
        params.put("page", page + "");
        return getData("app/politics", "mylist", params, classEntity, subscriber);
    }

    /**
     * 获取我关注的领导列表
     */
    public <T> OpenCmsClient requestConsultMyAttentionList(String memberid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "myfollow:1");
        params.put("memberid", memberid);
        return getData("app/politics", "myfollow", params, classEntity, subscriber);
    }

    /**
     * 获取领导列表
     */
    public <T> OpenCmsClient requestConsultMainAreaList(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "area:1");
        return getData("app/politics", "area", params, classEntity, subscriber);
    }

    /**
     * 获取问政主列表数据
     *
     * @param pagesize
     * @param page
     * @param area_id
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestConsultMainList(int pagesize, int page, int area_id, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "index:2");
        params.put("list_type", "1");
        params.put("pagesize", pagesize + "");
        params.put("page", page + "");
        // An area_id of 0 means no area filter, and the key is not sent.
        if (area_id != 0)
            params.put("area_id", area_id + "");
        return getData("app/politics", "index", params, classEntity, subscriber);
    }

    /**
     * 确认手机是否需要短信验证
     */
    public OpenCmsClient requestConfirmMobileverify(String mobile, String captcha, final Subscriber subscriber) {
        // The caller receives the raw reply text; the phone, device id and captcha are sent under
        // module "mobileverifysms:1".
        Params params = new Params();
        params.put("modules", "mobileverifysms:1");
        params.put("mobile", mobile);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("captcha", captcha);
        return getData("app/politics", "mobileverifysms", params, String.class, subscriber);
    }

    /**
     * member发送验证码请求
     *
     * @return
     */
    public <T> OpenCmsClient requestConsultVerificationCode(String account, String captcha, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Same fields as requestMemberCaptcha, but on "app/politics" with "mobileverify:2" and
        // read from data.mobileverify.
        Params params = new Params();
        params.put("mobile", account);
        params.put("captcha", captcha);
        params.put("device_id", DeviceUtils.getDeviceId(ctMediaCloudConfig.mContext));
        params.put("modules", "mobileverify:2");
        return getData("app/politics", "mobileverify", params, classEntity, subscriber);
    }

    /**
     * 问政搜索列表接口
     *
     * @param pagesize
     * @param page
     * @param keyword
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestConsultSearchList(int pagesize, int page, String keyword, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("pagesize", pagesize + "");
        params.put("page", page + "");
        params.put("modules", "search:1");
        params.put("keyword", keyword);
        return getData("app/politics", "search", params, classEntity, subscriber);
    }

    public <T> OpenCmsClient requestConsultStartData(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "start:1");
        return getData("app/politics", "start", params, classEntity, subscriber);
    }

    /**
     * 政务问政排行榜
     */
    public <T> OpenCmsClient requestConsultRankList(int main_category, int local_category, int category, int areaid, int level, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // The three category ints are always sent, under stattype, statcase and stattime; areaid
        // and level are dropped when 0.
        Params params = new Params();
        params.put("modules", "stat:1");
        params.put("stattype", main_category + "");
        params.put("statcase", local_category + "");
        params.put("stattime", category + "");
        if (areaid != 0)
            params.put("areaid", areaid + "");
        if (level != 0)
            params.put("level", level + "");
        return getData("app/politics", "stat", params, classEntity, subscriber);
    }

    /**
     * 政府单位详细信息
     */
    public <T> OpenCmsClient requestConsultGovernmentDetail(String groupid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Government unit detail keyed by groupid and read from data.group.
        Params params = new Params();
        params.put("modules", "group:1");
        params.put("groupid", groupid);
        return getData("app/politics", "group", params, classEntity, subscriber);
    }


    /**
     * 发布问政
     *
     * @return
     */
    public <T> OpenCmsClient sendConsult(String title, String content, String memberId, String anonymity, String files, String realName, String mobile, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Sent through postData: all fields go in the body, "create:2" goes in the query, and the
        // reply is read from data.create.
        Params params = new Params();
        params.put("title", title);
        params.put("content", content);
        params.put("memberid", memberId);
        params.put("anonymity", anonymity);
        params.put("files", files);
        params.put("realname", realName);
        params.put("mobile", mobile);
        return postData("app/politics", "create", "create:2", params, classEntity, subscriber);
    }

    /**
     * 评价问政列表接口
     *
     * @param rate1
     * @param rate2
     * @param rate3
     * @param replyid
     * @param subscriber
     * @return
     */
    public OpenCmsClient requestAssetmentConsult(int rate1, int rate2, int rate3, String replyid, final Subscriber subscriber) {
        Params params = new Params();
        params.put("rate1", rate1 + "");
        params.put("rate2", rate2 + "");
        params.put("rate3", rate3 + "");
        // The three ratings are sent as decimal text. replyid is concatenated with "", so a null
        // replyid is sent as the text "null".
        params.put("replyid", replyid + "");
        params.put("modules", "score:1");
        return getData("app/politics", "score", params, String.class, subscriber);
    }

    /**
     * 问政详细信息
     *
     * @return
     */
    public <T> OpenCmsClient requestConsultDetailData(String id, String member, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Detail uses "content:3" and sends the member id under memberid.
        Params params = new Params();
        params.put("modules", "content:3");
        params.put("contentid", id);
        params.put("memberid", member);
        return getData("app/politics", "content", params, classEntity, subscriber);
    }

    /**
     * The subscriber is typed Subscriber<String> because String.class makes the parser return the
     * raw reply text.
     */
    public OpenCmsClient consultDigg(String id, final Subscriber<String> subscriber) {
        Params params = new Params();
        params.put("modules", "digg:1");
        params.put("contentid", id);
        return getData("app/politics", "digg", params, String.class, subscriber);
    }

    public OpenCmsClient consultFollow(String id, String memberId, final Subscriber subscriber) {
        Params params = new Params();
        params.put("modules", "follow:1");
        params.put("contentid", id);
        // memberid is sent only when non-empty; contentid is always sent.
        if (!StringUtils.isEmpty(memberId))
            params.put("memberid", memberId);
        return getData("app/politics", "follow", params, String.class, subscriber);
    }

//-------------------------新闻汇总接口--------------------------//

    /**
     * 直播回看注册列表
     *
     * @param page
     * @param pageSize
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestTvLives(int page, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Paged stream list: both numbers are sent as text, with module "datalist:1".
        Params params = new Params();
        params.put("page", page + "");
        params.put("pagesize", pageSize + "");
        params.put("modules", "datalist:1");
        return getData("stream", "datalist", params, classEntity, subscriber);
    }

    /**
     * 获取广播动态列表接口
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestTvBroadcast(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "datalist:1");
        return getData("streamradio", "datalist", params, classEntity, subscriber);
    }

    /**
     * 获取某频道的点播节目列表
     *
     * @param streamid
     * @param pull_modes     推流模式
     * @param last_starttime
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestTvBroadcastProgramList(int streamid, String pull_modes, long last_starttime, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // last_starttime is sent as the decimal text of the long, together with pull_mode and
        // streamid.
        Params params = new Params();
        params.put("pull_mode", pull_modes);
        params.put("last_starttime", last_starttime + "");
        params.put("streamid", streamid + "");
        params.put("modules", "content:2");
        return getData("streamradio", "content", params, classEntity, subscriber);
    }

    /**
     * 获取广播播放列表接口
     *
     * @param streamId
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestTvBroadcastControlUrl(int streamId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        // The stream id is put as an int through a Params overload rather than converted to text
        // here.
        params.put("id", streamId);
        params.put("modules", "control:1");
        return getData("streamradio", "control", params, classEntity, subscriber);
    }

    /**
     * 服务
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestServiceData(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        return getData("service", "common", params, classEntity, subscriber);
    }

    /**
     * 个人页数据
     *
     * @param menu_id
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    /** The same, for the signed-in member (memberid) whose own lists the menu shows. */
    public <T> OpenCmsClient requestPersonalData(String menu_id, String memberid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("menuid", menu_id);
        params.put("memberid", memberid);
        params.put("thumbrate", DeviceUtils.getImageShowScale(ctMediaCloudConfig.mContext) + "");
        return getData("menudata", "common", params, classEntity, subscriber);
    }

    /**
     * Same fields as the overload above, minus memberid.
     */
    public <T> OpenCmsClient requestPersonalData(String menu_id, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("menuid", menu_id);
        params.put("thumbrate", DeviceUtils.getImageShowScale(ctMediaCloudConfig.mContext) + "");
        return getData("menudata", "common", params, classEntity, subscriber);
    }

    /**
     * 获取订阅主页的数据
     *
     * @param id
     * @return
     */
    public <T> OpenCmsClient requestIndividuationData(String id, String memberId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Same field set as requestPersonalData with a member, sent to menudata and read from
        // data.common.
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("memberid", memberId);
        params.put("menuid", id);
        params.put("thumbrate", DeviceUtils.getImageShowScale(ctMediaCloudConfig.mContext) + "");
        return getData("menudata", "common", params, classEntity, subscriber);
    }


    /**
     * 获取订阅more中的数据
     *
     * @return
     */
    public <T> OpenCmsClient requestIndividuationMoreService(final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Uses a fixed menu id with module "service:1"; the reply is read from data.service.
        Params params = new Params();
        params.put("modules", "service:1");
        params.put("menuid", "33");
        return getData("menudata", "service", params, classEntity, subscriber);
    }

    //-------------------------新闻详情接口--------------------------//
    public <T> OpenCmsClient requestRecommendNews(String contentId, int appId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Related list on the "related" endpoint; appId is sent as decimal text.
        Params params = new Params();
        params.put("modules", "datalist:1");
        params.put("contentid", contentId);
        params.put("appid", appId + "");
        return getData("related", "datalist", params, classEntity, subscriber);
    }

    /**
     * 广告页面点击统计接口
     *
     * @param posterId
     * @param statType
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient adClickStatistics(int posterId, String statType, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Poster click statistics with the poster id as text, read from data.common.
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("posterid", posterId + "");
        params.put("stat_type", statType);
        return getData("poster", "common", params, classEntity, subscriber);
    }

    /**
     * Poster page request, "page:1", read from data.page.
     */
    public <T> OpenCmsClient requestADNews(String contentId, int appId, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "page:1");
        params.put("contentid", contentId);
        params.put("appid", appId + "");
        return getData("poster", "page", params, classEntity, subscriber);
    }

    /**
     * Like and share statistics sent to the configured tjUrl through tjUrlData. No signature or
     * common fields are added, and the reply is discarded. aid is fixed to "1".
     */
    public void newsLikeAndShare(String contentId, String action) {
        Params params = new Params();
        params.put("sid", ctMediaCloudConfig.siteId);
        params.put("aid", "1");
        // contentId + "" turns a null contentId into the text "null".
        params.put("cid", contentId + "");
        params.put("action", action);
        params.put("type", "app");
        tjUrlData(ctMediaCloudConfig.tjUrl, params);
    }

    /**
     * Sends a GET with no parameters to the given statistics URL; the null Params becomes an empty
     * map inside tjUrlData.
     */
    public void requestStartTJ(String tjUrl) {
        tjUrlData(tjUrl, null);
    }

    // 上传 图片 音频 视频
    public <T> OpenCmsClient uploadFile(MediaFileType fileType, String path, int version, final Class<T> classEntity, final UploadSubscriber<T> subscriber) {
        // 创建 RequestBody，用于封装 构建RequestBody
        File file = new File(path);
        // General media upload. It follows the same build and signing steps as uploadAccountThumb,
        // with form part "file", the "upload" endpoint and module "common:" plus version. Version
        // 2 gives "common:2", and the reply is read from data.common.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        // 上传进度回调
        requestFile = new ProgressRequestBody(requestFile, subscriber);

        // MultipartBody.Part，partName为file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        Params params = new Params();
        params.put("siteid", ctMediaCloudConfig.siteId);
        params.put("clientid", "1");
        params.put("ip", NetworkUtil.getLocalIP());
        params.put("modules", "common:" + version);
        params.put("system_name", "android");
        params.put("type", "android");
        params.put("appid", "210");

        // A fileType that matches none of the three branches, including null, leaves file_type out
        // of the request.
        if (fileType == MediaFileType.IMAGE) {
            params.put("file_type", "image");
        } else if (fileType == MediaFileType.SOUND) {
            params.put("file_type", "sound");
        } else if (fileType == MediaFileType.VIDEO) {
            params.put("file_type", "video");
        }
        // The caller's path text itself is sent as file_identifier.
        params.put("file_identifier", path);

        long time = System.currentTimeMillis();
        // file_type and file_identifier are covered by the signature because they are put before
        // it; time is added only afterwards, as in the other uploads.
        params.put("sign", SignUtil.getSignStr(params.getUrlParams(), ctMediaCloudConfig.secretSign, time + ""));
        params.put("time", time + "");
        // 采用Observable<ResponseBody>接收服务器返回的数据
        Subscription subscription = mApiService.uploadFile("upload", params.getUrlParams(), body)
                .compose(schedulersTransformer())
                .compose(parseEntityFunc("common", classEntity))
                .subscribe(subscriber);
        return new OpenCmsClient(subscription);
    }

    //-------------------------跟帖接口--------------------------//

    /**
     * 拉取跟帖列表
     *
     * @param contentId
     * @param page
     * @param page_size
     * @param app_id
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestTopicComments(String contentId, int page, int page_size, int app_id, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Comment list: the ints are put through Params overloads under pagesize and appid, while
        // requestMyComments uses page_size.
        Params params = new Params();
        params.put("contentid", contentId);
        params.put("pagesize", page_size);
        params.put("page", page);
        params.put("appid", app_id);
        params.put("modules", "common:1");
        return getData("comment", "common", params, classEntity, subscriber);
    }

    /**
     * 发表评论
     *
     * @param contentId
     * @param appId
     * @param replyId
     * @param memberId
     * @param content
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient sendComment(String contentId, int appId, long replyId, String memberId, String content, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // replyId is a long converted to text, while appId is put as an int. content_id and
        // member_id use underscores here.
        Params params = new Params();
        params.put("content_id", contentId);
        params.put("reply_id", replyId + "");
        params.put("appid", appId);
        params.put("member_id", memberId);
        params.put("content", content);
        params.put("modules", "reply:1");
        return getData("comment", "reply", params, classEntity, subscriber);
    }

    /**
     * 拉取我的评论
     *
     * @param memberId
     * @param page
     * @param pageSize
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestMyComments(String memberId, int page, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        // The page size goes under "page_size" with an underscore; page and size are put as ints.
        params.put("page_size", pageSize);
        params.put("page", page);
        params.put("member_id", memberId);
        params.put("modules", "mycomment:1");
        return getData("comment", "mycomment", params, classEntity, subscriber);
    }

    /**
     * 支持评论
     *
     * @param commentId    评论id
     * @param subscriber
     * @return
     */
    public OpenCmsClient requestCommentSupport(long commentId, final Subscriber subscriber) {
        // The caller receives the raw reply; commentId is a long converted to text.
        Params params = new Params();
        params.put("modules", "support:1");
        params.put("comment_id", commentId + "");
        return getData("comment", "support", params, String.class, subscriber);
    }

    /**
     * 举报评论
     *
     * @param memberId     会员id
     * @param commentId    评论id
     * @param subscriber
     * @return
     */
    public OpenCmsClient requestCommentReport(String memberId, long commentId, final Subscriber subscriber) {
        // The member id goes under "user_id" here and in requestDeleteComment.
        Params params = new Params();
        params.put("modules", "report:1");
        params.put("comment_id", commentId + "");
        params.put("user_id", memberId);
        return getData("comment", "report", params, String.class, subscriber);
    }

    /**
     * 删除评论
     *
     * @param memberId     会员id
     * @param commentId    评论id
     * @param subscriber
     * @return
     */
    public OpenCmsClient requestDeleteComment(String memberId, String commentId, final Subscriber subscriber) {
        Params params = new Params();
        params.put("modules", "delete:1");
        params.put("comment_id", commentId);
        params.put("user_id", memberId);
        return getData("comment", "delete", params, String.class, subscriber);
    }

    /**
     * 点赞
     *
     * @param contentId
     * @param subscriber
     * @return
     */
    public OpenCmsClient requestDigg(String contentId, final Subscriber subscriber) {
        // Content like with "common:1" on the digg endpoint; the caller receives the raw reply
        // text.
        Params params = new Params();
        params.put("contentid", contentId);
        params.put("modules", "common:1");
        return getData("digg", "common", params, String.class, subscriber);
    }

    /**
     * 经常搜索的接口
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestHotSearchWords(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "recommendwords:1");
        return getData("search", "recommendwords", params, classEntity, subscriber);
    }

    /**
     * 搜索列表接口
     */
    public <T> OpenCmsClient searchNewsListData(int page, int page_size, String keyword, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("page", page + "");
        params.put("pagesize", page_size + "");
        params.put("keyword", keyword);
        params.put("modules", "common:1");
        return getData("search", "common", params, classEntity, subscriber);
    }

    //-------------------------反馈接口--------------------------//

    /**
     * 反馈接口
     *
     * @param contact:联系方式
     * @param question:反馈内容
     * @param subscriber
     * @return
     */
    public OpenCmsClient requestFeedback(String contact, String question, final Subscriber subscriber) {
        // Plain feedback with "common:1"; the caller receives the raw reply text.
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("email", contact);
        params.put("content", question);
        params.put("device_model", android.os.Build.MODEL);
        params.put("device_version", "Android" + android.os.Build.MODEL);
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        return getData("feedback", "common", params, String.class, subscriber);
    }

    /**
     * 反馈接口分类反馈接口
     *
     * @param contact:        联系方式
     * @param question:       反馈内容
     * @param suggest_type:   反馈问题类型
     * @param subscriber
     * @return
     */
    public OpenCmsClient requestFeedback(String contact, String question, String contact_number, int suggest_type, String memberid, String imageUrls, final Subscriber subscriber) {
        // Categorised feedback uses "common:2" on the same endpoint. suggest_type is put as an int
        // under feedback_type, and imageUrls as one string under images.
        Params params = new Params();
        params.put("modules", "common:2");
        params.put("email", contact);
        params.put("content", question);
        params.put("mobile", contact_number);
        params.put("feedback_type", suggest_type);
        params.put("memberid", memberid);
        params.put("images", imageUrls);
        params.put("device_model", android.os.Build.MODEL);
        params.put("device_version", "Android" + android.os.Build.MODEL);
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        params.put("app_version", AppUtil.getAppCodeName(ctMediaCloudConfig.mContext));
        return getData("feedback", "common", params, String.class, subscriber);
    }

    public <T> OpenCmsClient requestFeedbackProblemType(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "type:1");
        params.put("device_model", android.os.Build.MODEL);
        params.put("device_version", "Android" + android.os.Build.MODEL);
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        return getData("feedback", "type", params, classEntity, subscriber);
    }

    /**
     * 我的反馈列表
     *
     * @param memeberid
     * @param page
     * @param page_size
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestMyFeedback(String memeberid, int page, int page_size, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Feedback history: page and page_size are put as ints, under page and pagesize, and the
        // reply is read from data.get.
        Params params = new Params();
        params.put("modules", "get:1");
        params.put("device_model", android.os.Build.MODEL);
        params.put("memberid", memeberid);
        params.put("page", page);
        params.put("pagesize", page_size);
        params.put("device_version", "Android" + android.os.Build.MODEL);
        params.put("system_version", android.os.Build.VERSION.RELEASE);
        return getData("feedback", "get", params, classEntity, subscriber);
    }

    //-------------------------投稿接口--------------------------//

    /**
     * 获取我的投稿列表
     *
     * @param memberid               用户id
     * @param status                 投稿状态
     * @param page                   页码
     * @param pagesize               一页显示数目
     * @param classEntity
     * @param subscriber
     * @return
     */
    public <T> OpenCmsClient requestContributionList(String memberid, String status, int page, int pagesize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // The contribute endpoint uses module "common:1" for every action and picks it through
        // "op": list here, then stat, delete, content and add in the methods that follow.
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("status", status);
        params.put("memberid", memberid);
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("op", "list");
        return getData("contribute", "common", params, classEntity, subscriber);
    }


    /**
     * 获取投稿统计信息
     *
     * @param memberid               用户id
     * @param classEntity
     * @param subscriber
     * @return
     */
    public <T> OpenCmsClient requestContributionStatistics(String memberid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("memberid", memberid);
        params.put("op", "stat");
        return getData("contribute", "common", params, classEntity, subscriber);
    }

    /**
     * 删除投稿内容
     *
     * @param id
     * @param memberid
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestContributionDelete(String id, String memberid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("contributeid", id);
        params.put("memberid", memberid);
        params.put("op", "delete");
        return getData("contribute", "common", params, classEntity, subscriber);
    }

    /**
     * 获取投稿详情
     *
     * @param id
     * @param memberid
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestContributionDeatail(String id, String memberid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("contributeid", id);
        params.put("memberid", memberid);
        params.put("op", "content");
        return getData("contribute", "common", params, classEntity, subscriber);
    }

    /**
     * 发布投稿信息
     *
     * @param id
     * @param status
     * @param title
     * @param content
     * @param thumb_ratio
     * @param thunb
     * @param memberid
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient sendContribution(String id, String status, String title, String content, String thumb_ratio,
                                              String thunb, String memberid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // All fields are put unconditionally; the thunb argument goes under "thumb".
        Params params = new Params();
        params.put("modules", "common:1");
        params.put("contributeid", id);
        params.put("status", status);
        params.put("title", title);
        params.put("content", content);
        params.put("thumb_ratio", thumb_ratio);
        params.put("thumb", thunb);
        params.put("memberid", memberid);
        params.put("op", "add");
        return getData("contribute", "common", params, classEntity, subscriber);
    }

    /**
     * 跟上传接口查询图片视频处理进展
     *
     * @param vid         图片、视频id
     */
    public <T> OpenCmsClient uploadQuery(String vid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Polls processing progress for an uploaded item by its vid; the reply is read from
        // data.common.
        Params params = new Params();
        params.put("vid", vid);
        params.put("modules", "common:1");
        return getData("uploadquery", "common", params, classEntity, subscriber);

    }

//--------------------------广告页接口-------------------------//

    /**
     * 广告页启动
     *
     * @param classEntity
     * @param subscriber
     * @return
     */
    public <T> OpenCmsClient requestAd(final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Settings from the "player" endpoint, read from data.setting.
        Params params = new Params();
        params.put("modules", "setting:1");
        return getData("player", "setting", params, classEntity, subscriber);
    }

//--------------------------两代表接口-------------------------//

    /**
     * 政协委员、人大代表列表接口
     *
     * @param areaid
     * @param page
     * @param pageSize
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestPoliticianList(int areaid, int page, int pageSize, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // areaid is put as an int. A page or pageSize of -1 is omitted, as in requestNewsListData.
        Params params = new Params();
        params.put("modules", "home:1");
        params.put("areaid", areaid);
        if (page != -1) {
            params.put("page", page + "");
        }
        if (pageSize != -1) {
            params.put("pagesize", pageSize + "");
        }
        return getData("political", "home", params, classEntity, subscriber);
    }

    /**
     * 两代表获取城市列表接口
     *
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestPoliticianLocationList(final Class<T> classEntity, final Subscriber<T> subscriber) {
        Params params = new Params();
        params.put("modules", "area:1");
        return getData("political", "area", params, classEntity, subscriber);
    }

    /**
     * 政协委员、人大代表详情
     *
     * @param id                政协委员、人大代表的contentid
     * @param political_siteid: 政协委员、人大代表的siteid
     * @param classEntity
     * @param subscriber
     * @param <T>
     * @return
     */
    public <T> OpenCmsClient requestPoliticianDetail(String id, String political_siteid, final Class<T> classEntity, final Subscriber<T> subscriber) {
        // Detail needs both the content id and the political_siteid, and the reply is read from
        // data.content.
        Params params = new Params();
        params.put("modules", "content:1");
        params.put("political_siteid", political_siteid);
        params.put("contentid", id);
        return getData("political", "content", params, classEntity, subscriber);
    }

    /**
     * 创建Params
     *
     * @param params
     * @return
     */
    private Params createParams(Params params) {
        // Adds the common fields and the signature to the given Params in place and returns the
        // same object, or a new one for null. Order matters: the signature is computed over every
        // key present at that moment, with time passed to the signer separately, and time is put
        // only afterwards. A field added after this call is therefore not covered.
        if (params == null) {
            params = new Params();
        }
        params.put("clientid", "1");
        params.put("ip", NetworkUtil.getLocalIP());
        long time = System.currentTimeMillis();
        params.put("siteid", ctMediaCloudConfig.siteId);
        params.put("system_name", "android");
        params.put("type", "android");
        // sign is put into the map only after it is computed, so it is not part of its own input.
        params.put("sign", SignUtil.getSignStr(params.getUrlParams(), ctMediaCloudConfig.secretSign, time + ""));
        params.put("time", time + "");
        return params;
    }

    /**
     * 请求参数
     *
     * @param params
     * @param modules
     * @return
     */
    private Params getRequestParams(Params params, String modules) {
        // Builds the query half of a POST: a fresh map of common fields plus the modules value.
        // The signature is computed over a copy of those fields merged with the caller's body
        // fields, so both halves are signed. Only the common fields, sign and time are returned,
        // and the caller's Params are left unchanged.
        Params timeParams = new Params();
        timeParams.put("siteid", ctMediaCloudConfig.siteId);
        timeParams.put("clientid", "1");
        timeParams.put("ip", NetworkUtil.getLocalIP());
        timeParams.put("system_name", "android");
        timeParams.put("modules", modules);
        long time = System.currentTimeMillis();
        timeParams.put("type", "android");
        // Signing uses a copy, so merging the body fields into it does not add them to timeParams
        // and the query string.
        Params requestParams = new Params(timeParams.getUrlParams());
        // params must not be null, or getUrlParams throws NullPointerException here.
        requestParams.putAll(params.getUrlParams());
        timeParams.put("sign", SignUtil.getSignStr(requestParams.getUrlParams(), ctMediaCloudConfig.secretSign, time + ""));
        // time is put after signing, as in createParams, and reaches the signer only as a separate
        // argument.
        timeParams.put("time", time + "");
        return timeParams;
    }

    /**
     * 解析返回数据Entity实体
     *
     * @param modules     判断是否有模块
     * @param classEntity 实体类
     * @param <T>         返回类型
     * @return
     */
    private <T> Observable.Transformer<ResponseBody, T> parseEntityFunc(final String modules, final Class<T> classEntity) {
        // Wraps the raw-body Observable: each ResponseBody is mapped through ParseEntityFunc, and
        // any error from the request or the parsing continues through HandleError to the
        // subscriber. The raw Transformer type lets one method serve every entity class.
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable)
                        .map(new ParseEntityFunc(modules, classEntity))
                        .onErrorResumeNext(new HandleError());

            }
        };
    }


    /**
     * Scheduler线程转换
     *
     * @return
     */
    private Observable.Transformer schedulersTransformer() {
        // Subscribes and unsubscribes on the IO scheduler and delivers results on the Android main
        // thread, so subscriber callbacks run on the main thread.
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                // The cast is needed because the transformer is raw; callers compose it onto
                // Observables of ResponseBody.
                return ((Observable) observable)
                        .subscribeOn(Schedulers.io()) //请求数据
                        .unsubscribeOn(Schedulers.io()) //线程调度
                        .observeOn(AndroidSchedulers.mainThread()); // UI线程处理
            }
        };
    }

    /**
     * Resumes with an Observable that fails with the same Throwable, so onErrorResumeNext leaves
     * the error unchanged. The subscriber's onError gets the original exception, for example a
     * CmsException raised for a false state flag.
     */
    private class HandleError<T> implements Func1<Throwable, Observable<T>> {
        @Override
        public Observable<T> call(Throwable throwable) {
            return Observable.error(throwable);
        }
    }

    /**
     * Turns one reply body into the requested type. It reads and closes the body, parses the
     * common envelope and rejects replies whose state flag is false. For a non-String class it
     * reads the data field named by module and parses that text into the class.
     */
    private class ParseEntityFunc<T> implements Func1<ResponseBody, T> {
        private Class<T> classEntity;
        /**
         * The field name read from the data object; callers pass the part of the "modules" value
         * before the colon.
         */
        private String module;

        public ParseEntityFunc(String module, Class<T> classEntity) {
            this.classEntity = classEntity;
            this.module = module;
        }

        @Override
        public T call(ResponseBody responseBody) {

            String repStr = null;
            try {
                // The body is read once into a string and closed in finally whether reading
                // succeeded or not. A read failure becomes a RuntimeException carrying only the
                // message.
                repStr = responseBody.string();
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage());
            } finally {
                responseBody.close();
            }

            BaseResultEntity baseResultEntity;
            try {
                // A reply that does not parse as the envelope becomes fastjson's JSONException
                // with the cause's message.
                baseResultEntity = FastJsonTools.createJsonBean(repStr, BaseResultEntity.class);
            } catch (Exception e) {
                throw new JSONException(e.getMessage());
            }

            // A false state flag stops here with CmsException carrying the server's error value,
            // before any data is extracted. String callers therefore also see failures through
            // onError.
            if (!baseResultEntity.isState()) {
                throw new CmsException(baseResultEntity.getError());
            }
            T data;
            // A null or String entity class returns the whole reply text, envelope included.
            if (classEntity == null || classEntity == String.class) {
                data = (T) repStr;
            } else {
                // A successful reply without a data object maps to null for typed callers.
                if (baseResultEntity.getData() == null) {
                    data = null;
                } else {
                    String dataRep = null;
                    try {
                        // Reads the field by name through ReflectUtil and casts it to String;
                        // module "menu" reads the menu field. A missing field is only printed and
                        // leaves dataRep null for the parse below.
                        dataRep = (String) ReflectUtil.getValue(baseResultEntity.getData(), module);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The extracted text is parsed into classEntity, and a parse failure
                        // becomes JSONException.
                        data = (T) FastJsonTools.createJsonBean(dataRep, (Class<?>) (classEntity == null ? String.class : classEntity));
                    } catch (Exception e) {
                        throw new JSONException(e.getMessage());
                    }
                }
            }
            return data;
        }
    }
}
