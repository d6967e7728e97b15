/*
 * Drives the logged-in main screen under Robolectric through a shared Screen helper. It checks
 * that drawer entries, the QR-code dialog, deep links and notification taps each land on the
 * expected activity, and that the home-screen currency widget loads and refreshes its rates. Each
 * test first builds its own state with logInHome() or startApp(), and navigation steps are usually
 * followed by settle() before the current activity is checked. One widget test stops the
 * BankServer and restarts it in a finally block, so the following tests still see a running
 * server.
 */
package tj.itservice.banking.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.LastOperationsDetails;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.ProfileActivity;
import tj.itservice.banking.identification_and_limit.limit.LimitActivity;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.start.HomeWidget;
import tj.itservice.banking.start.Screen;
import tj.itservice.banking.start.Shade;
import tj.itservice.banking.widget.CurrencyAppWidget;

/** The main screen: its drawer, my QR code, deep links, pushes, the rates widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {

    /**
     * JUnit makes a new instance for every test method, so each test starts with its own Screen
     * and no navigation state carries over.
     */
    private final Screen screen = new Screen();

    @Test
    public void theDrawerOpensTheScreensOfItsEntries() {
        screen.logInHome();
        // The loop keeps no result and asserts nothing: the four bottom tabs are only looked up,
        // so the check here is whatever find does when an id is absent.
        for (String tab : new String[]{"navigation_home", "navigation_deposits", "navigation_payments", "navigation_banking"}) screen.find(tab);
        screen.taps("action_drawer");
        // the header: the user, the time of the last entry
        assertEquals("Каримов Алишер Рустамович", ((TextView) screen.find("tvName")).getText().toString());
        // matches must cover the whole text, so only the word, one space, a dd.dd.dddd group, one
        // space and an hh:mm group pass, with nothing before or after.
        assertTrue(((TextView) screen.find("tvLastEntry")).getText().toString().matches("Вход \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
        screen.taps("tvName");
        assertEquals(ProfileActivity.class, screen.current().getClass());
        // Going back and settling returns to the main activity, so its drawer can be opened again
        // for the next entry.
        screen.back();
        screen.settle();
        // The entry is picked by its localized title, so the test follows whatever text resource
        // 402 resolves to, not a fixed string.
        screen.drawer(ITSCore.getLocalizedString(402));
        assertEquals(LimitActivity.class, screen.current().getClass());
    }

    @Test
    public void myQrCodeShowsTheWalletAndSharesIt() {
        screen.logInHome();
        screen.drawer(ITSCore.getLocalizedString(281));
        assertEquals(ITSCore.getLocalizedString(539), ((TextView) screen.find("alertTitle")).getText().toString());
        screen.taps(ITSCore.getLocalizedString(213));
        // The intent that left the app wraps the real share intent under EXTRA_INTENT, so the text
        // and the image are read from the inner one.
        Intent share = screen.left().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("20216972100000001005", share.getStringExtra(Intent.EXTRA_TEXT)); // the wallet (type 67)
        // The image must be handed out through the app's file-provider authority; a plain file URI
        // has another authority and fails here.
        assertEquals("tj.itservice.arvand.fileprovider", share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class).getAuthority());
    }

    @Test
    public void aDeepLinkOpensThePaymentItNames() {
        screen.logInHome();
        // The view and payID query parameters choose the form; after settle() the mobile-operator
        // payment form must be in front.
        screen.open("https://mobile.examplebank.example/link?view=pay2&payID=101");
        screen.settle();
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
    }

    @Test
    public void aDeepLinkBeforeTheLoginOpensAfterIt() {
        // The link arrives while only the start screen is up, and the test expects it to be kept
        // and opened once the login finishes.
        screen.startApp();
        screen.open("https://mobile.examplebank.example/link?view=pay&payID=101&number=900000002&sum=15");
        screen.settle();
        screen.logIn("900000001", "123456");
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
    }

    @Test
    public void aPushAboutAnOperationOpensIt() throws Exception {
        screen.logInHome();
        // The map's fields become the push data; the check below expects the details screen to
        // carry the same transID extra, 5001.
        Shade.push(screen, Map.of("code", "002", "transID", "5001", "title", "Платёж", "message", "Оплата прошла"));
        Shade.tapNewest();
        screen.settle();
        assertEquals(LastOperationsDetails.class, screen.current().getClass());
        assertEquals("5001", screen.current().getIntent().getStringExtra("transID"));
    }

    @Test
    public void twoPushesInTheShadeEachOpenTheirOwn() throws Exception {
        screen.logInHome();
        Shade.push(screen, Map.of("code", "002", "transID", "5001", "title", "Платёж", "message", "Оплата прошла"));
        // Two pushes with different codes: tapNewest opens the later one first, the news screen,
        // and after going back the older one must still open the operation. This shows that each
        // notification keeps its own target.
        Shade.push(screen, Map.of("code", "006", "title", "Новость", "message", "Новая версия"));
        Shade.tapNewest();
        screen.settle();
        assertEquals(NotificationAndNewsActivity.class, screen.current().getClass());
        screen.back();
        screen.settle();
        Shade.tapNewest();
        screen.settle();
        assertEquals(LastOperationsDetails.class, screen.current().getClass());
    }

    @Test
    public void theWidgetShowsTheServersRatesAndRefreshesThem() throws Exception {
        screen.startApp();
        HomeWidget widget = new HomeWidget();
        // settle with a bound and a condition waits, up to that bound, until the widget's first
        // load has ended.
        screen.settle(15000, () -> !widget.loading());
        JSONArray rates = ITSCore.getDatabase().getObject("currency_rate_nbt", JSONArray.class);
        String shown = widget.describe();
        // The rates the app stored under currency_rate_nbt are the reference: the first row's
        // Buy_Rate must appear in quotes in the widget's description.
        assertTrue(shown, shown.contains("\"" + rates.getJSONObject(0).getString("Buy_Rate") + "\""));
        widget.tap("refresh_button");
        // First wait until loading starts and assert that it did, so the refresh is known to have
        // begun before waiting for it to end.
        screen.settle(2000, widget::loading);
        assertTrue(widget.loading());
        screen.settle(15000, () -> !widget.loading());
        // the rows are drawn again, not added to the old ones
        assertEquals(shown.replaceAll("update_time.*", ""), widget.describe().replaceAll("update_time.*", ""));
        // without the server the refresh ends and the rates stay
        BankServer.stop();
        try {
            widget.tap("refresh_button");
            // An always-false condition just uses up the bound, giving the failing request time to
            // start before the wait for loading to end.
            screen.settle(1000, () -> false);
            screen.settle(15000, () -> !widget.loading());
            // Everything from update_time on is cut from both descriptions, because the refresh
            // time changes between loads while the rows must not.
            assertEquals(shown.replaceAll("update_time.*", ""), widget.describe().replaceAll("update_time.*", ""));
        } finally {
            // The restart sits in finally, so the server is back even when an assertion above
            // fails.
            BankServer.start();
        }
    }

    @Test
    public void theWidgetRefreshesASecondTime() {
        screen.startApp();
        HomeWidget widget = new HomeWidget();
        screen.settle(15000, () -> !widget.loading());
        widget.tap("refresh_button");
        screen.settle(2000, widget::loading);
        screen.settle(15000, () -> !widget.loading());
        // the phone turned: the home screen draws the widget anew from what the app sent it last
        AppWidgetManager home = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        for (int id : home.getAppWidgetIds(new ComponentName(RuntimeEnvironment.getApplication(), CurrencyAppWidget.class)))
            shadowOf(home).reconstructWidgetViewAsIfPhoneWasRotated(id);
        // After the views are rebuilt, the refresh button must still start a load; without that,
        // the assertion below fails.
        widget.tap("refresh_button");
        screen.settle(2000, widget::loading);
        assertTrue("the second refresh starts", widget.loading());
    }

    @Test
    public void clearTheCacheRateTheAppAndOpenTheOffer() throws Exception {
        screen.logInHome();
        File kept = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        // The file is created in the cache directory first, so its absence afterwards proves that
        // the drawer entry emptied the cache.
        assertTrue(kept.createNewFile());
        screen.drawer("Очистить кэш");
        assertTrue(!kept.exists());
        screen.drawer("Оценить");
        // Rating the app sends a market URI for the app's own package id.
        assertEquals("market://details?id=tj.itservice.banking", screen.left().getDataString());
        screen.drawer("Оферта");
        assertEquals(ITSCore.getSetting("Oferta_URL"), screen.left().getDataString());
        // The second check rules out a match of two empty strings in the line above.
        assertNotEquals("", ITSCore.getSetting("Oferta_URL"));
        // Opening the external pages leaves MainActivity in front.
        assertEquals(MainActivity.class, screen.current().getClass());
    }
}
