package com.other.love.pro.message;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.other.love.bean.MessageBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.utils.RxUtils;

import rx.Subscription;

/**
 * desc: 轮询获取新消息的服务
 */
public class ChatServer extends Service {
    private MessageThread thread;
    private String id;
    private Subscription subscribe;
    private int count;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The id is read at bind time and used by every poll round, so getMessage only polls with
        // the id of the latest bind.
        id = intent.getStringExtra("id");
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread.interrupt();
        }
    }

    /**
     * This is the binder handed to bound clients; getMessage starts polling and reports results to
     * the given callback.
     */
    public class MyBinder extends Binder {
        public void getMessage(OnMessageResultCallback resultCallback) {
            // Only the latest thread is kept, and onDestroy interrupts only that one.
            thread = new MessageThread(resultCallback);
            thread.start();
            Log.e("ChatServer", "轮循获取消息开始...");
        }
    }

    public class MessageThread extends Thread {
        private OnMessageResultCallback callback;
        int count = 0;

        public MessageThread(OnMessageResultCallback resultCallback) {
            callback = resultCallback;
        }

        @Override
        public void run() {
            //SystemClock.sleep 不会抛出中断异常,需要在每轮检查中断标记
            while (!isInterrupted()) {
                // The wait comes before the request, so the first poll goes out 5 s after start.
                // A round whose sleep was interrupted ends the loop before its request goes out.
                SystemClock.sleep(5000);
                if (isInterrupted()) break;
                count++;
                // Each round subscribes anew without waiting for earlier responses. The reader
                // comes first, as in ChatActivity: the server answers what this reader has not had.
                HttpModule.mApi()
                        .request(HttpParams.getMessage(SpHelper.getEmail(), id, "1"))
                        .flatMap(new BaseRespFunc(MessageBean.class))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new BaseSubscriber<MessageBean>() {
                            @Override
                            public void onNext(MessageBean msgBean) {
                                // count is read when the response arrives, so it can already be
                                // past the round that sent this request.
                                Log.e("chatServer", "获取消息第" + count + "次");
                                callback.newMessage(msgBean);
                            }

                            // Errors are dropped and polling simply goes on next round.
                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
    }

}
