package cn.com.galvevio.ent.utils;

import android.os.Environment;
import android.util.Log;

import cn.com.galvevio.ent.api.ActionListener;

import java.io.File;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DownloadUtils {

    public static final String folderName = "app_downloads";

    public static void downloadToDefaultDir(final String url, final ActionListener l) {
        File root = Environment.getExternalStorageDirectory();
        String absolutePath = root.getAbsolutePath();
        Log.e("down", absolutePath + "");
        downloadFile(url, absolutePath, l);
    }

    /**
     * Names the file as the MD5 of the URL plus everything from the last '.' after its last '/', so the same URL
     * always maps to the same file and overwrites it. If MD5 is unavailable, the name is only the
     * extension. mkdir creates one level, so dirPath must already exist.
     */
    public static void downloadFile(final String url, String dirPath, final ActionListener l) {
        int beginningIndex = url.lastIndexOf(".");
        String ext = "";
        if (beginningIndex > url.lastIndexOf("/")) {
            ext = url.substring(beginningIndex);
        }
        String fileName = "";
        try {
            fileName = Md5Utils.md5(url) + ext;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        File fileDir = new File(dirPath, folderName);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        final File targetFile = new File(fileDir, fileName);
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        // Asynchronous, so this returns at once and the listener is called later from the
        // callback.
        client.newCall(request).enqueue(new DownloadCallback(l, targetFile));
    }
}
