/*
 * Turns a raw response body into an Observable of a parsed BaseResp subtype. It reads the body
 * into a string, logs it through JsonSplit and parses it with the application's shared Gson. When
 * filtering is on, which is the default, only responses whose res field is "0" are passed on; any
 * other value becomes an HttpApiException carrying the server's msg. A failure to read the body
 * becomes an error Observable.
 */
package com.other.love.http;

import com.google.gson.Gson;
import com.other.love.BaseApplication;
import com.other.love.JsonSplit;
import com.other.love.bean.BaseResp;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class BaseRespFunc<T extends BaseResp> implements Func1<ResponseBody, Observable<T>> {
    private Class<T> clazz;
    /**
     * Defaults to true, so the one-argument and Type constructors always check res; only the
     * two-argument constructor can turn the check off.
     */
    private boolean isFilter = true;
    private Type typeOfT;

    public BaseRespFunc(Class<T> clazz) {
        this.clazz = clazz;
    }

    public BaseRespFunc(Class<T> clazz,boolean isFilter) {
        this.isFilter = isFilter;
        this.clazz = clazz;
    }

    /**
     * For generic response types a Class cannot express; clazz stays null, so call parses with
     * typeOfT instead.
     */
    public BaseRespFunc(Type typeOfT) {
        this.typeOfT = typeOfT;
    }

    @Override
    public Observable<T> call(ResponseBody value) {
        Observable<T> observable = null;
        Gson gson = BaseApplication.getGson();

        try {
            // string() consumes the OkHttp body, so the body can be read only once; every later
            // step works on this string.
            String resp = value.string();
            JsonSplit.log(resp);
            T data;
            if (clazz != null) {
                // Gson parse exceptions are unchecked, so they are not caught by the IOException
                // handler below and propagate out of call.
                data = gson.fromJson(resp, clazz);
            } else {
                data = gson.fromJson(resp, typeOfT);
            }
            if (!isFilter) {
                observable = Observable.just(data);
            } else {
                if (data.getRes().equals("0")) {
                    observable = Observable.just(data);
                } else {
                    observable = Observable.error(new HttpApiException(data.getMsg()));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            observable = Observable.error(e);
        }
        return observable;
    }

}
