/*
 * Image helpers that hold no state. One reads a file's raw bytes, one decodes a file at a reduced
 * sample size, and one re-encodes a bitmap as JPEG, lowering the quality to fit a byte limit.
 */
package com.other.love.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {

    private static final int SMALL_SIZE = 800;

    /**
     * The bytes of an image file.
     */
    public static byte[] bitmapToByte(String path) {
        File file = new File(path);
        // The array is sized from the file length up front, so after a read error or an early end
        // its unread tail stays zero.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    // A negative count means the stream ended before the expected length.
                    break;
                }
                offset += read;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Decodes an image file sampled down to about SMALL_SIZE pixels on its longer side.
     */
    public static Bitmap getSmallBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again still leaves at least SMALL_SIZE. For a 4000 px
        // long side: 2000 keeps going, 1000 keeps going, and 500 stops at sample 4, which gives
        // 1000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= SMALL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality until they fit maxBytes.
     */
    public static byte[] compressImage(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 to a floor of 10, so the result can still be larger than
        // maxBytes.
        while (out.size() > maxBytes && quality > 10) {
            // reset drops the previous attempt, so the returned bytes come only from the last
            // encoding.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
