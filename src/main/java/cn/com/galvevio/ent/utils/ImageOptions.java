/*
 * Each call builds a new option set; images loaded with it are kept in memory and on disk, so
 * showing the same URL again needs no download.
 */
package cn.com.galvevio.ent.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for the universal image loader.
 */
public class ImageOptions {

    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
