/*
 * AppHost: the start of the app on this machine. Android itself can't be had here, so Robolectric
 * stands in for the device: this boots the stand-in server (stubs/server), points the app at it,
 * starts the manifest's launcher with the real Application and activities, goes through what a new
 * user sees first, and writes a PNG of each screen to target/screens/.
 * Run it with the README's start command; it is not part of the test suite.
 */
package apphost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.other.love.R;
import com.other.love.http.HttpModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.other.love.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty(HttpModule.BASE_URL_PROPERTY, server.baseUrl());
        System.out.println("stand-in server at " + server.baseUrl());
        screens.mkdirs();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = start(launch);
            shot(launcher, "splash");

            // The splash runs out and, for a new user, the walkthrough comes over it.
            waitFor(() -> launcher.findViewById(R.id.ll_entry).getVisibility() == View.VISIBLE);
            Intent guideIntent = shadowOf(launcher).getNextStartedActivity();
            if (guideIntent != null) {
                Activity guide = start(guideIntent);
                android.support.v4.view.ViewPager pager =
                        (android.support.v4.view.ViewPager) guide.findViewById(R.id.viewPager);
                for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    idle();
                    shot(guide, "walkthrough-" + (page + 1));
                }
                // A tap on the last page ends the walkthrough.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    if (pager.getChildAt(i).hasOnClickListeners()) {
                        pager.getChildAt(i).performClick();
                    }
                }
            }
            shot(launcher, "entry");
            System.out.println("screens written to " + screens.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void shot(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
