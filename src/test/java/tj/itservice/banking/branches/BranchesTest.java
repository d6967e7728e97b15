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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.LocationActivity;
import tj.itservice.banking.beforelogin.BankConnectActivity;
import tj.itservice.banking.beforelogin.QuestionsActivity;
import tj.itservice.banking.start.GoogleMapStandIn;
import tj.itservice.banking.start.Screen;

/** Branches and ATMs, help and FAQ (issue 29), through the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BranchesTest {

    private final Screen screen = new Screen();

    private void start() {
        BankServer.start();
        screen.launch();
        screen.settle();
        screen.tap("Русский");
        screen.settle();
    }

    /** The map's list shows the server's offices; each one is a marker on the map (opened after markers.clear()). */
    private void officesShown(String tabs) {
        screen.settle(3000, () -> GoogleMapStandIn.markers.size() >= 2);
        List<Double> at = new ArrayList<>();
        for (MarkerOptions m : GoogleMapStandIn.markers) at.add(m.getPosition().latitude);
        assertTrue(at.containsAll(Arrays.asList(38.5737, 38.5598)));
        screen.tap(ITSCore.getLocalizedString(5));
        screen.settle();
        screen.find("Центральный офис");
        screen.tap("Банкомат №1");
        screen.settle();
        assertEquals(0, ((TabLayout) screen.find(tabs)).getSelectedTabPosition());
    }

    @Test
    public void branchesOnTheMapBeforeLoginFromTheDrawerAndTheBankingTab() {
        start();
        GoogleMapStandIn.markers.clear();
        screen.tap("navigation_map");
        officesShown("tabLayout");

        screen.tap("navigation_home");
        screen.settle();
        screen.logIn("900000001", "123456");
        screen.tap("button2");
        screen.settle();
        screen.tap("action_drawer");
        screen.settle();
        GoogleMapStandIn.markers.clear();
        screen.tap(ITSCore.getLocalizedString(263));
        screen.settle();
        assertEquals(LocationActivity.class, screen.current().getClass());
        officesShown("tab_layout");
        screen.tap("Navigate up");
        screen.settle();
        screen.tap("navigation_banking");
        screen.settle();
        screen.tap("Продукты");
        screen.settle();
        screen.tap("LocationsButton");
        screen.settle();
        assertEquals(LocationActivity.class, screen.current().getClass());
    }

    @Test
    public void callTheBankAndReadTheFaq() {
        start();
        screen.tap("navigation_more");
        screen.settle();
        screen.tap("phoneButton");
        screen.settle();
        screen.tap("+992 44 600 00 01");
        screen.settle();
        Intent dial = screen.left();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+992 44 600 00 01", dial.getDataString());

        screen.tap("bankConnectButton");
        screen.settle();
        assertEquals(BankConnectActivity.class, screen.current().getClass());
        screen.tap("Переводы");
        screen.settle();
        assertEquals(QuestionsActivity.class, screen.current().getClass());
        screen.tap("Есть ли комиссия?");
        screen.settle();
        View answer = screen.find("Переводы между своими счетами без комиссии.");
        assertTrue(answer.isShown());
        assertEquals("Переводы между своими счетами без комиссии.", ((TextView) answer).getText().toString());
    }
}
