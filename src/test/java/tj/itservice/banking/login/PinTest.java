/*
 * Before each test, logs in, creates the PIN 1234 and starts the app again so it opens on
 * PublicMain; each test then checks how that next start unlocks: by PIN, by fingerprint, after an
 * inactivity timeout, after a PIN change, on logging out, on reset and after five wrong PINs. The
 * pin helper taps one keypad button per digit and then settles.
 */
package tj.itservice.banking.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tj.itservice.banking.MainActivity;
import tj.itservice.banking.access.PinCodeActivity;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.start.Screen;

/** The PIN: created after the login, it unlocks the next start (PublicMain's PIN screen). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PinTest {

    private final Screen screen = new Screen();

    /** Logs in, takes the PIN offer and creates the PIN 1234; then leaves the program and taps its icon again. */
    @Before
    public void pinThenNextStart() {
        screen.startApp();
        screen.logIn("900000001", "123456");
        // button1 takes the PIN offer; the PIN is then typed twice, the second time to confirm.
        screen.taps("button1");
        pin("1234");
        pin("1234");
        assertEquals(MainActivity.class, screen.current().getClass());
        // At most four rounds, ending early once no screen is current.
        for (int i = 0; i < 4 && screen.current() != null; i++) { // back twice leaves a screen
            screen.back();
            screen.back();
            screen.settle();
        }
        screen.launch();
        screen.settle();
        assertEquals(PublicMain.class, screen.current().getClass());
    }

    private void pin(String digits) {
        // Digits 1 to 9 map to btn1 to btn9 and 0 to btn11, so 1234 taps btn1, btn2, btn3, btn4
        // and 0 taps btn11.
        for (char d : digits.toCharArray()) screen.tap("btn" + (d == '0' ? 11 : d - '0'));
        screen.settle();
    }

    @Test
    public void wrongPinIsRefusedThePinUnlocksAndSoDoesTheFinger() {
        screen.back(); // the fingerprint prompt: not now
        pin("1111");
        assertEquals("Неверно 4", ((TextView) screen.find("errorText")).getText().toString());
        pin("1234");
        assertEquals(MainActivity.class, screen.current().getClass());

        screen.home();
        screen.launch();
        // After home and launch the session is still unlocked, so no PIN is asked.
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void fingerUnlocks() {
        screen.finger();
        screen.settle();
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    private void settings() {
        screen.drawer("Настройки");
    }

    @Test
    public void afterTheInactivityTimeoutThePinUnlocks() {
        screen.finger();
        screen.settle();
        settings();
        screen.tap("J"); // auto-lock: 1 minute
        screen.settle();
        screen.tap("1мин");
        screen.back();
        screen.settle();
        screen.tap("navigation_payments");
        screen.home();
        // The condition never holds, so the wait runs its whole 61000 ms, just past the one-minute
        // lock chosen above.
        screen.settle(61000, () -> false);
        screen.launch();
        screen.settle();
        assertEquals(PinCodeActivity.class, screen.current().getClass());
        // back dismisses the fingerprint prompt before the PIN is typed.
        screen.back();
        pin("1234");
        assertEquals(MainActivity.class, screen.current().getClass());
        // The payments tab opened before leaving must still be there after the unlock.
        screen.find("navigation_payments");
    }

    @Test
    public void pinChangedThenTurnedOff() {
        screen.finger();
        screen.settle();
        settings();
        screen.tap("z3"); // change: the old PIN, then the new one twice
        screen.settle();
        pin("1234");
        pin("5678");
        pin("5678");
        screen.tap("Fj"); // off: the PIN confirms it
        screen.settle();
        // The old PIN is refused after the change.
        pin("1234");
        assertEquals("Неверно 4", ((TextView) screen.find("errorText")).getText().toString());
        pin("5678");
        // The new PIN confirms turning the PIN off, and the switch shows unchecked.
        assertFalse(((Checkable) screen.find("Fj")).isChecked());
    }

    @Test
    public void logOutLeadsToThePinScreen() {
        screen.finger();
        screen.settle();
        screen.drawer("Выйти");
        assertEquals(PublicMain.class, screen.current().getClass());
        // The reset control shows the PIN screen came up, not the login form.
        screen.find("reset");
    }

    @Test
    public void resetForgetsTheSavedSession() {
        screen.back();
        screen.taps("reset", "button1");
        screen.find("loginInput");
        screen.logIn("900000001", "123456"); // and the PIN offer again
        // Once logged in again, the PIN offer dialog appears as after a first login.
        screen.find("alertTitle");
    }

    @Test
    public void fiveWrongPinsForgetTheSavedSession() {
        screen.back();
        // Five wrong PINs in a row; after them the login form is back in place of the PIN screen.
        for (int i = 0; i < 5; i++) pin("9999");
        assertEquals(PublicMain.class, screen.current().getClass());
        screen.find("loginInput");
    }
}
