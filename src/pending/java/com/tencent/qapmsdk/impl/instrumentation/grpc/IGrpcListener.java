package com.tencent.qapmsdk.impl.instrumentation.grpc;

import androidx.annotation.Keep;

/**
 * Callbacks for one gRPC call; all receive the same meta object, which gathers data as the call
 * proceeds.
 */
@Keep
public interface IGrpcListener<ReqT, RespT> {
    /**
     * 接收 request 回调
     * @param meta 上下文
     */
    void onRequest(QAPMGrpcRequestMeta<ReqT, RespT> meta);

    /**
     * 发送消息回调
     * @param meta 上下文
     */
    void sendMessage(QAPMGrpcRequestMeta<ReqT, RespT> meta);

    /**
     * 建连回调
     * @param meta 上下文
     */
    void onStart(QAPMGrpcRequestMeta<ReqT, RespT> meta);

    /**
     * 关闭连接回调
     * @param meta 上下文
     */
    void onClose(QAPMGrpcRequestMeta<ReqT, RespT> meta);

    /**
     * 接收消息回调
     * @param meta 上下文
     */
    void onMessage(QAPMGrpcRequestMeta<ReqT, RespT> meta);
}
