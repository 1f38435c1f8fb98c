/*
 * Static helpers for the account screens: downsampled image loading, a phone-number check and the
 * countdown that locks the verify-code button. TimeCount updates the button on each tick.
 * StopTimeCount ends the countdown early and restores the button right away.
 */
package com.quasarel.wdt.account.third.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.widget.Button;

import com.quasarel.wdt.account.R;

/**
 * 会员页面的工具方法
 */
public class Util {

    /** 读取图片文件，按所需宽高缩小采样；文件不可读时返回null */
    public static Bitmap getBitmap(String path, int width, int height) {
        // The first pass reads only the dimensions, so no pixels are allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the image halved once more still meets both targets. For
        // 4000x3000 with 1000x750 wanted, 2 and then 4 pass; 8 would give 500 wide, so the loop
        // stops and the image decodes at 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 大陆手机号：1开头的11位数字 */
    public static boolean verifyPhoneNumber(String phone) {
        // matches requires the whole string to fit, so surrounding spaces or a country prefix make
        // it fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 停止倒计时，恢复按钮 */
    public static void StopTimeCount(Context context, TimeCount time, Button button, Resources res) {
        time.cancel();
        // cancel does not call onFinish, so it is called directly to re-enable the button and
        // restore its colour and label.
        time.onFinish();
    }

    /** 获取验证码按钮的倒计时：计时中按钮显示剩余秒数且不可点击，结束后恢复 */
    public static class TimeCount extends CountDownTimer {

        private Button button;
        private Resources res;
        private CharSequence text;

        public TimeCount(Context context, long millisInFuture, long countDownInterval, Button button, Resources res) {
            super(millisInFuture, countDownInterval);
            this.button = button;
            this.res = res;
            // Captured at construction so that onFinish can put back the button's original label.
            this.text = button.getText();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setEnabled(false);
            button.setBackgroundColor(res.getColor(R.color.account__verify_code_disable));
            // Shows whole seconds left, truncated: 59,999 ms shows 59.
            button.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            button.setEnabled(true);
            button.setBackgroundColor(res.getColor(R.color.account__verify_code_enable));
            button.setText(text);
        }
    }
}
