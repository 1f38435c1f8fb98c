package com.quasarel.wdt.stub;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.dataservice.entity.IStyle;
import com.quasarel.wdt.dataservice.entity.Toolbar;
import com.quasarel.wdt.goodslist.GoodsListActivity;
import com.quasarel.wdt.goodslist.ListItem;
import com.quasarel.wdt.goodslist.mul.MultipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part (the app's home module, which is not in this code): starts the server stand-in,
 * opens the launcher activity under Robolectric as the home module opens a module (extra "bundle" with the
 * "toolbar" whose style holds the page title), lets it load, and prints the texts the screen shows.
 * With -Dmodule=ID it opens that module's goods list instead, as a HorizontalList's "all" button does.
 * Run: mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dmodule=m1]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = startServer();
        IStyle style = new IStyle();
        style.setTitle("鲜果子精选");
        Intent intent = moduleIntent(style);
        Class<? extends Activity> pageClass = MultipActivity.class;
        String module = System.getProperty("module");
        if (module != null) {
            // a HorizontalList's "all" button: the module's goods list
            Toolbar toolbar = intent.getBundleExtra("bundle").getParcelable("toolbar");
            toolbar.setIkey(module);
            style.setItemcolors(Arrays.asList("#FF8A65", "#81C784", "#64B5F6"));
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            ListItem.onclickAll(home, toolbar);
            intent = shadowOf(home).getNextStartedActivity();
            pageClass = GoodsListActivity.class;
        }
        Activity page = Robolectric.buildActivity(pageClass, intent).setup().visible().get();
        idleUntil(() -> page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        System.out.println("---- " + page.getClass().getSimpleName() + " ----");
        printTexts(page.getWindow().getDecorView());
        if (server != null) {
            server.stop();
        }
    }

    /** The intent the home module opens a module with. */
    public static Intent moduleIntent(IStyle style) {
        Toolbar toolbar = new Toolbar();
        toolbar.setIstyle(style);
        Bundle b = new Bundle();
        b.putParcelable("toolbar", toolbar);
        return new Intent(RuntimeEnvironment.getApplication(), MultipActivity.class).putExtra("bundle", b);
    }

    /** Starts the stand-in on the port of the app's server_url_local; null when one already runs there. */
    public static StubServer startServer() throws Exception {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url_local));
        try {
            return new StubServer(url.getPort());
        } catch (BindException e) {
            return null;
        }
    }

    /** Lets the main looper and the background tasks run until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
