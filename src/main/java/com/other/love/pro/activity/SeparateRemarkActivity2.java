package com.other.love.pro.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.bean.BaseResp;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.utils.ActivityUtils;
import com.other.love.utils.RxUtils;
import com.other.love.widget.TitleView;

/**
 * Break-up for the reason "资料不真实" (SeparateRemarkDialog type 2): the user adds a remark for
 * the partner, and the reason with that remark is sent like SeparateRemarkActivity sends its fixed
 * one.
 */
public class SeparateRemarkActivity2 extends BaseActivity {

    private EditText etContent;

    /** The reason picked in the dialog; the remark follows it in what is sent. */
    protected String getReason() {
        return "资料不真实";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_separate_remark2;
    }

    @Override
    public void initView() {
        ((TitleView) findViewById(R.id.titleView)).setOnLeftImgClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_reason)).setText(getReason());
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String remark = etContent.getText().toString().trim();
        String reason = remark.isEmpty() ? getReason() : getReason() + "：" + remark;
        HttpModule.mApi()
                .request(HttpParams.breakUp(SpHelper.getEmail(), SpHelper.getTargetId(), reason))
                .flatMap(new BaseRespFunc(BaseResp.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<BaseResp>() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        ActivityUtils.removeAllActivity();
                        Intent intent = new Intent(SeparateRemarkActivity2.this, MainActivity.class);
                        intent.putExtra("send", "0");
                        startActivity(intent);
                    }

                    @Override
                    public void onCompleted() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                    }
                });
    }
}
