/*
 * Starts the app the way the home screen would, by resolving the launch intent for the package and
 * building the activity it names, then waits until its entry area (ll_entry) is visible. For a
 * first-time user it checks that SplashActivity opens GuideActivity, that its two buttons open
 * registration and login (login for a result), and that an OK result from login closes it. With an
 * e-mail already in SpHelper, no activity is started.
 */
package com.other.love.pro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.other.love.R;
import com.other.love.helper.SpHelper;
import com.other.love.pro.activity.GuideActivity;
import com.other.love.pro.activity.LoginActivity;
import com.other.love.pro.activity.RegisterActivity;
import com.other.love.pro.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.other.love.TestSupport.click;
import static com.other.love.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Shared by both tests; the launch activity class is loaded by name from the resolved intent,
     * and that intent is handed to it.
     */
    private static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(type, intent).setup().get();
        // waitFor idles the main looper until the entry buttons show, so anything posted while
        // starting has already run before the assertions.
        waitFor(() -> launcher.findViewById(R.id.ll_entry).getVisibility() == View.VISIBLE);
        return launcher;
    }

    @Test
    public void newUserSeesTheWalkthroughThenTheTwoWaysIn() throws Exception {
        Activity launcher = launch();
        assertTrue(launcher instanceof SplashActivity);
        ShadowActivity shadow = shadowOf(launcher);
        // getNextStartedActivity takes the walkthrough intent off the queue, so the next call sees
        // only the intent started by the register button.
        assertEquals(GuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        click(launcher.findViewById(R.id.btn_register));
        assertEquals(RegisterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        click(launcher.findViewById(R.id.btn_login));
        // Login is started for a result; feeding RESULT_OK back is what makes the launcher finish.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadow.receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void knownAccountSkipsTheWalkthrough() throws Exception {
        // Robolectric gives each test a fresh application, so this stored e-mail does not reach
        // the first test.
        SpHelper.setEmail("known@test.example");
        Activity launcher = launch();
        // Even with the entry area shown, a known account gets no walkthrough and no other screen.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
