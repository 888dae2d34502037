// Stand-in for RxPermissions for RxJava 1 (not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks the platform for runtime permissions. request() emits once, on subscription: true at once
 * if all are already granted; otherwise, from an Activity, it asks for the missing ones through a
 * headless framework Fragment and emits whether all were granted when the answer comes back;
 * from any other context it emits false.
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emit(subscriber, true);
                } else if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RequestFragment fragment = new RequestFragment();
                    fragment.permissions = missing.toArray(new String[0]);
                    fragment.subscriber = subscriber;
                    ((Activity) context).getFragmentManager().beginTransaction()
                            .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
                } else {
                    emit(subscriber, false);
                }
            }
        });
    }

    static void emit(Subscriber<? super Boolean> subscriber, boolean granted) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }

    /**
     * Asks for the permissions once it is created and removes itself when answered. One that is
     * recreated by the system (no permissions set) removes itself without asking.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        Subscriber<? super Boolean> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean allGranted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (subscriber != null) {
                emit(subscriber, allGranted);
            }
        }
    }
}
