/*
 * Drives settings and the profile as two users whose phone, password, e-mail and referral state
 * change on the server. settingsOf logs in and opens settings from the drawer. SMS-confirmed
 * changes read the expected code from BankServer.lastSmsCode, and dialogInput reaches the EditText
 * inside a dialog's custom view. View keys such as "sm", "A3", "B3" and "Uj" are used as they
 * stand.
 */
package tj.itservice.banking.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.start.Screen;

/** Settings and profile (900000270 / 900000271 are this test's users: their phone and password change). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsTest {

    private final Screen screen = new Screen();

    private void settingsOf(String login) {
        screen.logInHome(login);
        screen.drawer("Настройки");
    }

    @Test
    public void smsSwitchIsKept() {
        settingsOf("900000270");
        // One tap, then leaving and reopening settings; the switch must read unchecked, so this
        // test expects it to start checked.
        screen.taps("sm");
        screen.back();
        screen.settle();
        screen.taps("action_drawer", "Настройки"); // the drawer's list as it was left
        assertFalse(((Checkable) screen.find("sm")).isChecked());
    }

    @Test
    public void phoneChangedBySmsCode() {
        settingsOf("900000270");
        screen.taps("A3");
        screen.type("phoneInput", "+99290000");
        screen.taps("sendPhoneButton");
        // A number too short is refused with a toast, and the code step does not open.
        assertEquals("Неверно", screen.newToast());
        screen.type("phoneInput", "+992935550270");
        screen.taps("sendPhoneButton");
        screen.type("smsCodeInput", "0000");
        screen.taps("confirmCodeButton");
        screen.newToast();
        // The wrong code's toast text is not checked; the confirm button still being found shows
        // the code step is still open.
        screen.find("confirmCodeButton"); // a wrong code: the code again
        // lastSmsCode gives the code last sent for that login, so the right code is typed without
        // reading the screen.
        screen.type("smsCodeInput", BankServer.lastSmsCode("900000270"));
        screen.taps("confirmCodeButton");
        assertEquals("Номер изменён на +992935550270", screen.newToast());
        assertEquals(NewSettings.class, screen.current().getClass());
    }

    @Test
    public void resendWaitsItsTimeAfterANumberSentAgain() {
        settingsOf("900000270");
        screen.taps("A3");
        screen.type("phoneInput", "+992935550270");
        screen.taps("sendPhoneButton");
        // The number is changed and sent again during the first countdown, so the countdown starts
        // over.
        screen.taps("editPhoneButton"); // back to the number during the countdown (60 s)
        screen.type("phoneInput", "+992935550272");
        screen.taps("sendPhoneButton");
        // A never-true condition makes settle wait the full 35 s; with the restarted countdown not
        // yet over, resend must stay disabled and its label must still show the remaining time in
        // parentheses.
        screen.settle(35000, () -> false); // over half the countdown
        assertFalse(screen.find("resendCodeButton").isEnabled());
        assertTrue(screen.text("resendCodeButton").contains("("));
    }

    @Test
    public void codeFillsAfterLeavingTheAppWhileItIsAwaited() {
        settingsOf("900000271");
        screen.taps("B3");
        screen.type("currentPasswordInput", "123456");
        screen.type("newPasswordInput", "654321");
        screen.type("confirmPasswordInput", "654321");
        screen.tap("changePasswordButton");
        // Child 1 of the flipper is the code step; the wait ends once it is shown.
        screen.settle(20000, () -> ((ViewFlipper) screen.find("viewFlipper")).getDisplayedChild() == 1); // the code is sent, it reaches the phone a second later
        screen.home();
        // Home and then relaunch: the code that arrived while the app was away must be filled into
        // the field on return.
        screen.launch();
        screen.settle();
        assertEquals(BankServer.lastSmsCode("900000271"), screen.text("smsCodeInput"));
    }

    @Test
    public void passwordChangedBySmsCode() {
        settingsOf("900000271");
        screen.taps("B3");
        screen.type("currentPasswordInput", "000000");
        screen.type("newPasswordInput", "654321");
        screen.type("confirmPasswordInput", "654321");
        screen.taps("changePasswordButton");
        assertEquals("Неверный пароль", screen.newToast());
        screen.type("currentPasswordInput", "123456");
        // No code is typed: verifying right after depends on the delivered code filling the field
        // by itself.
        screen.taps("changePasswordButton"); // the code reaches the phone and fills the field
        screen.taps("verifySmsButton");
        assertEquals("Пароль изменён", screen.newToast());
        assertEquals(NewSettings.class, screen.current().getClass());
    }

    @Test
    public void emailBoundInProfile() {
        settingsOf("900000271");
        screen.taps("Uj"); // the profile
        screen.find("Назарова Зарина");
        screen.tap("E-mail");
        dialogInput().setText("zarina@mail.tj");
        screen.taps("button1");
        // The wrong code closes the flow, so the e-mail is entered again below before the right
        // code.
        dialogInput().setText("0000");
        screen.taps("button1");
        assertEquals("Неверный код подтверждения", screen.newToast());
        screen.tap("E-mail");
        dialogInput().setText("zarina@mail.tj");
        screen.taps("button1");
        dialogInput().setText(BankServer.lastSmsCode("900000271"));
        screen.taps("button1");
        screen.find("zarina@mail.tj");
    }

    @Test
    public void referralConfirmedOnce() {
        screen.logInHome("900000270");
        screen.drawer("Приглашение");
        // The field is addressed by its text rather than an id.
        screen.type("Номер телефона", "900009999");
        screen.taps("button1");
        assertEquals("900009999 не найден", screen.newToast());
        screen.drawer("Приглашение");
        screen.type("Номер телефона", "900000271");
        screen.taps("button1");
        assertEquals("Приглашение подтверждено", screen.newToast());
        screen.taps("action_drawer"); // the entry is gone
        screen.scroll("lvDrawer");
        // The drawer list is scrolled through first; find throws IllegalArgumentException when
        // nothing matches, so the throw proves the entry is gone.
        assertThrows(IllegalArgumentException.class, () -> screen.find("Приглашение"));
    }

    private EditText dialogInput() {
        // Settles first so the dialog opened by the previous tap is showing before its custom
        // frame's first child is taken as the input.
        screen.settle();
        return (EditText) ((ViewGroup) screen.find("custom")).getChildAt(0);
    }
}
