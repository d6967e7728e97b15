/*
 * Drives the counterparty application from the services list as a user whose applications are kept
 * on the server, so the second application for the same company is refused and names the first
 * one's number. check types a tax number and taps the check button; fill completes the form, picks
 * the bank in BankListActivity and submits. After each test, logOut clears ITSCore.headers.
 */
package tj.itservice.banking.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.counterparty.BankListActivity;
import tj.itservice.banking.start.Screen;

/** A counterparty application from the services (900000321 is this test's user: its applications are kept). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CounterpartyTest {

    private final Screen screen = new Screen();

    @Before
    public void start() {
        screen.logInHome("900000321");
        screen.taps("navigation_banking");
        screen.taps("Сервисы");
        screen.taps("Заявка на контрагента");
    }

    @After
    public void logOut() {
        // ITSCore.headers is static and outlives the test instance; clearing it keeps one test's
        // headers out of the next.
        ITSCore.headers.clear();
    }

    @Test
    public void sendsAnApplicationWithTheChosenBankOncePerCompany() {
        check("020002002");
        assertEquals("ОАО «Горный ручей»", ((TextView) screen.find("dialog_layout_tax_number_checked_row2")).getText().toString());
        screen.taps("Продолжить");
        fill();
        assertEquals("ОК", ((TextView) screen.find("ok")).getText().toString());
        String sent = ((TextView) screen.find("message")).getText().toString();
        assertTrue(sent.matches("Заявка №\\d+ на контрагента ОАО «Горный ручей» принята"));
        screen.taps("ok");
        assertEquals(MainActivity.class, screen.current().getClass());

        screen.taps("Заявка на контрагента");
        check("020002002");
        screen.taps("Продолжить");
        fill();
        // The second word of the accepted message is its number token: "Заявка №57 на ..." gives
        // "№57".
        assertEquals("Заявка на контрагента ОАО «Горный ручей» уже подана (" + sent.split(" ")[1] + ")", screen.newToast());
    }

    /** A short tax number cannot be checked, an unknown one finds nothing, an empty field is named. */
    @Test
    public void refusesAShortOrUnknownTaxNumberAndAnEmptyField() {
        screen.type("input5", "02000200");
        // Eight digits leave the check button disabled; the nine-digit numbers below enable it.
        assertFalse(screen.find("button1").isEnabled());
        screen.type("input5", "999999999");
        screen.taps("button1");
        // An unknown nine-digit number passes the length rule, but the check finds nothing.
        assertEquals("Пусто", screen.newToast());
        check("030003003");
        screen.taps("Продолжить");
        // Submits with the company name left empty, so the toast names that field.
        screen.taps("button2");
        assertEquals("Заполните поля - Название предприятия", screen.newToast());
    }

    private void check(String taxNumber) {
        screen.type("input5", taxNumber);
        screen.taps("button1");
    }

    private void fill() {
        screen.type("input3", "Горный ручей");
        screen.taps("input2");
        assertEquals(BankListActivity.class, screen.current().getClass());
        screen.taps("Первый городской банк");
        screen.type("input1", "20202972100000000888");
        screen.type("input4", "900000777");
        screen.taps("button2");
    }
}
