package com.other.love;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep as on a device: the calling thread really waits, an interrupt does not cut it
 * short but stays set. Robolectric's own only moves its fake clock on, so a polling thread built
 * on SystemClock.sleep (ChatActivity, ChatServer, MarriageFragment) would spin without pause.
 * Use with {@code @Config(shadows = ShadowRealSleepClock.class)}.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowRealSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        long end = System.currentTimeMillis() + ms;
        boolean interrupted = false;
        for (long left = ms; left > 0; left = end - System.currentTimeMillis()) {
            try {
                Thread.sleep(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
