/*
 * Drives the loan and overdraft screens from a logged-in home, tapping views by id or by visible
 * text, typing into fields, then checking the current activity, texts, list counts and toasts.
 * Several tests read a count or an amount before an action and compare it after, so they depend on
 * what earlier actions left on the server. Three private helpers turn found views into values:
 * items counts a RecyclerView's adapter, sum strips a text down to a number, and tall compares a
 * drawable's sides. Two tests build a LoanAdapter directly to check how a row handed back for
 * reuse is refilled.
 */
package tj.itservice.banking.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tj.itservice.banking.AllOperationActivity;
import tj.itservice.banking.CreditInfo;
import tj.itservice.banking.History;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.R;
import tj.itservice.banking.UploadDocumentActivity;
import tj.itservice.banking.adapter.LoanAdapter;
import tj.itservice.banking.credit.CreditLoanLine;
import tj.itservice.banking.credit.ReceivedTrancheActivity;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;
import tj.itservice.banking.overdraft.OverdraftConditionActivity;
import tj.itservice.banking.overdraft.OverdraftInfoActivity;
import tj.itservice.banking.start.Screen;

/**
 * Loans and overdrafts through the program's screens from the launcher, against the
 * replacement server: the loans with a loan's schedule and payments, a loan applied for with its
 * documents, a regular loan taken, the overdrafts with an offer accepted, an overdraft applied
 * for; and the refusals on the way. The server keeps its state across the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the documents' photos are decoded and cropped
public class LoansTest {

    private final Screen screen = new Screen();

    @After
    public void logOut() {
        // The headers are static, so they are emptied after each test to keep one login from
        // reaching into the next.
        ITSCore.headers.clear();
    }

    @Test
    public void listsTheLoansAndShowsOnesScheduleAndPayments() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "AllLoansButton");
        assertEquals(LoanActivity.class, screen.current().getClass());
        // Only lower bounds are checked, since other tests here add loans to the same server.
        assertTrue(items("main_list") >= 2);
        assertTrue(items("secondary_list") >= 2);
        // The loan row is tapped by its APP, 7002, which the row shows as its name.
        screen.taps("7002");
        assertEquals(CreditInfo.class, screen.current().getClass());
        assertEquals("05.07.2028", screen.text("tvDateFinish"));
        screen.taps("btnSchedule");
        assertEquals(LoanReport.class, screen.current().getClass());
        // The schedule must hold more than 12 entries, so a short or empty report fails.
        assertTrue(items("recycler_view") > 12);
        // back() also settles, so the loan card is in place before btnHistory is tapped.
        back();
        screen.taps("btnHistory");
        assertEquals(History.class, screen.current().getClass());
        assertTrue(((ExpandableListView) screen.find("expandable_list_view")).getExpandableListAdapter().getGroupCount() >= 3);
    }

    /** A loan and an overdraft repaid from the account by SMS code: each then owes less. */
    @Test
    public void repaysALoanAndAnOverdraft() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "7002");
        // Read before paying so the reopened card can be compared against it.
        double balance = sum("tvBalance");
        screen.taps("btnPay");
        screen.type("sumInput", "1000");
        screen.taps("payButton", "confirm_button");
        screen.confirmBySms();
        // Going back and tapping 7002 again loads the card anew, so tvBalance shows the figure
        // after the payment.
        back();
        screen.taps("7002");
        // For the loan only a decrease is checked, unlike the overdraft below, which must drop by
        // exactly the 100 paid.
        assertTrue(sum("tvBalance") < balance);
        back();
        screen.taps("MyDepositsButton", "8002");
        double debt = sum("textSumOverdraft");
        screen.taps("labelWord129");
        screen.type("sumInput", "100");
        screen.taps("payButton", "confirm_button");
        screen.confirmBySms();
        back();
        screen.taps("8002");
        // The 0.001 tolerance absorbs double rounding: a debt read as 2500.0 must come back as
        // 2400.0.
        assertEquals(debt - 100, sum("textSumOverdraft"), 0.001);
    }

    /** A loan repaid from the services' list of loans: once paid, the list closes to the services. */
    @Test
    public void repaysALoanFromTheServicesList() {
        screen.logInHome();
        screen.taps("navigation_banking", "Погашение кредита", "7001");
        screen.type("sumInput", "100");
        screen.taps("payButton", "confirm_button");
        screen.confirmBySms();
        // Landing on MainActivity is the proof that the loans list closed after the payment.
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void appliesForALoanWithItsDocumentsConfirmedBySms() {
        screen.logInHome();
        screen.taps("navigation_banking", "Заявка на кредит");
        screen.type("amountInput", "15000");
        screen.type("periodInput", "12");
        screen.taps("officeInput", "Головной офис", "submitButton");
        assertEquals(UploadDocumentActivity.class, screen.current().getClass());
        // Two document slots are filled in turn, the second named img_view#2, before the
        // application is sent.
        screen.taps("img_view", "Камера", "G4", "img_view#2", "Камера", "G4", "submitButton", "list_action_button");
        screen.confirmBySms();
        // Only the start is compared, since the text goes on with the new application's number.
        assertTrue(screen.text("tvMessage").startsWith("Заявка на кредит №"));
    }

    @Test
    public void takesARegularLoanOnAnAccount() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "AllLoansButton");
        // The loan count before the new loan, compared once it is granted.
        int loans = items("main_list");
        back();
        screen.taps("Сервисы", "Онлайн-кредит", "Быстрый", "agree_check", "submit_button", "form_text_three", "На ремонт жилья");
        screen.type("form_third_edit_text", "5000");
        screen.type("form_second_edit_text", "6");
        screen.taps("form_check_box", "form_button", "G3", "h2");
        screen.confirmBySms();
        // The result must carry the 5000 typed above, formatted with two decimals and the
        // currency.
        assertTrue(screen.text("iv").contains("5000.00 TJS"));
        screen.taps("i2");
        assertEquals(MainActivity.class, screen.current().getClass());
        screen.taps("Продукты", "AllLoansButton");
        // Exactly one more row: the granted loan is now listed.
        assertEquals(loans + 1, items("main_list"));
    }

    @Test
    public void showsAnOverdraftAndAcceptsAnOffer() {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты", "MyDepositsButton", "8002");
        assertEquals(OverdraftInfoActivity.class, screen.current().getClass());
        assertTrue(screen.text("textSumOverdraft").endsWith(" TJS"));
        screen.taps("labelWord560");
        assertEquals(OverdraftConditionActivity.class, screen.current().getClass());
        // find alone serves as the check here: a view that is not on screen makes it throw.
        screen.find("condition_key#3");
        back();
        screen.taps("labelWord283");
        assertEquals(AllOperationActivity.class, screen.current().getClass());
        assertTrue(((ListView) screen.find("progressListView")).getCount() >= 2);
        back();
        back();
        back();
        screen.taps("Сервисы", "Предложения овердрафта");
        int offers = ((ListView) screen.find("overdraftList")).getCount();
        // Offer 8003 is accepted through two dialogs, then the offers list is opened again so it
        // is counted anew.
        screen.taps("8003", "button1", "button1", "Предложения овердрафта");
        // One fewer offer shows the accepted one left the list.
        assertEquals(offers - 1, ((ListView) screen.find("overdraftList")).getCount());
    }

    @Test
    public void appliesForAnOverdraft() {
        screen.logInHome();
        screen.taps("navigation_banking", "Заявка на овердрафт");
        screen.type("amountInput", "1500");
        screen.taps("submitButton", "button1", "Предложения овердрафта");
        // The 1500 applied for must show among the offers, formatted with two decimals and TJS.
        screen.find("1500.00 TJS");
    }

    /** Documents missing, a sum outside the product, a tranche above the line, an overdraft above the offer: refused. */
    @Test
    public void refusesWhatTheRulesForbid() {
        screen.logInHome();
        screen.taps("navigation_banking", "Заявка на кредит");
        screen.type("amountInput", "100");
        screen.type("periodInput", "12");
        screen.taps("officeInput", "Головной офис", "submitButton");
        // 100 is below the product's lower bound of 1 000.00, so the form stops before the
        // documents screen.
        assertEquals("Сумма: 1 000.00 – 50 000.00", ShadowToast.getTextOfLatestToast()); // word 192 with the product's bounds
        screen.type("amountInput", "15000");
        // Only one document slot is filled this time, so submitting is refused with word 452 and
        // the upload screen stays.
        screen.taps("submitButton", "img_view", "Камера", "G4", "submitButton");
        assertEquals(ITSCore.getLocalizedString(452), ShadowToast.getTextOfLatestToast());
        assertEquals(UploadDocumentActivity.class, screen.current().getClass());
        back();
        back();

        screen.taps("Кредитная линия", "agree_check", "submit_button", "agree_check_box");
        screen.type("code_input", "20000");
        screen.taps("confirm_button");
        // 20000 lies outside the 500 to 8000 range named in the toast, and the tranche form stays
        // open.
        assertEquals("Сумма должна быть от 500 до 8000 TJS", ShadowToast.getTextOfLatestToast());
        assertEquals(ReceivedTrancheActivity.class, screen.current().getClass());
        back();
        back();

        screen.taps("Заявка на овердрафт");
        screen.type("amountInput", "9000");
        screen.taps("submitButton");
        // 9000 is above the 5000.00 cap; this refusal comes as a dialog message rather than a
        // toast, and button1 closes it.
        assertEquals("Сумма овердрафта должна быть от 1 до 5000.00", screen.text("message"));
        screen.taps("button1");
        assertEquals(OverdraftApplicationActivity.class, screen.current().getClass());
    }

    /** The credit line goes on to the tranche only with the consent ticked. */
    @Test
    public void creditLineWaitsForTheConsent() {
        screen.logInHome();
        screen.taps("navigation_banking", "Кредитная линия", "submit_button");
        // With agree_check never tapped, submit_button leaves the screen on CreditLoanLine.
        assertEquals(CreditLoanLine.class, screen.current().getClass());
    }

    /** A loan row without an APP is named by its account, also in a row reused from a loan that had one. */
    @Test
    public void namesALoanWithoutAnAppByItsAccount() throws Exception {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты");
        ListView list = (ListView) screen.find("CreditList");
        // Row 0 has an APP, row 1 an empty APP with its own account.
        LoanAdapter adapter = new LoanAdapter(list.getContext(), new JSONArray()
                .put(new JSONObject().put("APP", "7001").put("Account", "12401972100000001007"))
                .put(new JSONObject().put("APP", "").put("Account", "12401972100000001011")), R.drawable.depo24, "loan");
        // Row 0 is built fresh and then handed back as the reused view for row 1, so its name must
        // be rewritten, not left at 7001.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        assertEquals("12401972100000001011", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
    }

    /** A reused loan row shows its own icon, not the one that the row asked for before and that comes later. */
    @Test
    public void aReusedLoanRowKeepsItsOwnIcon() throws Exception {
        screen.logInHome();
        screen.taps("navigation_banking", "Продукты");
        ListView list = (ListView) screen.find("CreditList");
        LoanAdapter adapter = new LoanAdapter(list.getContext(), new JSONArray()
                .put(new JSONObject().put("APP", "7001").put("Icon", WIDE_ICON))
                .put(new JSONObject().put("APP", "7002").put("Icon", TALL_ICON)), R.drawable.depo24, "loan");
        // The tall icon's row is built first and its image awaited, so that image is at hand when
        // the row is reused.
        View row = adapter.getView(1, null, list);
        ImageView icon = row.findViewById(R.id.productIcon);
        screen.settle(5000, () -> tall(icon.getDrawable()));
        adapter.getView(0, row, list); // the wide icon is asked for ...
        adapter.getView(1, row, list); // ... and the row is reused for the tall one, which is at hand
        // This wait ends early only if the icon stops being tall; within 3000 ms the late wide
        // image must not replace the tall one.
        screen.settle(3000, () -> !tall(icon.getDrawable()));
        assertTrue(tall(icon.getDrawable()));
    }

    /**
     * Two inline PNG data URIs, told apart in the icon test only through tall().
     */
    private static final String WIDE_ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAgAAAABCAIAAABsYngUAAAADklEQVR4nGP4z8CAFQEAa60H+Z5QfWkAAAAASUVORK5CYII=";
    private static final String TALL_ICON = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAAICAIAAAC3eAIWAAAAD0lEQVR4nGP4z8DAgAcDAIeYB/kjOOhKAAAAAElFTkSuQmCC";

    /**
     * Null counts as not tall, and so does a square drawable; only a height strictly above the
     * width passes.
     */
    private static boolean tall(Drawable d) {
        return d != null && d.getIntrinsicHeight() > d.getIntrinsicWidth();
    }

    /**
     * Settling after back lets the previous screen finish loading before the next find or tap.
     */
    private void back() {
        screen.back();
        screen.settle();
    }

    /**
     * The found view is cast to RecyclerView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private int items(String list) {
        return ((RecyclerView) screen.find(list)).getAdapter().getItemCount();
    }

    private double sum(String key) {
        // Keeps only digits and dots, so 12 345.67 TJS becomes 12345.67; a text without digits
        // leaves an empty string and parseDouble throws.
        return Double.parseDouble(screen.text(key).replaceAll("[^0-9.]", ""));
    }

}
