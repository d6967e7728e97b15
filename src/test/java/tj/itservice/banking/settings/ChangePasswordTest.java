package tj.itservice.banking.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tj.itservice.banking.login.RegisterTest.startSession;
import static tj.itservice.banking.login.RegisterTest.waitFor;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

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
 * Changing the password through the settings screen: the old password and the new one ask for a
 * code (page 1), a wrong code keeps the code page, the right one sets the password and closes the
 * screen with result 1; the new password then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Test
    public void changesThePasswordWithTheSmsCode() throws Exception {
        startSession();
        assertEquals("4", register("900000088", "123456"));

        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        ViewFlipper flipper = screen.findViewById(R.id.viewFlipper);
        ((EditText) screen.findViewById(R.id.currentPasswordInput)).setText("123456");
        ((EditText) screen.findViewById(R.id.newPasswordInput)).setText("246810");
        ((EditText) screen.findViewById(R.id.confirmPasswordInput)).setText("246810");
        screen.findViewById(R.id.changePasswordButton).performClick();
        waitFor(() -> flipper.getDisplayedChild() == 1);
        String sms = BankServer.lastSmsCode("900000088");
        assertNotNull(sms);

        EditText code = screen.findViewById(R.id.smsCodeInput);
        code.setText(sms.equals("0000") ? "1111" : "0000");
        screen.findViewById(R.id.verifySmsButton).performClick();
        waitFor(() -> flipper.getDisplayedChild() == 1 && !screen.isFinishing());

        code.setText(sms);
        screen.findViewById(R.id.verifySmsButton).performClick();
        waitFor(screen::isFinishing);
        assertEquals(1, shadowOf(screen).getResultCode());

        ITSCore.headers.clear();
        startSession();
        assertEquals("4", logIn("900000088", "246810")[0]);
    }

    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }

    /** A user of this test's own, registered (and so logged in) through CallSoap with the form's fields. */
    private static String register(String phone, String password) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(screen);
        field(fields, R.id.countryCodeText, "+992");
        field(fields, R.id.phoneNumberInput, phone);
        field(fields, R.id.passwordInput, password);
        field(fields, R.id.firstNameInput, "Rustam");
        field(fields, R.id.lastNameInput, "Saidov");
        field(fields, R.id.middleNameInput, "");
        EditText code = field(fields, R.id.securitySmsInput, "");
        screen.setContentView(fields);
        ITSCore.setCurrentActivity(screen);
        assertEquals("2", call("Registration_User")[0]);
        code.setText(BankServer.lastSmsCode(phone));
        return call("Registration_User")[0];
    }

    /** The login screen's two steps, through CallSoap with its fields. */
    private static String[] logIn(String login, String password) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(screen);
        field(fields, R.id.loginInput, login);
        field(fields, R.id.countryCodeInput, "+992");
        field(fields, R.id.passwordInput, password);
        EditText code = field(fields, R.id.smsCodeInput, "");
        screen.setContentView(fields);
        ITSCore.setCurrentActivity(screen);
        String[] first = call("login");
        if (!"2".equals(first[0])) return first;
        code.setText(BankServer.lastSmsCode(login));
        return call("sms");
    }

    private static EditText field(LinearLayout parent, int id, String text) {
        EditText e = new EditText(parent.getContext());
        e.setId(id);
        e.setText(text);
        parent.addView(e);
        return e;
    }

    private static String[] call(String method) throws InterruptedException {
        AtomicReference<String[]> result = new AtomicReference<>();
        new CallSoap(method, result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }
}
