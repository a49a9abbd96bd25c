/*
 * Fixed network values in two enums: HostEnv pairs each environment with a suffix string, and
 * ApiPath pairs each action name with a date string. ApiPath also keeps a static map from action
 * name to date, so a caller holding only the name string can recover its date.
 */
package com.tencent.trec.net;

import java.util.HashMap;
import java.util.Map;

public class HttpConstants {

    public enum HostEnv {

        ENV_RELEASE(""),
        ENV_PRE(".prepub"),
        ENV_TEST(".test");

        public String env;

        HostEnv(String env) {
            this.env = env;
        }

        public String getEnv(){
            return env;
        }
    }

    public enum ApiPath {

        PATH_DEVICE_INFO("ReportSDKDeviceInfo", "2022-08-05"),//同步设备信息
        PATH_APP_LAUNCH("ReportSDKDeviceActive", "2022-08-05"),//应用启动
        PATH_USER_ACTION("ReportFeedBehavior", "2022-08-05"),//单条上报用户行为
        PATH_USER_ACTION_BATCH("ReportFeedBehaviorBatch", "2022-08-05"),//批量上报用户行为
        PATH_USER_PORTRAIT("ReportFeedUser", "2022-08-05"),//单条上报用户画像
        PATH_RECOMMEND_REQUEST("FeedRecommend", "2022-08-05"),//获取推荐数据
        PATH_RECOMMEND_REQUEST_DETAIL("FeedRecommendDetail", "2022-08-05"),//获取推荐详情
        PATH_REPORT_USER_ID("ReportSDKUserIdInfo", "2022-08-05"),//上传多ID信息
        PATH_REQUEST_VIDEO_PLAY_INFO("RequestSDKPlayInfo", "2022-08-05"),//查询视频播放信息
        PATH_CLOUD_REQUEST("RequestSDKCloudControl", "2022-08-05"),//获取云控配置信息
        PATH_STOP_REQUEST("DeleteSDKUserInfo", "2022-08-05"),//停止请求
        PATH_RUNTIME_INFO("ReportSDKRuntimeInfo", "2022-08-05"),//上报运行信息

        PATH_DESCRIBE_GOODS_RECOMMEND("DescribeGoodsRecommend", "2022-03-24"),//获取商品推荐
        PATH_REPORT_GOODS_BEHAVIOR("ReportGoodsBehavior", "2022-03-24");//单条上报商品行为

        /**
         * Filled in the static block because an enum constructor may not read its own non-constant
         * static fields. If two constants shared a path, only the later one's date would be kept.
         */
        static Map<String, String> dateByPath = new HashMap<>();

        static {
            for (ApiPath path : ApiPath.values()) {
                dateByPath.put(path.path, path.date);
            }
        }

        private String path;
        private String date;

        ApiPath(String path, String date) {
            this.path = path;
            this.date = date;
        }

        public String getPath() {
            return this.path;
        }

        /**
         * Lookup is exact and case-sensitive. An unknown or null name falls back to the same date
         * string that the twelve non-goods constants carry.
         */
        public static String getDateByPath(String path) {
            if (dateByPath != null && dateByPath.containsKey(path)) {
                return dateByPath.get(path);
            }
            return "2022-08-05";
        }
    }
}
