/*
 * Tests MultipActivity, opened with moduleIntent's toolbar style as its title, which loads tagged
 * goods from the local StubServer into mulAdapter. Each test waits with idleUntil until mulAdapter
 * is set, then builds rows from the adapter directly, taps them and follows the started intent
 * into the goods detail. The error test opens the page before any server runs, then starts one and
 * retries. The refresh test drives pull-to-refresh with synthetic touches. stopServer stops
 * whichever server a test started.
 */
package com.quasarel.wdt.goodslist.mul;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.entity.IStyle;
import com.quasarel.wdt.gooddetail.NewGoodDetailActivity;
import com.quasarel.wdt.publicresource.view.CustomListView;
import com.quasarel.wdt.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.quasarel.wdt.stub.AppLauncher.idleUntil;
import static com.quasarel.wdt.stub.AppLauncher.moduleIntent;
import static com.quasarel.wdt.stub.AppLauncher.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultipActivityTest {

    /**
     * Stays null when a test starts no server, or when startServer found the port already taken
     * and returned null.
     */
    private StubServer server;

    @After
    public void stopServer() {
        // The error test starts its server only halfway through, and startServer can return null,
        // so the null check keeps teardown from failing.
        if (server != null) {
            server.stop();
        }
    }

    private MultipActivity open() {
        IStyle style = new IStyle();
        style.setTitle("鲜果子精选");
        // setup() runs create, start and resume, and visible() attaches the window, as it would be
        // on screen.
        return Robolectric.buildActivity(MultipActivity.class, moduleIntent(style)).setup().visible().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private View row(MultipActivity page, int position) {
        // A fresh FrameLayout serves as the parent so getView can build a row outside the list.
        // Passing null as the recycled view gives a new row on each call.
        return page.mulAdapter.getView(position, null, new FrameLayout(page));
    }

    @Test
    public void showsTagsWithTheirGoodsAndATapOpensTheGoodsDetail() throws Exception {
        server = startServer();
        MultipActivity page = open();
        // mulAdapter stays null until the load answers, so its presence marks the end of loading.
        idleUntil(() -> page.mulAdapter != null);

        assertEquals("鲜果子精选", ((TextView) page.findViewById(R.id.nav_titletv)).getText().toString());
        // The server's data yields six rows, with tag rows and goods rows mixed. Position 3 is a
        // tag row, so its base view is hidden, and position 2 is a goods row with a title and
        // subtitle.
        assertEquals(6, page.mulAdapter.getCount());
        View tagRow = row(page, 3);
        assertEquals("进口精选", text(tagRow, R.id.my_headertext));
        assertEquals(View.GONE, tagRow.findViewById(R.id.base).getVisibility());
        View goodsRow = row(page, 2);
        assertEquals("烟台红富士", text(goodsRow, R.id.title));
        assertEquals("脆甜爽口，一果一码", text(goodsRow, R.id.stitle));

        goodsRow.findViewById(R.id.base).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewGoodDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is built from the started intent and loads its own data, so the test waits
        // until its scroll view is visible before reading the name and price.
        Activity detail = Robolectric.buildActivity(NewGoodDetailActivity.class, next).setup().get();
        idleUntil(() -> detail.findViewById(R.id.goodsdetails_scroll).getVisibility() == View.VISIBLE);
        assertEquals("烟台红富士", ((TextView) detail.findViewById(R.id.goodname)).getText().toString());
        assertEquals("￥45.0", ((TextView) detail.findViewById(R.id.goodprice)).getText().toString());

        // a goods row that came without its goods opens nothing
        page.mulAdapter.list.add(new SingleTagItem());
        // The added item lands at position 6, one past the six loaded rows. A null next started
        // activity shows the tap started nothing.
        row(page, 6).findViewById(R.id.base).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void withTheServerGoneShowsTheErrorAndATapRetries() throws Exception {
        // No server runs yet, so the first load fails and the error layout appears with the
        // network error text.
        MultipActivity page = open();
        View errorLayout = page.findViewById(R.id.loading_error_layout_id);
        idleUntil(() -> errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.net_erro), ((TextView) page.findViewById(R.id.loading_error_txt)).getText().toString());

        // Starting the server only after the failure lets the tap on the error layout retry the
        // load and fill the six rows.
        server = startServer();
        errorLayout.performClick();
        idleUntil(() -> page.mulAdapter != null);
        assertEquals(6, page.mulAdapter.getCount());
    }

    @Test
    public void aLongPullRefreshesAndAShortOneDoesNot() throws Exception {
        server = startServer();
        MultipActivity page = open();
        idleUntil(() -> page.mulAdapter != null);
        MulAdapter first = page.mulAdapter;
        CustomListView list = page.listview;

        // A 90 px drag leaves the list in DONE and keeps the same adapter, so a short pull loads
        // nothing. A 400 px drag reaches REFRESHING, and once the list is back in DONE the page
        // holds a new adapter.
        pull(list, 90);
        assertEquals(CustomListView.DONE, list.state);
        assertSame(first, page.mulAdapter);

        pull(list, 400);
        assertEquals(CustomListView.REFRESHING, list.state);
        idleUntil(() -> list.state == CustomListView.DONE);
        assertNotSame(first, page.mulAdapter);
    }

    /**
     * Sends down, move and up as one gesture at x 50, moving from y 10 to y 10 + distance over 100
     * ms, all at the current uptime base.
     */
    private static void pull(View list, float distance) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 10 + distance, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
    }
}
