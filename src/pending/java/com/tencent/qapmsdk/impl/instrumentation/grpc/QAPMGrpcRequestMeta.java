/*
 * Per-call context passed to IGrpcListener callbacks. GrpcInterceptorHelper fills the method
 * fields and request headers in start, the response headers on arrival, appends each sent and
 * received message, and sets the status on close.
 */
package com.tencent.qapmsdk.impl.instrumentation.grpc;

import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * grpc 上下文持有者
 */
public class QAPMGrpcRequestMeta<ReqT, RespT> {
    public String bareMethod;//方法名
    public String serviceName;//服务名
    public MethodDescriptor.MethodType methodType;//方法类型
    /**
     * Grows by one entry per sendMessage, so a streaming call holds all its requests.
     */
    public List<ReqT> reqBody = new ArrayList<>();//请求body
    public List<RespT> respBody = new ArrayList<>();//返回body
    public Map<String, String> requestHeaders;
    public Map<String, String> responseHeaders;
    /**
     * Stays null until the call closes.
     */
    public Status status;
    public String customFieldUd1;
    public String customFieldUd2;
    public String customFieldUd3;
    public String customFieldUd4;
    public String customFieldUd5;

    public long customFieldUv1;
    public long customFieldUv2;
    public long customFieldUv3;
    public long customFieldUv4;
    public long customFieldUv5;
    public long customFieldUv6;
    public long customFieldUv7;
    public long customFieldUv8;
    public long customFieldUv9;
    public long customFieldUv10;

    public void addRequestBody(ReqT body) {
        this.reqBody.add(body);
    }

    public void addResponseBody(RespT body) {
        this.respBody.add(body);
    }

}
