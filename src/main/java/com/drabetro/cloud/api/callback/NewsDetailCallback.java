package com.drabetro.cloud.api.callback;

import com.drabetro.cloud.api.ApiCallbacks;

/** The answer of a news detail request (the same callback as ApiCallbacks.NewsDetailCallback). */
public interface NewsDetailCallback extends ApiCallbacks.NewsDetailCallback {
}
