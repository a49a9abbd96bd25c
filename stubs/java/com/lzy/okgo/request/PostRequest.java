// Stand-in for OkGo (com.lzy.net:okgo, not served by Maven Central): a POST sent as a form, or as a
// multipart form when it carries a file.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                File f = e.getValue();
                // Files go as application/octet-stream; OkGo guesses each file's type from its
                // name.
                multi.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(f, MediaType.get("application/octet-stream")));
            }
            body = multi.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
