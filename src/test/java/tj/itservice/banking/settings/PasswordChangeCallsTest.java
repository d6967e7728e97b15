package tj.itservice.banking.settings;

import static tj.itservice.banking.http.SoapCalls.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.http.CallSoap;

/**
 * The password change and the notifications list, through CallSoap with the settings screen's
 * fields: a wrong old password goes back to the form (1), the right one asks for a code (2), a wrong
 * code keeps the code step (4), the right one sets the password (5), which the user's
 * notifications then list.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeCallsTest {

    @Test
    public void passwordChangeWithSmsCodeIsNotified() throws Exception {
        BankServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(screen);
        EditText country = field(fields, R.id.countryCodeText), phone = field(fields, R.id.phoneNumberInput),
                password = field(fields, R.id.passwordInput), code = field(fields, R.id.securitySmsInput),
                current = field(fields, R.id.currentPasswordInput), fresh = field(fields, R.id.newPasswordInput),
                sms = field(fields, R.id.smsCodeInput);
        field(fields, R.id.firstNameInput).setText("Rustam");
        field(fields, R.id.lastNameInput).setText("Saidov");
        field(fields, R.id.middleNameInput);
        screen.setContentView(fields);
        ITSCore.setCurrentActivity(screen);
        ITSCore.getDatabase().put("Language_ID", "1");
        for (String v : new String[]{"currency_nbt_version", "currency_bank_version", "news_version", "atm_version",
                "service_version", "options_version", "dictionary_version", "language_version"})
            ITSCore.getDatabase().put(v, "0");
        call("get_Content");
        // A user of this test's own: registered (and so logged in) with the password 654321.
        country.setText("+992");
        phone.setText("900000066");
        password.setText("654321");
        assertEquals("2", call("Registration_User")[0]);
        code.setText(BankServer.lastSmsCode("900000066"));
        assertEquals("4", call("Registration_User")[0]);

        current.setText("000000");
        fresh.setText("135790");
        assertEquals("1", call("change_pass")[0]);
        current.setText("654321");
        assertEquals("2", call("change_pass")[0]);
        String sent = BankServer.lastSmsCode("900000066");
        assertNotNull(sent);
        sms.setText(sent.equals("0000") ? "1111" : "0000");
        assertEquals("4", call("change_pass_sms")[0]);
        sms.setText(sent);
        String[] done = call("change_pass_sms");
        assertEquals("5", done[0]);

        String[] notes = call("get_User_Notification");
        assertEquals("1", notes[0]);
        JSONArray list = new JSONArray(notes[1]);
        assertEquals(1, list.length());
        assertEquals(done[1], list.getJSONObject(0).getString("Title"));
    }

    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }

    private static String[] call(String method) throws InterruptedException {
        AtomicReference<String[]> result = new AtomicReference<>();
        new CallSoap(method, result::set);
        long end = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer for " + method, result.get() != null);
        return result.get();
    }
}
