package tj.itservice.banking.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

/**
 * The balances of the main screen: after a login, get_Deposit_List with the dashboard's extras
 * (all types, active) brings the user's accounts and cards with their sums; the deposits tab's type
 * "66" only the deposits; no session gets -1 back. Hiding the card's balance (Rule_Account_Settings,
 * as the dashboard's dialog sends it) shows in the next list.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositListTest {

    @Test
    public void accountsAndCardsAfterLogin() throws Exception {
        BankServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(screen);
        EditText login = field(fields, R.id.loginInput), country = field(fields, R.id.countryCodeInput),
                password = field(fields, R.id.passwordInput), code = field(fields, R.id.smsCodeInput);
        screen.setContentView(fields);
        ITSCore.setCurrentActivity(screen);
        ITSCore.getDatabase().put("Language_ID", "1");
        for (String v : new String[]{"currency_nbt_version", "currency_bank_version", "news_version", "atm_version",
                "service_version", "options_version", "dictionary_version", "language_version"})
            ITSCore.getDatabase().put(v, "0");
        assertEquals("ok", call("get_Content")[0]);

        assertEquals("-1", deposits(screen, "ALL")[0]);

        login.setText("900000001");
        country.setText("+992");
        password.setText("123456");
        assertEquals("2", call("login")[0]);
        code.setText(BankServer.lastSmsCode("900000001"));
        assertEquals("4", call("sms")[0]);

        String[] all = deposits(screen, "ALL");
        assertEquals(all[1], "1", all[0]);
        JSONArray items = new JSONArray(all[1]);
        assertEquals(6, items.length());
        assertEquals("5250.00", items.getJSONObject(0).getString("Sum"));
        assertEquals("65", items.getJSONObject(3).getString("Type"));

        JSONArray onlyDeposits = new JSONArray(deposits(screen, "66")[1]);
        assertEquals(1, onlyDeposits.length());
        assertEquals("42306840100000001006", onlyDeposits.getJSONObject(0).getString("Account"));

        screen.getIntent().putExtra("Account", "20216972100000001004");
        screen.getIntent().putExtra("Parameter", "isHideBalance");
        screen.getIntent().putExtra("Value", "1");
        String[] rule = call("Rule_Account_Settings");
        assertEquals("1", rule[0]);
        assertEquals("1", new JSONObject(rule[1]).getString("Code"));
        assertEquals("1", new JSONArray(deposits(screen, "65")[1]).getJSONObject(0).getString("is_Hide_Balance"));
    }

    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }

    /** The extras the dashboard (type "ALL") and the deposit screens ("66") put before the call. */
    private static String[] deposits(Activity screen, String type) throws InterruptedException {
        screen.getIntent().putExtra("account", "");
        screen.getIntent().putExtra("type", type);
        screen.getIntent().putExtra("status", "A");
        return call("get_Deposit_List");
    }

    private static EditText field(LinearLayout parent, int id) {
        EditText e = new EditText(parent.getContext());
        e.setId(id);
        parent.addView(e);
        return e;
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
