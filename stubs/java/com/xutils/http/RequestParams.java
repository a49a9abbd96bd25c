// Stand-in for xUtils3's org.xutils.http.RequestParams (bundled here under com.xutils; no registry serves it): only
// the members the cloud generation calls.
package com.xutils.http;

public class RequestParams {
    private final String uri;
    private String saveFilePath;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }
}
