package tj.itservice.banking.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static tj.itservice.banking.login.RegisterTest.startSession;
import static tj.itservice.banking.login.RegisterTest.waitFor;

import android.Manifest;
import android.content.Intent;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.FlipperFormBinding2;
import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.R;

/**
 * Password recovery through the app's own screen: the phone gets a code (page 1), the code opens
 * the new-password page (3), and the new password logs the user in (the main screen opens).
 */
@RunWith(RobolectricTestRunner.class)
public class RecoveryActivityTest {

    @Test
    public void resetsThePasswordWithTheSmsCode() throws Exception {
        startSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RecoveryActivity screen = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        FlipperFormBinding2 bind = screen.bind;

        bind.firstInput.setText("900000002");
        bind.secondButton.performClick();
        waitFor(() -> bind.viewFlipper.getDisplayedChild() == 1);
        String sms = BankServer.lastSmsCode("900000002");
        assertNotNull(sms);

        bind.fifthInput.setText(sms);
        bind.firstButton.performClick();
        waitFor(() -> bind.viewFlipper.getDisplayedChild() == 3);

        bind.thirdInput.setText("777777");
        bind.fourthInput.setText("777777");
        ((Button) screen.findViewById(R.id.y3)).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }
}
