/*
 * Keeps one Retrofit ApiService that uses the RxJava call adapter, and rebuilds it only when the
 * configured base URL changes.
 */
package com.other.love.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the backend API. The base URL is a setting: the system property "love.baseUrl",
 * by default a server on this machine.
 */
public class HttpModule {

    public static final String BASE_URL_PROPERTY = "love.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static ApiService api;
    private static String apiBaseUrl;

    /**
     * Reads the property on every call. Repeated calls with the same URL return the cached
     * service; setting the property to another URL makes the next call build a new client and
     * service.
     */
    public static synchronized ApiService mApi() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after a successful build, so a URL that Retrofit rejects throws and
            // leaves the previous service in place.
            apiBaseUrl = baseUrl;
        }
        return api;
    }
}
