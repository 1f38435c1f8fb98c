/*
 * Callback that GetPictureDialog invokes for its two photo buttons.
 */
package com.quasarel.wdt.account.third.widget;

/**
 * 选择头像来源：拍照或从相册选取
 */
public interface OnGetPictureClickListener {

    void takePhotoClick();

    void pickPhotoClick();
}
