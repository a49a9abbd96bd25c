package com.drabetro.cloud.api.callback;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.entities.RecommendNewsItemEntity;

/** The answer of a related-news request. */
public interface RecommendCallback extends ApiCallbacks.Failure {
    /**
     * Called with the related news; failures come through ApiCallbacks.Failure.
     */
    void onSuccess(RecommendNewsItemEntity entity);
}
