package tj.itservice.banking;

import static tj.itservice.banking.http.SoapCalls.call;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bankserver.BankServer;
import tj.itservice.banking.exchange.ConvertCurrencyActivity;

/**
 * The bank's rate table and the currency converter on the rates from get_Content (the loans and
 * overdrafts: loan/LoansTest, through the screens).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    private Activity screen;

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

    /** The next test starts a session of its own, with no user logged in, on a server in its seed state. */
    @After
    public void dropSession() {
        ITSCore.headers.clear();
        BankServer.stop();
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
}
