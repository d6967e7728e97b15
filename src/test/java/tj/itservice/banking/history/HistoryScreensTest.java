package tj.itservice.banking.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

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
import tj.itservice.banking.ReportActivity;
import tj.itservice.banking.TemplateList;
import tj.itservice.banking.autopay.AutopayHistory;
import tj.itservice.banking.autopay.AutopayList;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.payment.form.PaymentChequeActivity;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.start.Screen;

/** History, report, templates and autopayments through the program's screens, from the launcher and the login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the phone of the start command
public class HistoryScreensTest {

    private Screen screen;

    /** The history's rows as the seed has them: the server starts again, without other tests' payments on top. */
    @BeforeClass
    public static void seedHistory() {
        BankServer.stop();
    }

    private void logIn() {
        BankServer.start();
        screen = new Screen();
        screen.launch();
        screen.settle();
        screen.logIn("900000001", "123456");
        screen.tap("button2"); // the PIN offer: not now
        screen.settle();
    }

    private void tap(String key) {
        screen.tap(key);
        screen.settle();
    }

    private String text(String key) {
        return ((TextView) screen.find(key)).getText().toString();
    }

    private boolean shown(String key) {
        try {
            screen.find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private int rows(String list) {
        return ((ListView) screen.find(list)).getAdapter().getCount();
    }

    @Test
    public void allOperationsComePageByPage() {
        logIn();
        tap("operations_show_all");
        assertEquals(AllOperationActivity.class, screen.current().getClass());
        int firstPage = rows("progressListView");
        assertEquals(20, firstPage);
        for (int i = 0; i < 10 && rows("progressListView") == firstPage; i++) {
            screen.scroll("progressListView");
            screen.settle();
        }
        assertTrue(rows("progressListView") > firstPage);
        screen.scroll("progressListView");
        tap("04.10.2026"); // the oldest operation, on the second page
        assertEquals(LastOperationsDetails.class, screen.current().getClass());
    }

    @Test
    public void anOperationGivesItsReceiptRepeatsIsSavedAsTemplateAndIsCancelled() {
        logIn();
        tap("12.12.2026"); // a payment of 50.00 that may still be cancelled
        assertEquals(LastOperationsDetails.class, screen.current().getClass());

        tap("btn_open_cheque");
        assertEquals(PaymentChequeActivity.class, screen.current().getClass());
        assertTrue(text("toolbar_title").endsWith("4007"));
        tap("action_bar_button"); // share: the receipt's picture goes to the chooser
        File[] pictures = RuntimeEnvironment.getApplication().getExternalCacheDir().listFiles((d, n) -> n.endsWith(".jpg"));
        assertTrue(pictures != null && pictures.length > 0);
        screen.back();
        screen.settle();

        tap("btn_repeat");
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
        assertEquals("900000003", text("numberInput"));
        screen.back();
        screen.settle();

        tap("btn_create_template");
        screen.type("edit_name", "Маме");
        tap("btn_dialog_ok");
        assertEquals("Шаблон «Маме» сохранён", screen.newToast());

        tap("btn_cancel");
        tap("button1");
        assertEquals("Платёж отменён", screen.newToast());
        tap("12.12.2026");
        assertEquals("Отменён", text("text_status"));
        assertFalse(shown("btn_cancel")); // a cancelled payment is not offered for cancelling again
    }

    @Test
    public void theSpendingReportSumsThePeriodsPayments() {
        logIn();
        tap("action_drawer");
        tap("Отчёт");
        assertEquals(ReportActivity.class, screen.current().getClass());
        tap("Расходы");
        tap("label3");
        tap("mtrl_picker_header_toggle");
        screen.type("Date", "12/01/2026");
        tap("confirm_button");
        assertEquals("01.12.2026", text("label3"));
        assertNotEquals("0.00 TJS", text("label1"));
        assertEquals("Мобильный оператор", text("tvPaymentName"));
    }

    @Test
    public void aTemplatePaysAndIsDeleted() {
        logIn();
        tap("loan_card");
        assertEquals(TemplateList.class, screen.current().getClass());
        int templates = rows("template_view");
        assertTrue(templates >= 2);

        tap("Телефон мамы");
        tap("Повторить");
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
        assertEquals("900000003", text("numberInput"));
        assertEquals("50.00", text("sumInput"));
        screen.back();
        screen.settle();

        tap("Мой телефон");
        tap("Удалить");
        tap("button1");
        assertEquals("Шаблон «Мой телефон» удалён", screen.newToast());
        tap("loan_card");
        assertEquals(templates - 1, rows("template_view"));
    }

    @Test
    public void autopaymentsAreSwitchedEditedCreatedAndDeletedAndShowTheirHistory() {
        logIn();
        tap("autopay_card");
        assertEquals(AutopayList.class, screen.current().getClass());
        boolean on = ((Checkable) screen.find("enable_switch")).isChecked();
        tap("enable_switch");
        assertEquals(!on, ((Checkable) screen.find("enable_switch")).isChecked());

        tap("icon_four");
        assertEquals(AutopayHistory.class, screen.current().getClass());
        assertTrue(rows("linearListView") >= 2);
        screen.back();
        screen.settle();

        tap("icon_three");
        assertEquals(CreateAutopay.class, screen.current().getClass());
        screen.type("reference_input", "35");
        tap("submitButton");
        assertEquals("35.00 TJS", text("switch_subtitle_text"));

        int autopays = rows("fabListView");
        tap("fabListFab");
        tap("Мобильный оператор");
        assertEquals(CreateAutopay.class, screen.current().getClass());
        screen.type("amount_input", "Бабушке");
        screen.type("recipient_input", "900000009");
        screen.type("reference_input", "40");
        tap("submitButton");
        assertEquals(AutopayList.class, screen.current().getClass());
        assertEquals(autopays + 1, rows("fabListView"));

        tap("icon_two");
        tap("button1");
        assertEquals("Автоплатёж удалён", screen.newToast());
        assertEquals(autopays, rows("fabListView"));
    }

    @Test
    public void aTemplateNeedsANewNameAndAnAutopaymentASumInTheServicesRange() {
        logIn();
        tap("14.12.2026");
        tap("btn_create_template");
        tap("btn_dialog_ok"); // no name: the field says so and nothing is sent
        assertEquals("Заполните поля", String.valueOf(((TextInputLayout) screen.find("input_layout_name")).getError()));
        screen.type("edit_name", "Сыну");
        tap("btn_dialog_ok");
        tap("btn_create_template");
        screen.type("edit_name", "Сыну");
        tap("btn_dialog_ok");
        assertEquals("Шаблон «Сыну» уже есть", screen.newToast());

        tap("btn_auto_pay"); // an autopayment from this operation, above the service's 5000
        assertEquals(CreateAutopay.class, screen.current().getClass());
        screen.type("amount_input", "Сыну");
        screen.type("reference_input", "6000");
        tap("submitButton");
        assertEquals(CreateAutopay.class, screen.current().getClass());
        assertEquals(tj.itservice.banking.ITSCore.getLocalizedString(192), screen.newToast());
    }
}
