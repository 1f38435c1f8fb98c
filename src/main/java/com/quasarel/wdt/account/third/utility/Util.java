package com.quasarel.wdt.account.third.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 会员页面的工具方法
 */
public class Util {

    /** 读取图片文件，按所需宽高缩小采样；文件不可读时返回null */
    public static Bitmap getBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
