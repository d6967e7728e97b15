package tj.itservice.banking.http;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicReference;

/** What the tests that call the replacement server through the app's CallSoap share. */
public final class SoapCalls {

    private SoapCalls() {
    }

    /** Starts the call and runs the main looper until the listener has its result. */
    public static String[] call(String method) throws InterruptedException {
        AtomicReference<String[]> result = new AtomicReference<>();
        new CallSoap(method, result::set);
        long end = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer for " + method, result.get());
        return result.get();
    }

    /** An input field with the id that PrepareProperty reads, on the current screen. */
    public static EditText field(LinearLayout parent, int id) {
        EditText e = new EditText(parent.getContext());
        e.setId(id);
        parent.addView(e);
        return e;
    }
}
