/*
 * Treats the last entry of BaseApplication's activity list as the top activity, and can finish
 * every listed activity.
 */
package com.other.love.utils;

import android.app.Activity;

import com.other.love.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    public static Activity getTopActivity() {
        List<Activity> activities = BaseApplication.getActivities();
        // Returns null when no activity is listed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void removeAllActivity() {
        // Loops over a copy, so any change to the list during finishing cannot disturb the loop.
        for (Activity activity : new ArrayList<>(BaseApplication.getActivities())) {
            activity.finish();
        }
    }
}
