package com.tencent.trec;

import com.tencent.trec.net.ResponseEntity;

/**
 * Result callback used by all TRec requests. Exactly one of the two methods is expected per
 * request.
 */
public interface TRecIOperateCallback {

    /**
     * 成功的回调
     *
     * @param entity 响应的内容
     */
    void onSuccess(ResponseEntity entity);


    /**
     * 请求失败时的回调
     *
     * @param code  错误码
     * @param error 错误信息
     */
    void onFailure(int code, String error);
}
