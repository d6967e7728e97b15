package tj.itservice.banking.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.Splash;
import tj.itservice.banking.beforelogin.PublicMain;

/** The start: the launcher loads the content from the server, opens the public screens, and the login the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void serverBack() {
        BankServer.start();
    }

    @Test
    public void launcherLoadsTheContentAndShowsTheLoginForm() throws Exception {
        BankServer.start();
        ITSCore.rsaPublicKey = null;
        Screen screen = new Screen();
        screen.launch();
        screen.settle();

        assertEquals(PublicMain.class, screen.current().getClass());
        // What get_Content returned is kept: the server's key, the words, news and offices.
        assertNotNull(ITSCore.rsaPublicKey);
        assertTrue(ITSCore.getDatabase().exists("dictionary"));
        assertTrue(ITSCore.getDatabase().getObject("service_center", JSONArray.class).length() > 0);
        assertTrue(!"0".equals(ITSCore.getDatabase().get("dictionary_version")));
        // The login form, with its words from the server's dictionary.
        screen.find("loginInput");
        screen.find("passwordInput");
        assertEquals(ITSCore.getLocalizedString(8), ((TextView) screen.find("loginButton")).getText().toString());

        // The login with the SMS code that reaches the phone opens the main screen and its PIN offer.
        screen.logIn("900000001", "123456");
        assertEquals(MainActivity.class, screen.current().getClass());
        screen.find("navigation_home");
        screen.find("navigation_banking");
        assertEquals("PIN-code", ((TextView) screen.find("alertTitle")).getText().toString());
    }

    @Test
    public void withoutTheServerTheLauncherSaysSoAndGoesNoFurther() {
        BankServer.stop();
        Screen screen = new Screen();
        screen.launch();

        assertEquals(Splash.class, screen.current().getClass());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
