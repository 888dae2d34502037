/*
 * Lets the user pick a date that lies ahead and stores it on the server in milliseconds. The
 * picker is built before the views and shown straight away from onCreate. Its callback fills
 * selectDate and tvContent, and tapping tvContent reopens it. tv_affirm checks selectDate before
 * commitMarryDate sends it. A successful reply sets RESULT_OK and closes the screen.
 */
package com.other.love.pro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.other.love.R;
import com.other.love.bean.BaseResp;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.utils.RxUtils;
import com.other.love.utils.TimeUtils;
import com.other.love.utils.ToastUtils;

import java.util.Date;

public class MarryDateActivity extends Activity implements View.OnClickListener {
    private TimePickerView pickerView;
    private TextView tvContent;
    /**
     * Epoch milliseconds of the last picked date; 0 means nothing has been picked yet, which the
     * affirm check relies on.
     */
    private long selectDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the alpha animations used for the transition into this screen.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_date);

        // The picker must exist before pickerView.show() below and before tvContent can be tapped,
        // so it is built first. Its callback only runs after a pick, and by then tvContent is set.
        initPickerView();
        initView();
        pickerView.show();

    }

    private void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setOnClickListener(this);
        findViewById(R.id.tv_affirm).setOnClickListener(this);
    }

    public void initPickerView() {
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                selectDate = date.getTime();
                // The display helper is given seconds, for example 1500000000000 ms becomes
                // "1500000000".
                tvContent.setText(TimeUtils.timeToString2(String.valueOf(selectDate / 1000)));

                System.out.println("current->" + System.currentTimeMillis() + "  onSelect->" + selectDate);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_content:
                pickerView.show();
                break;

            case R.id.tv_affirm:
                // selectDate stays 0 until the picker reports a choice.
                if (selectDate == 0) {
                    ToastUtils.showMsg("日期不能为空");
                    return;
                }

                // Both sides are epoch milliseconds, so the pick is compared with the present
                // instant, time of day included.
                if (selectDate < System.currentTimeMillis()) {
                    ToastUtils.showMsg("不能小于当前日期");
                    return;
                }

                commitMarryDate();

                break;
        }
    }

    private void commitMarryDate() {
        // The date is sent in milliseconds, unlike the seconds used for display.
        HttpModule.mApi()
                .request(HttpParams.setMarryDate(SpHelper.getEmail(), String.valueOf(selectDate)))
                .compose(RxUtils.<BaseResp>rxSchedulerHelper())
                .flatMap(new BaseRespFunc<BaseResp>(BaseResp.class))
                .subscribe(new BaseSubscriber<BaseResp>() {

                    // Only onNext is overridden, so other outcomes fall to BaseSubscriber's own
                    // handling and this screen stays open.
                    @Override
                    public void onNext(BaseResp baseResp) {
                        setResult(Activity.RESULT_OK);
                        finish();
                        ToastUtils.showMsg("设置成功");
                    }
                });


    }
}
