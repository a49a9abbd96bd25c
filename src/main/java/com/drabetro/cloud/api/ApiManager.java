/*
 * Keeps one async HTTP client in a lazily created singleton and turns each public call into a
 * request through the private get method. Public methods only pick the endpoint path, the module
 * string, the entity class and the parameters, which params builds so that null values fall out.
 * get adds the fixed client fields, signs the sorted map with a timestamp, sends it and parses the
 * answer. Most public methods pass their callback twice, as a method reference for success and as
 * the failure side, so such a callback type has to serve both. The statistics-address calls skip
 * get and send a bare GET.
 */
package com.drabetro.cloud.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.api.callback.AdCallback;
import com.drabetro.cloud.api.callback.RecommendCallback;
import com.drabetro.cloud.base.GlobalConfig;
import com.drabetro.cloud.base.LanguageManager;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.AdEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.BrokeItemEntity;
import com.drabetro.cloud.entities.BrokeMenuEntity;
import com.drabetro.cloud.entities.CityNameList;
import com.drabetro.cloud.entities.DetailAdEntity;
import com.drabetro.cloud.entities.FindPasswordEntity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.InputInviteEntity;
import com.drabetro.cloud.entities.IntegarlAdvDetailEntityData;
import com.drabetro.cloud.entities.InviteCodeEntity;
import com.drabetro.cloud.entities.InviteSettingEntity;
import com.drabetro.cloud.entities.LiveCommonEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewsBrokeItemEntity;
import com.drabetro.cloud.entities.NewsBrokeSettingItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.PersonalMoreEntity;
import com.drabetro.cloud.entities.PlatformAskBarEntity;
import com.drabetro.cloud.entities.PlatformCommon;
import com.drabetro.cloud.entities.PlatformListEntity;
import com.drabetro.cloud.entities.PlatformMainEntity;
import com.drabetro.cloud.entities.ReadmeEntity;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.entities.RecommendNewsItemEntity;
import com.drabetro.cloud.entities.ServiceRecommendEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.entities.TwoWeiEntity;
import com.drabetro.cloud.entities.VerificationCodeEntity;
import com.drabetro.ctmediacloud.base.BaseResultEntity;
import com.drabetro.ctmediacloud.util.SignUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Map;
import java.util.TreeMap;

import cz.msebera.android.httpclient.Header;

/**
 * The older CMS client (android-async-http): each request goes to GlobalConfig.API_URL + api with the module it
 * asks for ("name:version"), the site and a sign; the answer's data.&lt;module&gt; is parsed into the callback's
 * entity, or its error text goes to onFailure.
 */
