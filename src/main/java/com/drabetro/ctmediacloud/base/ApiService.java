/*
 * Retrofit endpoints that all return the raw ResponseBody as an rx Observable. getUrlData and
 * postUrlData take the target URL per call and send the map as query parameters, for POST too; the
 * two uploadFile overloads put the endpoint into the path and send either a list of multipart
 * parts or a single one.
 */
package com.drabetro.ctmediacloud.base;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    @GET
    Observable<ResponseBody> getUrlData(@Url String endPoint, @QueryMap Map<String, String> data);

    @POST
    Observable<ResponseBody> postUrlData(@Url String endPoint, @QueryMap Map<String, String> data);

    @Multipart
    @POST("{api}")
    Observable<ResponseBody> uploadFile(@Path("api") String endPoint, @QueryMap Map<String, String> params, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("{api}")
    Observable<ResponseBody> uploadFile(@Path("api") String endPoint, @QueryMap Map<String, String> params, @Part MultipartBody.Part multipartBody);

}
