/*
 * Robolectric tests of the goods list page and its two adapters, against a local StubServer. open
 * builds a toolbar with a module id, a title and two item colours, starts GoodsListActivity the
 * way ListItem.onclickAll does and waits for loading to end. The tests then take rows from the
 * adapter and check texts, colours, visibility and which goods a tap opens. Two tests build
 * adapters directly from JSON lists to check that reused rows drop stale pictures and prices.
 */
package com.quasarel.wdt.goodslist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quasarel.wdt.adapter.DoubleGoodsListAdapter;
import com.quasarel.wdt.adapter.GoodsListAdapter;
import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.WDTContext;
import com.quasarel.wdt.dataservice.entity.GoodsList;
import com.quasarel.wdt.dataservice.entity.IStyle;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.gooddetail.NewGoodDetailActivity;
import com.quasarel.wdt.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.quasarel.wdt.stub.AppLauncher.idleUntil;
import static com.quasarel.wdt.stub.AppLauncher.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    private static final String PICTURE = "http://127.0.0.1:18090/img/g101.png";

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = startServer();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Opens the page as HorizontalList's "all" button does, and waits for its list or its error. */
    private GoodsListActivity open(String moduleid) throws Exception {
        IStyle style = new IStyle();
        style.setTitle("当季推荐");
        // Red and green are applied to items in turn, so tests expect red first and green second.
        style.setItemcolors(Arrays.asList("#FF0000", "#00FF00"));
        Toolbar toolbar = new Toolbar();
        toolbar.setIkey(moduleid);
        toolbar.setIstyle(style);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ListItem.onclickAll(host, toolbar);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GoodsListActivity page = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        // Loading ends on success or on error, so the same wait serves the m9 error test.
        idleUntil(() -> page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return page;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row, int id) {
        // Expects the title bar's background to be a plain ColorDrawable set from the item
        // colours.
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    private static String openedGoods(Activity page) {
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewGoodDetailActivity.class.getName(), next.getComponent().getClassName());
        Bundle b = next.getBundleExtra("bundle");
        // The detail page learns which goods to show from istyle.appmoduleid of the passed
        // toolbar.
        return ((Toolbar) b.getParcelable("toolbar")).getIstyle().getAppmoduleid();
    }

    @Test
    public void twoColumnStyleShowsPairsInTurnColoursAndLeavesTheOddCellInvisible() throws Exception {
        GoodsListActivity page = open("m1");
        ListView list = page.findViewById(R.id.goods_list);
        ListAdapter adapter = list.getAdapter();
        assertTrue(adapter instanceof DoubleGoodsListAdapter);
        // Module m1 holds three goods in two-column style, so rows = ceil(3 / 2) = 2.
        assertEquals(2, adapter.getCount());

        View first = adapter.getView(0, null, list);
        assertEquals("赣南脐橙", text(first, R.id.title1));
        assertEquals("￥39.9", text(first, R.id.newprice1));
        // The new price uses the app config's other colour, not the item colour.
        int other = ((WDTContext) page.getApplication()).getConfigs().getOtherColor();
        assertEquals(other, ((TextView) first.findViewById(R.id.newprice1)).getCurrentTextColor());
        // A goods without an old price hides it; one with an old price shows it struck through.
        assertEquals(View.GONE, first.findViewById(R.id.oldprice1).getVisibility());
        TextView oldprice = first.findViewById(R.id.oldprice2);
        assertEquals("￥59.0", oldprice.getText().toString());
        assertTrue((oldprice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Cells take the item colours in turn: cell 1 is red and cell 2 is green.
        assertEquals(0xFFFF0000, background(first, R.id.ll_title1));
        assertEquals(0xFF00FF00, background(first, R.id.ll_title2));

        View last = adapter.getView(1, null, list);
        assertEquals("海南金煌芒", text(last, R.id.title1));
        // The odd third goods fills only the left cell; the right one is INVISIBLE, not GONE, so
        // the row keeps its layout.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.item2).getVisibility());

        first.findViewById(R.id.item2).performClick();
        // Tapping the right cell of row 0 opens the second goods, g102.
        assertEquals("g102", openedGoods(page));
    }

    @Test
    public void singleColumnColourStyleColoursItemsInTurn() throws Exception {
        GoodsListActivity page = open("m2");
        ListView list = page.findViewById(R.id.goods_list);
        ListAdapter adapter = list.getAdapter();
        assertTrue(adapter instanceof GoodsListAdapter);
        // m2 is single-column: colours follow the item index, so 0 is red, 1 green and 2 red
        // again.
        assertEquals(3, adapter.getCount());

        View first = adapter.getView(0, null, list);
        assertEquals("智利车厘子", text(first, R.id.title));
        assertEquals("￥199.0", text(first, R.id.oldprice));
        assertEquals(0xFFFF0000, background(first, R.id.ll_title));
        View second = adapter.getView(1, null, list);
        assertEquals(0xFF00FF00, background(second, R.id.ll_title));
        assertEquals(View.GONE, second.findViewById(R.id.oldprice).getVisibility());
        assertEquals(0xFFFF0000, background(adapter.getView(2, null, list), R.id.ll_title));

        // Tapping the base of row 0 opens g201.
        second.findViewById(R.id.base).performClick();
        assertEquals("g201", openedGoods(page));
    }

    /** A list as the server sends it: a and b with a picture and prices, the goods after them with neither. */
    private static GoodsList list(String style, String... bare) {
        // Gson's default lenient reading accepts the unquoted keys and single quotes used here.
        String goods = "{goodsid:'%s',showprice:'9.9',price:'12',imgs:{longimg:'" + PICTURE + "'}}";
        StringBuilder gbs = new StringBuilder(String.format(goods, "a") + "," + String.format(goods, "b"));
        for (String id : bare) {
            gbs.append(",{goodsid:'").append(id).append("'}");
        }
        return new Gson().fromJson("{liststylecode:'" + style + "',gbs:[" + gbs + "]}", GoodsList.class);
    }

    private static boolean pictured(View row, int id) {
        // An image counts as loaded once its drawable is a BitmapDrawable.
        return ((ImageView) row.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void aReusedTwoColumnRowDropsThePictureAndPriceItsGoodsLackAndTapsWithoutAStyleOpenTheGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Row 0 holds a and b with pictures and prices, and row 1 holds the bare c and d.
        GoodsList goods = list("", "c", "d");
        View row = new DoubleGoodsListAdapter(host, goods, "12005", new Toolbar()).getView(0, null, new FrameLayout(host));
        idleUntil(() -> pictured(row, R.id.img1) && pictured(row, R.id.img2));
        assertEquals("￥9.9", text(row, R.id.newprice2));

        // each tap through an adapter of its own, whose toolbar has no style yet
        new DoubleGoodsListAdapter(host, goods, "12005", new Toolbar()).getView(1, row, new FrameLayout(host));
        // Reusing row 0's view for row 1 must clear both pictures and leave both new prices empty,
        // since c and d have none.
        assertFalse(pictured(row, R.id.img1) || pictured(row, R.id.img2));
        assertEquals("", text(row, R.id.newprice1) + text(row, R.id.newprice2));
        row.findViewById(R.id.item1).performClick();
        assertEquals("c", openedGoods(host));
        new DoubleGoodsListAdapter(host, goods, "12005", new Toolbar()).getView(1, row, new FrameLayout(host));
        row.findViewById(R.id.item2).performClick();
        assertEquals("d", openedGoods(host));
    }

    @Test
    public void crossStyleRowsAreReusedOnTheirOwnSideAndDropThePictureAndPriceTheirGoodsLack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsListAdapter adapter = new GoodsListAdapter(host, list("12010", "c", "d", "e", "f", "g", "h"), "12010", new Toolbar());
        ListView list = new ListView(host);
        list.setAdapter(adapter);
        View row = adapter.getView(0, null, list);
        idleUntil(() -> pictured(row, R.id.img));
        // Row 2 shows the bare c, so the reused view loses its picture and hides the new price.
        adapter.getView(2, row, list);
        assertFalse(pictured(row, R.id.img));
        assertEquals(View.GONE, row.findViewById(R.id.newprice).getVisibility());

        // Attached to a window, the list lays out children and recycles views while scrolling.
        host.setContentView(list);
        idleUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < 3; i++) {
            // Three scrolls of one row height each bring position 3 to the top.
            list.scrollListBy(list.getChildAt(0).getHeight());
        }
        assertEquals(3, list.getFirstVisiblePosition());
        for (int i = 0; i < list.getChildCount(); i++) {
            View img = list.getChildAt(i).findViewById(R.id.img);
            // Cross style puts the image second on odd positions and first on even ones: position
            // 3 has it at index 1 and position 4 at index 0.
            assertEquals((3 + i) % 2, ((ViewGroup) img.getParent()).indexOfChild(img));
        }
    }

    @Test
    public void anUnknownListShowsTheServersText() throws Exception {
        // Module m9 is unknown to the server, and the server's error text is shown in the error
        // layout.
        GoodsListActivity page = open("m9");
        assertEquals(View.VISIBLE, page.findViewById(R.id.loading_error_layout_id).getVisibility());
        assertEquals("列表不存在", text(page.findViewById(R.id.loading_error_layout_id), R.id.loading_error_txt));
    }
}