public class ApiManager {
    /**
     * Created on the first getInstance call and reused by later calls.
     */
    private static ApiManager instance;
    /**
     * Every request of this instance goes through this one client, so its settings and connection
     * handling are shared.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Receives the parsed entity, which is null when no class was given or when the answer's data
     * has no value under the module key; public methods pass a method reference to the callback's
     * own success method.
     */
    private interface Success<T> {
        void on(T entity);
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls still
     * end with a single instance.
     */
    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Pairs alternating key and value arguments into a sorted map, skipping pairs whose value is
     * null; an odd trailing key is ignored and a repeated key keeps its last non-null value. For
     * example, params("page", "2", "keyword", null, "x") gives {page=2}: the keyword pair is
     * skipped and the loop stops before "x" because 5 < 5 fails.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new TreeMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * Builds, signs and sends one request and routes its answer; cls may be null to skip parsing,
     * and success and failure may each be null to ignore that outcome.
     */
    private <T> RequestHandle get(Context context, String api, String modules, Map<String, String> fields, final Class<T> cls,
                                  final Success<T> success, final ApiCallbacks.Failure failure) {
        // Only the part before the colon names the key read under data, so "cloudlogin:1" reads
        // data.cloudlogin; a modules string without a colon is used whole.
        final String module = modules.split(":")[0];
        // The copy leaves the caller's map untouched, and the fixed fields put below overwrite any
        // caller field with the same name.
        Map<String, String> signed = new TreeMap<>(fields);
        signed.put("modules", modules);
        signed.put("siteid", LanguageManager.SITE_ID);
        signed.put("clientid", "1");
        signed.put("type", "android");
        signed.put("system_name", "android");
        // The sign covers every field put so far, with the time given to SignUtil separately; time
        // joins the sent parameters only after signing.
        String time = String.valueOf(System.currentTimeMillis());
        signed.put("sign", SignUtil.getSignStr(signed, GlobalConfig.SECRET_SIGN, time));
        signed.put("time", time);
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                T entity;
                try {
                    JSONObject root = JSON.parseObject(responseString);
                    // A missing state reads as false, so it fails too; the server's error text,
                    // which may be null, goes to the failure side.
                    if (!root.getBooleanValue("state")) {
                        fail(failure, root.getString("error"));
                        return;
                    }
                    JSONObject data = root.getJSONObject("data");
                    // Missing data, or data without the module key, gives a null entity that still
                    // goes to success rather than failure.
                    Object value = data == null ? null : data.get(module);
                    // A value nested as JSON text inside a string and a value sent as an object
                    // both parse into cls.
                    if (cls == null || value == null) {
                        entity = null;
                    } else if (value instanceof String) {
                        entity = JSON.parseObject((String) value, cls);
                    } else {
                        // A value that is an array or a number fails this cast, and the catch
                        // below turns that into the parse-failure message.
                        entity = JSON.toJavaObject((JSONObject) value, cls);
                    }
                } catch (RuntimeException e) {
                    fail(failure, "数据解析失败");
                    return;
                }
                // success runs outside the try, so an exception thrown by the caller's success
                // code is not turned into a failure call.
                if (success != null) {
                    success.on(entity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The status code and body are not passed on; with no throwable a fixed
                // request-failed message is sent, otherwise the throwable's message, which may be
                // null.
                fail(failure, throwable == null ? "请求失败" : throwable.getMessage());
            }
        };
        // A password goes in the form body of a POST, never in the query string of a GET.
        return fields.containsKey("password") ? client.post(context, GlobalConfig.API_URL + api, new RequestParams(signed), handler)
                : client.get(context, GlobalConfig.API_URL + api, new RequestParams(signed), handler);
    }

    /**
     * A null failure leaves errors unreported.
     */
    private static void fail(ApiCallbacks.Failure failure, String message) {
        if (failure != null) {
            failure.onFailure(message);
        }
    }

    // ---- content ----

    public RequestHandle requestNewsDetail(Context context, String contentId, String siteId, ApiCallbacks.NewsDetailCallback callback) {
        // Reads data.common from the article endpoint; a null siteId leaves sharesiteid out of the
        // request.
        return get(context, "article", "common:2", params("contentid", contentId, "sharesiteid", siteId), NewsDetailEntity.class,
                callback::onSuccess, callback);
    }

    /**
     * Same request and answer as requestNewsDetail, as is loadSourceDetail below.
     */
    public RequestHandle requestDetail(Context context, String contentId, String siteId, ApiCallbacks.NewsDetailCallback callback) {
        return requestNewsDetail(context, contentId, siteId, callback);
    }

    public RequestHandle loadSourceDetail(Context context, String contentId, String siteId, ApiCallbacks.NewsDetailCallback callback) {
        return requestNewsDetail(context, contentId, siteId, callback);
    }

