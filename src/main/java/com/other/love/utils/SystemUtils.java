/*
 * Starts the camera for a full-size photo saved to the given file path. The result arrives in the
 * activity's onActivityResult under requestCode.
 */
package com.other.love.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class SystemUtils {

    /**
     * Asks the camera for a photo written to outputPath.
     */
    public static void startCameraPhoto(Activity activity, String outputPath, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        activity.startActivityForResult(intent, requestCode);
    }
}
