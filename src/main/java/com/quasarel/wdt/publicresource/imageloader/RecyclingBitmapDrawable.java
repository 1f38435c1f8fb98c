/*
 * A BitmapDrawable that only forwards its resources and bitmap to the parent constructor and adds
 * no behaviour of its own.
 */
package com.quasarel.wdt.publicresource.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 显示由页面自己回收的Bitmap的Drawable
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
