/*
 * Entry points for goods recommendation and goods behavior reporting. Each call first passes
 * TRecManager.checkInitStatus, then hands off to the recommend requester or the request sender.
 */
package com.tencent.trec;

import android.content.Context;

import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.goods.GoodsBehaviorRequest;
import com.tencent.trec.goods.GoodsRecRequest;
import com.tencent.trec.goods.GoodsRecResponse;
import com.tencent.trec.net.RequestSender;
import com.tencent.trec.net.ResponseEntity;
import com.tencent.trec.recommend.RecommendRequester;

public class TRecGoodsManager {

    /**
     * 获取商品推荐列表
     *
     * @param context 上下文
     * @param request 商品推荐请求信息
     * @param callback 回调
     */
    public static void requestGoodsRecommend(final Context context, final GoodsRecRequest request, TRecIOperateCallback callback) {
        if (!TRecManager.checkInitStatus(context, callback)) {
            return;
        }
        // A null callback is replaced by a logging one, so the result is still observed; its
        // success branch casts the entity to GoodsRecResponse, and any cast or null-data error is
        // caught and logged.
        RecommendRequester.requestGoodsRecommend(context, request, callback == null ? new TRecIOperateCallback() {
            @Override
            public void onSuccess(ResponseEntity entity) {
                try {
                    TLogger.w("TRecGoodsManager", "describeGoodsRecommend data size: " + ((GoodsRecResponse) entity).getData().size());
                } catch (Throwable e) {
                    TLogger.w("TRecGoodsManager", "handle describeGoodsRecommend data error: " + e.toString());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                TLogger.w("TRecGoodsManager", "describeGoodsRecommend failed, code: " + code + ", msg: " + msg);
            }
        } : callback);
    }

    /**
     * 上报动态商品行为
     *
     * @param context 上下文
     * @param request 商品行为信息
     */
    public static void reportGoodsBehavior(final Context context, GoodsBehaviorRequest request) {
        // There is no callback here, so a failed status check is only logged by checkInitStatus
        // and the report is dropped.
        if (!TRecManager.checkInitStatus(context, null)) {
            return;
        }
        RequestSender.sendGoodsBehavior(context, request);
    }
}
