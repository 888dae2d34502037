/*
 * Shows a two-page screen for one partner id taken from the intent, with a radio group switching
 * between MarriageFragment2 and AboutUsFragment. initData and every tab change fetch the
 * new-message count over HTTP and pass it to MarriageFragment2. A reply with isbreakup "1"
 * replaces this screen with MainActivity. Between onStart and onStop the activity binds
 * ChatServer, whose callback counts new messages from the partner into the same badge. Back sends
 * the task to the background instead of finishing.
 */
package com.other.love.pro.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.bean.Message;
import com.other.love.bean.MessageBean;
import com.other.love.bean.NewMessageCountBean;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.fragment.AboutUsFragment;
import com.other.love.pro.fragment.MarriageFragment2;
import com.other.love.pro.message.ChatServer;
import com.other.love.pro.message.OnMessageResultCallback;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class MainActivity2 extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.radio1)
    RadioButton radio1;
    private MarriageFragment2 marriageFragment2;
    private AboutUsFragment aboutUsFragment;
    private String id;
    private Subscription messageSubscribe;

    @Override
    public void parseIntent(Intent intent) {
        // The same id is stored through SpHelper and used in the count request, the fragment
        // arguments, the service intent and the message filter.
        id = intent.getStringExtra("id");
        SpHelper.setTargetId(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    public void initView() {
        SpHelper.setAutoLogin(true);
        // The listener is registered before radio1.setChecked(true), so that check fires
        // onCheckedChanged and already starts a count request. The pager has no adapter yet at
        // that point.
        radioGroup.setOnCheckedChangeListener(this);
        radio1.setChecked(true);
        marriageFragment2 = new MarriageFragment2();

        // MarriageFragment2 gets the partner id through its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        marriageFragment2.setArguments(bundle);
        aboutUsFragment = new AboutUsFragment();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
    }

    @Override
    public void initData() {
        getMessageCount();
    }

    /**
     * Returns the two fragments made in initView by position; any position other than 0 or 1 gives
     * null.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter{

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? marriageFragment2 : position == 1 ? aboutUsFragment : null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.radio1:
                viewPager.setCurrentItem(0,false);
                break;
            case R.id.radio2:
                viewPager.setCurrentItem(1,false);
                break;
            default:
                break;
        }
        getMessageCount();
    }

    private void getMessageCount() {
        // Each call unsubscribes the previous request before replacing messageSubscribe, so
        // onDestroy's unsubscribe leaves none running.
        if (messageSubscribe != null) messageSubscribe.unsubscribe();
        // The request sends the stored email and the partner id, and BaseRespFunc turns the reply
        // into a NewMessageCountBean. Only onNext is overridden here.
        messageSubscribe = HttpModule.mApi()
                .request(HttpParams.getMessageCount(SpHelper.getEmail(), id))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc<>(NewMessageCountBean.class))
                .subscribe(new BaseSubscriber<NewMessageCountBean>() {
                    @Override
                    public void onNext(NewMessageCountBean messageCount) {
                        if (marriageFragment2 != null) {
                            System.out.println(messageCount.getMessageCount());
                            marriageFragment2.setMessageCount(messageCount.getMessageCount());
                        }
                        // getIsbreakup must not be null, or equals throws. MainActivity is started
                        // with send "1" and no received, which it defaults to "0". That pair
                        // matches none of setupUi's branches.
                        if (messageCount.getIsbreakup().equals("1")) {
                            startActivity(new Intent(MainActivity2.this, MainActivity.class).putExtra("send", "1"));
                            finish();
                        }
                    }
                });
    }


    /**
     * 返回键将应用移至后台
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Every back event is consumed. moveTaskToBack(true) moves the whole task back from any
        // activity, so this one is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * While this screen is in front (the chat closed), ChatServer polls for new messages and a
     * message from the partner shows the new-message mark.
     */
    private final ServiceConnection chatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Acts only when the binder is ChatServer.MyBinder; any other binder is ignored.
            if (service instanceof ChatServer.MyBinder) {
                ((ChatServer.MyBinder) service).getMessage(new OnMessageResultCallback<MessageBean>() {
                    @Override
                    public void newMessage(MessageBean bean) {
                        // Counts the messages whose account equals the partner id. Example: three
                        // new messages, two of them from id, set the badge to "2". A count of 0
                        // leaves the badge as it was, and a positive count replaces the server
                        // count instead of adding to it.
                        int count = 0;
                        for (Message message : bean.getMessage()) {
                            if (message.getUserAccount().equals(id)) count++;
                        }
                        if (count > 0) marriageFragment2.setMessageCount(String.valueOf(count));
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unbindService in onStop. BIND_AUTO_CREATE creates the service if needed, and
        // the extra passes it the partner id.
        bindService(new Intent(this, ChatServer.class).putExtra("id", id), chatConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(chatConnection);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last count request still running so its onNext cannot run after the activity
        // is gone.
        if (messageSubscribe != null && !messageSubscribe.isUnsubscribed())
            messageSubscribe.unsubscribe();
    }
}
