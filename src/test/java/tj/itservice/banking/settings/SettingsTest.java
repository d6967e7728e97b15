package tj.itservice.banking.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.start.Screen;

/** Settings and profile (900000270 / 900000271 are this part's users: their phone and password change). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsTest {

    private Screen screen;

    @Before
    public void start() {
        BankServer.start();
        screen = new Screen();
        screen.launch();
        screen.settle();
    }

    private void settingsOf(String login) {
        screen.logIn(login, "123456");
        screen.tap("button2"); // the PIN offer: not now
        screen.settle();
        drawer("Настройки");
    }

    private void drawer(String item) {
        screen.tap("action_drawer");
        screen.settle();
        screen.scroll("lvDrawer");
        screen.tap(item);
        screen.settle();
    }

    @Test
    public void smsSwitchIsKept() {
        settingsOf("900000270");
        screen.tap("sm");
        screen.settle();
        screen.back();
        screen.settle();
        screen.tap("action_drawer"); // the drawer's list as it was left
        screen.settle();
        screen.tap("Настройки");
        screen.settle();
        assertFalse(((Checkable) screen.find("sm")).isChecked());
    }

    @Test
    public void phoneChangedBySmsCode() {
        settingsOf("900000270");
        screen.tap("A3");
        screen.settle();
        screen.type("phoneInput", "+99290000");
        screen.tap("sendPhoneButton");
        screen.settle();
        assertEquals("Неверно", screen.newToast());
        screen.type("phoneInput", "+992935550270");
        screen.tap("sendPhoneButton");
        screen.settle();
        screen.type("smsCodeInput", "0000");
        screen.tap("confirmCodeButton");
        screen.settle();
        screen.newToast();
        screen.find("confirmCodeButton"); // a wrong code: the code again
        screen.type("smsCodeInput", BankServer.lastSmsCode("900000270"));
        screen.tap("confirmCodeButton");
        screen.settle();
        assertEquals("Номер изменён на +992935550270", screen.newToast());
        assertEquals(NewSettings.class, screen.current().getClass());
    }

    @Test
    public void passwordChangedBySmsCode() {
        settingsOf("900000271");
        screen.tap("B3");
        screen.settle();
        screen.type("currentPasswordInput", "000000");
        screen.type("newPasswordInput", "654321");
        screen.type("confirmPasswordInput", "654321");
        screen.tap("changePasswordButton");
        screen.settle();
        assertEquals("Неверный пароль", screen.newToast());
        screen.type("currentPasswordInput", "123456");
        screen.tap("changePasswordButton");
        screen.settle(); // the code reaches the phone and fills the field
        screen.tap("verifySmsButton");
        screen.settle();
        assertEquals("Пароль изменён", screen.newToast());
        assertEquals(NewSettings.class, screen.current().getClass());
    }

    @Test
    public void emailBoundInProfile() {
        settingsOf("900000271");
        screen.tap("Uj"); // the profile
        screen.settle();
        screen.find("Назарова Зарина");
        screen.tap("E-mail");
        dialogInput().setText("zarina@mail.tj");
        screen.tap("button1");
        screen.settle();
        dialogInput().setText("0000");
        screen.tap("button1");
        screen.settle();
        assertEquals("Неверный код подтверждения", screen.newToast());
        screen.tap("E-mail");
        dialogInput().setText("zarina@mail.tj");
        screen.tap("button1");
        screen.settle();
        dialogInput().setText(BankServer.lastSmsCode("900000271"));
        screen.tap("button1");
        screen.settle();
        screen.find("zarina@mail.tj");
    }

    @Test
    public void referralConfirmedOnce() {
        screen.logIn("900000270", "123456");
        screen.tap("button2");
        screen.settle();
        drawer("Приглашение");
        screen.type("Номер телефона", "900009999");
        screen.tap("button1");
        screen.settle();
        assertEquals("900009999 не найден", screen.newToast());
        drawer("Приглашение");
        screen.type("Номер телефона", "900000271");
        screen.tap("button1");
        screen.settle();
        assertEquals("Приглашение подтверждено", screen.newToast());
        screen.tap("action_drawer"); // the entry is gone
        screen.settle();
        screen.scroll("lvDrawer");
        assertThrows(IllegalArgumentException.class, () -> screen.find("Приглашение"));
    }

    private EditText dialogInput() {
        screen.settle();
        return (EditText) ((ViewGroup) screen.find("custom")).getChildAt(0);
    }
}
