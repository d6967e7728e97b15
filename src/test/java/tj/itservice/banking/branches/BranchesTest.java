/*
 * Tests drive the app through Screen under Robolectric on a 360×640 dp phone. Before login the
 * branch map is reached from the bottom tab; after login it is reached from the drawer entry
 * (dictionary word 263) and from the banking tab's products button. Map checks read the static
 * GoogleMapStandIn.markers list, which is shared by all tests, so each test clears it just before
 * opening a map. Tests that change "service_center" in ITSCore.getDatabase() do so before the map
 * opens, so the screens read the changed list.
 */
package tj.itservice.banking.branches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.LocationActivity;
import tj.itservice.banking.beforelogin.BankConnectActivity;
import tj.itservice.banking.beforelogin.QuestionsActivity;
import tj.itservice.banking.start.GoogleMapStandIn;
import tj.itservice.banking.start.Screen;

/** Branches and ATMs, help and FAQ, through the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BranchesTest {

    private final Screen screen = new Screen();

    /**
     * Choosing Russian at start makes the Russian texts matched later appear.
     */
    private void start() {
        screen.startApp();
        screen.taps("Русский");
    }

    /** The map's list shows the server's offices; each one is a marker on the map (opened after markers.clear()). */
    private void officesShown(String tabs) {
        // Waits up to 3000 ms for at least two markers. Both expected latitudes must then be among
        // them; containsAll compares the boxed doubles exactly.
        screen.settle(3000, () -> GoogleMapStandIn.markers.size() >= 2);
        List<Double> at = new ArrayList<>();
        for (MarkerOptions m : GoogleMapStandIn.markers) at.add(m.getPosition().latitude);
        assertTrue(at.containsAll(Arrays.asList(38.5737, 38.5598)));
        // Switches to the tab labelled with dictionary word 5, where offices and ATMs are rows.
        // Tapping an ATM row must bring the tab layout back to its first tab.
        screen.taps(ITSCore.getLocalizedString(5));
        screen.find("Центральный офис");
        screen.taps("Банкомат №1");
        // The tab layout's id differs by screen: "tabLayout" before login, "tab_layout" in
        // LocationActivity.
        assertEquals(0, ((TabLayout) screen.find(tabs)).getSelectedTabPosition());
    }

    @Test
    public void branchesOnTheMapBeforeLoginFromTheDrawerAndTheBankingTab() {
        start();
        GoogleMapStandIn.markers.clear();
        screen.tap("navigation_map");
        officesShown("tabLayout");

        screen.taps("navigation_home");
        screen.logIn("900000001", "123456");
        screen.taps("button2", "action_drawer");
        GoogleMapStandIn.markers.clear();
        screen.taps(ITSCore.getLocalizedString(263));
        assertEquals(LocationActivity.class, screen.current().getClass());
        officesShown("tab_layout");
        // After going up, the banking tab's Products → LocationsButton path must open the same
        // activity.
        screen.taps("Navigate up", "navigation_banking", "Продукты", "LocationsButton");
        assertEquals(LocationActivity.class, screen.current().getClass());
    }

    /** A center that the server sends without an icon: a marker all the same, on both maps. */
    @Test
    public void aCenterWithoutAnIconIsOnTheMap() throws Exception {
        start();
        JSONArray centers = ITSCore.getDatabase().getObject("service_center", JSONArray.class);
        // Copies the first center through its JSON text so the original entry stays unchanged. Lat
        // is a string, "40.2800", which must still end up as the marker latitude 40.28.
        JSONObject noIcon = new JSONObject(centers.getJSONObject(0).toString()).put("Name", "Офис в Худжанде").put("Lat", "40.2800").put("Lng", "69.6200");
        noIcon.remove("Icon");
        // put appends to the stored array itself, so the list now has three centers and the wait
        // below is for three markers.
        ITSCore.getDatabase().put("service_center", centers.put(noIcon));
        GoogleMapStandIn.markers.clear();
        screen.tap("navigation_map");
        screen.settle(3000, () -> GoogleMapStandIn.markers.size() >= 3);
        assertTrue(GoogleMapStandIn.markers.stream().anyMatch(m -> m.getPosition().latitude == 40.28));

        screen.taps("navigation_home");
        screen.logIn("900000001", "123456");
        screen.taps("button2", "action_drawer");
        ITSCore.getDatabase().put("service_center", centers);
        GoogleMapStandIn.markers.clear();
        screen.taps(ITSCore.getLocalizedString(263));
        assertEquals(LocationActivity.class, screen.current().getClass());
        screen.settle(3000, () -> GoogleMapStandIn.markers.size() >= 3);
        assertTrue(GoogleMapStandIn.markers.stream().anyMatch(m -> m.getPosition().latitude == 40.28));
    }

    /** A center stored without Lat is left out: the map opens, and the other centers are on it and in the list. */
    @Test
    public void aCenterWithoutLatLeavesTheOthersShown() throws Exception {
        screen.logInHome();
        screen.taps("action_drawer");
        JSONArray centers = ITSCore.getDatabase().getObject("service_center", JSONArray.class);
        JSONObject noLat = new JSONObject(centers.getJSONObject(0).toString()).put("Name", "Офис без координат");
        noLat.remove("Lat");
        // Places the center without Lat first, followed by the two originals. officesShown then
        // still waits for two markers and finds both original latitudes, so the bad entry must not
        // stop the rest.
        ITSCore.getDatabase().put("service_center", new JSONArray().put(noLat).put(centers.get(0)).put(centers.get(1)));
        GoogleMapStandIn.markers.clear();
        screen.taps(ITSCore.getLocalizedString(263));
        officesShown("tab_layout");
    }

    @Test
    public void callTheBankAndReadTheFaq() {
        start();
        screen.taps("navigation_more", "phoneButton", "+992 44 600 00 01");
        // The Intent that tapping the number sent out. Its data keeps the spaces of the shown
        // number.
        Intent dial = screen.left();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+992 44 600 00 01", dial.getDataString());

        screen.taps("bankConnectButton");
        assertEquals(BankConnectActivity.class, screen.current().getClass());
        screen.taps("Переводы");
        assertEquals(QuestionsActivity.class, screen.current().getClass());
        screen.taps("Есть ли комиссия?");
        View answer = screen.find("Переводы между своими счетами без комиссии.");
        // The answer must be visible after tapping its question, not just present in the view
        // tree.
        assertTrue(answer.isShown());
        assertEquals("Переводы между своими счетами без комиссии.", ((TextView) answer).getText().toString());
    }
}
