/*
 * Countdown timer that writes the remaining time as zero-padded minutes and seconds into a
 * TextView on each tick, and 00:00 at the end.
 */
package com.quasarel.wdt.publicresource.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时，以mm:ss显示在TextView中
 */
public class Time extends CountDownTimer {

    private TextView textView;

    public Time(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncates to whole seconds, so 125900 ms shows 02:05. Minutes are not capped, so 3600000
        // ms shows 60:00.
        long seconds = millisUntilFinished / 1000;
        textView.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void onFinish() {
        textView.setText("00:00");
    }
}
