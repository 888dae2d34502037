/*
 * Polls the user's matching status and swaps the child content to match it. initData requests the
 * status for the stored email, and each result goes both to setUiData, which updates the screen,
 * and to scheduleStatusCheck, which waits two seconds and calls initData again on the UI thread
 * while the status is still "0". isWhile lets outside callers see whether that polling loop is
 * still running, and isLoad records that at least one result has been applied. onDestroy cancels
 * the most recent status request.
 */
package com.other.love.pro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.other.love.R;
import com.other.love.base.fragment.BaseFragment;
import com.other.love.bean.UserStatusBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.pro.activity.MainActivity;
import com.other.love.pro.activity.MainActivity2;
import com.other.love.pro.dialog.SingleButtonDialog;
import com.other.love.utils.RxUtils;

import rx.Subscription;

public class MarriageFragment extends BaseFragment {

    @Bind(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Kept across polls so that repeated "0" results reuse one waiting screen instead of creating
     * a new one each time.
     */
    private MeanWaitingFragment meanWaitingFragment;
    /**
     * False until the first result is applied; status "6" checks it so that activity.setupUi runs
     * only when that status comes in as the first result.
     */
    private boolean isLoad;
    private boolean isWhile;
    private Subscription userStatusSubscribe;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_marriage;
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void initData() {
        // Set before the request so that isWhile reports true while the first answer is still
        // pending.
        isWhile = true;
        String email = SpHelper.getEmail();
        // Each call overwrites this field, so onDestroy can only cancel the request that was
        // started last.
        userStatusSubscribe = HttpModule.mApi().request(HttpParams.getUserStatus(email))
                .compose(RxUtils.rxSchedulerHelper())
                .flatMap(new BaseRespFunc(UserStatusBean.class))
                .subscribe(new BaseSubscriber<UserStatusBean>() {
                    @Override
                    public void onNext(UserStatusBean userStatusBean) {
                        // The check is scheduled before the UI update, so the two-second wait
                        // counts from receipt of the result.
                        scheduleStatusCheck(userStatusBean.getStatus());
                        setUiData(userStatusBean);
                    }
                });
    }

    private void scheduleStatusCheck(final String status) {
        new Thread() {
            @Override
            public void run() {
                // The sleep runs on a plain background thread rather than the UI thread, and the
                // activity is checked afterwards because the fragment may have been detached
                // during the wait.
                SystemClock.sleep(2000);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: status "0" at t=0 starts a new request at about t=2s, and
                            // this repeats until a different status arrives, which sets isWhile to
                            // false and ends the loop.
                            if (status.equals("0")) {
                                isWhile = true;
                                initData();
                            } else {
                                isWhile = false;
                            }
                        }
                    });
                }
            }
        }.start();
    }

    public boolean isWhile() {
        return isWhile;
    }

    private void setUiData(UserStatusBean bean) {
        /** 根据状态更新MainActivity和内容页面 */
        MainActivity activity = (MainActivity) getActivity();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // The raw status is saved before the switch, so it is stored even for codes that have no
        // case.
        SpHelper.setRetainStatus(bean.getStatus());
        switch (bean.getStatus()) {
            case "0":
                activity.setTipNumber("10", "0");
                if (meanWaitingFragment == null) {
                    meanWaitingFragment = new MeanWaitingFragment();
                }
                // Any exception from setting the arguments or committing is swallowed, so setData
                // below still receives the bean.
                try {
                    bundle.putSerializable("data", bean);
                    meanWaitingFragment.setArguments(bundle);
                    transaction.replace(R.id.fl_content, meanWaitingFragment);
                    transaction.commit();
                } catch (Exception e) {
                }
                meanWaitingFragment.setData(bean);
                isLoad = true;
                // Returns here because this branch has already committed its own transaction and
                // set isLoad.
                return;
            case "1":
            case "2":
                activity.setTipNumber("10", "0");
                // The dialog cannot be dismissed by touch or back, so its button is the only way
                // out; the button opens MainActivity2 with the partner's email address under "id"
                // and finishes the current activity.
                SingleButtonDialog dialog = DialogHelper.getSingleButtonDialog
                        (getContext(), "提示", "恭喜牵线成功!", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), MainActivity2.class);
                                // bean is read inside the listener, so it is the result that was
                                // current when the dialog was built.
                                intent.putExtra("id", bean.getPartner().getAccountEmailAddress());
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                break;
            case "5":
            // Statuses "3" and "5" share one screen, which receives the server message and the
            // target's user name.
            case "3":
                activity.setTipNumber("10", "10");
                fragment = new ExcuseOneselfFromFragment();
                bundle.putString("message", bean.getMessage());
                bundle.putString("id", bean.getTarget().getTargetUserName());
                fragment.setArguments(bundle);
                break;
            case "4":
                activity.setTipNumber("10", "10");
                fragment = new FeaturingFragment();
                bundle.putString("message", bean.getMessage());
                fragment.setArguments(bundle);
                break;
            case "6":       //无中间人
                activity.setTipNumber("10", "0");
                fragment = new NoMiddlemanFragment();
                bundle.putString("message", bean.getMessage());
                fragment.setArguments(bundle);
                if (!isLoad) {
                    activity.setupUi();
                }
                break;
        }
        // Statuses "1" and "2" and codes with no case leave the content as it is.
        if (fragment != null) {
            transaction.replace(R.id.fl_content, fragment);
            transaction.commit();
        }
        isLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the subscription from the latest initData call is held here, so that is the one
        // that gets cancelled.
        if (userStatusSubscribe != null && !userStatusSubscribe.isUnsubscribed()) {
            userStatusSubscribe.unsubscribe();
        }
    }
}
