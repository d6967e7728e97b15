/*
 * Drives the home tab, the accounts tab and the card and account screens through the Screen
 * helper, after a login done before each test. A carousel of cards and accounts sits on the home
 * tab. onHome swipes it until an item with a given text appears, and carousel gathers the
 * description of every position up to the item that adds a card. enterPinTwice types a PIN on the
 * keypad twice and is followed in these tests by an SMS code confirmation that the tests wait for.
 * The server's state lasts across tests, so tests that toggle something read its current state
 * first or use an item no other test touches.
 */
package tj.itservice.banking.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.AccountInfoActivity;
import tj.itservice.banking.AddNationalCard;
import tj.itservice.banking.AddOtherCard;
import tj.itservice.banking.AllOperationActivity;
import tj.itservice.banking.CardInfo;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.RequisitesActivity;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.start.Screen;

/**
 * The home tab through the program's screens, from the launcher and the login: balances (the settings' switch hides and shows them),
 * hiding a balance or an account, a card's screen (block, unlink, PIN by SMS code), an account's
 * screen (history, requisites), adding a card of this bank (SMS code) or of another one (the bank's
 * web form). The server keeps its state across the tests of a run: each test works on its own item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTabTest {

    /**
     * JUnit creates a new instance for each test method, so each test works with its own Screen.
     */
    private final Screen screen = new Screen();

    /**
     * Runs before each test, so every test begins logged in on the home tab.
     */
    @Before
    public void logIn() {
        screen.logInHome();
    }

    @Test
    public void everyAccountAndCardWithItsBalanceOnTheCarousel() {
        // Each round taps the settings switch once, so its state flips on every round. The rounds
        // expect hidden and then shown, so the balances must be showing when the test starts.
        for (boolean shown : new boolean[]{false, true}) { // the settings' switch hides the carousel's second lines, then shows them
            screen.drawer("Настройки");
            screen.tap("on");
            screen.back();
            screen.settle();
            // Walks from the card number's view up to its item and finds that item's balance
            // there. A hidden balance is drawn in transparent text rather than removed, so the
            // check uses the text colour and not the visibility.
            TextView holder = ((View) onHome("9762 **** **** 0001").getParent()).findViewById(tj.itservice.banking.R.id.tv_balance);
            assertEquals(shown, holder.getCurrentTextColor() != Color.TRANSPARENT);
        }
        String all = carousel();
        // With (?s) the dot also matches line breaks across the whole dump. \S+ skips the view's
        // class name, so the pattern ties a balance with two decimals, for example 150.00 TJS, to
        // the account number printed right after it.
        assertTrue(all, all.matches("(?s).*tv_balance \\S+ \"\\d+\\.\\d\\d TJS\"\\s+tv_number \\S+ \"20216972100000001001\".*"));
        assertTrue(all, all.matches("(?s).*tv_balance \\S+ \"\\d+\\.\\d\\d RUB\"\\s+tv_number \\S+ \"20216643100000001003\".*"));
        assertTrue(all, all.contains("\"4263 **** **** 0011\""));
        assertTrue(all, all.contains("\"+992900000001\"")); // the wallet shows the phone
    }

    @Test
    public void theAccountsTabNamesEachAccountAndCard() {
        screen.taps("navigation_deposits");
        String all = screen.describe();
        // The subtext and the balance must follow the account's name in this order, in the same
        // row of the dump.
        assertTrue(all, all.matches("(?s).*itemText \\S+ \"Текущий счёт\"\\s+itemSubtext \\S+ \"\\*\\*\\* 1002\"\\s+itemInfo \\S+ \"\\d+\\.\\d\\d USD\".*"));
        assertTrue(all, all.matches("(?s).*itemText \\S+ \"Карта\"\\s+itemSubtext \\S+ \"\\*\\*\\* 0001\".*"));
        assertTrue(all, all.contains("itemText MaterialTextView \"Кошелёк\""));
        screen.taps("Текущий счёт"); // a row opens by its type, as the accounts screen opens it
        assertEquals("AccountInfoActivity", screen.current().getClass().getSimpleName());
    }

    @Test
    public void hideACardsBalanceAndHideAnAccountFromTheHomeTab() {
        openOnHome("9762 **** **** 0001");
        // The state is read before the toggle, so the test holds whichever way the server left the
        // card.
        boolean hidden = screen.current().findViewById(tj.itservice.banking.R.id.cardBalance).getVisibility() != View.VISIBLE;
        screen.taps("actionHideBalance", "button1");
        assertEquals(!hidden, balanceHidden());
        // kept by the server: the card opens again from the home tab as it was left
        screen.back();
        screen.settle();
        openOnHome("9762 **** **** 0001");
        assertEquals(!hidden, balanceHidden());
        screen.back();
        screen.settle();

        openOnHome("20216978100000001013");
        assertEquals(AccountInfoActivity.class, screen.current().getClass());
        // After the tap the row offers to show the account again, which means the account is now
        // hidden from the home tab.
        screen.taps("third_row");
        assertEquals("Показать на главном экране", screen.text("third_text"));
        screen.back();
        screen.settle();
        // The carousel is read after returning to the home tab, so the account must be gone from
        // every position, not only from the visible one.
        assertFalse(carousel().contains("20216978100000001013"));
    }

    @Test
    public void blockAndUnblockACardAndUnlinkAnother() {
        openOnHome("9762 **** **** 0001");
        assertEquals(CardInfo.class, screen.current().getClass());
        assertEquals("ALISHER KARIMOV", screen.text("cardHolderName"));
        assertEquals("12/29", screen.text("cardValidUntil"));
        assertTrue(((TextView) screen.current().findViewById(tj.itservice.banking.R.id.cardBalance)).getText().toString().endsWith(" TJS"));
        screen.taps("lockOptionsLayout", "Блокировать");
        // Blocking appends a mark to the number shown. Unblocking, below, must give back the plain
        // number.
        assertEquals("9762 **** **** 0001\uD83D\uDD12", screen.text("cardNumber"));
        // a blocked card gets no new PIN
        screen.taps("changePinLayout", "dialogOkButton");
        enterPinTwice("4321");
        assertEquals("Карта заблокирована, операция невозможна", screen.newToast());
        screen.back();
        screen.settle();
        screen.taps("lockOptionsLayout", "Разблокировать");
        assertEquals("9762 **** **** 0001", screen.text("cardNumber"));
        screen.back();
        screen.settle();

        // A different card is unlinked, so the block test keeps its card for the other tests.
        openOnHome("5058 **** **** 4417");
        screen.taps("unlinkLayout");
        assertEquals(MainActivity.class, screen.current().getClass());
        assertFalse(carousel().contains("5058 **** **** 4417"));
    }

    @Test
    public void aResentSmsCodeIsToldOnce() {
        openOnHome("4263 **** **** 0011");
        screen.taps("changePinLayout", "dialogOkButton");
        enterPinTwice("1470");
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        // Waits up to 75000 ms, until the resend button is enabled again.
        screen.settle(75000, () -> screen.find("button").isEnabled()); // the wait for a new code is over
        // The count is read just before the tap, so the assertion requires exactly one new toast
        // from the resend, no more and no fewer.
        int toasts = ShadowToast.shownToastCount();
        screen.taps("button");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void newPinConfirmedBySmsCodeAndItsFeeAfterPullToRefresh() {
        openOnHome("4263 **** **** 0011");
        screen.taps("changePinLayout", "dialogOkButton");
        enterPinTwice("2580");
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        // Waits up to 5000 ms, until the code has been filled into the field with four characters.
        screen.settle(5000, () -> screen.text("inputEditText").length() == 4); // the SMS reaches the phone
        screen.taps("actionButton");
        assertEquals("PIN-код изменён", screen.text("messageText"));
        screen.taps("okButton");
        screen.back();
        screen.settle();
        // The newest operation is checked before the refresh, to show that the fee only appears
        // once the list has been reloaded.
        assertFalse(screen.text("To").equals("Смена PIN-кода")); // the home tab has not asked yet
        screen.swipe("swipe_refresh", "down");
        // Waits up to 10000 ms for the refresh indicator to stop. The settle that follows lets the
        // reloaded rows be drawn.
        screen.settle(10000, () -> !((SwipeRefreshLayout) screen.find("swipe_refresh")).isRefreshing());
        screen.settle();
        assertEquals("Смена PIN-кода", screen.text("To"));
        assertEquals("-1.00", screen.text("so"));
    }

    @Test
    public void accountDetailsHistoryAndRequisitesToShare() {
        openOnHome("20216972100000001001");
        assertEquals(AccountInfoActivity.class, screen.current().getClass());
        assertTrue(screen.text("tv_naemTJ").endsWith(" TJS"));
        screen.taps("Реквизиты");
        assertEquals(RequisitesActivity.class, screen.current().getClass());
        screen.find("20216972100000001001");
        screen.find("Каримов Алишер Рустамович");
        screen.find("350101626");
        screen.taps("actionButton");
        // left returns the intent that took the user out of the app. The chooser carries the real
        // ACTION_SEND intent inside EXTRA_INTENT.
        Intent shared = screen.left();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        screen.back();
        screen.settle();
        screen.taps("История");
        assertEquals(AllOperationActivity.class, screen.current().getClass());
        screen.find("Мобильный оператор");
    }

    @Test
    public void addACardOfThisBankConfirmedBySmsCode() {
        openOnHome("Добавить карту");
        screen.taps("Корти Милли");
        assertEquals(AddNationalCard.class, screen.current().getClass());
        // A number written with spaces and only 14 digits is refused on the first step.
        screen.type("card_input", "9762 0000 0000 77");
        screen.taps("Далее");
        assertEquals("Неверно", String.valueOf(((TextView) screen.find("card_input")).getError()));
        // The same input field takes each step's value in turn: the number, then "0931", then the
        // holder's name, then "321".
        screen.type("card_input", "9762000000000077");
        screen.tap("Далее");
        screen.type("card_input", "0931");
        screen.tap("Далее");
        screen.type("card_input", "Alisher Karimov");
        screen.tap("Далее");
        screen.type("card_input", "321");
        screen.taps("Далее");
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.settle(5000, () -> screen.text("inputEditText").length() == 4);
        screen.taps("actionButton");
        assertEquals(MainActivity.class, screen.current().getClass());
        assertTrue(carousel().contains("9762 **** **** 0077"));
    }

    @Test
    public void theCardScannerOffersItselfOnTheFirstStepOfAddingACard() {
        openOnHome("Добавить карту");
        screen.taps("Корти Милли");
        assertEquals(View.VISIBLE, screen.current().findViewById(tj.itservice.banking.R.id.scan_card).getVisibility());
    }

    @Test
    public void aCardsBalanceWithItsKopecks() {
        openOnHome("9762 **** **** 0001");
        String balance = ((TextView) screen.current().findViewById(tj.itservice.banking.R.id.cardBalance)).getText().toString();
        assertTrue(balance, balance.matches("\\d+\\.\\d\\d TJS"));
    }

    @Test
    public void addACardOfAnotherBankThroughItsWebForm() {
        openOnHome("Добавить карту");
        screen.taps("Карта другого банка");
        assertEquals(AddOtherCard.class, screen.current().getClass());
        // The first attempt uses a year that has already passed. The second attempt, with the year
        // 30, is accepted and returns to the home tab.
        fillWebForm("4000001234567899", "11", "20");
        assertTrue(screen.describe().contains("- page \"Неверный срок действия карты\"")); // the bank's form refuses a passed month
        fillWebForm("4000001234567899", "11", "30");
        assertEquals(MainActivity.class, screen.current().getClass());
        assertTrue(carousel().contains("4000 **** **** 7899"));
    }

    @Test
    public void cardsTheBankRefusesToLink() {
        openOnHome("Добавить карту");
        screen.taps("Корти Милли");
        // The four values are typed into the one field, one per step, as in the successful adding
        // test.
        for (String step : new String[]{"4263000000000011", "0830", "Alisher Karimov", "555"}) {
            screen.type("card_input", step);
            screen.taps("Далее");
        }
        screen.find("Карта уже добавлена"); // the Visa card is linked already: no code is sent
        assertEquals(AddNationalCard.class, screen.current().getClass());
    }

    private void fillWebForm(String number, String month, String year) {
        screen.type("number", number);
        screen.type("month", month);
        screen.type("year", year);
        screen.type("holder", "Alisher Karimov");
        screen.taps("Привязать карту");
    }

    /**
     * Each digit character minus '0' gives the index of its key. For example, "4321" taps
     * date_text, amount_text, subtitle_text and title_text. The second round repeats the PIN as
     * its confirmation, so a four-digit PIN makes eight taps.
     */
    private void enterPinTwice(String pin) {
        String[] keys = {"total_text", "title_text", "subtitle_text", "amount_text", "date_text", "balance_text",
                "status_text", "note_text", "reference_text", "fee_text"}; // the keys 0 to 9
        for (int round = 0; round < 2; round++)
            for (char d : pin.toCharArray()) screen.tap(keys[d - '0']);
        screen.settle();
    }

    private boolean balanceHidden() {
        // Anything other than VISIBLE counts as hidden, so both INVISIBLE and GONE are covered.
        return screen.current().findViewById(tj.itservice.banking.R.id.cardBalance).getVisibility() != View.VISIBLE;
    }

    /** Swipes the home tab's carousel until the item with this text shows, and taps it. */
    private void openOnHome(String text) {
        onHome(text);
        screen.taps(text);
    }

    /** Swipes the home tab's carousel until the item with this text shows. */
    private View onHome(String text) {
        // find throws IllegalArgumentException until the text is on screen. After 30 swipes
        // without it, the test fails with a dump of the screen.
        for (int i = 0; i < 30; i++) { // a swipe the carousel takes while it still snaps moves nothing
            try {
                return screen.find(text);
            } catch (IllegalArgumentException notShownYet) {
                screen.swipe("cards_recycler", "left");
                screen.settle();
            }
        }
        throw new AssertionError("no \"" + text + "\" on the home tab\n" + screen.describe());
    }

    /** What the carousel shows, from its first item to its last (the one that adds a card). */
    private String carousel() {
        ((androidx.recyclerview.widget.RecyclerView) screen.find("cards_recycler")).scrollToPosition(0);
        screen.settle();
        // The dump of the first position is kept before any swipe, so the items shown before the
        // first swipe are part of the result as well.
        StringBuilder seen = new StringBuilder(screen.describe());
        // Swipes left, adding each position's dump, until the item that adds a card shows or 30
        // swipes have been made. An item can appear in more than one dump, which does no harm to
        // contains and matches checks.
        for (int i = 0; i < 30 && !screen.describe().contains("\"Добавить карту\""); i++) {
            screen.swipe("cards_recycler", "left");
            screen.settle();
            seen.append(screen.describe());
        }
        return seen.toString();
    }

}
