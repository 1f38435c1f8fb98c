/*
 * Tests the takeout flow on TakeOutActivity, started with the same vendor and dishes as the
 * dine-in page through TakeOrderTest.orderPage. Each test gets a fresh StubServer in startStandIn.
 * It signs in a server user by writing the session id to the app's preferences, so the page can
 * load that user's addresses before it shows its scroll view. The tests check the page's address,
 * total and minimum, and the exchange with ShippingListActivity for a chosen address. They also
 * check the refusals and, through orderAndOpenDetail, the states TakeOutSuccessActivity shows as
 * the merchant answers.
 */
package com.quasarel.wdt.takeout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasarel.wdt.account.ShippingListActivity;
import com.quasarel.wdt.dataservice.entity.Vendor;
import com.quasarel.wdt.orderlist.OrderListActivity;
import com.quasarel.wdt.stub.StubServer;
import com.quasarel.wdt.takeorder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.quasarel.wdt.stub.AppLauncher.idleUntil;
import static com.quasarel.wdt.stub.AppLauncher.startServer;
import static com.quasarel.wdt.takeorder.TakeOrderTest.SHOP;
import static com.quasarel.wdt.takeorder.TakeOrderTest.orderPage;
import static com.quasarel.wdt.takeorder.TakeOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakeOutTest {

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = startServer();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /**
     * server.signIn returns a session id for the given credentials. commit writes it
     * synchronously, so the page opened next finds it under prefs_str_sessionid in prefs_wdt.
     */
    private void signIn(String username, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs_wdt", Context.MODE_PRIVATE).edit()
                .putString("prefs_str_sessionid", server.signIn(username, password)).commit();
    }

    private Activity openWithAddress(Vendor vendor) throws Exception {
        // This user has addresses on the server. The page's scroll view turns visible once its
        // load is done, so the helper waits for that.
        signIn("13912345678", "123456");
        Activity page = orderPage(TakeOutActivity.class, vendor);
        idleUntil(() -> page.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        return page;
    }

    private Activity orderAndOpenDetail() throws Exception {
        Activity page = openWithAddress(SHOP);
        page.findViewById(R.id.go).performClick();
        idleUntil(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(TakeOutSuccessActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TakeOutSuccessActivity.class, next).setup().get();
    }

    @Test
    public void orderingTakesTheFirstAddressAndAddsTheShippingFee() throws Exception {
        Activity page = openWithAddress(SHOP);
        // The first address is filled in, and the total is the 33.0 of dishes plus the 5 shipping
        // fee, 38.0. Because 33.0 reaches the minimum of 20, the button offers to order and is
        // clickable.
        assertEquals("长沙市芙蓉区五一大道100号 张三", text(page, R.id.takeout_address));
        assertEquals("￥38.0", text(page, R.id.takeout_price));
        assertEquals("下单", text(page, R.id.go));
        assertTrue(page.findViewById(R.id.go).isClickable());

        page.findViewById(R.id.go).performClick();
        idleUntil(page::isFinishing);
        Activity detail = Robolectric.buildActivity(TakeOutSuccessActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("鲜果子（五一广场店）", text(detail, R.id.takeout_vendorname));
        assertEquals("￥38.0", text(detail, R.id.orderamount));
        assertEquals("￥5", text(detail, R.id.shippingfee));
        assertEquals("货到付款", text(detail, R.id.paytype));
        // The delivery line joins the chosen address and name with the signed-in user's phone.
        assertEquals("长沙市芙蓉区五一大道100号 张三 13912345678", text(detail, R.id.sendinfo));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.down_time).getVisibility());
    }

    @Test
    public void theAddressListAnswersTheChosenAddress() throws Exception {
        Activity page = openWithAddress(SHOP);
        page.findViewById(R.id.takeout_address_lin).performClick();
        // The address row starts ShippingListActivity for a result. The test builds it from the
        // same intent, waits for its adapter and picks position 1, the second address, which
        // finishes the list with RESULT_SELECTED.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ShippingListActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ShippingListActivity.class, request.intent).setup().get();
        ListView listView = list.findViewById(com.quasarel.wdt.account.R.id.listView);
        idleUntil(() -> listView.getAdapter() != null);
        listView.performItemClick(null, 1, 1);
        assertTrue(list.isFinishing());
        assertEquals(ShippingListActivity.RESULT_SELECTED, shadowOf(list).getResultCode());

        // receiveResult hands the list's result code and intent back to the page, which then shows
        // the chosen address.
        shadowOf(page).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("长沙市岳麓区枫林一路8号 李四", text(page, R.id.takeout_address));
    }

    @Test
    public void belowTheMinimumTheButtonSaysWhatIsMissingAndCannotBePressed() throws Exception {
        // With a minimum of 50 and 33.0 of dishes, the button shows 50 − 33.0 = 17.0 missing and
        // is not clickable, so the 5 fee does not count toward the minimum.
        Activity page = openWithAddress(new Vendor("v1", "鲜果子（五一广场店）", "1", "1", "5", "50"));
        assertEquals("还差17.0元起送", text(page, R.id.go));
        assertFalse(page.findViewById(R.id.go).isClickable());
    }

    @Test
    public void withoutAnAddressTheListOpensAndOrderingIsRefused() throws Exception {
        // This user has no address, so the page starts the address list for a result on its own,
        // and that list shows its empty text for the same user.
        signIn("13700000000", "654321");
        Activity page = orderPage(TakeOutActivity.class, SHOP);
        idleUntil(() -> page.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        Intent list = shadowOf(page).getNextStartedActivityForResult().intent;
        Activity addresses = Robolectric.buildActivity(ShippingListActivity.class, list).setup().get();
        TextView empty = addresses.findViewById(com.quasarel.wdt.account.R.id.loading_error_txt);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无收货地址", empty.getText().toString());

        // Ordering without an address is refused with a toast.
        page.findViewById(R.id.go).performClick();
        assertEquals("送餐地址不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVendorWithoutTakeoutIsRefused() throws Exception {
        // v2's "0" flags refuse takeout even though an address is loaded.
        Activity page = openWithAddress(new Vendor("v2", "鲜果子（河西店）", "0", "0", "0", "0"));
        page.findViewById(R.id.go).performClick();
        assertEquals("本店暂不支持外卖", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWaitingOrderCanBeCancelled() throws Exception {
        Activity detail = orderAndOpenDetail();
        detail.findViewById(R.id.cancel_order).performClick();
        idleUntil(() -> text(detail, R.id.status_detail).equals("订单已取消"));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_lin).getVisibility());
    }

    @Test
    public void aRefusedOrderIsClosedAndClosingThePageOpensTheTakeoutOrders() throws Exception {
        Activity detail = orderAndOpenDetail();
        // merchantOrder with status "6" and a remark makes the detail show the refusal status and
        // the remark and offer close_order. Closing then sets the closed status and hides the
        // bottom buttons.
        server.merchantOrder(text(detail, R.id.orderid), "6", "今日水果已售完");
        idleUntil(() -> detail.findViewById(R.id.close_order).getVisibility() == View.VISIBLE);
        assertEquals("商家已拒单", text(detail, R.id.status_detail));
        assertEquals("今日水果已售完", text(detail, R.id.statusremark));

        detail.findViewById(R.id.close_order).performClick();
        idleUntil(() -> text(detail, R.id.status_detail).equals("订单已关闭"));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_lin).getVisibility());

        // From a takeout detail the order list opens with location "0", where the dine-in detail
        // uses "1".
        detail.findViewById(R.id.takeout_nav_closeiv).performClick();
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("0", list.getBundleExtra("bundle").getString("location"));
    }
}
