package tj.itservice.banking.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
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
 * The operations of the main screens against the replacement server, after a login
 * (get_User_Payment: the list as the dashboard and the history ask for it, one by its Key as its
 * details screen does). The home tab's balances and requisites: home.HomeTabTest, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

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

        JSONArray first = new JSONArray(list[1]);
        screen.getIntent().putExtra("sel_acc", "");
        screen.getIntent().putExtra("Last", "5001");
        assertEquals(first.getJSONObject(1).getString("Key"), new JSONArray(call("get_User_Payment")[1]).getJSONObject(0).getString("Key")); // the next operation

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

    private static EditText field(LinearLayout parent, int id, String text) {
        EditText e = new EditText(parent.getContext());
        e.setId(id);
        e.setText(text);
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
