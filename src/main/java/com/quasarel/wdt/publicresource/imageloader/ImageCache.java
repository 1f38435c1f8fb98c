/*
 * Builds the File for a named subdirectory under the app's internal cache directory without
 * creating it on disk.
 */
package com.quasarel.wdt.publicresource.imageloader;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存的目录
 */
public class ImageCache {

    /** 应用缓存目录下名为uniqueName的目录 */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        return new File(context.getCacheDir(), uniqueName);
    }
}
