package tj.itservice.banking.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.http.CallSoap;

/**
 * Registration through the app's own screen against the replacement server: the form asks for a
 * code (page 1), a wrong code is refused on the same page, the right one logs the new user in and
 * opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersWithTheSmsCode() throws Exception {
        startSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Register screen = Robolectric.buildActivity(Register.class).setup().get();

        screen.binding.loginInput.setText("900000077");
        screen.binding.nameInput.setText("Farrukh");
        screen.binding.surnameInput.setText("Nazarov");
        screen.binding.termsCheckBox.setChecked(true);
        screen.binding.submitButton.performClick();
        waitFor(() -> screen.binding.viewFlipper.getDisplayedChild() == 1);
        String sms = BankServer.lastSmsCode("900000077");
        assertNotNull(sms);

        screen.binding.codeInput.setText(sms.equals("0000") ? "1111" : "0000");
        screen.binding.confirmButton.performClick();
        waitFor(() -> screen.binding.viewFlipper.getDisplayedChild() == 1);
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());

        screen.binding.codeInput.setText(sms);
        screen.binding.confirmButton.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** The next test starts a session of its own, with no user logged in. */
    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }

    /** get_Content, as the launcher sends it: it hands out the server's key and the countries. */
    public static void startSession() throws InterruptedException {
        BankServer.start();
        Activity boot = Robolectric.buildActivity(Activity.class).setup().get();
        ITSCore.setCurrentActivity(boot);
        try {
            ITSCore.getDatabase().put("Language_ID", "1");
            for (String v : new String[]{"currency_nbt_version", "currency_bank_version", "news_version", "atm_version",
                    "service_version", "options_version", "dictionary_version", "language_version"})
                ITSCore.getDatabase().put(v, "0");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AtomicReference<String[]> content = new AtomicReference<>();
        new CallSoap("get_Content", content::set);
        waitFor(() -> content.get() != null);
    }

    /** Runs the main looper until the condition holds (the replies come on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
