/*
 * Wraps an RxJava Subscription so the request it represents can be cancelled; cancelRequests
 * unsubscribes only when one was given and is still active.
 */
package com.drabetro.ctmediacloud;

import rx.Subscription;

/**
 * OpenCMS客户端api相关实现类，用于取消在其上发送的请求。
 */

public class OpenCmsClient {
    private Subscription subscription;

    public OpenCmsClient(Subscription subscription) {
        this.subscription = subscription;
    }


    /**
     * 取消此客户端上发送的请求
     */
    public void cancelRequests() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
