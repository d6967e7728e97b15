/*
 * Logs in, opens the limits screen from the drawer and checks its pager: one page per
 * identification level, opened on the user's own level, with a used amount shown against that
 * level's cap.
 */
package tj.itservice.banking.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import androidx.viewpager.widget.ViewPager;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.identification_and_limit.limit.LimitActivity;
import tj.itservice.banking.start.Screen;

/** The payment limits: each identification level's limits, the used amounts from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone: the toolbar shows its drawer button
public class LimitsTest {

    private final Screen screen = new Screen();

    @After
    public void logOut() {
        // ITSCore.headers is static and outlives each test instance, so it is emptied after every
        // test and the next one logs in afresh.
        ITSCore.headers.clear();
    }

    @Test
    public void showsTheLimitsOfEachLevelOpenOnMine() {
        screen.logInHome();
        screen.drawer(ITSCore.getLocalizedString(402));
        assertEquals(LimitActivity.class, screen.current().getClass());
        ViewPager pager = (ViewPager) screen.find("pager");
        // Three pages, and the current index 2 is the last of them.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem()); // the user's level: full identification
        assertEquals("Полная идентификация", ((TextView) screen.find("Полная идентификация")).getText().toString());
        // The view is found by its visible suffix; the regex then needs digits, a dot and exactly
        // two decimals before the fixed cap, so 1234.50/150000 TJS passes and 1234.5/150000 TJS
        // fails.
        assertTrue(((TextView) screen.find("/150000 TJS")).getText().toString().matches("\\d+\\.\\d\\d/150000 TJS"));
    }
}
