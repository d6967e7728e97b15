package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.http.CallSoap;

/**
 * The launcher, and the screen every restart comes back to. It loads the content (dictionary,
 * options, key, news, offices ...) from the server through get_Content, which ParseResponse
 * stores, and then opens PublicMain, which chooses the login form or the PIN screen.
 */
public class Splash extends AppCompatActivity {

    /** The stored versions that get_Content sends; "0" asks for everything. */
    private static final String[] VERSIONS = {"currency_nbt_version", "currency_bank_version", "news_version",
            "atm_version", "service_version", "options_version", "dictionary_version", "language_version"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A first start has nothing stored: the request reads each of these and is not sent
            // without them.
            DB db = ITSCore.getDatabase();
            for (String key : VERSIONS) if (!db.exists(key)) db.put(key, "0");
            if (!db.exists("Language_ID")) db.put("Language_ID", "1");
            if (!db.exists("isFirstTime")) db.putBoolean("isFirstTime", true);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        // A notification's operation is opened once the user is in (DashboardFragment).
        if (getIntent().hasExtra("transID")) ITSCore.pendingToken = getIntent().getStringExtra("transID");
        new CallSoap("get_Content", this::onContent);
    }

    /** "ok" and "-4" (not the last version; the content is stored all the same) go on. */
    private void onContent(String[] result) {
        if (isFinishing()) return;
        if ("ok".equals(result[0]) || "-4".equals(result[0])) {
            if ("-4".equals(result[0])) ITSCore.createStyledToast(this, result[1], 1).show();
            Intent intent = new Intent(this, PublicMain.class);
            // A news notification opens the news tab.
            if (getIntent().hasExtra("open_news")) intent.putExtra("notificationNews", true);
            startActivity(intent);
            finish();
        } else {
            // -3 the application is locked, -2 no connection or no content: nothing can go on.
            new AlertDialog.Builder(this)
                    .setMessage(result[1])
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> finish())
                    .show();
        }
    }
}
