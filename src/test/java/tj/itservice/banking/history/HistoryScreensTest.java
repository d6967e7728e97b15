/*
 * Drives the history, report, template and autopayment screens through the Screen helper, which
 * logs in, taps views by id or text, types, reads texts and toasts, and settles the main looper
 * between steps. Each test starts from the home tab after logInHome and checks which activity is
 * current after each tap, then what the screen or a toast shows. The server keeps its state across
 * tests, so several tests change the data they rely on: they cancel a payment, delete a template
 * and add, edit and delete autopayments.
 */
package tj.itservice.banking.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Checkable;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.AllOperationActivity;
import tj.itservice.banking.LastOperationsDetails;
import tj.itservice.banking.OperationsActivity;
import tj.itservice.banking.PaymentHistoryFilterActivity;
import tj.itservice.banking.ReportActivity;
import tj.itservice.banking.TemplateList;
import tj.itservice.banking.autopay.AutopayHistory;
import tj.itservice.banking.autopay.AutopayList;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.payment.form.PaymentChequeActivity;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.start.Screen;

/** History, report, templates and autopayments through the program's screens, from the launcher and the login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the phone of the start command
public class HistoryScreensTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Screen.
     */
    private final Screen screen = new Screen();

    /** The history's rows as the seed has them: the server starts again, without other tests' payments on top. */
    @BeforeClass
    public static void seedHistory() {
        // Runs once, before any test of this class. Stopping the server drops the state that other
        // test classes left on it.
        BankServer.stop();
    }

    /**
     * Turns the IllegalArgumentException that find throws for an absent key into false, so a test
     * can assert that a view is missing.
     */
    private boolean shown(String key) {
        try {
            screen.find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Test
    public void allOperationsComePageByPage() {
        screen.logInHome();
        screen.taps("operations_show_all");
        assertEquals(AllOperationActivity.class, screen.current().getClass());
        // The first load of the list brings exactly 20 rows; a different page size fails here.
        int firstPage = screen.rows("progressListView");
        assertEquals(20, firstPage);
        // Scrolls to the end at most ten times and stops as soon as the row count grows past the
        // first page. settle lets the next page's answer arrive before the count is read again. If
        // no page comes in ten tries, the assertion below fails.
        for (int i = 0; i < 10 && screen.rows("progressListView") == firstPage; i++) {
            screen.scroll("progressListView");
            screen.settle();
        }
        assertTrue(screen.rows("progressListView") > firstPage);
        // One more scroll brings the rows of the second page into view, so the tap below can find
        // the oldest operation.
        screen.scroll("progressListView");
        screen.taps("04.10.2026"); // the oldest operation, on the second page
        assertEquals(LastOperationsDetails.class, screen.current().getClass());
    }

    @Test
    public void theOperationsScreenOffersItsFilter() {
        screen.logInHome();
        // Starts the activity directly from the current screen rather than through a tap. settle
        // lets it become the current activity.
        screen.current().startActivity(new Intent(screen.current(), OperationsActivity.class));
        screen.settle();
        assertEquals(OperationsActivity.class, screen.current().getClass());
        screen.taps("action_filter");
        assertEquals(PaymentHistoryFilterActivity.class, screen.current().getClass());
    }

    @Test
    public void anOperationGivesItsReceiptRepeatsIsSavedAsTemplateAndIsCancelled() {
        screen.logInHome();
        screen.taps("12.12.2026"); // a payment of 50.00 that may still be cancelled
        assertEquals(LastOperationsDetails.class, screen.current().getClass());

        screen.taps("btn_open_cheque");
        assertEquals(PaymentChequeActivity.class, screen.current().getClass());
        assertTrue(screen.text("toolbar_title").endsWith("4007"));
        screen.taps("action_bar_button"); // share: the receipt's picture goes to the chooser
        // listFiles returns null when the cache directory does not exist or cannot be read, which
        // is why the next line checks for null before the length.
        File[] pictures = RuntimeEnvironment.getApplication().getExternalCacheDir().listFiles((d, n) -> n.endsWith(".jpg"));
        assertTrue(pictures != null && pictures.length > 0);
        // Each branch returns to the details screen and settles before the next button is tapped,
        // because the taps are looked up on the current activity.
        screen.back();
        screen.settle();

        screen.taps("btn_repeat");
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
        assertEquals("900000003", screen.text("numberInput"));
        screen.back();
        screen.settle();

        screen.taps("btn_create_template");
        screen.type("edit_name", "Маме");
        screen.taps("btn_dialog_ok");
        assertEquals("Шаблон «Маме» сохранён", screen.newToast());

        // button1 is the positive button of the confirmation dialog.
        screen.taps("btn_cancel", "button1");
        assertEquals("Платёж отменён", screen.newToast());
        // Opening the same row again reloads its details, so the status reflects the cancellation.
        screen.taps("12.12.2026");
        assertEquals("Отменён", screen.text("text_status"));
        assertFalse(shown("btn_cancel")); // a cancelled payment is not offered for cancelling again
    }

    @Test
    public void aRowOfATemplatesDetailsCopiesItsOwnValue() {
        screen.logInHome();
        screen.taps("loan_card", "Телефон мамы", "Посмотреть");
        assertEquals(LastOperationsDetails.class, screen.current().getClass());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // getChildCount counts only the rows the list has laid out. The loop goes from 1 through
        // that count and taps each value in turn.
        int rows = ((ListView) screen.find("list_details")).getChildCount();
        assertTrue(rows > 1);
        for (int i = 1; i <= rows; i++) {
            String value = screen.text("tv_value#" + i);
            screen.tap("tv_value#" + i);
            // Each tap must replace the clipboard's first item with that row's own text, not with
            // the text of a neighbouring row.
            assertEquals(value, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void theSpendingReportSumsThePeriodsPayments() {
        screen.logInHome();
        screen.taps("action_drawer", "Отчёт");
        assertEquals(ReportActivity.class, screen.current().getClass());
        // The toggle in the Material date picker's header switches it from the calendar to text
        // entry, so the date can be typed.
        screen.taps("Расходы", "label3", "mtrl_picker_header_toggle");
        // The date is typed month first. The label then shows it day first: 12/01/2026 becomes
        // 01.12.2026.
        screen.type("Date", "12/01/2026");
        screen.taps("confirm_button");
        assertEquals("01.12.2026", screen.text("label3"));
        assertNotEquals("0.00 TJS", screen.text("label1"));
        assertEquals("Мобильный оператор", screen.text("tvPaymentName"));
    }

    @Test
    public void aTemplatePaysAndIsDeleted() {
        screen.logInHome();
        screen.taps("loan_card");
        assertEquals(TemplateList.class, screen.current().getClass());
        int templates = screen.rows("template_view");
        // Two templates are needed: one is repeated and a different one is deleted.
        assertTrue(templates >= 2);

        screen.taps("Телефон мамы", "Повторить");
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
        assertEquals("900000003", screen.text("numberInput"));
        assertEquals("50.00", screen.text("sumInput"));
        screen.back();
        screen.settle();

        screen.taps("Мой телефон", "Удалить", "button1");
        assertEquals("Шаблон «Мой телефон» удалён", screen.newToast());
        // Reopening the list fetches it again, so after the deletion it must hold exactly one
        // template fewer.
        screen.taps("loan_card");
        assertEquals(templates - 1, screen.rows("template_view"));
    }

    @Test
    public void autopaymentsAreSwitchedEditedCreatedAndDeletedAndShowTheirHistory() {
        screen.logInHome();
        screen.taps("autopay_card");
        assertEquals(AutopayList.class, screen.current().getClass());
        boolean on = ((Checkable) screen.find("enable_switch")).isChecked();
        // The assertion compares against the state read before the tap, so it holds whichever way
        // the switch started.
        screen.taps("enable_switch");
        assertEquals(!on, ((Checkable) screen.find("enable_switch")).isChecked());

        screen.taps("icon_four");
        assertEquals(AutopayHistory.class, screen.current().getClass());
        assertTrue(screen.rows("linearListView") >= 2);
        screen.back();
        screen.settle();

        screen.taps("icon_three");
        assertEquals(CreateAutopay.class, screen.current().getClass());
        // The edited sum 35 comes back on the list formatted with two decimals and the currency.
        screen.type("reference_input", "35");
        screen.taps("submitButton");
        assertEquals("35.00 TJS", screen.text("switch_subtitle_text"));

        int autopays = screen.rows("fabListView");
        screen.taps("fabListFab", "Мобильный оператор");
        assertEquals(CreateAutopay.class, screen.current().getClass());
        // The fields are filled through their ids as the form defines them.
        screen.type("amount_input", "Бабушке");
        screen.type("recipient_input", "900000009");
        screen.type("reference_input", "40");
        screen.taps("submitButton");
        assertEquals(AutopayList.class, screen.current().getClass());
        assertEquals(autopays + 1, screen.rows("fabListView"));

        // button1 confirms the deletion, which must bring the count back to its value before the
        // creation.
        screen.taps("icon_two", "button1");
        assertEquals("Автоплатёж удалён", screen.newToast());
        assertEquals(autopays, screen.rows("fabListView"));

        // a rule deleted elsewhere while the list shows: its toggle is refused and the switch shows the rule's state again
        on = ((Checkable) screen.find("enable_switch")).isChecked();
        // Takes the ID of the first rule in the list, the rule whose switch is tapped below.
        String id = ((AutopayList) screen.current()).getAutopayItems().optJSONObject(0).optString("ID");
        // The ID goes into the current screen's intent because CallSoap builds its request from
        // the current activity's extras.
        screen.current().getIntent().putExtra("ID", id);
        boolean[] removed = {false};
        // The one-element array lets the lambda set a flag from inside its body. The call removes
        // the rule on the server while the list still shows it.
        new CallSoap("Remove_Auto_Payment", r -> removed[0] = true);
        // Waits up to 15000 ms until the removal's answer has come back.
        screen.settle(15000, () -> removed[0]);
        screen.taps("enable_switch");
        assertEquals(id + " не найден", screen.newToast());
        assertEquals(on, ((Checkable) screen.find("enable_switch")).isChecked());
    }

    /** A payment of an autopayment tapped once the session has ended: the server's message, no empty details. */
    @Test
    public void anAutopaymentsPaymentAfterTheSessionEndedShowsTheMessage() {
        screen.logInHome();
        screen.taps("autopay_card", "icon_four");
        // Restarting the server drops every session, so the next call made with the old cookie is
        // refused.
        BankServer.stop(); // the server forgets the session
        BankServer.start();
        // Reads off any toast already shown, so that the assertion below sees the toast the tap
        // brings.
        screen.newToast();
        screen.taps("10.12.2026 12:00");
        assertEquals("Сессия истекла", screen.newToast());
        assertEquals(AutopayHistory.class, screen.current().getClass());
    }

    @Test
    public void aTemplateNeedsANewNameAndAnAutopaymentASumInTheServicesRange() {
        screen.logInHome();
        screen.taps("14.12.2026", "btn_create_template");
        // The check happens on the device before any request is made.
        screen.taps("btn_dialog_ok"); // no name: the field says so and nothing is sent
        assertEquals("Заполните поля", String.valueOf(((TextInputLayout) screen.find("input_layout_name")).getError()));
        screen.type("edit_name", "Сыну");
        // The first save of "Сыну" succeeds and the dialog is opened again. The second save of the
        // same name is refused by name.
        screen.taps("btn_dialog_ok", "btn_create_template");
        screen.type("edit_name", "Сыну");
        screen.taps("btn_dialog_ok");
        assertEquals("Шаблон «Сыну» уже есть", screen.newToast());

        screen.taps("btn_auto_pay"); // an autopayment from this operation, above the service's 5000
        assertEquals(CreateAutopay.class, screen.current().getClass());
        screen.type("amount_input", "Сыну");
        // 6000 is above the upper bound of 5000, so submitting leaves the form open and shows the
        // range.
        screen.type("reference_input", "6000");
        screen.taps("submitButton");
        assertEquals(CreateAutopay.class, screen.current().getClass());
        assertEquals("Сумма: 1.0 – 5000.0", screen.newToast()); // word 192 with the service's bounds
    }
}
