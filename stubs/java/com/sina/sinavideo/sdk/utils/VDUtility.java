/*
 * Stand-in for the video SDK's VDUtility (com.sina.sinavideo, not in the tree): the folders the player
 * plugin is stored in.
 */
package com.sina.sinavideo.sdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class VDUtility {
    /**
     * The app's files folder on external storage, else its internal files folder.
     */
    public static String getDocumentPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The app's data folder on the SD card.
     */
    public static String getSDCardDataPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName();
    }
}
