/*
 * Wire vocabulary for behavior reports: behavior type strings, item type strings, user id type
 * codes, and the JSON key names that BehaviorAction and BehaviorEntity write.
 */
package com.tencent.trec.behavior;

public class BehaviorConstants {

    /**
     * Values meant for BehaviorAction.behaviorType; checkParam requires only a non-empty string
     * and does not restrict it to this list.
     */
    public static final String BEHAVIOR_TYPE_EXPOSURE = "expose";//曝光
    public static final String BEHAVIOR_TYPE_CLICKED = "click";//点击
    public static final String BEHAVIOR_TYPE_LIKE = "like";//喜欢
    public static final String BEHAVIOR_TYPE_UNLIKE = "unlike";//不喜欢
    public static final String BEHAVIOR_TYPE_COMMENT = "comment";//评论
    public static final String BEHAVIOR_TYPE_SHARE = "share";//分享
    public static final String BEHAVIOR_TYPE_COLLECTION = "collect";//收藏
    public static final String BEHAVIOR_TYPE_STAY = "stay";//停留时长
    public static final String BEHAVIOR_TYPE_BUY = "buy";//购买
    public static final String BEHAVIOR_TYPE_ADD_CART = "addcart";//加购
    public static final String BEHAVIOR_TYPE_ORDER = "order";//下单
    public static final String BEHAVIOR_TYPE_REWARD = "reward";//打赏
    public static final String BEHAVIOR_TYPE_VIDEO_OVER = "videoover";//看完

    /**
     * An int platform code; BehaviorAction writes its own string platform value, not this
     * constant.
     */
    public static final int platform = 1;

    /**
     * Values meant for BehaviorAction.itemType, which is written without validation.
     */
    public static final String NEWS_TYPE_NEWS = "news";//新闻
    public static final String NEWS_TYPE_VIDEO = "video";//视频
    public static final String NEWS_TYPE_SHORT_VIDEO = "short_video";

    /**
     * Numeric codes for the Type key of a user id entry, written alongside a Value key.
     */
    public static final int USERID_TYPE_QQ = 1;//qq号
    public static final int USERID_TYPE_WECHAT = 2;//微信号
    public static final int USERID_TYPE_OPENID = 3;//openId
    public static final int USERID_TYPE_IMEI = 4;//imei

    /**
     * Top-level array key under which BehaviorEntity places the encoded actions.
     */
    public static final String KEY_BEHAVIOR_LIST = "FeedBehaviorList";

    public static final String KEY_USER_ID = "UserId";
    public static final String KEY_ITEM_ID = "ItemId";
    public static final String KEY_BEHAVIOR_TYPE = "BehaviorType";
    public static final String KEY_BEHAVIOR_VALUE = "BehaviorValue";
    public static final String KEY_BEHAVIOR_TIME = "BehaviorTimestamp";
    public static final String KEY_SCENE_ID = "SceneId";
    public static final String KEY_USER_ID_LIST = "UserIdList";
    public static final String KEY_USER_ID_TYPE = "Type";
    public static final String KEY_USER_ID_VALUE = "Value";
    /**
     * The Java field traceId is sent under ItemTraceId, so field name and wire key differ.
     */
    public static final String KEY_TRACE_ID = "ItemTraceId";
    public static final String KEY_REFERRER_ITEM_ID = "ReferrerItemId";
    public static final String KEY_ITEM_TYPE = "ItemType";
    public static final String KEY_SOURCE = "Source";
    public static final String KEY_COUNTRY = "Country";
    public static final String KEY_PROVINCE = "Province";
    public static final String KEY_CITY = "City";
    /**
     * District and Position, like AppId and DeviceBrand, have no matching field in BehaviorAction
     * and are not written by it.
     */
    public static final String KEY_DISTRICT = "District";
    public static final String KEY_POSITION = "Position";
    public static final String KEY_IP = "IP";
    public static final String KEY_NETWORK = "Network";
    public static final String KEY_PLATFORM = "Platform";
    public static final String KEY_APP_VERSION = "AppVersion";
    public static final String KEY_APP_ID = "AppId";
    public static final String KEY_OS_VERSION = "OsVersion";
    public static final String KEY_DEVICE_MODEL = "DeviceModel";
    public static final String KEY_DEVICE_BRAND = "DeviceBrand";

    public static final String KEY_VIDEO_PLAY_DURATION = "VideoPlayDuration";

    // 扩展字段
    public static final String KEY_EXTENSION = "Extension";
    /**
     * Page, Module and the goods keys are not written by BehaviorAction; of this group only
     * Extension is.
     */
    public static final String KEY_PAGE = "Page";
    public static final String KEY_MODULE = "Module";
    public static final String KEY_GOODS_ID = "GoodsId";
    public static final String KEY_GOODS_TRACE_ID = "GoodsTraceId";
    public static final String KEY_REFERRER_GOODS_ID = "ReferrerGoodsId";

    // 以下为动态商品推荐字段
    public static final String KEY_USER_PORTRAIT_INFO = "UserPortraitInfo";
    public static final String KEY_ORDER_AMOUNT = "OrderAmount";
    public static final String KEY_ORDER_GOODS_CNT = "OrderGoodsCnt";
}
