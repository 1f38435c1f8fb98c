package com.quasarel.wdt.dataservice.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quasarel.wdt.dataservice.R;

import java.io.InputStream;
import java.net.URL;

/**
 * 在后台线程下载网络图片并显示的ImageView
 */
public class AsyncImageView extends ImageView {

    private String url;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加载图片，加载中和失败时显示默认图片 */
    public void loadUrl(String url) {
        setImageResource(R.drawable.ico_defult_pic);
        load(url);
    }

    /** 加载图片，不显示默认图片 */
    public void loadUrlNoImage(String url) {
        setImageDrawable(null);
        load(url);
    }

    private void load(final String imageUrl) {
        url = imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(imageUrl).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // 列表复用时只显示最后一次请求的图片
                if (bitmap != null && imageUrl.equals(url)) {
                    setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
