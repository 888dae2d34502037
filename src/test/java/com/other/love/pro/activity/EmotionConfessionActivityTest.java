/*
 * Drives EmotionConfessionActivity through recording, playback, deletion and sending of a voice
 * confession, then plays the sent one on TargetInfoActivity. Shared helpers grant permissions, fix
 * every media source at a 3000 ms duration, open the screen with a target id and an already-sent
 * URL, record by clicking the record box around real-time waits, and read the stored confession
 * back from the server. Main-looper time is advanced explicitly with idle, while the recording
 * file grows in real time, so both kinds of waiting are mixed. The second test makes a source fail
 * to load and makes storage unwritable, and checks that nothing is left to play or send.
 */
package com.other.love.pro.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.other.love.R;
import com.other.love.TestSupport;
import com.other.love.http.HttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.other.love.TestSupport.call;
import static com.other.love.TestSupport.waitFor;
import static com.other.love.pro.activity.MatchUsers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice confession: record, play back, delete, send; the sent one plays and can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class EmotionConfessionActivityTest {

    /** Grants the microphone and storage; every source plays for three seconds. */
    static void microphone() {
        // Both permissions are granted before any screen opens, so recording does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every source reports a duration of 3000 ms, which plays() relies on when it checks the
        // seek bar's maximum.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    static EmotionConfessionActivity open(String to, String sent) {
        clicksEnabled();
        // "targettext" carries the URL of a confession already sent, or an empty string for none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmotionConfessionActivity.class)
                .putExtra("id", to).putExtra("targettext", sent).putExtra("photo", "");
        return Robolectric.buildActivity(EmotionConfessionActivity.class, intent).setup().get();
    }

    static void idle(int seconds) {
        // Advances Robolectric's main looper clock, running anything posted within that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Records for about two seconds and returns the recording. */
    static File record(EmotionConfessionActivity a) {
        idle(1);
        a.cbRecord.performClick();
        idle(2);
        File newest = null;
        for (File f : Environment.getExternalStorageDirectory().listFiles()) {
            // The newest "rcd_" file is taken. The >= lets a later file with the same timestamp
            // replace an earlier one in the listing.
            if (f.getName().startsWith("rcd_") && (newest == null || f.lastModified() >= newest.lastModified())) {
                newest = f;
            }
        }
        File file = newest;
        // the microphone stand-in writes on a thread of its own, in real time
        waitFor(() -> file.length() > 0);
        a.cbRecord.performClick();
        idle(1);
        return file;
    }

    /** Plays for a second and stops; true if the seek bar moved. */
    static boolean plays(EmotionConfessionActivity a) {
        a.cbPlay.performClick();
        idle(1);
        // The seek bar's maximum must equal the 3000 ms duration, and its progress must have moved
        // after a second of playback.
        boolean moved = a.seekBar.getMax() == 3000 && a.seekBar.getProgress() > 0;
        a.cbPlay.performClick();
        idle(1);
        // After stopping, the play-time label must be back at "00:00".
        return moved && a.tvPlayTime.getText().toString().equals("00:00");
    }

    static String confession(String from) {
        // The sent confession's URL is read from the target part of the sender's status; it is
        // empty when there is none.
        return call(HttpParams.getUserStatus(from)).getAsJsonObject("target").get("biaobaiMp3").getAsString();
    }

    @Test
    public void recordPlayDeleteSendAndDeleteTheSentOne() throws Exception {
        microphone();
        int k = key();
        String he = onboarded("阿俊", "1", k), she = onboarded("小娟", "2", k);
        call(HttpParams.sendRequest(he, she));
        TestSupport.logIn(he);
        EmotionConfessionActivity a = open(she, "");
        // With nothing recorded, play is disabled and send only shows a toast.
        assertFalse(a.cbPlay.isEnabled());
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("还没有录音哦", ShadowToast.getTextOfLatestToast());
        File file = record(a);
        assertNotEquals("00:00", a.tvRecordTime.getText().toString());
        assertTrue(plays(a));
        a.ivDelete.performClick();
        // Deleting asks for confirmation first; confirming removes the file and resets the
        // recording time.
        confirm("是否删除此录音!");
        assertFalse(file.exists());
        assertEquals("00:00", a.tvRecordTime.getText().toString());
        idle(1);
        // The toast is reset so the next assertion cannot pass on the earlier toast with the same
        // text.
        ShadowToast.reset();
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("还没有录音哦", ShadowToast.getTextOfLatestToast());

        file = record(a);
        a.findViewById(R.id.tv_send).performClick();
        waitFor(a::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        String url = confession(he);
        try (InputStream in = new URL(url).openStream()) {
            // The uploaded file is fetched back from its URL and must have the same length as the
            // local recording.
            assertEquals(file.length(), in.readAllBytes().length);
        }

        // She plays it on his detail and leaves: the player is released.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer created from now on is captured, so the detail screen's player can be
        // checked after the screen is gone.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TestSupport.logIn(she);
        ActivityController<TargetInfoActivity> detail = Robolectric.buildActivity(TargetInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetInfoActivity.class)
                        .putExtra("data", entry(she, "2", he)).putExtra("type", "2")).setup();
        waitFor(() -> detail.get().flowLayout.getChildCount() > 0);
        TestSupport.click(detail.get().findViewById(R.id.rl_play_layout));
        detail.destroy();
        // Destroying the detail screen released its player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        TestSupport.logIn(he);
        EmotionConfessionActivity b = open(she, url);
        // While a sent confession exists, recording is disabled until that confession is deleted.
        assertFalse(b.cbRecord.isEnabled());
        assertTrue(plays(b));
        b.ivDelete.performClick();
        confirm("是否删除此录音!");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(b.cbRecord.isEnabled());
        // Deleting the sent confession clears it on the server as well, so the stored URL becomes
        // empty.
        assertEquals("", confession(he));
    }

    @Test
    public void aSourceThatFailsToLoadOrToRecordLeavesNothingToPlayOrSend() throws Exception {
        microphone();
        String gone = TestSupport.server().baseUrl() + "files/gone.mp3";
        // Setting this URL as a data source throws an IOException, so play cannot start and its
        // box is unchecked again.
        ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("not found"));
        EmotionConfessionActivity a = open("ta@test.example", gone);
        a.cbPlay.performClick();
        idle(1);
        assertFalse(a.cbPlay.isChecked());

        // The new storage directory lies under a plain temporary file, so no directory can be
        // created there and recording fails.
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("card", null).toPath().resolve("sd"));
        EmotionConfessionActivity b = open("ta@test.example", "");
        b.cbRecord.performClick();
        idle(2);
        assertFalse(b.cbRecord.isChecked());
        // The failed recording leaves the time at "00:00", and sending still finds no recording.
        assertEquals("00:00", b.tvRecordTime.getText().toString());
        ShadowToast.reset();
        TestSupport.click(b.findViewById(R.id.tv_send));
        assertEquals("还没有录音哦", ShadowToast.getTextOfLatestToast());
    }
}
