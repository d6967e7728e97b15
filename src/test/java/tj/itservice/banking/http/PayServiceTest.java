package tj.itservice.banking.http;

import static tj.itservice.banking.http.SoapCalls.call;
import static tj.itservice.banking.http.SoapCalls.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
 * Paying a service end to end through the app's SOAP client: the catalogue, the rows shown before
 * confirming (get_Pre_Request_Payment), then Payment_Processing in its two phases, with the
 * request fields taken from the screen's intent as the payment forms put them there.
 */
@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    private Activity screen;

    @Test
    public void payServiceWithSmsCode() throws Exception {
        logIn();

        String[] catalogue = call("get_Payment_Service");
        assertEquals("1", catalogue[0]);
        JSONObject service = new JSONArray(catalogue[1]).getJSONObject(0).getJSONArray("Child").getJSONObject(0);
        assertEquals("5", service.getString("Template_ID"));

        payment("101", "100.00");
        JSONObject pre = new JSONObject(call("get_Pre_Request_Payment")[1]);
        assertEquals("1", pre.getString("Code"));
        // 1 % commission: 100 + 1
        assertEquals("101.00 TJS", pre.getJSONArray("Data").getJSONObject(4).getString("Value"));

        payment("101", "100.00");
        String[] asked = call("Payment_Processing");
        assertEquals(asked[1], "2", asked[0]);
        String sms = BankServer.lastSmsCode("900000001");
        assertNotNull(sms);

        payment("101", "100.00").putExtra("Security_SMS", sms.equals("0000") ? "1111" : "0000");
        assertEquals("3", call("Payment_Processing")[0]);

        payment("101", "100.00").putExtra("Security_SMS", sms);
        String[] done = call("Payment_Processing");
        assertEquals(done[1], "1", done[0]);
        assertFalse(done[4].isEmpty());

        // Above the service's Max_Sum (5000) is refused before any code is sent.
        payment("101", "5000.01");
        assertEquals("0", call("Payment_Processing")[0]);
    }

    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }

    /** The fields a payment form puts on its intent before get_Pre_Request_Payment / Payment_Processing. */
    private Intent payment(String paymentId, String sum) {
        Intent i = screen.getIntent();
        i.putExtra("Payment_ID", paymentId);
        i.putExtra("Number", "900000002");
        i.putExtra("Number_Additional", "");
        i.putExtra("Account", "20216972100000001001");
        i.putExtra("Account_Sender", "20216972100000001001");
        i.putExtra("Account_Receiver", "900000002");
        i.putExtra("Currency_Sender", "972");
        i.putExtra("Currency_DB", "972");
        i.putExtra("Sum", sum);
        i.putExtra("Purpose", "null");
        i.putExtra("Template_Name", "");
        i.putExtra("Security_SMS", "");
        return i;
    }

    private void logIn() throws Exception {
        BankServer.start();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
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
        login.setText("900000001");
        country.setText("+992");
        password.setText("123456");
        assertEquals("2", call("login")[0]);
        code.setText(BankServer.lastSmsCode("900000001"));
        assertEquals("4", call("sms")[0]);
    }
}
