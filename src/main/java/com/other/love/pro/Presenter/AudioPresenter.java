/*
 * Uploads a recorded audio file as a multipart message and deletes sent audio, reporting each
 * outcome to the view. sendAudio checks the file locally, collects the text fields and the File in
 * one map, and turns that map into RequestBody parts with addParameter before calling request1.
 * deleteAudio uses the plain request call with HttpParams.deleteAudio. Both methods pass through
 * RxUtils.rxSchedulerHelper and a BaseRespFunc typed to BaseResp, and both register their
 * Subscription with addSubscribe.
 */
package com.other.love.pro.Presenter;

import com.other.love.base.mvp.XPresenter;
import com.other.love.bean.BaseResp;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.contract.AudioContract;
import com.other.love.utils.RxUtils;
import com.other.love.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;

public class AudioPresenter extends XPresenter<AudioContract.V>
        implements AudioContract.P {
    @Override
    public void sendAudio(String sender, String recipient, String audio) {
        File file = new File(audio);

        if(!file.exists()){
            ToastUtils.showMsg("上传的文件不存在");
            return;
        }

        // The limit is 20 * 1024 * 1024 = 20,971,520 bytes, and the comparison is >=, so a file of
        // exactly that size is refused; both checks return before any request is built.
        if(file.length() >= 20 * 1024 * 1024){
            ToastUtils.showMsg("上传文件过大");
            return;
        }

        Map<String,Object> map = new HashMap<>();
        map.put("action", "sendAudio");
        map.put("sender", sender);
        map.put("recipient", recipient);
        // The map holds Strings and a File together, which is why it is typed Object; addParameter
        // picks a body type from each value's runtime class.
        map.put("audio", file);

        Subscription subscribe = HttpModule.mApi()
                .request1(addParameter(map))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().sendAudioSuccess();
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void deleteAudio(String sender, String recipient) {
        Subscription subscribe = HttpModule.mApi()
                .request(HttpParams.deleteAudio(sender,recipient))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>(getView()) {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        getView().deleteSuccess();
                    }
                });
        addSubscribe(subscribe);
    }
    /**
     * Strings become text/plain bodies under their own key, and Files become multipart/form-data
     * bodies. A value of any other type, including null, matches neither instanceof test and is
     * left out, so a null sender or recipient silently drops that field.
     */
    private Map<String, RequestBody> addParameter(Map<String, Object> parameter) {
        Map<String, RequestBody> map = new HashMap<>();
        Set<Map.Entry<String, Object>> entrySet = parameter.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            String key = entry.getKey();
            RequestBody body = null;
            if (value instanceof String) {
                body = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), (String) value);
                map.put(key, body);
            } else if (value instanceof File) {
                body = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), (File) value);
                // The key is extended so that, for key audio and a file named a.amr, the part name
                // becomes audio"; filename="a.amr. That closes the quoted name and adds a filename
                // attribute when the name is placed inside name="...".
                map.put(key + "\"; filename=\"" + ((File) value).getName(), body);
            }
        }
        return map;
    }
}
