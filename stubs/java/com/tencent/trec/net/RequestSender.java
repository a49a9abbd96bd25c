// Stand-in for a Tencent Cloud TRec SDK internal that the tree's TRec copy (TRecManager, TRecConfig, beans) calls.
// TRec's cloud is a remote service and none is reached here: reports are checked and encoded as the SDK would send them, then only logged.
package com.tencent.trec.net;

import android.content.Context;

import com.tencent.trec.behavior.BehaviorEntity;
import com.tencent.trec.common.logger.TLogger;
import com.tencent.trec.goods.GoodsBehaviorRequest;

public class RequestSender {
    private static volatile RequestSender instance;
    private String instanceId = "";

    public static RequestSender getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestSender.class) {
                if (instance == null) {
                    instance = new RequestSender();
                }
            }
        }
        return instance;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public static void start(Context context, int delayMs, boolean immediately) {
    }

    public static void setReportStrategy(int strategyType, int mode) {
    }

    public static void sendBehavior(Context context, BehaviorEntity entity) {
        send(context, HttpConstants.ApiPath.PATH_USER_ACTION_BATCH, entity);
    }

    public static void sendGoodsBehavior(Context context, GoodsBehaviorRequest request) {
        send(context, HttpConstants.ApiPath.PATH_REPORT_GOODS_BEHAVIOR, request);
    }

    private static void send(Context context, HttpConstants.ApiPath path, BaseRequestEntity entity) {
        if (!entity.checkParam()) {
            return;
        }
        TLogger.d("RequestSender", path.getPath() + " " + getInstance(context).instanceId + ": " + entity.encode());
    }
}
