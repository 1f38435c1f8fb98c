/*
 * Checks that CountDownButton, counting down from 3 seconds, stays disabled and swallows clicks
 * midway, then passes clicks to its listener again at the end.
 */
package com.quasarel.wdt.account.widget;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountDownButtonTest {

    @Test
    public void refusesClicksWhileItCountsAndGivesThemBackAtTheEnd() {
        CountDownButton button = new CountDownButton(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicInteger clicks = new AtomicInteger();
        button.setOnClickListener(v -> clicks.incrementAndGet());
        button.startCountDown(3);
        // Robolectric's paused main looper advances only when idled; 1.5 s in, the count is still
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(button.isEnabled());
        assertFalse(button.isStateUsable());
        button.performClick();
        assertEquals(0, clicks.get());

        // Another 4 s makes 5.5 s in total, past the 3 s count, so the button is usable again with
        // 0 seconds left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(button.isEnabled());
        assertEquals(0, button.getRemainedSeconds());
        button.performClick();
        assertEquals(1, clicks.get());
    }
}
