package com.drabetro.cloud.api;

import com.drabetro.cloud.entities.NewsItemEntity;

/** The answers of a news search. */
public class NewsSearchCallbacks {

    /**
     * Success hands over a NewsItemEntity; failure hands over only a message string.
     */
    public interface SearchResultCallback {
        void onSuccess(NewsItemEntity entity);

        void onFailure(String errorSr);
    }
}
