package com.other.love.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Work on the io thread, results on the main thread. The return type is raw: callers compose
     * it into chains of any element type (MarryDateActivity names BaseResp on a ResponseBody
     * chain).
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer rxSchedulerHelper() {
        return (Observable.Transformer<Object, Object>) observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
