/*
 * Orders food through the bank services as a user whose balance and orders change on the server.
 * order opens a service, adds the menu's first product, raises its quantity to count, then opens
 * the cart and its order form. deliverTo fills the address and phone into the form's fields, which
 * have the ids transferAmountInput and transferNoteInput, and submits. The tests cover a paid
 * order found in the history with the balance after a refresh, and refusals for a missing field or
 * too little money.
 */
package tj.itservice.banking.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tj.itservice.banking.start.Screen;

/** Ordering food from the bank services (900000311 is this test's user: its balance and orders change). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FoodTest {

    private final Screen screen = new Screen();

    @Before
    public void start() {
        screen.logInHome("900000311");
    }

    /** From the services tab: the service, count of the menu's first product, the cart, the order form. */
    private void order(String service, int count) {
        screen.tap("navigation_banking");
        screen.settle();
        screen.tap(service);
        screen.settle();
        screen.tap("addButton");
        screen.settle();
        // Starts at 1 because addButton already puts one item in; count 2 means one tap on the
        // plus.
        for (int i = 1; i < count; i++) {
            screen.tap("quantityPlus");
            screen.settle();
        }
        screen.tap("navCart");
        screen.settle();
        screen.tap("listButton");
        screen.settle();
    }

    private void deliverTo(String address, String phone) {
        screen.type("transferAmountInput", address);
        screen.type("transferNoteInput", phone);
        screen.tap("transferSubmit");
        screen.settle();
    }

    @Test
    public void orderPaidAndListed() {
        order("Пицца", 2); // two Margheritas, 45.00 each
        // Submitting with both fields empty is refused before any payment.
        screen.tap("transferSubmit");
        screen.settle();
        assertEquals("Заполните поля", screen.newToast());
        deliverTo("ул. Айни, 5", "900000311");
        // 2 × 45.00 = 90.00; group(1) keeps the order number for the history lookup below.
        Matcher paid = Pattern.compile("Заказ № (\\d+) оплачен: 90.00 TJS").matcher(screen.text("tvMessage"));
        assertTrue(screen.text("tvMessage"), paid.matches());
        screen.tap("btnClose");
        screen.settle();
        assertEquals("0.00 c", screen.text("listLabel4")); // the cart is empty
        screen.tap("navHistory");
        screen.settle();
        screen.find("№ " + paid.group(1));
        screen.back();
        screen.settle();
        screen.tap("navigation_home");
        screen.settle();
        screen.swipe("swipe_refresh", "down"); // the balance as the server keeps it now
        // Waits until the pull-to-refresh spinner stops, so the balance is read after the refresh
        // rather than before.
        screen.settle(10000, () -> !((SwipeRefreshLayout) screen.find("swipe_refresh")).isRefreshing());
        screen.settle();
        assertEquals("210.00 TJS", screen.text("tv_balance"));
    }

    @Test
    public void anOrderWithoutAPhoneIsRefused() {
        order("Пицца", 1);
        deliverTo("ул. Айни, 5", "");
        assertEquals("Заполните поля", screen.newToast());
    }

    @Test
    public void tooLargeAmountRefused() {
        // 5 × 70.00 = 350.00, more than the balance, which is at most 300.00.
        order("Суши", 5); // 5 x 70.00 against 300.00 or less
        deliverTo("ул. Айни, 5", "900000311");
        assertEquals("Недостаточно средств на счёте", screen.text("tvMessage"));
    }
}
