/*
 * Downloads a picture from a URL on AsyncTask's thread pool, optionally cuts it to a circle or to
 * the shape of a drawable, and shows it on the main thread. The three public entry points differ
 * only in what shows while loading. Each records the requested URL in a shared field, so a result
 * that arrives after a newer request is dropped.
 */
package com.quasarel.wdt.dataservice.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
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

    /**
     * The most recent URL asked for; it is set even when empty, so an empty request also keeps
     * earlier downloads from showing.
     */
    private String url;

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加载图片，加载中和失败时显示默认图片 */
    public void loadUrl(String url) {
        setImageResource(R.drawable.ico_defult_pic);
        load(url, 0);
    }

    /** 加载图片并按遮罩裁剪显示（mask为遮罩图片的资源id，-1即默认的圆形） */
    public void loadMaskImage(String url, int mask) {
        setImageResource(R.drawable.ico_defult_pic);
        load(url, mask);
    }

    /** 加载图片，不显示默认图片 */
    public void loadUrlNoImage(String url) {
        setImageDrawable(null);
        load(url, 0);
    }

    /** mask为0时不裁剪 */
    private void load(final String imageUrl, final int mask) {
        url = imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // THREAD_POOL_EXECUTOR lets several views load at once instead of queuing on AsyncTask's
        // serial executor.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(imageUrl).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    return mask != 0 && bitmap != null ? applyMask(bitmap, mask) : bitmap;
                } catch (Exception e) {
                    // Any failure, such as a bad URL or an unreachable host, yields null, which
                    // leaves the current drawable in place.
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

    private Bitmap applyMask(Bitmap source, int mask) {
        // The output is a square of the shorter side; for a 120x80 bitmap, size is 80 and the
        // source is drawn at x = -20, cutting 20 pixels off each side.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mask == -1) {
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        } else {
            Drawable shape = getResources().getDrawable(mask);
            shape.setBounds(0, 0, size, size);
            shape.draw(canvas);
        }
        // SRC_IN keeps source pixels only where the mask shape was drawn, so the mask must be
        // painted before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, (size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f, paint);
        return output;
    }
}
