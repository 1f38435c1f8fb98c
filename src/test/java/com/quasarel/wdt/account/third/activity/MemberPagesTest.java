/*
 * Robolectric tests of the member's personal data pages, run against a local StubServer. Each test
 * signs a member in through SignActivityTest.signIn, opens PersonalDataActivity, taps a row and
 * drives the page it starts. It then checks three places: the member record on the server, the
 * prefs_wdt preferences and the personal page's rows. Results of sub-pages are handed back by
 * calling onActivityResult directly with a request code, as Robolectric does not deliver them on
 * its own.
 */
package com.quasarel.wdt.account.third.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasarel.wdt.account.R;
import com.quasarel.wdt.account.SignActivityTest;
import com.quasarel.wdt.publicresource.imageloader.RecyclingBitmapDrawable;
import com.quasarel.wdt.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import static com.quasarel.wdt.stub.AppLauncher.idleUntil;
import static com.quasarel.wdt.stub.AppLauncher.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberPagesTest {

    private StubServer server;
    /**
     * Preferences of the signed-in member; signedInPersonalPage sets them, so memberField works
     * only after that call.
     */
    private SharedPreferences sp;

    @Before
    public void startStandIn() throws Exception {
        server = startServer();
    }

    @After
    public void stopStandIn() {
        // Null once a test has already stopped the server itself.
        if (server != null) {
            server.stop();
        }
    }

    /** Signs the member in through the sign-in page and opens the personal data page. */
    private PersonalDataActivity signedInPersonalPage(String phone, String password) throws Exception {
        Activity sign = SignActivityTest.signIn(phone, password);
        // The personal page loads the profile saved by sign-in, so sign-in must have finished
        // first.
        idleUntil(sign::isFinishing);
        sp = sign.getSharedPreferences("prefs_wdt", 0);
        return Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
    }

    private String memberField(String name) {
        // Looks the member up by the current session id and reads one field of its server record
        // as a string; if no record matches, get is called on null and throws.
        return server.member(sp.getString("prefs_str_sessionid", "")).get(name).getAsString();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens the page that a tap started for a result. */
    private static <T extends Activity> T openForResult(Activity from, Class<T> page) {
        // Takes the next activity the page started for a result and fails unless it is the
        // expected class, then builds it with the same intent.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(page.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, request.intent).setup().get();
    }

    @Test
    public void thePersonalPageShowsTheProfileOrNotSetRows() throws Exception {
        // 13912345678 signs in with a full profile; 13700000000 has none, so its rows show the
        // not-set labels instead of values.
        PersonalDataActivity page = signedInPersonalPage("13912345678", "123456");
        assertEquals("果果", text(page, R.id.personaldata_nickname));
        assertEquals("女", text(page, R.id.personaldata_gender));
        assertEquals("1990-05-01", text(page, R.id.personaldata_birthday));

        PersonalDataActivity empty = signedInPersonalPage("13700000000", "654321");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nickname_no).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.personaldata_nickname).getVisibility());
        assertEquals("未设置", text(empty, R.id.gender_no));
    }

    @Test
    public void theNicknamePageSendsTheNicknameAndThePersonalPageShowsIt() throws Exception {
        PersonalDataActivity page = signedInPersonalPage("13912345678", "123456");
        page.findViewById(R.id.nickname).performClick();
        ChangeNickname nickname = openForResult(page, ChangeNickname.class);
        EditText field = nickname.findViewById(R.id.changenickname_nickname);
        assertEquals("果果", field.getText().toString());

        // An empty nickname is refused with a toast before any request.
        field.setText("");
        nickname.findViewById(R.id.changenickname_config).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // Filters on the field reject text containing an emoji outright and cut longer text to 8
        // characters, so nine letters become abcdefgh.
        field.setText("果😀");
        assertEquals("", field.getText().toString());
        field.setText("abcdefghi");
        assertEquals("abcdefgh", field.getText().toString());

        field.setText("鲜果达人");
        nickname.findViewById(R.id.changenickname_config).performClick();
        // The page finishes at once, while the server update and the saved nickname follow
        // asynchronously, hence the wait on the server record.
        assertTrue(nickname.isFinishing());
        idleUntil(() -> memberField("nickname").equals("鲜果达人"));
        assertEquals("鲜果达人", sp.getString("nickname", ""));
        // The result is handed back by hand with request code 5 so the personal row refreshes from
        // it.
        page.onActivityResult(5, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("鲜果达人", text(page, R.id.personaldata_nickname));
    }

    @Test
    public void theGenderPageSetsManOrWoman() throws Exception {
        PersonalDataActivity page = signedInPersonalPage("13700000000", "654321");
        page.findViewById(R.id.gender).performClick();
        ChangeGender gender = openForResult(page, ChangeGender.class);
        // Confirming with nothing selected only shows a toast.
        gender.findViewById(R.id.changegender_config).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        // Tapping man shows its check mark before anything is sent.
        gender.findViewById(R.id.changegender_man).performClick();
        assertEquals(View.VISIBLE, gender.findViewById(R.id.gender_man_selected).getVisibility());
        gender.findViewById(R.id.changegender_config).performClick();
        idleUntil(() -> memberField("gender").equals("男"));
        assertEquals("男", sp.getString("gender", ""));
        page.onActivityResult(4, shadowOf(gender).getResultCode(), shadowOf(gender).getResultIntent());
        assertEquals("男", text(page, R.id.personaldata_gender));
    }

    @Test
    public void aPastBirthdayIsKeptAndAFutureOneRefused() throws Exception {
        PersonalDataActivity page = signedInPersonalPage("13912345678", "123456");
        page.findViewById(R.id.birthday).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 1 January of next year is always in the future, so the refusal does not depend on
        // today's date.
        dialog.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "生日不能晚于当前日期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1990-05-01", text(page, R.id.personaldata_birthday));

        page.findViewById(R.id.birthday).performClick();
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June, stored and shown unpadded as
        // 1995-6-20.
        dialog.updateDate(1995, 5, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> memberField("birth").equals("1995-6-20"));
        assertEquals("1995-6-20", text(page, R.id.personaldata_birthday));
        assertEquals("1995-6-20", sp.getString("birth", ""));

        // For a member without a birthday, the hidden value row must become visible once a date is
        // saved.
        PersonalDataActivity empty = signedInPersonalPage("13700000000", "654321");
        empty.findViewById(R.id.birthday).performClick();
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2001, 1, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> memberField("birth").equals("2001-2-3"));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.personaldata_birthday).getVisibility());
        assertEquals("2001-2-3", text(empty, R.id.personaldata_birthday));
    }

    @Test
    public void aPickedPictureIsCroppedAndShownAsTheHeadPortrait() throws Exception {
        PersonalDataActivity page = signedInPersonalPage("13912345678", "123456");
        // Writes a 120x80 PNG to the cache directory; its file URI is returned below as the result
        // of the pick.
        File picture = new File(page.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping personaldata_content opens a dialog whose pick-photo button starts an
        // ACTION_PICK request.
        page.findViewById(R.id.personaldata_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Feeding the pick result back with the page's own request code makes it start the crop
        // page.
        page.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        CutHeadPortraitActivity cut = openForResult(page, CutHeadPortraitActivity.class);
        // Using the crop writes the cropped image to a file whose path is saved under
        // headPortraitPath.
        cut.findViewById(R.id.cutheadportrait_use).performClick();
        assertTrue(new File(sp.getString("headPortraitPath", "")).exists());
        // Handing back request code 3 with no data must leave the head view showing a
        // RecyclingBitmapDrawable.
        page.onActivityResult(3, shadowOf(cut).getResultCode(), null);
        assertTrue(((ImageView) page.findViewById(R.id.personal_head)).getDrawable() instanceof RecyclingBitmapDrawable);
    }

    @Test
    public void signingOutEndsTheSessionAndClearsTheProfile() throws Exception {
        PersonalDataActivity page = signedInPersonalPage("13912345678", "123456");
        String session = sp.getString("prefs_str_sessionid", "");
        // Signing out ends the session on the server and clears the profile preferences; the page
        // then finishes with result code 2004.
        page.findViewById(R.id.personal_data_exit).performClick();
        idleUntil(page::isFinishing);
        assertEquals(2004, shadowOf(page).getResultCode());
        assertNull(server.member(session));
        // Defaults of x and true prove the keys were written as empty and false rather than merely
        // missing.
        assertEquals("", sp.getString("nickname", "x"));
        assertEquals(false, sp.getBoolean("isUserLoginSuccess", true));
    }

    @Test
    public void anUnreachableServerIsTold() throws Exception {
        PersonalDataActivity page = signedInPersonalPage("13912345678", "123456");
        // Stopping the server after sign-in makes the nickname request fail; nulling the field
        // keeps the @After method from stopping it again.
        server.stop();
        server = null;
        page.findViewById(R.id.nickname).performClick();
        ChangeNickname nickname = openForResult(page, ChangeNickname.class);
        ((EditText) nickname.findViewById(R.id.changenickname_nickname)).setText("鲜果达人");
        nickname.findViewById(R.id.changenickname_config).performClick();
        idleUntil(() -> nickname.getString(R.string.net_erro).equals(ShadowToast.getTextOfLatestToast()));
    }
}