    public RequestHandle loadSpecialDetail(Context context, String contentId, String siteId, String memberId, ApiCallbacks.NewsDetailCallback callback) {
        // Asks for version 1 of the common module, where the article and link calls ask for
        // version 2; a null memberId leaves memberid out.
        return get(context, "special", "common:1", params("contentid", contentId, "sharesiteid", siteId, "memberid", memberId),
                NewsDetailEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle loadLinkDetail(Context context, String contentId, ApiCallbacks.NewsDetailCallback callback) {
        // Sends no sharesiteid, so the server gets only the content id besides the fixed fields.
        return get(context, "link", "common:2", params("contentid", contentId), NewsDetailEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle requestMenuList(Context context, String menuId, int page, int pageSize, ApiCallbacks.HomeDataCallback callback) {
        // page and pageSize go out as decimal text, such as 1 and 20 becoming "1" and "20"; being
        // ints they are never dropped.
        return get(context, "menudata", "common:1", params("menuid", menuId, "page", String.valueOf(page), "pagesize", String.valueOf(pageSize)),
                MenuListEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle getReadmeNewsItems(Context context, String menuId, String contentId, int page, ApiCallbacks.NewsItemCallback callback) {
        // The same menudata endpoint as requestMenuList but with the contentlist module, so the
        // entity comes from data.contentlist; the content key here is content_id with an
        // underscore.
        return get(context, "menudata", "contentlist:1", params("menuid", menuId, "content_id", contentId, "page", String.valueOf(page)),
                ReadmeNewsItemEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle loadReadme(Context context, int menuId, ApiCallbacks.ReadmeEntityCallback callback) {
        // menuId is an int here but goes out as text under the same menuid key as requestMenuList;
        // success goes to onReadmeLoaded.
        return get(context, "menudata", "common:1", params("menuid", String.valueOf(menuId)), ReadmeEntity.class, callback::onReadmeLoaded, callback);
    }

    public RequestHandle getImportantNews(Context context, ApiCallbacks.ImportantNewsCallback callback) {
        // No caller fields: only the fixed client fields, modules, sign and time are sent.
        return get(context, "pushlog", "common:1", params(), ImportantNewsEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle searchNews(Context context, int page, int pageSize, String keyword, ApiCallbacks.NewsListCallback callback) {
        // A null keyword is dropped, leaving a search sent with only page and page size.
        return get(context, "search", "common:1", params("page", String.valueOf(page), "pagesize", String.valueOf(pageSize), "keyword", keyword),
                NewsItemEntity.class, callback::onNewsLoaded, callback);
    }

    public RequestHandle requestRecommendNews(Context context, String contentId, int appId, RecommendCallback callback) {
        // The entity is read from data.datalist of the related endpoint.
        return get(context, "related", "datalist:1", params("contentid", contentId, "appid", String.valueOf(appId)),
                RecommendNewsItemEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle requestDetailAd(Context context, String contentId, int appId, AdCallback callback) {
        // The entity is read from data.page of the poster endpoint.
        return get(context, "poster", "page:1", params("contentid", contentId, "appid", String.valueOf(appId)), DetailAdEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle requestVideoAd(Context context, ApiCallbacks.AdLoadCallback callback) {
        // Reads the player endpoint's setting module and delivers it through onAdLoaded.
        return get(context, "player", "setting:1", params(), AdEntity.class, callback::onAdLoaded, callback);
    }

    public RequestHandle getServiceRecommend(Context context, ApiCallbacks.ServiceCallback callback) {
        // Takes no caller fields; the entity comes from data.common of the service endpoint.
        return get(context, "service", "common:1", params(), ServiceRecommendEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle requestPersonalMore(Context context, ApiCallbacks.PersonalMoreCallback callback) {
        // Shares the menudata endpoint with the menu calls but reads the service module.
        return get(context, "menudata", "service:1", params(), PersonalMoreEntity.class, callback::onSuccess, callback);
    }

    /** The cities, and the one at the given place (longitude, latitude; empty: not known). */
    public RequestHandle requestCityNameList(Context context, ApiCallbacks.CityNameSubscriber callback, String longitude,
            String latitude) {
        // A null longitude or latitude is left out of the request entirely by params.
        return get(context, "weathercity", "common:1", params("lng", longitude, "lat", latitude), CityNameList.class,
                callback::onSuccess, callback);
    }

    public RequestHandle loadTwoWeiContent(Context context, int contentId, ApiCallbacks.TwoWeiContentCallback callback) {
        // The path itself has a sub-path, so the request goes to API_URL plus "app/twowei"; the
        // entity is read from data.wx.
        return get(context, "app/twowei", "wx:1", params("contentid", String.valueOf(contentId)), TwoWeiEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle getLiveContent(Context context, int liveId, String shareSiteId, int page, ApiCallbacks.LiveContentCallback callback) {
        // The page goes out only when positive: page 3 sends "3", while page 0 or less becomes
        // null and params drops it.
        return get(context, "live", "related:1", params("liveid", String.valueOf(liveId), "sharesiteid", shareSiteId,
                "page", page > 0 ? String.valueOf(page) : null), LiveCommonEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle replyLiveComment(Context context, String shareSiteId, int liveId, String memberId, String content, String replyType,
                                          int replyId, ApiCallbacks.CommentCallback callback) {
        // This call sends no password field, so get sends it as a GET; replyId always goes out,
        // with 0 sent as "0".
        return get(context, "live", "publish:1", params("sharesiteid", shareSiteId, "liveid", String.valueOf(liveId), "memberid", memberId,
                "content", content, "rtype", replyType, "rid", String.valueOf(replyId)), BaseResultEntity.class, callback::onSuccess, callback);
    }

    /** Reports a view to the statistics address the detail carries (no answer is read). */
    public void requestStatUrl(Context context, String contentId, String statUrl) {
        // A null or empty address sends nothing, and contentId is not used. The address is
        // requested as given, without signing or the fixed fields, and both result methods discard
        // the outcome.
        if (statUrl != null && statUrl.length() > 0) {
            client.get(context, statUrl, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                }
            });
        }
    }

    public void reportStat(Context context, String contentId, String statUrl) {
        // Same as requestStatUrl, as are recordStat and requestStatistics below.
        requestStatUrl(context, contentId, statUrl);
    }

    public void recordStat(Context context, String contentId, String statUrl) {
        requestStatUrl(context, contentId, statUrl);
    }

    public void requestStatistics(Context context, String contentId, String statUrl) {
        requestStatUrl(context, contentId, statUrl);
    }

    /** Counts an action (share, like, read...) on a content item. */
    public RequestHandle sendStatistics(Context context, String contentId, int appId, String action) {
        // With no class, success or failure, the answer is still checked for state and then
        // dropped; its errors go nowhere because fail ignores a null failure.
        return get(context, "stat", "common:1", params("contentid", contentId, "appid", String.valueOf(appId), "action", action), null, null, null);
    }

    // ---- account ----

    public RequestHandle login(Context context, String account, String password, ApiCallbacks.LoginCallback callback) {
        // The password key makes get send this as a POST, but a null password is dropped by params
        // and the login then goes as a GET; data.cloudlogin fills AccountEntity.
        return get(context, "member", "cloudlogin:1", params("account", account, "password", password), AccountEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle logout(Context context, String memberId, ApiCallbacks.LogoutCallback callback) {
        // Sends only memberid, to the loginout module.
        return get(context, "member", "loginout:1", params("memberid", memberId), BaseMemberEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle register(Context context, String account, String password, String code, ApiCallbacks.RegisterCallback callback) {
        // account goes out under mobile and code under captcha; the password key makes this a
        // POST.
        return get(context, "member", "regist:1", params("mobile", account, "password", password, "captcha", code), AccountEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle requestVerificationCode(Context context, String account, ApiCallbacks.VerificationCodeCallback callback) {
        // Asks for version 2 of resendsms; the answer is read from data.resendsms.
        return get(context, "member", "resendsms:2", params("mobile", account), VerificationCodeEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle checkVerificationCode(Context context, String account, String code, ApiCallbacks.LogoutCallback callback) {
        // account goes out under mobile and code under captcha, to the validsms module.
        return get(context, "member", "validsms:1", params("mobile", account, "captcha", code), BaseMemberEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle findPassword(Context context, String account, ApiCallbacks.BindCallback callback) {
        // Sends only the account; its answer type FindPasswordEntity is also used by the bind
        // calls below.
        return get(context, "member", "resetpw:1", params("account", account), FindPasswordEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle setNewPassword(Context context, String account, String password, ApiCallbacks.LogoutCallback callback) {
        // The password key makes this a POST whenever password is non-null.
        return get(context, "member", "newpw:1", params("account", account, "password", password), BaseMemberEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle modifyPassword(Context context, String memberId, String oldPassword, String newPassword, ApiCallbacks.LogoutCallback callback) {
        // Both oldpassword and password are sent; get looks only at the password key, so the
        // request is a POST only while newPassword is non-null.
        return get(context, "member", "editpw:1", params("memberid", memberId, "oldpassword", oldPassword, "password", newPassword),
                BaseMemberEntity.class, callback::onSuccess, callback);
    }

    /** Changes one field (nickname, gender, birthday, area, address...) of the member's profile. */
    public RequestHandle updateMemberField(Context context, String memberId, String key, String value, ApiCallbacks.LogoutCallback callback) {
        // key is used as the field name itself, so key "nickname" with value "x" sends nickname=x;
        // a key equal to a fixed field such as siteid is overwritten by get, and a null value
        // leaves only memberid.
        return get(context, "member", "editbasic:1", params("memberid", memberId, key, value), BaseMemberEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle updateMemberInfo(Context context, String memberId, String key, String value, ApiCallbacks.LogoutCallback callback) {
        // Same request as updateMemberField.
        return updateMemberField(context, memberId, key, value, callback);
    }

    public RequestHandle bindEmail(Context context, String memberId, String email, ApiCallbacks.BindCallback callback) {
        // Reads data.bindemail into FindPasswordEntity.
        return get(context, "member", "bindemail:1", params("memberid", memberId, "email", email), FindPasswordEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle sendBindMobileCode(Context context, String memberId, String mobile, ApiCallbacks.BindCallback callback) {
        // Asks for version 2 of bindsms, reading data.bindsms.
        return get(context, "member", "bindsms:2", params("memberid", memberId, "mobile", mobile), FindPasswordEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle bindMobile(Context context, String memberId, String mobile, String code, ApiCallbacks.LogoutCallback callback) {
        // code goes out under captcha, to the bindmobile module.
        return get(context, "member", "bindmobile:1", params("memberid", memberId, "mobile", mobile, "captcha", code), BaseMemberEntity.class,
                callback::onSuccess, callback);
    }

    public RequestHandle socialLogin(Context context, String platform, String nickname, String openId, String accessToken, String gender,
                                     String avatar, String address, String refreshToken, String expiresTime, ApiCallbacks.BindAccountCallback callback) {
        // Fields are renamed on the way out: avatar under figureurl and expiresTime under
        // expires_in; any null one, such as an absent address, is left out.
        return get(context, "member", "sociallogin:1", params("platform", platform, "nickname", nickname, "openid", openId,
                "access_token", accessToken, "gender", gender, "figureurl", avatar, "address", address, "refresh_token", refreshToken,
                "expires_in", expiresTime), SocialLoginEntity.class, callback::onSuccess, callback);
    }

    /** Joins a social account to an existing account by its name and password. */
    public RequestHandle bindSocialAccount(Context context, String platform, String openId, String account, String password,
                                           ApiCallbacks.BindAccountCallback callback) {
        // account goes out under username; the password key makes this a POST.
        return get(context, "member", "bindlogin:1", params("platform", platform, "openid", openId, "username", account, "password", password),
                SocialLoginEntity.class, callback::onSuccess, callback);
    }

    /** Joins a social account to the member that is logged in. */
    public RequestHandle bindSocialAccount(Context context, String platform, String openId, String memberId, ApiCallbacks.BindAccountCallback callback) {
        // Chosen over the other overload by its shorter parameter list; it sends memberid and no
        // password, so it goes as a GET.
        return get(context, "member", "bindquick:1", params("platform", platform, "openid", openId, "memberid", memberId),
                SocialLoginEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle bindRegist(Context context, String platform, String openId, String mobile, String password, String code,
                                    ApiCallbacks.BindAccountCallback callback) {
        // The social id goes out under platformid here, where the other bind calls use openid.
        return get(context, "member", "bindregist:1", params("platform", platform, "platformid", openId, "mobile", mobile,
                "password", password, "captcha", code), SocialLoginEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle getCredits(Context context, String memberId, ApiCallbacks.CreditsCallback callback) {
        // Reads data.detail of the credit endpoint into GoodsDetailEntityData.
        return get(context, "credit", "detail:1", params("memberid", memberId), GoodsDetailEntityData.class, callback::onSuccess, callback);
    }

    public RequestHandle requestIntegarlAdvDetail(Context context, String flashId, ApiCallbacks.DetailLoadListener listener) {
        // The listener's onDetailLoaded is the success side, and the listener itself is the
        // failure side.
        return get(context, "app/mall", "advdetail:1", params("flash_id", flashId), IntegarlAdvDetailEntityData.class,
                listener::onDetailLoaded, listener);
    }

    // ---- platform accounts ----

    public RequestHandle requestPlatformDetail(Context context, String memberId, int page, int pageSize, String accountId, String categoryId,
                                               ApiCallbacks.PlatformDetailCallback callback) {
        // accountId and categoryId are optional: a null one is left out, while page and pageSize
        // always go out.
        return get(context, "ctmedia", "account:1", params("memberid", memberId, "page", String.valueOf(page), "pagesize", String.valueOf(pageSize),
                "accountid", accountId, "categoryid", categoryId), PlatformMainEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle requestMySubscriptions(Context context, String memberId, int page, int pageSize, String keyword,
                                                ApiCallbacks.PlatformListCallback callback) {
        // A null keyword leaves keyword out, asking for the member's subscriptions unfiltered.
        return get(context, "ctmedia", "mysubscribe:1", params("memberid", memberId, "page", String.valueOf(page), "pagesize",
                String.valueOf(pageSize), "keyword", keyword), PlatformListEntity.class, callback::onListLoaded, callback);
    }

    public RequestHandle cancelSubscription(Context context, String memberId, String accountId, ApiCallbacks.PlatformCommonCallback callback) {
        // The result goes to onResult as a PlatformCommon read from data.unsubscribe.
        return get(context, "ctmedia", "unsubscribe:1", params("memberid", memberId, "accountid", accountId), PlatformCommon.class,
                callback::onResult, callback);
    }

    public RequestHandle requestAskBarList(Context context, String accountId, String memberId, int flag, int page, int pageSize,
                                           ApiCallbacks.AskBarLoadCallback callback) {
        // flag goes out as decimal text with the paging fields.
        return get(context, "ctmedia", "faq:1", params("accountid", accountId, "memberid", memberId, "flag", String.valueOf(flag),
                "page", String.valueOf(page), "pagesize", String.valueOf(pageSize)), PlatformAskBarEntity.class, callback::onSuccess, callback);
    }

    // ---- news tips, consultations ----

    public RequestHandle getNewsBrokeSetting(Context context, int version, ApiCallbacks.SettingCallback callback) {
        // The module version is the caller's number, so version 3 asks for setting:3; the entity
        // is still read from data.setting.
        return get(context, "report", "setting:" + version, params(), NewsBrokeSettingItem.class, callback::onSuccess, callback);
    }

    public RequestHandle getBrokeMenu(Context context, ApiCallbacks.MenuCallback callback) {
        // Takes no caller fields; reads data.brand.
        return get(context, "report", "brand:2", params(), BrokeMenuEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle requestBrokeList(Context context, int page, int pageSize, String brandId, String memberId, boolean mine,
                                         ApiCallbacks.BrokeCallback callback) {
        // mine picks mylist:2 and sends memberid; otherwise datalist:2 is used and memberid is
        // dropped even when given, through the null passed to params. Each branch reads data under
        // its own module name.
        return get(context, "report", mine ? "mylist:2" : "datalist:2", params("page", String.valueOf(page), "pagesize", String.valueOf(pageSize),
                "brandid", brandId, "memberid", mine ? memberId : null), BrokeItemEntity.class, callback::onSuccess, callback);
    }

    public RequestHandle searchConsult(Context context, int page, String keyword, ApiCallbacks.NewsBrokeItemCallback callback) {
        // A null keyword leaves only the page in the request.
        return get(context, "app/politics", "search:1", params("page", String.valueOf(page), "keyword", keyword), NewsBrokeItemEntity.class,
                callback::onSuccess, callback);
    }

    // ---- invitations ----

    public RequestHandle getInviteSetting(Context context, ApiCallbacks.InviteSettingCallback callback) {
        // Takes no caller fields; delivers data.setting through onSettingLoaded.
        return get(context, "app/invited", "setting:1", params(), InviteSettingEntity.class, callback::onSettingLoaded, callback);
    }

    public RequestHandle getInviteStatus(Context context, String memberId, String code, ApiCallbacks.InviteStatusCallback callback) {
        // Delivers data.incheck through onStatusLoaded.
        return get(context, "app/invited", "incheck:1", params("memberid", memberId, "code", code), InputInviteEntity.class,
                callback::onStatusLoaded, callback);
    }

    public RequestHandle submitInviteCode(Context context, String code, String memberId, String memberName, String ip, String deviceId,
                                         ApiCallbacks.InviteCallback callback) {
        // ip and deviceId go out as given, deviceId under device_id; any null value is left out.
        return get(context, "app/invited", "incode:1", params("code", code, "memberid", memberId, "membername", memberName, "ip", ip,
                "device_id", deviceId), InputInviteEntity.class, callback::onInviteResult, callback);
    }

    public RequestHandle getInviteRecords(Context context, String memberId, String page, String pageSize, ApiCallbacks.InviteRecordCallback callback) {
        // page and pageSize arrive as strings here, so a null one is left out rather than sent.
        return get(context, "app/invited", "mylist:1", params("memberid", memberId, "page", page, "pagesize", pageSize), InviteCodeEntity.class,
                callback::onRecordsLoaded, callback);
    }
}
