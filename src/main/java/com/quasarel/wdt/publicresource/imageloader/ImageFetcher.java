/*
 * Fetches remote images into ImageViews. getInstance lazily builds one shared instance. loadImage
 * shows a placeholder, downloads and decodes on AsyncTask's thread pool, then sets the bitmap or a
 * failure resource back on the main thread.
 */
package com.quasarel.wdt.publicresource.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 在后台线程下载网络图片并显示到ImageView
 */
public class ImageFetcher {

    private static ImageFetcher instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ImageFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new ImageFetcher();
        }
        return instance;
    }

    /** 加载中显示loadingRes，失败时显示failRes；图片按width、height缩小采样 */
    public void loadImage(final String url, final ImageView imageView, int loadingRes, final int failRes,
                          final int width, final int height) {
        imageView.setImageResource(loadingRes);
        // Runs on THREAD_POOL_EXECUTOR so several images download in parallel rather than queuing
        // on the serial default executor.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // Scales to exactly width by height, without keeping the aspect ratio. An
                    // undecodable stream or any exception yields null, which shows failRes.
                    return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(failRes);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
