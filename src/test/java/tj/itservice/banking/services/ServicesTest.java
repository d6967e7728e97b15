package tj.itservice.banking.services;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;
import tj.itservice.banking.BankInfoActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.deposit.ConfirmActivity;
import tj.itservice.banking.order_card.OptionsOrderCardActivity;
import tj.itservice.banking.start.Screen;

/**
 * The bank services' jobs 4 and 5 (issue 30) through the program's screens from the launcher,
 * against the replacement server, as user 900000331: a card ordered from the bank's card products
 * (a too short secret word and a wrong SMS code refused), and the user's loans, deposits and
 * overdrafts on one screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private Screen screen;

    @After
    public void logOut() {
        ITSCore.headers.clear();
    }

    @Test
    public void ordersACardFromTheBanksCardProducts() {
        logIn();
        tap("navigation_banking", "Сервисы", "Заказать карту", "Visa Classic", "h2");
        assertEquals(OptionsOrderCardActivity.class, screen.current().getClass());
        assertEquals("DILNOZA SAIDOVA", text("cardHolderNameInput"));
        screen.type("secretWordInput", "tiger");
        tap("officeField", "Центральный офис, пр. Рудаки, 10", "btn_continue");
        assertEquals(ITSCore.getLocalizedString(866), ShadowToast.getTextOfLatestToast());
        assertEquals(OptionsOrderCardActivity.class, screen.current().getClass());
        screen.type("secretWordInput", "tiger2026");
        tap("btn_continue");
        assertEquals(ConfirmActivity.class, screen.current().getClass());
        screen.find("10 USD"); // the price, among the rows to confirm
        tap("list_check_box", "list_action_button");
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.settle(20000, () -> ((TextView) screen.find("inputEditText")).length() > 0);
        String code = text("inputEditText");
        screen.type("inputEditText", "0000".equals(code) ? "1111" : "0000");
        tap("actionButton");
        assertEquals("Неверный код подтверждения", ShadowToast.getTextOfLatestToast());
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.type("inputEditText", code);
        tap("actionButton");
        assertEquals("Заявка №4101 на карту «Visa Classic» принята", text("tvMessage"));
        tap("btnOk");
        assertEquals(MainActivity.class, screen.current().getClass());
        // the price paid shows among the last operations once the main screen is pulled to refresh
        tap("navigation_home");
        screen.swipe("swipe_refresh", "down");
        screen.settle();
        screen.find("Выпуск карты «Visa Classic»");
        screen.find("-10.00");
    }

    @Test
    public void showsTheUsersLoansDepositsAndOverdraftsOnOneScreen() {
        logIn();
        tap("navigation_banking", "Сервисы", "Мои продукты");
        assertEquals(BankInfoActivity.class, screen.current().getClass());
        // the active ones: the repaid loan 7333 and the offered overdraft 8333 stay out
        assertEquals(2, rows("main_list"));
        assertEquals(2, rows("first_list"));
        assertEquals(2, rows("item_list"));
        screen.find("7332");
        screen.find("42306840100000331005");
        screen.find("8332");
    }

    private void logIn() {
        BankServer.start();
        screen = new Screen();
        screen.launch();
        screen.settle();
        screen.logIn("900000331", "123456");
        tap("button2"); // the PIN offer: not now
    }

    private int rows(String list) {
        return ((ListView) screen.find(list)).getAdapter().getCount();
    }

    private void tap(String... keys) {
        for (String key : keys) {
            screen.tap(key);
            screen.settle();
        }
    }

    private String text(String key) {
        return ((TextView) screen.find(key)).getText().toString();
    }
}
