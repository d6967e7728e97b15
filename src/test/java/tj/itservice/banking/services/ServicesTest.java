package tj.itservice.banking.services;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.BankInfoActivity;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.deposit.ConfirmActivity;
import tj.itservice.banking.order_card.OptionsOrderCardActivity;
import tj.itservice.banking.start.Screen;

/**
 * The bank services through the program's screens from the launcher,
 * against the replacement server, as user 900000331: a card ordered from the bank's card products
 * (a too short secret word and a wrong SMS code refused), and the user's loans, deposits and
 * overdrafts on one screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Screen screen = new Screen();

    @After
    public void logOut() {
        ITSCore.headers.clear();
    }

    @Test
    public void ordersACardFromTheBanksCardProducts() {
        logIn();
        screen.taps("navigation_banking", "Сервисы", "Заказать карту", "Visa Classic", "h2");
        assertEquals(OptionsOrderCardActivity.class, screen.current().getClass());
        assertEquals("DILNOZA SAIDOVA", screen.text("cardHolderNameInput"));
        screen.type("secretWordInput", "tiger");
        screen.taps("officeField", "Центральный офис, пр. Рудаки, 10", "btn_continue");
        assertEquals(ITSCore.getLocalizedString(866), ShadowToast.getTextOfLatestToast());
        assertEquals(OptionsOrderCardActivity.class, screen.current().getClass());
        screen.type("secretWordInput", "tiger2026");
        screen.taps("btn_continue");
        assertEquals(ConfirmActivity.class, screen.current().getClass());
        screen.find("10 USD"); // the price, among the rows to confirm
        screen.taps("list_check_box", "list_action_button");
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.settle(20000, () -> ((TextView) screen.find("inputEditText")).length() > 0);
        String code = screen.text("inputEditText");
        screen.type("inputEditText", "0000".equals(code) ? "1111" : "0000");
        screen.taps("actionButton");
        assertEquals("Неверный код подтверждения", ShadowToast.getTextOfLatestToast());
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.type("inputEditText", code);
        screen.taps("actionButton");
        assertEquals("Заявка №4101 на карту «Visa Classic» принята", screen.text("tvMessage"));
        screen.taps("btnOk");
        assertEquals(MainActivity.class, screen.current().getClass());
        // the price paid shows among the last operations once the main screen is pulled to refresh
        screen.taps("navigation_home");
        screen.swipe("swipe_refresh", "down");
        screen.settle();
        screen.find("Выпуск карты «Visa Classic»");
        screen.find("-10.00");
    }

    @Test
    public void anOfficeFoundBySearchIsTheOneTaken() {
        logIn();
        screen.taps("navigation_banking", "Сервисы", "Заказать карту", "Visa Classic", "h2", "officeField");
        screen.type("search_input", "Сино");
        screen.settle();
        screen.taps("Филиал «Сино», ул. Айни, 45");
        assertEquals("Филиал «Сино», ул. Айни, 45", screen.text("officeField"));
    }

    @Test
    public void showsTheUsersLoansDepositsAndOverdraftsOnOneScreen() {
        logIn();
        screen.taps("navigation_banking", "Сервисы", "Мои продукты");
        assertEquals(BankInfoActivity.class, screen.current().getClass());
        // the active ones: the repaid loan 7333 and the offered overdraft 8333 stay out
        assertEquals(2, screen.rows("main_list"));
        assertEquals(2, screen.rows("first_list"));
        assertEquals(2, screen.rows("item_list"));
        screen.find("7332");
        screen.find("42306840100000331005");
        screen.find("8332");
    }

    private void logIn() {
        screen.logInHome("900000331");
    }
}
