/*
 * Stand-in for the social SDK's SocialUtils (com.vellebex.android.socialsdk, not in the tree): the
 * byte and picture helpers of the share code.
 */
package com.vellebex.android.socialsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SocialUtils {

    public static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The bytes at url, or null when it cannot be read.
     */
    public static byte[] getHtmlByteArray(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The picture re-encoded as JPEG, lowering the quality until it fits in maxKb kilobytes (or the
     * lowest quality is reached). Null when data is null or not a picture.
     */
    public static byte[] compressBitmap(byte[] data, int maxKb) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * The picture of compressBitmap(data, maxKb), or null.
     */
    public static Bitmap getBitmap(byte[] data, int maxKb) {
        byte[] compressed = compressBitmap(data, maxKb);
        return compressed == null ? null : BitmapFactory.decodeByteArray(compressed, 0, compressed.length);
    }

    /**
     * The app icon as PNG bytes, used when a share has no picture of its own; null when there is none.
     */
    public static byte[] getDefaultShareImage(Context context) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        if (icon == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
