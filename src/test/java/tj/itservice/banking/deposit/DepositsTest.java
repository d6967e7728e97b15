/*
 * Each test logs in through screen.logInHome and drives the deposit screens against BankServer.
 * Because the server's state persists, counts and balances are compared with values read earlier
 * in the same test. Money operations are confirmed with screen.confirmBySms. amount() turns a
 * shown sum into a double. balanceShown() waits for the server's deposit data before any balance
 * is read.
 */
package tj.itservice.banking.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.DepositAct;
import tj.itservice.banking.DepositInfo;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.MultiHistoryAmonat;
import tj.itservice.banking.PdfViewerActivity;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.WithdrawDeposit;
import tj.itservice.banking.calculate.CalculateActivity;
import tj.itservice.banking.start.Screen;
import bankserver.BankServer;

/**
 * The deposits through the program's screens from the launcher, against the replacement
 * server: the lists, a deposit with its contract and statement, its interest withdrawn and put on
 * the deposit by SMS code, a new deposit from the products, the calculator; and the refusals on
 * the way. The server keeps its state across the tests: amounts are checked relatively.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositsTest {

    /**
     * Account number of the seeded deposit. Tests find and tap it as a visible text in the deposit
     * list.
     */
    private static final String SOMONI = "42305972100000001008";
    private final Screen screen = new Screen();

    /** The accounts as the seed has them: the server starts again, without other tests' payments taken from them. */
    @BeforeClass
    public static void seedBalances() {
        BankServer.stop();
    }

    @After
    public void logOut() {
        // ITSCore.headers is static and outlives a test. Emptying it keeps one test's headers out
        // of the next test's requests.
        ITSCore.headers.clear();
    }

    @Test
    public void listsTheDepositsAndTheRequestsForThem() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "AllDepositsButton");
        assertEquals(DepositAct.class, screen.current().getClass());
        // Uses at least, not exactly, because opensANewDepositFromTheBanksProducts may have added
        // deposits to the shared server.
        assertTrue(((ListView) screen.find("ostatokList")).getCount() >= 2);
        screen.find(SOMONI);
        screen.back();
        screen.settle();
        screen.taps("Сервисы", "Открыть вклад");
        assertTrue(((RecyclerView) screen.find("refreshRecycler")).getAdapter().getItemCount() >= 2);
        screen.find("Заявка №3102 от 01.09.2026");
    }

    @Test
    public void opensADepositItsContractAndStatementsForAPeriod() {
        openSomoni();
        // Kept as text to compare with the statement's closing balance below.
        String balance = screen.text("balance");
        assertEquals("9%", screen.text("interestRateValue"));
        assertEquals("01.09.2027", screen.text("dateFinishValue"));
        screen.taps("contractButton");
        assertEquals(PdfViewerActivity.class, screen.current().getClass());
        assertEquals(1, ((RecyclerView) screen.find("rv_pdf")).getAdapter().getItemCount());
        screen.back();
        screen.settle();
        screen.taps("historyButton");
        assertEquals(MultiHistoryAmonat.class, screen.current().getClass());
        // The week (its dates reach the server) has the two seeded operations more than today.
        int today = operations();
        screen.taps("rbWeek");
        assertEquals(today + 2, operations());
        assertEquals(balance, screen.text("tvEndBalance"));
        // Sharing asks for a language; choosing Russian must open a one-page PDF.
        screen.taps("btnShare", "Русский");
        assertEquals(PdfViewerActivity.class, screen.current().getClass());
        assertEquals(1, ((RecyclerView) screen.find("rv_pdf")).getAdapter().getItemCount());
    }

    @Test
    public void withdrawsTheInterestAndPutsItOnTheDepositBySmsCode() {
        openSomoni();
        double before = amount(screen.text("balance"));
        screen.taps("withdrawButton");
        assertEquals(WithdrawDeposit.class, screen.current().getClass());
        // The form's prefilled amount is the full interest available, kept so the final check can
        // subtract both operations from it.
        double interest = amount(screen.text("amountInput"));
        screen.type("amountInput", "20");
        screen.taps("submitButton");
        screen.confirmBySms();
        assertEquals(DepositInfo.class, screen.current().getClass());

        screen.taps("capitalizeButton");
        screen.type("amountInput", "30");
        screen.taps("submitButton");
        screen.confirmBySms();
        screen.back();
        screen.settle();
        screen.taps(SOMONI);
        balanceShown();
        // Only the 30 put on the deposit changes its balance; the 20 withdrawn came from the
        // interest. For example, 1000.00 becomes 1030.00.
        assertEquals(before + 30, amount(screen.text("balance")), 0.001);
        // both came from the deposit's interest, which the withdrawal offers in full
        screen.taps("withdrawButton");
        // 20 withdrawn plus 30 capitalized is 50.
        assertEquals(interest - 50, amount(screen.text("amountInput")), 0.001);
    }

    @Test
    public void opensANewDepositFromTheBanksProducts() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "AllDepositsButton");
        // Count before opening, because the shared server may already hold deposits from other
        // tests.
        int before = ((ListView) screen.find("ostatokList")).getCount();
        screen.back();
        screen.settle();
        screen.taps("Сервисы", "Открыть вклад", "refreshButton", "Сомонӣ", "h2");
        screen.type("input_first", "2000");
        screen.taps("text4", "Центральный офис, пр. Рудаки, 10");
        screen.type("input_second", "24");
        screen.taps("action_button");
        screen.find("Сомонӣ");
        // Ticking the list's check box, then its action button, leads to the SMS confirmation.
        screen.taps("list_check_box", "list_action_button");
        screen.confirmBySms();
        screen.find("btnOk");
        screen.taps("btnOk");
        assertEquals(MainActivity.class, screen.current().getClass());
        screen.taps("Продукты", "AllDepositsButton");
        // Back on MainActivity, the list must show exactly one more deposit.
        assertEquals(before + 1, ((ListView) screen.find("ostatokList")).getCount());
    }

    @Test
    public void computesADepositAndALoan() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "DepositCalculate");
        assertEquals(CalculateActivity.class, screen.current().getClass());
        screen.type("amount_input", "10000");
        screen.type("first_slider", "12");
        screen.types("second_slider", "24");
        // 12% a year for 24 months: 2 400 income, 12% of it tax.
        assertEquals("2 400,00", screen.text("value_label_11").replace('\u00a0', ' ').replace('\u202f', ' '));
        assertEquals("288,00", screen.text("value_label_13"));
        screen.back();
        screen.settle();
        screen.taps("CreditCalculate");
        screen.type("first_slider", "24");
        screen.type("second_slider", "12");
        screen.types("amount_input", "5000");
        // Annuity monthly payment at 2% a month: 5000 × 0.02 / (1 − 1.02^−12) ≈ 472.80, shown with
        // a dot rather than the deposit calculator's comma.
        assertEquals("472.8", screen.text("value_label_13"));
    }

    /** A wrong code, too much interest, a deposit under the product's minimum or without an office: nothing happens. */
    @Test
    public void refusesAWrongCodeTooLargeASumAndAnIncompleteApplication() {
        openSomoni();
        double before = amount(screen.text("balance"));
        screen.taps("withdrawButton");
        screen.type("amountInput", "100000");
        screen.taps("submitButton");
        // 100000 exceeds the interest available, so the form stays open with this toast.
        assertEquals("Недостаточно средств на счёте", ShadowToast.getTextOfLatestToast());
        assertEquals(WithdrawDeposit.class, screen.current().getClass());
        screen.back();
        screen.settle();
        screen.taps("capitalizeButton");
        screen.type("amountInput", "1");
        screen.taps("submitButton");
        // Waits up to 20000 ms for the code field to be filled in on the confirmation screen.
        screen.settle(20000, () -> ((TextView) screen.find("inputEditText")).length() > 0);
        // Types whichever of 0000 and 1111 differs from the filled code, so the code sent is
        // always wrong.
        screen.type("inputEditText", "0000".equals(screen.text("inputEditText")) ? "1111" : "0000");
        screen.taps("actionButton");
        assertEquals("Неверный код подтверждения", ShadowToast.getTextOfLatestToast());
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        // Three backs lead back to the list where SOMONI can be tapped again.
        screen.back();
        screen.settle();
        screen.back();
        screen.settle();
        screen.back();
        screen.settle();
        screen.taps(SOMONI);
        balanceShown();
        // The wrong code must leave the balance exactly as it was.
        assertEquals(before, amount(screen.text("balance")), 0.001);

        // Two more backs return to the banking tab, whose Сервисы entry opens the products.
        screen.back();
        screen.settle();
        screen.back();
        screen.settle();
        screen.taps("Сервисы", "Открыть вклад", "refreshButton", "Сомонӣ", "h2");
        screen.type("input_first", "2000");
        screen.taps("action_button");
        // With no office chosen, the refusal is the toast with dictionary word 846.
        assertEquals(ITSCore.getLocalizedString(846), ShadowToast.getTextOfLatestToast());
        screen.taps("text4", "Центральный офис, пр. Рудаки, 10");
        screen.type("input_first", "500");
        screen.taps("action_button");
        // The product's minimum is 1000 TJS, so 500 is refused and the form stays current.
        assertEquals("Сумма вклада должна быть не меньше 1000 TJS", ShadowToast.getTextOfLatestToast());
        assertEquals(CreateNewDepositActivity.class, screen.current().getClass());
    }

    /** The sum typed while the period field is emptied: the form stays open. */
    @Test
    public void takesTheSumWhileThePeriodIsEmpty() {
        screen.logInHome();
        screen.taps("navigation_banking", "Сервисы", "Открыть вклад", "refreshButton", "Сомонӣ", "h2");
        // The period field is emptied first, so typing the sum must cope with an empty period.
        screen.type("input_second", "");
        screen.type("input_first", "2000");
        assertEquals(CreateNewDepositActivity.class, screen.current().getClass());
    }

    private void openSomoni() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "AllDepositsButton", SOMONI);
        assertEquals(DepositInfo.class, screen.current().getClass());
        balanceShown();
    }

    /** Waits for the deposit's data: they come with the server's answer, which may take more than the settling second. */
    private void balanceShown() {
        // Waits up to 10000 ms until the balance text is non-empty.
        screen.settle(10000, () -> !screen.text("balance").isEmpty());
    }

    /** The statement's operations shown, 0 for the empty statement. */
    private int operations() {
        try {
            return ((RecyclerView) screen.find("rvHistory")).getAdapter().getItemCount();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static double amount(String text) {
        // Keeps only digits and dots: "1 234.50 TJS" becomes "1234.50", then 1234.5.
        return Double.parseDouble(text.replaceAll("[^0-9.]", ""));
    }
}
