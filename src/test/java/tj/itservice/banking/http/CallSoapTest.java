package tj.itservice.banking.http;

import static tj.itservice.banking.http.SoapCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;

/**
 * The SOAP client end to end: CallSoap fills the request through PrepareProperty, sends it over
 * HTTPS to the replacement server, keeps the session cookie and hands the listener what
 * ParseResponse makes of the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CallSoapTest {

    @Test
    public void answerReachesListenerAndCookieIsKept() throws Exception {
        BankServer.start();

        String[] first = call("get_Currency_Rate");
        assertEquals("1", first[0]);
        assertTrue(new JSONObject(first[1]).getJSONArray("currency_rate_nbt").length() > 0);
        // The server's Set-Cookie now stands in slot 0 and goes with the next call.
        assertEquals("Cookie", ITSCore.headers.get(0).getKey());
        String cookie = ITSCore.headers.get(0).getValue();
        assertTrue(cookie, cookie.matches("SID=[^=;]+"));

        String[] second = call("get_Currency_Rate");
        assertEquals("1", second[0]);
        // The same session: the server did not hand out a new id.
        assertEquals(cookie, ITSCore.headers.get(0).getValue());
    }

    @Test
    public void sessionErrorReachesListenerUnparsed() throws Exception {
        BankServer.start();
        ITSCore.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // No login in this session: the server's plain {"Code":-1,...} goes to the listener as it
        // is (with no stored PIN there is no token refresh), not through ParseResponse.
        String[] result = call("Refresh_Mobile_Token");
        assertEquals("-1", result[0]);
        assertTrue(result[1], result[1].length() > 0);
    }
}
