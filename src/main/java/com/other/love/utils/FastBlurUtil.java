package com.other.love.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: two passes of a running box blur across the rows and down the columns, which
 * comes close to a Gaussian blur of the given radius.
 */
public class FastBlurUtil {

    private static final int PASSES = 2;

    /**
     * Blurs sent in place when canReuseInBitmap is true and it is mutable, otherwise a mutable copy,
     * and returns the blurred bitmap. A radius below 1 leaves the pixels as they are.
     */
    public static Bitmap doBlur(Bitmap sent, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sent.isMutable() ? sent
                : sent.copy(sent.getConfig() != null ? sent.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < PASSES; pass++) {
            for (int y = 0; y < h; y++) {
                blurLine(pix, tmp, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                blurLine(tmp, pix, x, w, h, radius);
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel of one row or column with radius neighbours on each side, edges repeated. */
    private static void blurLine(int[] src, int[] dst, int start, int step, int length, int radius) {
        int window = radius * 2 + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int c = src[start + clamp(i, length) * step];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < length; i++) {
            dst[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                    | (int) (g / window) << 8 | (int) (b / window);
            int out = src[start + clamp(i - radius, length) * step];
            int in = src[start + clamp(i + radius + 1, length) * step];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }
}
