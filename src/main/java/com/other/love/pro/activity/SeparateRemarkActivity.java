/*
 * Shows a text passed in as the "content" extra. On commit, it sends that text with the stored
 * email and target id as a break-up request. The subscriber shows a progress dialog when the
 * request starts and dismisses it on completion or error. On success it clears the activity stack
 * through ActivityUtils and opens MainActivity with "send" set to "0".
 */
package com.other.love.pro.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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

public class SeparateRemarkActivity extends BaseActivity {
    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * Read once in parseIntent. The same value is both displayed and submitted, so the request
     * carries exactly the text the user sees.
     */
    protected String content;

    @Override
    public void parseIntent(Intent intent) {
        content = intent.getStringExtra("content");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_separate_remark;
    }

    @Override
    public void initView() {
        titleView.setOnLeftImgClickListener(v -> finish());
        tvContent.setText(content);
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        String email = SpHelper.getEmail();
        HttpModule.mApi()
                .request(HttpParams.breakUp(email, SpHelper.getTargetId(), content))
                .flatMap(new BaseRespFunc(BaseResp.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<BaseResp>() {
                    @Override
                    public void onStart() {
                        // onStart runs before any result arrives, so the dialog is up for the
                        // whole request. Rx ends a stream with either onCompleted or onError,
                        // which is why both of them dismiss the dialog.
                        showDialog();
                    }

                    @Override
                    public void onNext(BaseResp baseResp) {
                        ActivityUtils.removeAllActivity();
                        Intent intent = new Intent(SeparateRemarkActivity.this, MainActivity.class);
                        // MainActivity is started with the "send" extra set to "0".
                        intent.putExtra("send","0");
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
