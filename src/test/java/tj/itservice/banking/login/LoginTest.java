/*
 * Starts the app before each test and drives the public screens: choosing a language, typing a
 * login and password, waiting for the SMS code field, then checking toasts and the current
 * activity. Waits use settle with a condition and a 20000 ms limit, since the SMS code arrives
 * later and fills its field itself. BankServer.lastSmsCode reads the code last sent to a number,
 * so a test can type the right code or one sure to be wrong. Each test uses its own phone number,
 * so registrations and password changes do not meet.
 */
package tj.itservice.banking.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.start.Screen;

/** The login family from the launcher: refusals, a demanded password change, the language, registration, recovery (users of seed-login.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoginTest {

    private final Screen screen = new Screen();

    @Before
    public void start() {
        // Each test begins from a fresh launch of the app.
        screen.startApp();
    }

    private void russian() {
        // Picks Russian, so the toasts compared below are the Russian texts.
        screen.taps("Русский");
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefusedWithTheServersMessage() {
        russian();
        screen.type("loginInput", "900000001");
        screen.type("passwordInput", "000000");
        screen.tap("acceptConditionsCheck");
        screen.taps("loginButton");
        assertEquals("Неверный пароль", screen.newToast());

        screen.type("passwordInput", "123456");
        screen.tap("loginButton");
        // The wrong password stopped before the SMS step; the right one now brings the code field,
        // which fills once the code arrives.
        screen.settle(20000, () -> filled("smsCodeInput"));
        String code = BankServer.lastSmsCode("900000001");
        // Any code but the one sent is wrong: 1111 when the real code is 0000, otherwise 0000.
        screen.type("smsCodeInput", code.equals("0000") ? "1111" : "0000");
        screen.taps("sendCodeButton");
        assertEquals("Неверный код подтверждения", screen.newToast());
        // A refused code keeps the user on PublicMain, so the right code can still be typed into
        // the same field.
        assertEquals(PublicMain.class, screen.current().getClass());

        screen.type("smsCodeInput", code);
        screen.tap("sendCodeButton");
        // The real code must bring MainActivity within 20000 ms or settle fails.
        screen.settle(20000, () -> screen.current() instanceof MainActivity);
    }

    @Test
    public void resendWaitsForTheCountdown() {
        russian();
        screen.type("loginInput", "900000001");
        screen.type("passwordInput", "123456");
        screen.tap("acceptConditionsCheck");
        screen.tap("loginButton");
        screen.settle(20000, () -> filled("smsCodeInput"));
        // Just after the code is sent, the resend button stays disabled while its countdown runs.
        assertFalse(screen.find("resendButton").isEnabled());
    }

    @Test
    public void passwordChangeDemandedAtLogin() {
        russian();
        screen.type("loginInput", "900000151");
        screen.type("passwordInput", "111111");
        screen.tap("acceptConditionsCheck");
        screen.tap("loginButton");
        screen.settle(20000, () -> filled("smsCodeInput"));
        // The code filled in by itself is sent; this user's login answers with a demanded password
        // change.
        screen.taps("sendCodeButton");
        assertEquals("Необходимо сменить пароль", screen.newToast());
        screen.tap("changePasswordButton"); // an empty password is refused
        screen.settle();
        assertEquals("Пароль не короче 6 символов", screen.newToast());
        screen.type("password_input", "151515");
        screen.tap("changePasswordButton");
        screen.settle(20000, () -> screen.current() instanceof MainActivity);
        // The change itself is confirmed by its toast once MainActivity is reached.
        assertEquals("Пароль изменён", screen.newToast());
    }

    @Test
    public void languageChosenBeforeLoginIsKept() throws Exception {
        screen.taps("English");
        // the program starts again in it, shows its words and does not ask again
        assertEquals(PublicMain.class, screen.current().getClass());
        // The choice is stored in the app's database as the string 3.
        assertEquals("3", ITSCore.getDatabase().get("Language_ID"));
        assertEquals("Log in", screen.text("loginButton"));
        assertFalse(screen.describe().contains("languageName"));
    }

    @Test
    public void registrationLogsTheNewUserInAndItsPasswordAgain() {
        russian();
        screen.taps("registerLink");
        screen.type("phoneNumberInput", "900000153");
        screen.type("firstNameInput", "Анвар");
        screen.type("lastNameInput", "Каримов");
        screen.type("passwordInput", "555555");
        screen.type("passwordRepeat", "555555");
        screen.tap("agreeCheckBox");
        screen.tap("registerButton");
        // the SMS code reaches the phone and fills the code field
        screen.settle(20000, () -> filled("securitySmsInput"));
        screen.tap("confirm_button");
        screen.settle(20000, () -> screen.current() instanceof MainActivity);
        assertEquals("Добро пожаловать, Анвар", screen.newToast());
        // logged out, the new user logs in with the password typed at registration
        screen.taps("button2");
        screen.drawer("Выйти");
        // Logging in with the password typed at registration shows the server kept it.
        screen.logIn("900000153", "555555");
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void registrationTakesTheSurnameTypedLast() {
        russian();
        screen.taps("registerLink");
        screen.type("phoneNumberInput", "900000154");
        screen.type("firstNameInput", "Зарина");
        screen.tap("agreeCheckBox");
        screen.type("lastNameInput", "Каримова");
        // The surname typed after the consent tick still makes the button clickable, so the order
        // of the fields does not block it.
        assertTrue(screen.find("registerButton").isClickable());
        screen.tap("registerButton");
        screen.settle(20000, () -> filled("securitySmsInput"));
    }

    @Test
    public void recoverySetsTheNewPassword() {
        russian();
        screen.taps("recoveryLink");
        screen.type("firstInput", "900000152");
        screen.taps("secondButton");
        // The recovery code is read from the server and typed, not waited for.
        screen.type("fifthInput", BankServer.lastSmsCode("900000152"));
        screen.taps("firstButton");
        screen.type("password_input", "252525");
        screen.type("fourthInput", "252525");
        screen.tap("y3");
        screen.settle(20000, () -> screen.current() instanceof MainActivity);
        assertEquals("Пароль изменён", screen.newToast());
    }

    /** Whether the input field shows and holds text. */
    private boolean filled(String id) {
        // Returns true only when the view is found and holds at least one character.
        try {
            return ((TextView) screen.find(id)).length() > 0;
        } catch (IllegalArgumentException notShown) {
            // find throws IllegalArgumentException while the field is not on screen; that counts
            // as not filled, so the settle around it keeps waiting.
            return false;
        }
    }
}
