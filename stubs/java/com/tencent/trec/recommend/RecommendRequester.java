// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: every request to it fails as unreachable; stop is kept locally.
package com.tencent.trec.recommend;

import android.content.Context;

import com.tencent.trec.TRecIOperateCallback;
import com.tencent.trec.TRecManager;
import com.tencent.trec.goods.GoodsRecRequest;
import com.tencent.trec.userid.UserIdRequest;

public class RecommendRequester {
    static final int CODE_UNREACHABLE = -2;

    public static void stop(Context context, String module, int modType, TRecIOperateCallback callback) {
        TRecManager.getTrecStatus(context);
        TRecManager.setStopStatus(context, true);
        if (callback != null) {
            callback.onSuccess(new StopResponseEntity(null));
        }
    }

    public static void requestRecommend(Context context, RecRequestEntity request, boolean detail, TRecIOperateCallback callback) {
        unreachable(callback);
    }

    public static void requestGoodsRecommend(Context context, GoodsRecRequest request, TRecIOperateCallback callback) {
        unreachable(callback);
    }

    public static void getVideoPlayInfo(Context context, VideoPlayInfoRequest request, TRecIOperateCallback callback) {
        unreachable(callback);
    }

    public static void bindUserId(Context context, UserIdRequest request, TRecIOperateCallback callback) {
        unreachable(callback);
    }

    private static void unreachable(TRecIOperateCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_UNREACHABLE, "TRec service unreachable");
        }
    }
}
