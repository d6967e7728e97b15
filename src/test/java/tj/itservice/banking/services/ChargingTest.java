/*
 * Drives the electric-car charging service end to end through the shared Screen helper, as a user
 * whose charges and balance live on the server. Before each test, start() logs in and opens the
 * charging screen from the banking tab. payAt opens a connector's payment link, waits for the SMS
 * screen to fill its code and confirms it. shown lets wait conditions poll views that may not
 * exist yet, and soc reads the charge level from its label. The connector is refused while a
 * charge runs on it, so each test that starts a charge also stops it.
 */
package tj.itservice.banking.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.bank_services.eco_charging.ChargeProgressActivity;
import tj.itservice.banking.bank_services.eco_charging.EcoChargingActivity;
import tj.itservice.banking.start.GoogleMapStandIn;
import tj.itservice.banking.start.Screen;

/** Charging an electric car; 900000301 is this test's user: its charges and balance change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChargingTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Screen; only the
     * server's state carries over between tests.
     */
    private final Screen screen = new Screen();

    @Before
    public void start() {
        screen.logInHome("900000301");
        screen.tap("navigation_banking");
        screen.settle();
        screen.tap("Зарядка электромобиля");
        screen.settle();
    }

    /** Pays the connector's fixed sum (its QR code read by the phone's camera) with the SMS code. */
    private void payAt(String qr) {
        screen.open("https://mobile.examplebank.example/pay?view=merchant&qr=" + qr);
        screen.settle();
        screen.tap("btnPay");
        // Waits up to 20 s until the SMS screen is current and its code field holds four
        // characters; shown is used because the field lookup throws before that screen opens.
        screen.settle(20000, () -> screen.current() instanceof SmsConfirmActivity && shown("inputEditText").length() == 4);
        screen.tap("actionButton");
        screen.settle();
    }

    /** The view's text, or "" while it is not on the screen. */
    private String shown(String key) {
        try {
            // screen.text throws IllegalArgumentException when no view matches the key; catching
            // it gives "" so settle conditions can poll before the view appears.
            return screen.text(key);
        } catch (IllegalArgumentException notYet) {
            return "";
        }
    }

    private int soc() {
        // The label reads like "57 %"; removing " %" leaves "57" for parseInt, which throws on an
        // empty label.
        return Integer.parseInt(screen.text("socText").replace(" %", ""));
    }

    @Test
    public void stationsThenAChargeWatchedAndStopped() {
        assertEquals(EcoChargingActivity.class, screen.current().getClass());
        screen.tap("noActiveChargesCard");
        assertEquals("У вас нет активных зарядок.", screen.newToast());

        // Cleared first so the count only holds markers from this opening of the map; the wait
        // then needs at least three.
        GoogleMapStandIn.markers.clear();
        screen.tap("stationsButton");
        screen.settle(5000, () -> GoogleMapStandIn.markers.size() >= 3);
        List<String> stations = new ArrayList<>();
        for (MarkerOptions m : GoogleMapStandIn.markers) stations.add(m.getTitle());
        // The list is the failure message, so a failing run shows which station titles were found.
        assertTrue(stations.toString(), stations.contains("ЭЗС «Рудаки»") && stations.contains("ЭЗС «Сино»"));
        screen.back();
        screen.settle();

        payAt("EXB-EV-0101");
        assertEquals("Платёж на 100.00 TJS проведён", screen.text("message"));
        screen.tap("button1");
        // button1 closes the payment message; the wait lasts until the active-charges label ends
        // in " 1", which the list may take a few polls to show.
        screen.settle(8000, () -> shown("activeChargesCountText").endsWith(" 1"));
        assertEquals("Количество активных зарядок 1", screen.text("activeChargesCountText"));

        // the connector is taken while the car charges there
        screen.open("https://mobile.examplebank.example/pay?view=merchant&qr=EXB-EV-0101");
        screen.settle();
        // A second payment on the same connector while the charge runs must end in the "already
        // taken" toast.
        screen.tap("btnPay");
        screen.settle();
        assertEquals("Коннектор RDK-01/1 уже занят, выберите другой", screen.newToast());
        screen.back();
        screen.settle();

        screen.tap("activeChargesCard");
        screen.settle();
        screen.tap("RDK-01");
        screen.settle();
        assertEquals(ChargeProgressActivity.class, screen.current().getClass());
        int before = soc();
        // The non-empty check comes before soc() so the wait never parses a label that is not on
        // screen yet; it ends once a poll reports more charge than before.
        screen.settle(12000, () -> !shown("socText").isEmpty() && soc() > before); // the next poll: the car has more charge
        assertTrue(soc() > before);

        screen.tap("stopButton");
        screen.settle();
        // Confirms the stop in its dialog.
        screen.tap("ОК");
        screen.settle();
        assertEquals("Зарядка остановлена.", screen.text("message_text"));
        screen.tap("close_button");
        // The wait ends once the charging screen shows its no-active-charges text again.
        screen.settle(8000, () -> !shown("noActiveChargesText").isEmpty());
        assertEquals(EcoChargingActivity.class, screen.current().getClass());

        screen.back(); // the main screen: the charge paid and the rest paid back
        screen.settle();
        screen.tap("navigation_home");
        screen.settle();
        // find throws when nothing matches, so these two calls act as assertions that both
        // operations are listed.
        screen.find("Возврат за зарядку");
        screen.find("Зарядка электромобиля");
    }

    @Test
    public void theInstructionShowsItsFourSteps() {
        assertEquals("Подключите коннектор к разъёму электромобиля.", screen.text("firstStepText"));
        assertEquals("Отсканируйте QR-код коннектора на зарядной станции.", screen.text("secondStepText"));
        assertEquals("Оплатите фиксированную сумму — 100 сомони.", screen.text("thirdStepText"));
        assertEquals("При необходимости вы можете остановить зарядку — остаток суммы вернётся на ваш кошелёк.", screen.text("fourthStepText"));
    }

    /** A charge stopped while its screen stays open: its end is told once, not at every poll. */
    @Test
    public void theEndOfAChargeIsToldOnce() {
        payAt("EXB-EV-0101");
        screen.tap("button1");
        screen.settle(8000, () -> shown("activeChargesCountText").endsWith(" 1"));
        screen.tap("activeChargesCard");
        screen.settle();
        screen.tap("RDK-01");
        screen.settle();
        screen.tap("stopButton");
        screen.settle();
        screen.tap("ОК");
        // A condition that is never true makes settle run the full 12 s. With limit -1, split
        // keeps a trailing empty part: text ending in the phrase once splits into 2 parts, giving
        // 1, where a plain split would give 0.
        screen.settle(12000, () -> false); // two more polls
        assertEquals(1, screen.describe().split("Зарядка завершена", -1).length - 1);
    }
}
