package com.other.love.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class StringUtils {

    private static final String[] CONSTELLATIONS = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子",
            "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"};
    // The first day of the next sign, by month.
    private static final int[] CONSTELLATION_EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String ZODIAC = "猴鸡狗猪鼠牛虎兔龙蛇马羊";

    /**
     * Reads the whole stream as UTF-8 and closes it.
     */
    public static String getJsonFromLocal(InputStream inputStream) {
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Strips the asterisks and white space that mark the places in a stored hobby text.
     */
    public static String replacePlaceholder(String text) {
        return text == null ? "" : text.replaceAll("[\\s*\t\n\r]", "");
    }

    public static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Seconds as mm:ss.
     */
    public static String formatTime(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The sign of a birthday, without "座".
     */
    public static String constellation(int month, int day) {
        return day < CONSTELLATION_EDGE_DAYS[month - 1] ? CONSTELLATIONS[month - 1] : CONSTELLATIONS[month];
    }

    /**
     * The animal of a year, without "属".
     */
    public static String chineseZodiac(int year) {
        return String.valueOf(ZODIAC.charAt(year % 12));
    }
}
