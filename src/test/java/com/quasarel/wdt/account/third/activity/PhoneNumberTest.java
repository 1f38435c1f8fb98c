/*
 * Robolectric tests of changing the member's phone number against a local StubServer.
 * ChangeMobileActivity first checks an SMS code sent to the current number and then opens
 * FindPasswordActivity set up for the new number. That page validates its input in a fixed order,
 * moves the member and signs them out. Codes are read from the server with smsCode so that the
 * real code can be typed.
 */
package com.quasarel.wdt.account.third.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quasarel.wdt.account.R;
import com.quasarel.wdt.account.SignActivity;
import com.quasarel.wdt.account.SignActivityTest;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest {

    /**
     * Toast shown once an SMS code has been sent; tests wait for it before reading the code.
     */
    private static final String SENT = "我们已将短信验证码发送到您的手机";

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = startServer();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    private void signIn() throws Exception {
        Activity sign = SignActivityTest.signIn("13912345678", "123456");
        idleUntil(sign::isFinishing);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void toast(String text) throws InterruptedException {
        // Toasts that follow a server reply arrive asynchronously, so this waits for the exact
        // text.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theChangePageVerifiesTheCurrentNumberAndOpensTheNumberPage() throws Exception {
        signIn();
        Activity page = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        // The change page reads the current number from the signed-in profile.
        assertEquals("当前手机号13912345678，更换后下次登录可直接用新手机号登录", text(page, R.id.currentmob));

        Button getCode = page.findViewById(R.id.smsbutton);
        getCode.performClick();
        toast(SENT);
        // After sending, the button counts down: it is disabled and its label ends with the resend
        // suffix.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));

        page.findViewById(R.id.changemob_next).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // smsCode returns the code the server issued to this number for the given type; the wrong
        // code is chosen so that it can never equal it.
        String code = server.smsCode("13912345678", "3");
        ((EditText) page.findViewById(R.id.smscode)).setText(code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.changemob_next).performClick();
        toast("验证码错误");

        ((EditText) page.findViewById(R.id.smscode)).setText(code);
        page.findViewById(R.id.changemob_next).performClick();
        // The right code closes this page and starts FindPasswordActivity, titled and labelled for
        // changing the number.
        idleUntil(page::isFinishing);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity numberPage = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
        assertEquals("更换手机号", text(numberPage, R.id.title));
        assertEquals("确定", text(numberPage, R.id.findpass_next));
    }

    @Test
    public void theNumberPageMovesTheMemberToTheNewNumber() throws Exception {
        signIn();
        // Builds the number page directly with a username and type 1, without going through the
        // change page.
        Intent intent = new Intent().putExtra("username", "13912345678").putExtra("type", "1");
        Activity page = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
        EditText number = page.findViewById(R.id.register_account);
        assertEquals("", number.getText().toString());
        // Checks run in order, each with a synchronous toast: empty number, then number format
        // (seven digits fail), then empty code.
        page.findViewById(R.id.findpass_next).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        number.setText("1360000");
        page.findViewById(R.id.findpass_next).performClick();
        assertEquals("请输入格式正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13600000000");
        page.findViewById(R.id.findpass_next).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.smsbutton).performClick();
        toast(SENT);
        ((EditText) page.findViewById(R.id.smscode)).setText(server.smsCode("13600000000", "4"));
        page.findViewById(R.id.findpass_next).performClick();
        // Success signs the member out locally and starts the sign-in page for a result.
        toast("手机号更换成功");
        SharedPreferences sp = page.getSharedPreferences("prefs_wdt", 0);
        assertFalse(sp.getBoolean("isUserLoginSuccess", false));
        assertFalse(sp.contains("prefs_str_sessionid"));
        assertEquals(SignActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The moved member signs in with the new number and the unchanged password, and the new
        // number is saved as username.
        Activity sign = SignActivityTest.signIn("13600000000", "123456");
        idleUntil(sign::isFinishing);
        assertEquals("13600000000", sp.getString("username", ""));
    }

    @Test
    public void notSignedInTheChangePageClosesAtOnce() {
        Activity page = Robolectric.buildActivity(ChangeMobileActivity.class).setup().get();
        // With no member signed in, the change page finishes during setup.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedCodeRequestStopsTheCountdown() throws Exception {
        // Opened without extras, the page sends a code request for an unregistered number, and
        // that request fails.
        Activity page = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        Button getCode = page.findViewById(R.id.smsbutton);
        String label = getCode.getText().toString();
        ((EditText) page.findViewById(R.id.register_account)).setText("13600000001");
        getCode.performClick();
        toast("该手机号未注册");
        // A failed request must leave the button enabled with its original label, so no countdown
        // started.
        assertTrue(getCode.isEnabled());
        assertEquals(label, getCode.getText().toString());
    }
}
