/*
 * A dialog with three buttons. It forwards the take-photo and pick-photo taps to a single listener
 * and closes itself on cancel.
 */
package com.quasarel.wdt.account.third.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quasarel.wdt.account.R;

/**
 * 选择头像来源的对话框：拍照、从相册选取、取消
 */
public class GetPictureDialog extends Dialog {

    private OnGetPictureClickListener listener;

    /**
     * setOnGetPictureClickListener must be called before either photo button is tapped, because
     * both handlers call the listener without a null check.
     */
    public GetPictureDialog(Context context) {
        super(context);
        setContentView(R.layout.getpicturedialog);
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after a photo tap; the listener decides whether to dismiss
                // it.
                listener.takePhotoClick();
            }
        });
        findViewById(R.id.btn_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.pickPhotoClick();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnGetPictureClickListener(OnGetPictureClickListener listener) {
        this.listener = listener;
    }
}
