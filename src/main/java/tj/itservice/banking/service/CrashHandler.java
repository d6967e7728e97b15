/*
 * Handles an uncaught exception by relaunching the app and then ending the process with
 * System.exit(0). If ITSCore's dictionary, secure storage or database is null, restartApp starts
 * the package's launch intent from ITSCore's current activity. Otherwise a stored "errorReceived"
 * flag decides what happens. On a first crash it opens Splash with the stack trace in its "crash"
 * extra; on the next crash it only deletes the flag. The activity given at construction is used to
 * start Splash and is finished before exit.
 */
package tj.itservice.banking.service;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.snappydb.SnappydbException;

import java.io.PrintWriter;
import java.io.StringWriter;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.Splash;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
    private final Activity activity;
    public CrashHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same text printStackTrace would print, cause chain included, by writing it into
     * an in-memory StringWriter.
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw, true));
        return sw.getBuffer().toString();
    }

    public void restartApp() {
        Intent mStartActivity = ITSCore.getCurrentActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(ITSCore.getCurrentActivity().getApplicationContext().getPackageName() );
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        ITSCore.getCurrentActivity().startActivity(mStartActivity);

        // Ends the process right after the launch intent has been sent.
        System.exit(0);
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable e) {
        try  {
            // restartApp ends in System.exit, so on this path finish() below is not reached.
            if (ITSCore.dictionary == null || ITSCore.secureStorage == null || ITSCore.getDatabase() == null) {
                restartApp();
                return;
            }
            // Relaunch only once; a repeated crash clears the flag and just exits.
            if (!ITSCore.getDatabase().exists("errorReceived")) {
                ITSCore.getDatabase().putBoolean("errorReceived", true);

                Intent intent = new Intent(activity, Splash.class);
                intent.putExtra("crash", stackTraceToString(e));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
            else {
                ITSCore.getDatabase().del("errorReceived");
            }

        } catch (SnappydbException snappydbException) {
            snappydbException.printStackTrace();
        }
        activity.finish();
        System.exit(0);
    }
}
