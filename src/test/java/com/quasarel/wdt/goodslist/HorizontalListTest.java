/*
 * Tests HorizontalList, a grid of goods built from a Toolbar and a goods list, inside a plain
 * Robolectric activity that records every activity the widget starts. The filled helper builds the
 * widget and feeds it the two parsed goods with a chosen limit. The tests then read the grid's
 * adapter and click an item to reach the goods detail. They also check the all button: it shows
 * when the two goods meet a limit of 2, and it is hidden for a limit of 3 or one that is not a
 * number.
 */
package com.quasarel.wdt.goodslist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.entity.Goods;
import com.quasarel.wdt.dataservice.entity.IStyle;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.gooddetail.NewGoodDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListTest {

    /**
     * Gson's fromJson on a string reads leniently, so the unquoted names and single-quoted values
     * parse. Both goods carry goodsid, goodsname and goodsdesc because the tests read all three.
     */
    private static final List<Goods> GOODS = new Gson().fromJson(
            "[{goodsid:'g101',goodsname:'赣南脐橙',goodsdesc:'果肉饱满'},{goodsid:'g102',goodsname:'烟台红富士',goodsdesc:'脆甜爽口'}]",
            new TypeToken<List<Goods>>() { }.getType());

    /**
     * JUnit creates a new test instance per test, so each test gets its own host and its own
     * record of started activities.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private HorizontalList filled(String limitcount) {
        Toolbar toolbar = new Toolbar();
        toolbar.setIkey("m1");
        // The style is set even though it is empty, because the detail intent carries this toolbar
        // and the test reads the clicked goods id back from its style.
        toolbar.setIstyle(new IStyle());
        HorizontalList list = new HorizontalList(host, toolbar, "12009");
        list.fillData(GOODS, limitcount);
        return list;
    }

    @Test
    public void showsTheGoodsAndAtTheLimitAnAllButtonThatOpensTheList() {
        HorizontalList list = filled("2");
        GridView grid = list.findViewById(R.id.grid);
        // With a limit of 2 and two goods, both goods stay in the grid.
        assertEquals(2, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("烟台红富士", ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertEquals("脆甜爽口", ((TextView) item.findViewById(R.id.desc)).getText().toString());

        // Clicking position 1 opens the detail for g102, and the toolbar in the intent's bundle
        // carries that goods id as its style's appmoduleid.
        grid.performItemClick(item, 1, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        Bundle b = detail.getBundleExtra("bundle");
        assertEquals("g102", ((Toolbar) b.getParcelable("toolbar")).getIstyle().getAppmoduleid());

        // The limit equals the goods count here, so the button is visible and starts
        // GoodsListActivity from the host.
        View all = list.findViewById(R.id.btn_all);
        assertEquals(View.VISIBLE, all.getVisibility());
        all.performClick();
        assertEquals(GoodsListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hidesTheAllButtonBelowTheLimitOrOnALimitThatIsNoNumber() {
        // A limit of 3 is above the two goods, and a limit with no digits is handled the same way:
        // both leave the button gone.
        assertEquals(View.GONE, filled("3").findViewById(R.id.btn_all).getVisibility());
        assertEquals(View.GONE, filled("更多").findViewById(R.id.btn_all).getVisibility());
    }
}
