/*
 * Covers rates before login on the news tab and after login on the home tab, the converter, and
 * exchange between own accounts confirmed by SMS, then its repeat and its refusals. Helpers read
 * what the screens show: rates() turns a rate list into "code buy sell" strings, texts() flattens
 * a view tree into one string, and account() returns the JSON of a picker's selected wallet.
 * Balances are read before each exchange and compared after it, since the server keeps its state.
 */
package tj.itservice.banking.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.payment.form.PaymentExchange;
import tj.itservice.banking.payment.form.PaymentExchangeCalc;
import tj.itservice.banking.start.Screen;
import tj.itservice.banking.utils.components.WalletPicker;

/** Rates, the converter and the exchange between own accounts through the program's screens, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the phone of the start command
public class ExchangeTest {

    private final Screen screen = new Screen();

    /** The rows of a rate list under its header: "USD 10.85 11.02", ... */
    private List<String> rates(String list) {
        ListView rows = (ListView) screen.find(list);
        List<String> out = new ArrayList<>();
        // Starts at 1 to skip the header child. Only rows currently laid out as children are read.
        for (int i = 1; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_mnemonic)).getText() + " " + ((TextView) row.findViewById(R.id.tv_buy_rate)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_sell_rate)).getText());
        }
        return out;
    }

    /** All texts of a view, one after another. */
    private static String texts(View v) {
        // A TextView, including subclasses such as buttons, gives its own text followed by a
        // space; other views are walked depth-first in child order.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private JSONObject account(String picker) {
        return ((WalletPicker) screen.find(picker)).selectedWallet.json;
    }

    @Test
    public void ratesBeforeLoginOnTheNewsTabAndOnTheHomeTab() {
        screen.startApp();
        screen.taps("languageName", "navigation_news");
        // Kept to check that the home tab shows the same first rate type after login.
        List<String> transfers = Arrays.asList("USD 10.85 11.02", "EUR 11.70 11.95", "RUB 0.1280 0.1340");
        assertEquals(transfers, rates("content_list"));
        assertEquals("15.12.2026", screen.text("rates_info"));
        screen.taps("Наличные"); // the second rate type
        assertEquals(Arrays.asList("USD 10.80 11.05", "EUR 11.65 11.98", "RUB 0.1270 0.1350"), rates("content_list"));

        screen.taps("navigation_home");
        screen.types("loginInput", "900000001");
        screen.types("passwordInput", "123456");
        screen.taps("acceptConditionsCheck", "loginButton");
        screen.taps("sendCodeButton"); // the code came by SMS
        screen.taps("button2");
        assertEquals(transfers, rates("rates_list"));
        assertEquals("15.12.2026", screen.text("rate_add_text"));
    }

    @Test
    public void converterAtTheBanksRates() {
        screen.logInHome();
        screen.taps("convert_card");
        assertEquals(ConvertCurrencyActivity.class, screen.current().getClass());
        assertEquals("1102.00", screen.text("result_view")); // 100 USD at the bank's selling rate 11.02
        screen.types("amount_input", "50");
        // 50 × 11.02 = 551.00.
        assertEquals("551.00", screen.text("result_view"));
        screen.taps("swap_button");
        assertEquals("TJS", ((JSONObject) ((Spinner) screen.find("from_spinner")).getSelectedItem()).optString("Mnemonic"));
        screen.types("amount_input", "1085");
        assertEquals("100.00", screen.text("result_view")); // TJS to USD at its buying rate 10.85

        screen.back();
        screen.settle();
        screen.taps("RUB"); // a row of the home tab's rates
        assertEquals(ConvertCurrencyActivity.class, screen.current().getClass());
        // Tapping a rate row opens the converter for that currency: 100 × the selling rate 0.1340
        // = 13.40.
        assertEquals("13.40", screen.text("result_view"));
    }

    @Test
    public void exchangeBetweenOwnAccounts() throws Exception {
        screen.logInHome();
        screen.taps("navigation_banking", "Обмен между своими счетами");
        assertEquals(PaymentExchange.class, screen.current().getClass());
        // Balances read from the pickers' JSON before the exchange, so the checks after it are
        // relative.
        double tjs = account("sourcePicker").getDouble("Sum"), usd = account("targetPicker").getDouble("Sum");
        assertEquals("USD", account("targetPicker").getString("Mnemonic"));

        // The TJS amount to pay: 1102 buys 100 USD at 11.02.
        screen.types("nameInput", "1102");
        screen.taps("submitButton");
        assertEquals(PaymentExchangeCalc.class, screen.current().getClass());
        ListView rows = (ListView) screen.find("dialogList");
        String calculation = "";
        // getView with a null convertView builds every row, including those not laid out on
        // screen.
        for (int i = 0; i < rows.getCount(); i++) calculation += texts(rows.getAdapter().getView(i, null, rows));
        assertTrue(calculation, calculation.contains("11.02") && calculation.contains("1102.0 TJS") && calculation.contains("100.00 USD"));
        screen.taps("dialogNegativeButton");
        screen.taps("button1"); // yes
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.taps("actionButton"); // the code came by SMS
        assertEquals(MainActivity.class, screen.current().getClass());

        screen.taps("Обмен между своими счетами");
        // The source account loses the 1102 TJS paid and the target account gains the 100 USD
        // received.
        assertEquals(tjs - 1102, account("sourcePicker").getDouble("Sum"), 0.001);
        assertEquals(usd + 100, account("targetPicker").getDouble("Sum"), 0.001);
        screen.back();
        screen.settle();
        screen.taps("navigation_home");
        screen.find("-1102.00"); // the home tab's last operations reloaded on the return
    }

    @Test
    public void aRepeatedExchangeComesWithItsSum() {
        screen.logInHome();
        screen.taps("navigation_banking", "Обмен между своими счетами");
        screen.types("nameInput", "551");
        screen.taps("submitButton", "dialogNegativeButton", "button1", "actionButton");
        // Opening the operation and tapping repeat must reopen the form with the sum as it was
        // typed, without decimals.
        screen.taps("navigation_home", "-551.00", "btn_repeat");
        assertEquals(PaymentExchange.class, screen.current().getClass());
        assertEquals("551", screen.text("nameInput"));
    }

    @Test
    public void exchangeRefusedWithoutSumBeyondTheBalanceAndForAWrongCode() {
        screen.logInHome();
        screen.taps("navigation_banking", "Обмен между своими счетами", "submitButton");
        // With no sum entered, the form stays open and shows this toast.
        assertEquals("Заполните поля", screen.newToast());
        assertEquals(PaymentExchange.class, screen.current().getClass());

        // Typing the sum to receive in USD makes the TJS cost far larger than the balance; the
        // refusal comes on the calculation screen.
        screen.types("noteInput", "100000"); // USD to receive
        screen.taps("submitButton", "dialogNegativeButton", "button1");
        assertEquals("Недостаточно средств на счёте", screen.newToast());
        assertEquals(PaymentExchangeCalc.class, screen.current().getClass());

        screen.back();
        screen.settle();
        // 110.20 TJS at 11.02 buys 10 USD, which the balance covers, so the flow reaches the SMS
        // code.
        screen.types("nameInput", "110.20");
        screen.taps("submitButton", "dialogNegativeButton", "button1");
        String code = BankServer.lastSmsCode("900000001");
        // The code the server last sent to this number decides which of 0000 and 1111 is typed, so
        // the code sent is always wrong.
        screen.types("inputEditText", code.equals("0000") ? "1111" : "0000");
        screen.taps("actionButton");
        assertEquals("Неверный код подтверждения", screen.newToast());
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
    }
}
