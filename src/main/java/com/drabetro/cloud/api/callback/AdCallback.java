package com.drabetro.cloud.api.callback;

import com.drabetro.cloud.api.ApiCallbacks;
import com.drabetro.cloud.entities.DetailAdEntity;

/** The answer of an article's advert request. */
public interface AdCallback extends ApiCallbacks.Failure {
    /**
     * Called with the article's advert; failures come through ApiCallbacks.Failure.
     */
    void onSuccess(DetailAdEntity entity);
}
