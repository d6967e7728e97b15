package tj.itservice.banking.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tj.itservice.banking.service.MyFirebaseMessagingService;

/**
 * The phone's side of a push (host code, not the program's): Firebase hands the bank's message to
 * the app's messaging service, the system tells that service whether the app's screen is in
 * front, and the notifications that the app posts sit in the shade until the user taps one.
 */
public final class Shade {

    private static final Set<Notification> seen = Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    private Shade() {
    }

    /** A push with the given data reaches the app's messaging service. */
    public static void push(Screen screen, Map<String, String> data) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (screen.inFront()) {
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = screen.current().getComponentName();
            tasks.add(top);
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(tasks);
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("bank@fcm.googleapis.com").setData(data).build());
    }

    private static NotificationManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** The notifications posted since the last call, as "title: text". */
    public static List<String> news() {
        List<String> lines = new ArrayList<>();
        for (StatusBarNotification n : manager().getActiveNotifications())
            if (seen.add(n.getNotification())) lines.add(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        return lines;
    }

    /** The user taps the newest notification in the shade: the system sends its intent and, if it says so, takes it away. */
    public static void tapNewest() throws PendingIntent.CanceledException {
        StatusBarNotification newest = null;
        for (StatusBarNotification n : manager().getActiveNotifications())
            if (newest == null || n.getNotification().when >= newest.getNotification().when) newest = n;
        if (newest == null) throw new IllegalStateException("no notification in the shade");
        Notification n = newest.getNotification();
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager().cancel(newest.getTag(), newest.getId());
        if (n.contentIntent == null) System.out.println("(the notification opens nothing)");
        else n.contentIntent.send();
    }
}
