package tj.itservice.banking;

import static tj.itservice.banking.http.SoapCalls.call;
import static tj.itservice.banking.http.SoapCalls.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import bankserver.BankServer;
import tj.itservice.banking.exchange.ConvertCurrencyActivity;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.loan.LoanReport;
import tj.itservice.banking.overdraft.OverdraftApplicationActivity;

/**
 * The user's products through CallSoap against the replacement server after a login: the lists of
 * loans and overdrafts, one of each opened, the loan's schedule shown by LoanReport, an
 * overdraft applied for; and
 * the bank's rate table and the currency converter on the rates from get_Content.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    private Activity screen;

    @Test
    public void listsAndDetailsOfLoansOverdrafts() throws Exception {
        login();

        extra("isOld", "02");
        JSONArray loans = array(call("get_Loan_List"));
        assertEquals(1, loans.length());
        extra("isOld", "09");
        assertEquals(0, array(call("get_Loan_List")).length());
        String app = loans.getJSONObject(0).getString("APP");
        extra("app", app);
        assertEquals("12", object(call("get_Loan_Property")).getString("Period"));
        extra("sel_acc", app);
        String[] schedule = call("get_Loan_Shedule");
        JSONArray rows = array(schedule);
        // 05.01.2027 is both the next payment and the last: the whole balance with a month's interest.
        assertEquals(1, rows.length());
        assertEquals("6400.00", rows.getJSONObject(0).getString("Principal"));
        assertEquals("128.00", rows.getJSONObject(0).getString("Interest"));
        assertEquals("0.00", rows.getJSONObject(0).getString("Balance"));

        Intent report = new Intent().putExtra("title", "7001").putExtra("data", schedule[1]);
        LoanReport loanReport = Robolectric.buildActivity(LoanReport.class, report).setup().get();
        assertEquals(1, ((RecyclerView) loanReport.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        extra("Status", "2");
        JSONArray overdrafts = array(call("get_Overdraft_List"));
        assertEquals(1, overdrafts.length());
        extra("APP", overdrafts.getJSONObject(0).getString("APP"));
        assertEquals("3000.00 TJS", object(call("get_Overdraft_Property")).getString("Summ_overdraft"));
    }

    @Test
    public void rateTableAndConverterUseTheBanksRates() throws Exception {
        BankServer.start();
        startScreen();
        assertEquals("ok", call("get_Content")[0]);
        JSONArray types = ITSCore.getDatabase().getObject("currency_rates", JSONArray.class);
        JSONArray rates = types.getJSONObject(0).getJSONArray("CurrencyRates");

        ExchangeRateActivity table = Robolectric.buildActivity(ExchangeRateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(types.length(), ((RecyclerView) table.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Intent intent = new Intent().putExtra("pos", 1).putExtra("currency_rates", rates.toString());
        ActivityController<ConvertCurrencyActivity> controller = Robolectric.buildActivity(ConvertCurrencyActivity.class, intent);
        // The screen reads its rates from the current activity, which the application sets as each one is created.
        ITSCore.setCurrentActivity(controller.get());
        ConvertCurrencyActivity converter = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 100 USD at the bank's selling rate 11.02.
        assertEquals("1102.00", ((TextView) converter.findViewById(R.id.result_view)).getText().toString());
        // The other side holds the national currency.
        assertEquals(1, ((Spinner) converter.findViewById(R.id.to_spinner)).getCount());
        ((TextView) converter.findViewById(R.id.amount_input)).setText("50");
        assertEquals("551.00", ((TextView) converter.findViewById(R.id.result_view)).getText().toString());
    }

    @Test
    public void overdraftApplicationJoinsTheOverdrafts() throws Exception {
        login();
        ActivityController<OverdraftApplicationActivity> controller = Robolectric.buildActivity(OverdraftApplicationActivity.class);
        ITSCore.setCurrentActivity(controller.get());
        OverdraftApplicationActivity form = controller.setup().get();
        TextView offer = form.findViewById(R.id.titleLabel);
        long end = System.currentTimeMillis() + 30_000;
        while (offer.getText().length() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Овердрафт по карте", offer.getText().toString());

        ((EditText) form.findViewById(R.id.amountInput)).setText("9000");
        assertEquals("0", submit(form));
        ((EditText) form.findViewById(R.id.amountInput)).setText("1500");
        assertEquals("1", submit(form));
        assertTrue(form.isFinishing());

        ITSCore.setCurrentActivity(screen);
        extra("Status", "1");
        JSONArray offered = array(call("get_Overdraft_List"));
        assertEquals(1, offered.length());
        assertEquals("1500.00", offered.getJSONObject(0).getString("Sum"));
        // Accepted from the overdraft list, it becomes an active overdraft.
        extra("APP", offered.getJSONObject(0).getString("APP"));
        assertEquals("1", call("Confirm_Overdraft")[0]);
        assertEquals("0", call("Confirm_Overdraft")[0]);
        extra("Status", "2");
        assertEquals(2, array(call("get_Overdraft_List")).length());
    }

    /** Taps the form's button and waits for its answer dialog; "1" when OK closes the form. */
    private static String submit(OverdraftApplicationActivity form) throws Exception {
        ShadowDialog.reset();
        form.findViewById(R.id.submitButton).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return form.isFinishing() ? "1" : "0";
    }

    /** The next test starts a session of its own, with no user logged in, on a server in its seed state. */
    @After
    public void dropSession() {
        ITSCore.headers.clear();
        BankServer.stop();
    }

    /** get_Content, login and the SMS code, from the login screen's fields, as the app logs in. */
    private void login() throws Exception {
        BankServer.start();
        LinearLayout fields = startScreen();
        EditText login = field(fields, R.id.loginInput), country = field(fields, R.id.countryCodeInput),
                password = field(fields, R.id.passwordInput), code = field(fields, R.id.smsCodeInput);
        assertEquals("ok", call("get_Content")[0]);
        login.setText("900000001");
        country.setText("+992");
        password.setText("123456");
        assertEquals("2", call("login")[0]);
        code.setText(BankServer.lastSmsCode("900000001"));
        assertEquals("4", call("sms")[0]);
    }

    private LinearLayout startScreen() throws Exception {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(screen);
        screen.setContentView(fields);
        ITSCore.setCurrentActivity(screen);
        ITSCore.getDatabase().put("Language_ID", "1");
        for (String v : new String[]{"currency_nbt_version", "currency_bank_version", "news_version", "atm_version",
                "service_version", "options_version", "dictionary_version", "language_version"})
            ITSCore.getDatabase().put(v, "0");
        return fields;
    }

    /** The screens put a request's values on the current activity's intent before the call. */
    private void extra(String name, String value) {
        ITSCore.getCurrentActivity().getIntent().putExtra(name, value);
    }

    private static JSONArray array(String[] result) throws Exception {
        assertEquals(result[1], "1", result[0]);
        return new JSONArray(result[1]);
    }

    private static JSONObject object(String[] result) throws Exception {
        assertEquals(result[1], "1", result[0]);
        return new JSONObject(result[1]);
    }
}
