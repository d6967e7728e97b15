package tj.itservice.banking.http;

import static tj.itservice.banking.http.SoapCalls.call;
import static tj.itservice.banking.http.SoapCalls.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

/**
 * The start-up and login family end to end: get_Content hands out the server's key, then login
 * and sms (bodies from the current screen's fields, as the login screen's) against the
 * replacement server; a wrong password and a wrong code are refused with the server's message,
 * the right code logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFamilyTest {

    @Test
    public void contentThenLoginWithSmsCode() throws Exception {
        BankServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(screen);
        EditText login = field(fields, R.id.loginInput), country = field(fields, R.id.countryCodeInput),
                password = field(fields, R.id.passwordInput), code = field(fields, R.id.smsCodeInput);
        screen.setContentView(fields);
        ITSCore.setCurrentActivity(screen);
        // The stored versions, as after the language choice; get_Content sends them.
        ITSCore.getDatabase().put("Language_ID", "1");
        for (String v : new String[]{"currency_nbt_version", "currency_bank_version", "news_version", "atm_version",
                "service_version", "options_version", "dictionary_version", "language_version"})
            ITSCore.getDatabase().put(v, "0");

        assertEquals("ok", call("get_Content")[0]);
        assertFalse(ITSCore.rsaPublicKey.isEmpty());

        login.setText("900000001");
        country.setText("+992");
        password.setText("000000");
        String[] refused = call("login");
        assertEquals("0", refused[0]);
        assertEquals("Неверный пароль", refused[1]);

        password.setText("123456");
        String[] sent = call("login");
        assertEquals("2", sent[0]);
        String sms = BankServer.lastSmsCode("900000001");
        assertNotNull(sms);

        code.setText(sms.equals("0000") ? "1111" : "0000");
        String[] wrong = call("sms");
        assertEquals("3", wrong[0]);
        assertEquals("Неверный код подтверждения", wrong[1]);

        code.setText(sms);
        String[] in = call("sms");
        assertEquals(in[1], "4", in[0]);
        assertFalse(CallSoap.token.isEmpty());
        assertNotEquals(CallSoap.dateToken, CallSoap.token);
        assertFalse(ITSCore.cipherKey.isEmpty());
    }

    /** The next test starts a session of its own, with no user logged in. */
    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }
}
