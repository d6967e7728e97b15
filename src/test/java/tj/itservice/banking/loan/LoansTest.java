package tj.itservice.banking.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;
import tj.itservice.banking.AllOperationActivity;
import tj.itservice.banking.CreditInfo;
import tj.itservice.banking.History;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.UploadDocumentActivity;
import tj.itservice.banking.credit.ReceivedTrancheActivity;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
import tj.itservice.banking.overdraft.OverdraftConditionActivity;
import tj.itservice.banking.overdraft.OverdraftInfoActivity;
import tj.itservice.banking.start.Screen;

/**
 * The loan and overdraft jobs through the program's screens from the launcher, against the
 * replacement server: the loans with a loan's schedule and payments, a loan applied for with its
 * documents, a regular loan taken, the overdrafts with an offer accepted, an overdraft applied
 * for; and the refusals the jobs rest on. The server keeps its state across the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the documents' photos are decoded and cropped
public class LoansTest {

    private Screen screen;

    @After
    public void logOut() {
        ITSCore.headers.clear();
    }

    @Test
    public void listsTheLoansAndShowsOnesScheduleAndPayments() {
        logIn();
        tap("navigation_banking", "Продукты", "AllLoansButton");
        assertEquals(LoanActivity.class, screen.current().getClass());
        assertTrue(items("main_list") >= 2);
        assertTrue(items("secondary_list") >= 2);
        tap("7002");
        assertEquals(CreditInfo.class, screen.current().getClass());
        assertEquals("05.07.2028", text("tvDateFinish"));
        tap("btnSchedule");
        assertEquals(LoanReport.class, screen.current().getClass());
        assertTrue(items("recycler_view") > 12);
        back();
        tap("btnHistory");
        assertEquals(History.class, screen.current().getClass());
        assertTrue(((ExpandableListView) screen.find("expandable_list_view")).getExpandableListAdapter().getGroupCount() >= 3);
    }

    /** A loan and an overdraft repaid from the account by SMS code: each then owes less. */
    @Test
    public void repaysALoanAndAnOverdraft() {
        logIn();
        tap("navigation_banking", "Продукты", "7002");
        double balance = sum("tvBalance");
        tap("btnPay");
        screen.type("sumInput", "1000");
        tap("payButton", "confirm_button");
        confirmBySms();
        back();
        tap("7002");
        assertTrue(sum("tvBalance") < balance);
        back();
        tap("MyDepositsButton", "8002");
        double debt = sum("textSumOverdraft");
        tap("labelWord129");
        screen.type("sumInput", "100");
        tap("payButton", "confirm_button");
        confirmBySms();
        back();
        tap("8002");
        assertEquals(debt - 100, sum("textSumOverdraft"), 0.001);
    }

    @Test
    public void appliesForALoanWithItsDocumentsConfirmedBySms() {
        logIn();
        tap("navigation_banking", "Заявка на кредит");
        screen.type("amountInput", "15000");
        screen.type("periodInput", "12");
        tap("officeInput", "Головной офис");
        tap("submitButton");
        assertEquals(UploadDocumentActivity.class, screen.current().getClass());
        tap("img_view", "Камера", "G4", "img_view#2", "Камера", "G4", "submitButton", "list_action_button");
        confirmBySms();
        assertTrue(text("tvMessage").startsWith("Заявка на кредит №"));
    }

    @Test
    public void takesARegularLoanOnAnAccount() {
        logIn();
        tap("navigation_banking", "Продукты", "AllLoansButton");
        int loans = items("main_list");
        back();
        tap("Сервисы", "Онлайн-кредит", "Быстрый", "submit_button", "form_text_three", "На ремонт жилья");
        screen.type("form_third_edit_text", "5000");
        screen.type("form_second_edit_text", "6");
        tap("form_check_box", "form_button", "G3", "h2");
        confirmBySms();
        assertTrue(text("iv").contains("5000.00 TJS"));
        tap("i2");
        assertEquals(MainActivity.class, screen.current().getClass());
        tap("Продукты", "AllLoansButton");
        assertEquals(loans + 1, items("main_list"));
    }

    @Test
    public void showsAnOverdraftAndAcceptsAnOffer() {
        logIn();
        tap("navigation_banking", "Продукты", "MyDepositsButton", "8002");
        assertEquals(OverdraftInfoActivity.class, screen.current().getClass());
        assertTrue(text("textSumOverdraft").endsWith(" TJS"));
        tap("labelWord560");
        assertEquals(OverdraftConditionActivity.class, screen.current().getClass());
        screen.find("condition_key#3");
        back();
        tap("labelWord283");
        assertEquals(AllOperationActivity.class, screen.current().getClass());
        assertTrue(((ListView) screen.find("progressListView")).getCount() >= 2);
        back();
        back();
        back();
        tap("Сервисы", "Предложения овердрафта");
        int offers = ((ListView) screen.find("overdraftList")).getCount();
        tap("8003", "button1", "button1", "Предложения овердрафта");
        assertEquals(offers - 1, ((ListView) screen.find("overdraftList")).getCount());
    }

    @Test
    public void appliesForAnOverdraft() {
        logIn();
        tap("navigation_banking", "Заявка на овердрафт");
        screen.type("amountInput", "1500");
        tap("submitButton", "button1", "Предложения овердрафта");
        screen.find("1500.00 TJS");
    }

    /** Documents missing, a sum outside the product, a tranche above the line, an overdraft above the offer: refused. */
    @Test
    public void refusesWhatTheRulesForbid() {
        logIn();
        tap("navigation_banking", "Заявка на кредит");
        screen.type("amountInput", "100");
        screen.type("periodInput", "12");
        tap("officeInput", "Головной офис", "submitButton");
        assertEquals(ITSCore.getLocalizedString(192), ShadowToast.getTextOfLatestToast());
        screen.type("amountInput", "15000");
        tap("submitButton", "img_view", "Камера", "G4", "submitButton");
        assertEquals(ITSCore.getLocalizedString(452), ShadowToast.getTextOfLatestToast());
        assertEquals(UploadDocumentActivity.class, screen.current().getClass());
        back();
        back();

        tap("Кредитная линия", "submit_button", "agree_check_box");
        screen.type("code_input", "20000");
        tap("confirm_button");
        assertEquals("Сумма должна быть от 500 до 8000 TJS", ShadowToast.getTextOfLatestToast());
        assertEquals(ReceivedTrancheActivity.class, screen.current().getClass());
        back();
        back();

        tap("Заявка на овердрафт");
        screen.type("amountInput", "9000");
        tap("submitButton");
        assertEquals("Сумма овердрафта должна быть от 1 до 5000.00", text("message"));
        tap("button1");
        assertEquals(OverdraftApplicationActivity.class, screen.current().getClass());
    }

    private void logIn() {
        BankServer.start();
        screen = new Screen();
        screen.launch();
        screen.settle();
        screen.logIn("900000001", "123456");
        tap("button2"); // the PIN offer: not now
    }

    /** The SMS code reaches the phone and fills the field; then the user confirms. */
    private void confirmBySms() {
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.settle(20000, () -> ((TextView) screen.find("inputEditText")).length() > 0);
        tap("actionButton");
    }

    private void tap(String... keys) {
        for (String key : keys) {
            screen.tap(key);
            screen.settle();
        }
    }

    private void back() {
        screen.back();
        screen.settle();
    }

    private int items(String list) {
        return ((RecyclerView) screen.find(list)).getAdapter().getItemCount();
    }

    private double sum(String key) {
        return Double.parseDouble(text(key).replaceAll("[^0-9.]", ""));
    }

    private String text(String key) {
        return ((TextView) screen.find(key)).getText().toString();
    }
}
