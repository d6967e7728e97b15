package tj.itservice.banking;

import android.util.Log;

/**
 * The app's debug log: each message goes to Logcat, under the given tag or under "AppLog".
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String message) {
        log("AppLog", message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
