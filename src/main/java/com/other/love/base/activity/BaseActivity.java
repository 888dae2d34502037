/*
 * Base for screens. onCreate runs a fixed sequence of hooks: read the intent, set the layout, bind
 * views with ButterKnife, then run the subclass hooks. The class also adds a loading dialog that
 * is built on first use. Its permission helper stores one listener, asks only for permissions not
 * yet granted, and reports through onGranted or onDenied from onRequestPermissionsResult.
 */
package com.other.love.base.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.other.love.helper.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST = 0x7f;

    private ProgressDialog mLoadingDialog;
    private PermissionListener mPermissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent runs before setContentView, so subclasses have their extras before
        // getLayoutId, initView and initData run; binding must come before initView touches bound
        // views.
        parseIntent(getIntent());
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onCreate();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    public void parseIntent(Intent intent) {
    }

    public void onCreate() {
    }

    /**
     * Builds the dialog once and reuses it; a call while it shows does nothing, and nothing is
     * shown once the activity is finishing.
     */
    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    protected void transparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The listener replaces any earlier one, so overlapping requests report only to the last. If
     * every permission is already granted, the listener is called at once and no system prompt
     * appears.
     */
    public void requestPermissions(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or with no stored listener, go only to the
        // superclass.
        if (requestCode != PERMISSION_REQUEST || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing dialog and unbinds views before the superclass tears the activity
        // down.
        dismissDialog();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
