/*
 * Declares the Retrofit endpoints of the HTTP layer, all posting to the same login_api/ path and
 * returning the raw response body as an RxJava Observable. Callers pick a form-encoded field map
 * or a multipart form, and the body is left unparsed for a function such as BaseRespFunc.
 */
package com.other.love.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {

    /**
     * Multipart variant: each map key becomes a part name and its RequestBody becomes that part's
     * content.
     */
    @Multipart
    @POST("login_api/")
    Observable<ResponseBody> request1(@PartMap Map<String, RequestBody> params);

    /**
     * Form-encoded variant that takes maps like those HttpParams builds, sending each entry as a
     * URL-encoded field.
     */
    @FormUrlEncoded
    @POST("login_api/")
    Observable<ResponseBody> request(@FieldMap Map<String, String> params);

    /**
     * Overload that sends one multipart part, named by the part itself, instead of a map.
     */
    @Multipart
    @POST("login_api/")
    Observable<ResponseBody> request(@Part MultipartBody.Part params);
}
