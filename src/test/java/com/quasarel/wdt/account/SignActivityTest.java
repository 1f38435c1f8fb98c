/*
 * Robolectric tests of sign-in against a local StubServer that is started before each test and
 * stopped after it. signIn drives the real page from the intent IntentHandler builds, filling
 * phone and password and tapping submit, and other test classes reuse it. The tests check the
 * stored session, the saved profile and signing out, and the messages for empty fields and a wrong
 * password.
 */
package com.quasarel.wdt.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quasarel.wdt.dataservice.entity.User;
import com.quasarel.wdt.dataservice.response.UserLoginResponse;
import com.quasarel.wdt.publicresource.util.IntentHandler;
import com.quasarel.wdt.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.quasarel.wdt.stub.AppLauncher.idleUntil;
import static com.quasarel.wdt.stub.AppLauncher.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = startServer();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    /** Opens the sign-in page as IntentHandler does and signs in with the given phone and password. */
    public static Activity signIn(String phone, String password) {
        // A bare host activity is needed so that the intent it starts for a result can be captured
        // from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentHandler.startSignInActivity(host, null);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity page = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.edit_password)).setText(password);
        // Returns right after the click without idling; the request answers asynchronously, so
        // callers wait for isFinishing or a toast themselves.
        page.findViewById(R.id.btn_submit).performClick();
        return page;
    }

    @Test
    public void aSeededMemberSignsInAndTheSessionAndProfileAreKept() throws Exception {
        Activity page = signIn("13912345678", "123456");
        // A successful sign-in finishes the page with RESULT_OK, and the session id kept in
        // prefs_wdt must be one the server knows.
        idleUntil(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String session = page.getSharedPreferences("prefs_wdt", 0).getString("prefs_str_sessionid", "");
        assertNotNull(server.member(session));
        User user = new UserLoginResponse(page).getUser();
        assertTrue(user.peekIsLogin());
        assertEquals("13912345678", user.getUsername());
        assertEquals("果果", user.getNickname());

        // clearData signs out locally; a fresh UserLoginResponse then reads a logged-out user.
        new UserLoginResponse(page).clearData(page);
        assertFalse(new UserLoginResponse(page).getUser().peekIsLogin());
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordAreTold() throws Exception {
        Activity page = signIn("", "123456");
        // Empty fields are checked before any request, so the toast is there without idling.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        signIn("13912345678", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        Activity wrong = signIn("13912345678", "111111");
        // The server refuses the wrong password, so the toast arrives asynchronously and the page
        // stays open.
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        // page is used here only for its preferences; the login flag must still be false.
        assertFalse(page.getSharedPreferences("prefs_wdt", 0).getBoolean("isUserLoginSuccess", false));
    }
}
