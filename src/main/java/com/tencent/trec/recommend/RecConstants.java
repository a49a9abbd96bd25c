/*
 * Shared JSON keys and integer codes for the recommendation requests and replies. The PascalCase
 * keys are field names that the entity classes write or read, and since JSON lookup is
 * case-sensitive, each must match the field name exactly.
 */
package com.tencent.trec.recommend;

/**
 * 推荐-相关常量
 */
public class RecConstants  {

    /**
     * Top-level request fields: RecRequestEntity writes UserId, UserIdList, SceneId, ItemCnt and
     * CurrentItemId, and removes Guid. DataList names the array that RecResponseEntity decodes.
     */
    public static final String KEY_APP_ID = "AppId";
    public static final String KEY_ALG_ID = "Algid";
    public static final String KEY_GOODS_CNT = "GoodsCnt";
    public static final String KEY_BLACK_GOODS_LIST = "BlackGoodsList";
    public static final String KEY_SCENE_ID = "SceneId";
    public static final String KEY_USER_ID = "UserId";
    public static final String KEY_USER_ID_TYPE = "UserIdType";
    public static final String KEY_USER_ID_LIST = "UserIdList";
    public static final String KEY_GUID = "Guid";
    public static final String KEY_INSTANCE_ID = "InstanceId";
    public static final String KEY_CURRENT_GOODS_CNT = "CurrentGoodsId";
    public static final String KEY_EXTENSION = "Extension";
    public static final String KEY_ITEM_CNT = "ItemCnt";
    public static final String KEY_USER_PORTRAIT_INFO = "UserPortraitInfo";
    public static final String KEY_CURRENT_ITEM_ID = "CurrentItemId";
    public static final String KEY_DATA = "DataList";
    public static final String KEY_POOL_ID = "PoolId";
    public static final String KEY_RESPONSE_TIME_OUT = "ResponseTimeout";

    public static final String KEY_DATA_ITEM_ID = "ItemId";
    public static final String KEY_DATA_SCORE = "Score";
    public static final String KEY_DATA_WEIGHT = "Weight";
    public static final String KEY_KEYWORD = "Keyword";

    /**
     * PlayInfoList names the array that VideoPlayInfoResponse turns into PlayInfo objects.
     */
    public static final String KEY_PLAY_INFO_LIST = "PlayInfoList";
    public static final String KEY_ITEM_TYPE = "ItemType";
    public static final String KEY_ITEM_TYPE_RATIO = "ItemTypeRatio";
    public static final String KEY_ITEM_TRACE_ID = "ItemTraceId";
    public static final String KEY_URL = "Url";
    public static final String KEY_TRACE_ID = "RecTraceId";

    /**
     * These keys are lowercase, unlike the PascalCase groups above, so the two sets cannot be
     * swapped even where the words match.
     */
    public static final String KEY_NEWS = "news";
    public static final String KEY_NEWS_INTRO = "intro";
    public static final String KEY_NEWS_REMARK = "remark";

    // 多ID类型
    public static final int USERID_TYPE_WECHAT = 2;
    /**
     * The user-ID type codes are ints, while USERID_TYPE_QQ below is a String, so it cannot be
     * passed where these ints are expected.
     */
    public static final int USERID_TYPE_OPENID = 3;
    public static final int USERID_TYPE_IMEI = 4;

    // 用户行为
    public static final int BEHAVIOR_TYPE_EXPOSED = 1; // 曝光
    public static final int BEHAVIOR_TYPE_CLICKED = 2; // 点击
    public static final int BEHAVIOR_TYPE_LICKED = 3;

    // QQ
    public static final String USERID_TYPE_QQ = "qq";

    /** 媒体类视频 */
    public static final String KEY_VIDEO = "video";
    /**
     * These continue the media-video group begun by KEY_VIDEO and use lowercase snake_case names
     * such as cover_info and play_info.
     */
    public static final String KEY_CONTENT = "content";
    public static final String KEY_COVER_INFO = "cover_info";
    public static final String KEY_MEDIA_INFO = "media_info";
    public static final String KEY_VIDEO_PLAY_INFO = "play_info";
    public static final String KEY_VIDEO_DURATION = "duration";
    public static final String KEY_MEDIA_INFO_ID = "id";
    public static final String KEY_MEDIA_INFO_NAME = "name";
    public static final String KEY_MEDIA_INFO_ICON_URL = "icon_url";
    /** 视频播放信息 */
    public static final String KEY_VIDEO_ID = "VideoId";
    /**
     * These are PascalCase again, like KEY_VIDEO_ID, unlike the lowercase play_info key of the
     * media group.
     */
    public static final String KEY_VIDEO_PLAY_INFO_FORMAT = "Format";
    public static final String KEY_VIDEO_PLAY_INFO_FILE_SIZE = "FileSize";
    public static final String KEY_WIDTH = "Width";
    public static final String KEY_HEIGHT = "Height";
    /** 资讯类文章、视频、图集 */
    public static final String KEY_TITLE = "title";
    /**
     * These are type-value strings rather than field names; NEWS_TYPE_VIDEO has the same text as
     * KEY_VIDEO.
     */
    public static final String NEWS_TYPE_MINI_VIDEO = "mini_video";// 小视频
    public static final String NEWS_TYPE_SHORT_VIDEO = "short_video";//短视频
    public static final String NEWS_TYPE_VIDEO = "video";//视频
    public static final String NEWS_TYPE_IMAGE = "image";//图集
    public static final String NEWS_TYPE_ARTICLE = "article";//文章
    public static final String NEWS_TYPE_TEXT = "text";//文本
}
