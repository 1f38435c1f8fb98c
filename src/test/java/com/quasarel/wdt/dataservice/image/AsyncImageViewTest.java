package com.quasarel.wdt.dataservice.image;

import android.graphics.drawable.BitmapDrawable;

import com.quasarel.wdt.dataservice.R;
import com.quasarel.wdt.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.quasarel.wdt.stub.AppLauncher.idleUntil;
import static com.quasarel.wdt.stub.AppLauncher.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {

    private static final String PICTURE = "http://127.0.0.1:18090/img/g101.png";

    @Test
    public void showsThePictureOnceLoadedAndKeepsThePlaceholderOnFailure() throws Exception {
        AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication(), null);
        view.loadUrl(PICTURE);
        // No server is running yet; the sleep gives the background download time to fail, then the
        // main looper is idled so any posted result is handled.
        Thread.sleep(500);
        idleUntil(() -> true);
        assertEquals(R.drawable.ico_defult_pic, shadowOf(view.getDrawable()).getCreatedFromResId());

        view.loadUrlNoImage(PICTURE);
        assertNull(view.getDrawable());

        StubServer server = startServer();
        try {
            view.loadUrl(PICTURE);
            idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);
        } finally {
            server.stop();
        }
    }
}
