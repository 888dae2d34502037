/*
 * Sets up process-wide state when the application starts: the application context, one shared Gson
 * and a list of live activities, all held in static fields and read through static getters.
 * Lifecycle callbacks registered in onCreate keep the list current, adding each activity as it is
 * created and removing it when it is destroyed. Each getter returns null, or an empty list, until
 * onCreate has run.
 */
package com.other.love;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    private static Context mContext;
    private static Gson gson;
    // Live activities, oldest first; utils.ActivityUtils reads it.
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        gson = new Gson();
        // Empties the static list before the callbacks begin filling it.
        activities.clear();
        AppConfig.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove matches by equals, so only this destroyed activity leaves the list.
                activities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Returns the live list itself, not a copy, so callers see later additions and removals, and
     * any change they make alters the shared list.
     */
    public static List<Activity> getActivities() {
        return activities;
    }
}
