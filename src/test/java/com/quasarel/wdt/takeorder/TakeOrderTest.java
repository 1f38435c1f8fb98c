/*
 * Tests the dine-in flow. TakeOrderMainActivity shows a vendor and a dish list passed in the
 * intent bundle and edits quantities and the total. On the go button it sends the order and starts
 * TakeOrderSuccessActivity, which shows the created order and follows its status. SHOP, orderPage
 * and text are public static so TakeOutTest builds its page the same way, and orderAndOpenDetail
 * chains an order into an opened detail. Tests that talk to the server start a StubServer first,
 * while the refusals and the quantity test run without one.
 */
package com.quasarel.wdt.takeorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.entity.Dish;
import com.quasarel.wdt.dataservice.entity.Vendor;
import com.quasarel.wdt.orderlist.OrderListActivity;
import com.quasarel.wdt.publicresource.util.Config;
import com.quasarel.wdt.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.quasarel.wdt.stub.AppLauncher.idleUntil;
import static com.quasarel.wdt.stub.AppLauncher.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakeOrderTest {

    /**
     * In these tests the two flags after the name decide whether dine-in and takeout are accepted,
     * and the vendor with "0" flags refuses both. The fifth value shows up as the ￥5 shipping fee.
     * The last value works as the takeout minimum: raising it from 20 to 50 leaves the 33.0 of
     * dishes 17.0 short.
     */
    public static final Vendor SHOP = new Vendor("v1", "鲜果子（五一广场店）", "1", "1", "5", "20");

    private StubServer server;

    @After
    public void stopStandIn() {
        if (server != null) {
            server.stop();
        }
    }

    /** The dine-in page as the dish list starts it: 2 x 12.5 and 1 x 8. */
    public static Activity orderPage(Class<? extends Activity> page, Vendor vendor) {
        // The page reads the vendor and the dishes from one bundle under the "bundle" extra, with
        // the dishes stored as a serializable ArrayList. These dishes total 2 × 12.5 + 1 × 8 =
        // 33.0.
        Bundle b = new Bundle();
        b.putParcelable("vendor", vendor);
        b.putSerializable("dishlist", new ArrayList<>(Arrays.asList(new Dish("d1", "鲜榨橙汁", "12.5", 2), new Dish("d2", "水果沙拉", "8", 1))));
        return Robolectric.buildActivity(page, new Intent().putExtra("bundle", b)).setup().get();
    }

    public static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static View row(Activity page, int position) {
        // Rows are built straight from the list's adapter with no recycled view, so each call
        // returns a new row whose buttons act on that position.
        ListView list = page.findViewById(R.id.post_listview);
        return list.getAdapter().getView(position, null, list);
    }

    /** Orders at table 8 through the page and opens the detail it starts. */
    private Activity orderAndOpenDetail() throws Exception {
        Activity page = orderPage(TakeOrderMainActivity.class, SHOP);
        ((TextView) page.findViewById(R.id.tablenum)).setText("8");
        page.findViewById(R.id.go).performClick();
        // The page finishes once the order has been created, so isFinishing marks that the request
        // came back.
        idleUntil(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TakeOrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(TakeOrderSuccessActivity.class, next).setup().get();
        // The detail's content is visible right after setup, with no waiting for a load.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollview).getVisibility());
        return detail;
    }

    @Test
    public void orderingShowsTheTotalAndCreatesTheOrder() throws Exception {
        server = startServer();
        Activity page = orderPage(TakeOrderMainActivity.class, SHOP);
        assertEquals("鲜果子（五一广场店）", text(page, R.id.post_vendroname));
        // The starting total is 33.0. One more salad adds 8 for 41.0, and one less juice takes off
        // 12.5 for 28.5. The test waits with idleUntil for each new total.
        assertEquals("￥33.0", text(page, R.id.takeorder_price));
        row(page, 1).findViewById(R.id.add).performClick();
        idleUntil(() -> text(page, R.id.takeorder_price).equals("￥41.0"));
        row(page, 0).findViewById(R.id.reduce).performClick();
        idleUntil(() -> text(page, R.id.takeorder_price).equals("￥28.5"));
        page.findViewById(R.id.tv1).performClick();
        // The remark tag appends its text and a comma to the comment field. On the detail the same
        // remark comes back with a full-width comma.
        assertEquals("不要辣,", text(page, R.id.takeorder_comments));

        ((TextView) page.findViewById(R.id.tablenum)).setText("8");
        page.findViewById(R.id.go).performClick();
        idleUntil(page::isFinishing);
        Activity detail = Robolectric.buildActivity(TakeOrderSuccessActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("8", text(detail, R.id.tablenum));
        assertEquals("￥28.5", text(detail, R.id.orderamount));
        // 10001 is the id of the first order a fresh server creates; the list and retry tests rely
        // on that too.
        assertEquals("10001", text(detail, R.id.orderid));
        assertEquals("不要辣，", text(detail, R.id.postscript));
        assertEquals("等待商家确认", text(detail, R.id.status_detail));
        // After the edits both dishes are still ordered, so the detail lists two lines.
        assertEquals(2, ((ListView) detail.findViewById(R.id.post_listview)).getAdapter().getCount());
        // Only the minutes are pinned, to 04 or 05, so the check holds whatever seconds the
        // countdown shows.
        assertTrue(text(detail, R.id.down_time).matches("0[45]:\\d\\d"));
    }

    @Test
    public void refusesAnEmptyTableAndAVendorWithoutDineIn() {
        // No server is started: both refusals are toasts raised during the click, so no idling is
        // needed.
        Activity page = orderPage(TakeOrderMainActivity.class, SHOP);
        // With the table number left empty, the click stops at the table check.
        page.findViewById(R.id.go).performClick();
        assertEquals("请输入您的桌号", ShadowToast.getTextOfLatestToast());

        // v2 has every flag and amount at "0", so it refuses dine-in even with a table number
        // filled in.
        Activity other = orderPage(TakeOrderMainActivity.class, new Vendor("v2", "鲜果子（河西店）", "0", "0", "0", "0"));
        ((TextView) other.findViewById(R.id.tablenum)).setText("3");
        other.findViewById(R.id.go).performClick();
        assertEquals("本店暂不支持点餐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takingTheLastDishAwayClosesThePage() throws Exception {
        Activity page = orderPage(TakeOrderMainActivity.class, SHOP);
        // Row 1 holds the single salad, so reducing it removes the row. Row 0 then drops the juice
        // from 2 to 1, for a total of 12.5, and reducing the last one finishes the page.
        row(page, 1).findViewById(R.id.reduce).performClick();
        idleUntil(() -> ((ListView) page.findViewById(R.id.post_listview)).getAdapter().getCount() == 1);
        row(page, 0).findViewById(R.id.reduce).performClick();
        idleUntil(() -> text(page, R.id.takeorder_price).equals("￥12.5"));
        row(page, 0).findViewById(R.id.reduce).performClick();
        idleUntil(page::isFinishing);
        // The page closes with 9000 as its result code when its last dish is removed.
        assertEquals(9000, shadowOf(page).getResultCode());
    }

    @Test
    public void aWaitingOrderCanBeCancelled() throws Exception {
        server = startServer();
        Activity detail = orderAndOpenDetail();
        // While the order still waits for the merchant, cancel acts directly, and afterwards the
        // bottom buttons are hidden.
        detail.findViewById(R.id.cancel_order).performClick();
        idleUntil(() -> text(detail, R.id.status_detail).equals("订单已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_lin).getVisibility());
    }

    @Test
    public void theHeartbeatShowsTheMerchantsConfirmation() throws Exception {
        server = startServer();
        Activity detail = orderAndOpenDetail();
        // merchantOrder changes the order's status on the server, and the detail picks it up
        // through its periodic check and hides the countdown. Once the order is confirmed, cancel
        // opens a dialog instead of cancelling.
        server.merchantOrder(text(detail, R.id.orderid), "1", "");
        idleUntil(() -> text(detail, R.id.status_detail).equals("订单已完成"));
        assertEquals(View.GONE, detail.findViewById(R.id.down_time).getVisibility());

        detail.findViewById(R.id.cancel_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订单已确认,请联系商家", ((TextView) dialog.findViewById(R.id.common_title)).getText().toString());
    }

    @Test
    public void thePhonesAreDialledAndClosingOpensTheOrderListWhichReopensTheDetail() throws Exception {
        server = startServer();
        Activity detail = orderAndOpenDetail();
        detail.findViewById(R.id.takeorder_nav_phone).performClick();
        // The phone dialog lists two entries, and tapping the second starts a dial intent whose
        // data is a tel: URI.
        ViewGroup phones = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals(2, phones.getChildCount());
        phones.getChildAt(1).performClick();
        assertEquals("tel:13800138000", shadowOf(detail).getNextStartedActivity().getDataString());

        // Closing the detail opens OrderListActivity with location "1", where the takeout detail
        // uses "0".
        detail.findViewById(R.id.takeout_nav_closeiv).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getBundleExtra("bundle").getString("location"));
        Activity orders = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        ListView listView = orders.findViewById(com.quasarel.wdt.orderlist.R.id.orders_list);
        idleUntil(() -> listView.getAdapter() != null);
        assertEquals(1, listView.getAdapter().getCount());

        // A second order is placed. The RECEIVER_BACKFROM broadcast with the same location then
        // makes the open list reload and show two orders.
        orderAndOpenDetail();
        orders.sendBroadcast(new Intent(Config.RECEIVER_BACKFROM).putExtra("location", "1"));
        idleUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);

        // Position 1 holds 10001, the first order placed. Clicking it reopens
        // TakeOrderSuccessActivity, which loads that order and shows its 33.0 total.
        View item = listView.getAdapter().getView(1, null, listView);
        assertEquals("10001", ((TextView) item.findViewById(com.quasarel.wdt.orderlist.R.id.ordernum)).getText().toString());
        listView.performItemClick(item, 1, 1);
        Activity again = Robolectric.buildActivity(TakeOrderSuccessActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        idleUntil(() -> again.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        assertEquals("10001", text(again, R.id.orderid));
        assertEquals("￥33.0", text(again, R.id.orderamount));
    }

    @Test
    public void aDetailFromTheListShowsTheErrorWithoutTheServerAndATapRetries() throws Exception {
        // These three keys open the detail by order id and shop, as the order list does, rather
        // than for an order just placed. No server runs, so the load fails and the error text
        // replaces the progress bar.
        Bundle b = new Bundle();
        b.putString("key_word_takeorder", "takeorder_from_orderlist");
        b.putString("transfer_orderid", "10001");
        b.putString("transfer_shopid", "v1");
        Activity detail = Robolectric.buildActivity(TakeOrderSuccessActivity.class, new Intent().putExtra("bundle", b)).setup().get();
        idleUntil(() -> detail.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertEquals(detail.getString(R.string.net_erro), text(detail, R.id.error_txt));

        // The order is placed after the failure so that 10001 exists on the fresh server when the
        // tap on the loading layout retries the load.
        server = startServer();
        orderAndOpenDetail();
        detail.findViewById(R.id.loading_layout).performClick();
        idleUntil(() -> detail.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        assertEquals("￥33.0", text(detail, R.id.orderamount));
    }
}
