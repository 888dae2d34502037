package com.other.love.pro.activity;

import android.app.Activity;

/**
 * Only its name is used, as the log tag of EmotionConfessionActivity; nothing starts it.
 */
public class TestActivity extends Activity {
}
