/*
 * Keeps a button disabled for a 60-second wait after startCountDown, and saves the start time in
 * shared preferences so the wait survives the view being detached and attached again. A
 * CountDownTimer calls onCountDownTick once a second; it lowers remainedSeconds, and
 * updateStateByTick then sets stateUsable and notifies the OnStateChangedListener. On attach,
 * updateStateByInit reads the saved start time and resumes any wait still left; on detach the
 * timer is cancelled. Clicks always pass through this class, which forwards them to the outer
 * listener only while stateUsable is true.
 */
package com.quasarel.wdt.account.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * CountDownButton, it stays disabled while a count down runs and only forwards clicks when usable
 *
 */
public class CountDownButton extends Button implements View.OnClickListener {
    /**
     * Length of a full wait, and also the limit that updateStateByInit compares the passed seconds
     * against.
     */
    private final int COUNTDOWN_TOTAL_SECONDS = 60;

    private CountDownTimer cdTimer;

    /**
     * Seconds still to wait, lowered once per tick and held at 0.
     */
    private int remainedSeconds;
    /**
     * Start time in wall-clock milliseconds, or 0 once cleared; a value of 0 or less makes
     * getPassedSeconds reload it from preferences.
     */
    private long lastStartTime;
    /**
     * Flag that onClick checks; it is true when no wait is pending.
     */
    private boolean stateUsable;
    private OnStateChangedListener listener;
    /**
     * Outer click listener; the view's own listener slot holds this object instead.
     */
    private OnClickListener clickListener;

    public CountDownButton(Context context)
    {
        super(context);

        init(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Goes through the overridden setOnClickListener, whose branch for this registers this
        // object with Button so that onClick can filter clicks.
        setOnClickListener(this);

        stateUsable = true;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener)
    {
        this.listener = listener;
    }

    /**
     * Saves the start time first, so that a later attach can work out how much of the 60 seconds
     * is left.
     */
    public void startCountDown()
    {
        saveCountDownStartTime();

        startCountDown(COUNTDOWN_TOTAL_SECONDS);
    }

    /**
     * Restarts the wait without touching the saved start time, which lets updateStateByInit resume
     * a wait that is partly done.
     */
    public void startCountDown(int seconds)
    {
        if (cdTimer != null)
        {
            cdTimer.cancel();
            cdTimer = null;
        }
        remainedSeconds = seconds;
        // Runs for seconds + 1 whole seconds with one tick per second, so 60 gives a 61000 ms
        // timer; each tick lowers remainedSeconds through onCountDownTick.
        cdTimer = new CountDownTimer((remainedSeconds + 1) * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                onCountDownTick();
            }

            @Override
            public void onFinish()
            {
                onCountDownFinish();
            }
        };
        cdTimer.start();
        // A disabled view gets no clicks, so the button is blocked even before the first tick sets
        // stateUsable to false.
        setClickable(false);
        setEnabled(false);
    }

    /**
     * Ends any wait at once and zeroes the saved start time, so the next attach does not resume
     * the wait.
     */
    public void reset()
    {
        if (cdTimer != null)
        {
            cdTimer.cancel();
            cdTimer = null;
        }
        clearCountDownStartTime();
        stateUsable = true;

        setClickable(true);
        setEnabled(true);

        reportStateChanged();
    }

    public void onCountDownTick()
    {
        remainedSeconds--;
        // When the count reaches 0, the button is enabled here without waiting for onFinish, which
        // does the same step again.
        if (remainedSeconds <= 0)
        {
            remainedSeconds = 0;

            setClickable(true);
            setEnabled(true);
        }

        updateStateByTick();
    }

    public void onCountDownFinish()
    {
        remainedSeconds = 0;

        updateStateByTick();

        setClickable(true);
        setEnabled(true);
    }

    public void saveCountDownStartTime()
    {
        lastStartTime = System.currentTimeMillis();

        // commit writes the value before returning, so the start time outlives this view.
        SharedPreferences settings = getContext().getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE);
        settings.edit().putLong("prefs_long_timer_start_time_reg", lastStartTime).commit();
    }

    public void clearCountDownStartTime()
    {
        lastStartTime = 0;

        SharedPreferences settings = getContext().getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE);
        settings.edit().putLong("prefs_long_timer_start_time_reg", lastStartTime).commit();
    }

    public boolean isStateUsable()
    {
        return stateUsable;
    }

    /**
     * When the field is unset, for example in a new instance, the start time comes from
     * preferences; a start time of 0 gives the whole epoch time in seconds, far above 59, so the
     * button counts as usable.
     */
    public int getPassedSeconds()
    {
        if (lastStartTime <= 0)
        {
            SharedPreferences settings = getContext().getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE);
            if (settings != null)
            {
                lastStartTime = settings.getLong("prefs_long_timer_start_time_reg", 0);
            }
        }

        long startTime = lastStartTime;
        long curTime = System.currentTimeMillis();
        long passedTime = curTime - startTime;
        // A negative difference, from a clock set back, counts as 0 seconds passed.
        if (passedTime < 0) {
            passedTime = 0;
        }
        return ((int)(passedTime / 1000));
    }

    public int getRemainedSeconds()
    {
        return remainedSeconds;
    }

    private void updateStateByTick()
    {
        if (remainedSeconds <= 0)
        {
            stateUsable = true;
        }
        else
        {
            stateUsable = false;
        }

        reportStateChanged();
    }

    /**
     * With 20 seconds passed, the state becomes unusable and a 40-second countdown starts; with 59
     * or more passed, the state is usable and no timer starts.
     */
    private void updateStateByInit()
    {
        final int passedSeconds = getPassedSeconds();
        int remainedSeconds = 0;
        if (passedSeconds >= (COUNTDOWN_TOTAL_SECONDS - 1))
        {
            stateUsable = true;
        }
        else
        {
            stateUsable = false;
            remainedSeconds = COUNTDOWN_TOTAL_SECONDS - passedSeconds;
        }

        if ((!stateUsable) && (remainedSeconds > 0))
        {
            startCountDown(remainedSeconds);
        }

        reportStateChanged();
    }

    private void reportStateChanged()
    {
        if (listener != null)
        {
            listener.onStateChanged(stateUsable);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        // Only other listeners are stored in clickListener; passing this registers the filter with
        // Button itself.
        if (listener != this)
        {
            clickListener = listener;
        }
        else
        {
            // call Button.setOnClickListener(this) when parameter listener is this
            super.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v)
    {
        // call clickListener.onClick(v) when state is usable
        if (stateUsable)
        {
            if (clickListener != null)
            {
                clickListener.onClick(v);
            }
        }
    }

    /**
     * Each attach works out the state again from the saved start time, so a wait started before a
     * detach carries on.
     */
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Context context = getContext();
        if (context != null)
        {
            updateStateByInit();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // the count down goes on from the saved start time when the button is attached again
        if (cdTimer != null)
        {
            cdTimer.cancel();
            cdTimer = null;
        }
    }

    /**
     * Gets stateUsable after each tick, each reset and each attach.
     */
    public interface OnStateChangedListener
    {
        public void onStateChanged(boolean usable);
    }
}
