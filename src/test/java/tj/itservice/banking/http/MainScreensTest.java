package tj.itservice.banking.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.RequisitesActivity;

/**
 * The jobs of the main screens against the replacement server, after a login: the balances
 * (get_Deposit_List with the dashboard's extras: all types; the deposits tab's type "66"; no
 * session gets -1) and the favourite services of its grid (get_Favorite_Payment), hiding a card's
 * balance (Rule_Account_Settings as the dashboard's dialog sends it), a card's requisites (get_Payment_Card_Requisite, shown by RequisitesActivity), and the
 * operations (get_User_Payment: the list as the dashboard and the history ask for it, one by its Key
 * as its details screen does).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    private static final String CARD = "20216972100000001004";

    @Test
    public void balancesOfAccountsAndCards() throws Exception {
        Activity screen = start();
        assertEquals("-1", deposits(screen, "ALL")[0]);
        login(screen);

        String[] all = deposits(screen, "ALL");
        assertEquals(all[1], "1", all[0]);
        JSONArray items = new JSONArray(all[1]);
        assertEquals(10, items.length()); // with the exchange's three accounts (seed-exchange.json)
        assertEquals("5250.00", items.getJSONObject(0).getString("Sum"));
        assertEquals("65", items.getJSONObject(3).getString("Type"));

        JSONArray onlyDeposits = new JSONArray(deposits(screen, "66")[1]);
        assertEquals(2, onlyDeposits.length());
        assertEquals("42306840100000001006", onlyDeposits.getJSONObject(0).getString("Account"));

        screen.getIntent().putExtra("Account", CARD);
        screen.getIntent().putExtra("Parameter", "isHideBalance");
        screen.getIntent().putExtra("Value", "1");
        String[] rule = call("Rule_Account_Settings");
        assertEquals("1", rule[0]);
        assertEquals("1", new JSONObject(rule[1]).getString("Code"));
        assertEquals("1", new JSONArray(deposits(screen, "65")[1]).getJSONObject(0).getString("is_Hide_Balance"));

        String[] favorites = call("get_Favorite_Payment");
        assertEquals(favorites[1], "1", favorites[0]);
        assertEquals("101", new JSONArray(favorites[1]).getJSONObject(0).getString("ID"));
    }

    @Test
    public void cardRequisitesOnTheirScreen() throws Exception {
        Activity screen = start();
        login(screen);
        screen.getIntent().putExtra("Account", CARD);
        String[] requisites = call("get_Payment_Card_Requisite");
        assertEquals(requisites[1], "1", requisites[0]);

        Intent intent = new Intent(screen, RequisitesActivity.class)
                .putExtra("data", requisites[1]).putExtra("Account", CARD);
        Activity shown = Robolectric.buildActivity(RequisitesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(shown.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(CARD));
        assertTrue(texts.toString(), texts.contains("Каримов Алишер Рустамович"));
    }

    @Test
    public void lastOperationsAndOneOperation() throws Exception {
        Activity screen = start();
        login(screen);
        screen.getIntent().putExtra("sel_acc", "");
        screen.getIntent().putExtra("Last", "0");
        ITSCore.payload = "0";
        String[] list = call("get_User_Payment");
        assertEquals(list[1], "1", list[0]);
        assertEquals("5001", new JSONArray(list[1]).getJSONObject(0).getString("Key"));

        screen.getIntent().putExtra("sel_acc", "");
        screen.getIntent().putExtra("Last", "5001");
        assertEquals("4008", new JSONArray(call("get_User_Payment")[1]).getJSONObject(0).getString("Key")); // the next operation (seed-history.json)

        screen.getIntent().putExtra("sel_acc", "");
        screen.getIntent().putExtra("Last", "0");
        ITSCore.payload = "5001";
        JSONArray one = new JSONArray(call("get_User_Payment")[1]);
        assertEquals(1, one.length());
        assertEquals("Мобильный оператор", one.getJSONObject(0).getString("Operation"));
    }

    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }

    /**
     * The server in its seed state (other tests pay from these accounts), a screen for the calls'
     * extras and fields, and the content (the server's key).
     */
    private static Activity start() throws Exception {
        BankServer.stop();
        BankServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ITSCore.setCurrentActivity(screen);
        ITSCore.getDatabase().put("Language_ID", "1");
        for (String v : new String[]{"currency_nbt_version", "currency_bank_version", "news_version", "atm_version",
                "service_version", "options_version", "dictionary_version", "language_version"})
            ITSCore.getDatabase().put(v, "0");
        assertEquals("ok", call("get_Content")[0]);
        return screen;
    }

    /** login and sms as the login screen sends them, from its fields. */
    private static void login(Activity screen) throws Exception {
        LinearLayout fields = new LinearLayout(screen);
        field(fields, R.id.loginInput, "900000001");
        field(fields, R.id.countryCodeInput, "+992");
        field(fields, R.id.passwordInput, "123456");
        EditText code = field(fields, R.id.smsCodeInput, "");
        screen.setContentView(fields);
        assertEquals("2", call("login")[0]);
        code.setText(BankServer.lastSmsCode("900000001"));
        assertEquals("4", call("sms")[0]);
    }

    /** The extras the dashboard (type "ALL") and the deposit screens ("66") put before the call. */
    private static String[] deposits(Activity screen, String type) throws InterruptedException {
        screen.getIntent().putExtra("account", "");
        screen.getIntent().putExtra("type", type);
        screen.getIntent().putExtra("status", "A");
        return call("get_Deposit_List");
    }

    private static EditText field(LinearLayout parent, int id, String text) {
        EditText e = new EditText(parent.getContext());
        e.setId(id);
        e.setText(text);
        parent.addView(e);
        return e;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }

    private static String[] call(String method) throws InterruptedException {
        AtomicReference<String[]> result = new AtomicReference<>();
        new CallSoap(method, result::set);
        long end = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer for " + method, result.get());
        return result.get();
    }
}
