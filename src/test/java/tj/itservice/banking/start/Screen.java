package tj.itservice.banking.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuView;

import com.google.android.material.slider.Slider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import bankserver.BankServer;
import tj.itservice.banking.MbApplication;
import tj.itservice.banking.access.DBHelper;

/**
 * The phone's screen and finger for the start command and the start test (host code, not the
 * program's): keeps the activities that the program starts as a stack of Robolectric controllers,
 * runs the main looper at the pace of the clock, and taps, types, goes back and takes shots on
 * the windows that are showing.
 */
public class Screen {

    private static final long TICK = 50;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<Activity, Intent> requests = new java.util.HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Toast lastToast;
    private Bitmap frame;
    /** The page that each WebView shows (WebPage), by the view. */
    private final Map<WebView, WebPage> pages = new WeakHashMap<>();
    private int smsDelivered = BankServer.sentSms().size();
    private long smsSeenAt;
    private boolean background;
    private Intent left;

    static {
        // A spinner tells its listener of a selection when it lays the chosen item out, as on a
        // phone, not at once with no item view (Robolectric's shortcut, which NPEs listeners that
        // take the view as non-null).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /**
     * The app's icon tapped on the phone's home screen: brings back the program's activities if it
     * runs in the background, else starts the launcher activity and lets it load.
     */
    public void launch() {
        if (!stack.isEmpty()) {
            if (background) stack.peek().restart().resume();
            background = false;
            return;
        }
        ShadowView.setUseRealViewAnimations(true); // they run as the screen draws them (drawFrame), as on a phone
        // frames come as the clock goes on (each tick), as a phone's display sends them: an endless
        // animation (a pulse) then does not run the clock on within one idle, which never ended
        ShadowChoreographer.setPaused(true);
        installProviders();
        // the phone has a fingerprint sensor with the user's finger enrolled
        ShadowBiometricManager phone = Shadow.extract(app.getSystemService(BiometricManager.class));
        phone.setCanAuthenticate(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        start(launch);
        String launcher = launch.getComponent().getClassName();
        settle(20000, () -> current() == null || !current().getClass().getName().equals(launcher) || !dialogs().isEmpty());
    }

    private static Application started;

    /** As Android does when it starts the app's process: the manifest's content providers, highest initOrder first. */
    private void installProviders() {
        if (started == app) return;
        started = app;
        Contacts.install(); // the phone's own contacts provider
        Gallery.install(); // and its media store
        // the phone has a camera app (photo() plays it)
        ComponentName cameraApp = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cameraApp);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs(); // and its photo folder
        // a new process: the app's own singletons start empty (the store's helper, the time of the last pause)
        ReflectionHelpers.setStaticField(DBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(MbApplication.class, "lastPauseTime", 0L);
        try {
            IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return;
            Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (ProviderInfo info : providers)
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home key: the program goes to the background, its activities stay (stopped). */
    public void home() {
        if (current() == null || background) return;
        stack.peek().pause().stop();
        background = true;
    }

    /** The user's enrolled finger on the sensor: the system's fingerprint prompt that shows accepts it. */
    public void finger() {
        if (ShadowBiometricPrompt.getCurrentPrompt() == null) throw new IllegalStateException("no fingerprint prompt on the screen");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    }

    /** Whether the program's screen is in front (the system's answer to "which app is on top"). */
    public boolean inFront() {
        return !roots().isEmpty();
    }

    /** The last intent that went to another app (the program stayed where it was). */
    public Intent left() {
        return left;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the program until the screen has not changed for a second (at most 15 s). */
    public void settle() {
        String[] last = {describe()};
        long[] since = {SystemClock.uptimeMillis()};
        settle(15000, () -> {
            String now = describe();
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = SystemClock.uptimeMillis();
            }
            return SystemClock.uptimeMillis() - since[0] >= 1000;
        });
    }

    /** Runs the main looper in steps of real time until done says so or max ms have passed. */
    public void settle(long max, BooleanSupplier done) {
        long end = System.currentTimeMillis() + max;
        do {
            try {
                Thread.sleep(TICK);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            Duration frameDelay = ShadowChoreographer.getFrameDelay();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK).minus(frameDelay));
            for (View root : roots()) frame(root);
            follow();
            // the tick's last frame: what it started or showed (a new window) is laid out at once
            shadowOf(Looper.getMainLooper()).idleFor(frameDelay);
            drawFrame();
        } while (System.currentTimeMillis() < end && !done.getAsBoolean());
    }

    /** A frame: the views go on with their scrolling (a drawer that opens, a list that flings) as drawing makes them. */
    private static void frame(View root) {
        scrolls(root);
        // and, as ViewRootImpl.draw does, the window's scroll listeners hear that something scrolled
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null && ReflectionHelpers.<Boolean>getField(attachInfo, "mViewScrollChanged")) {
            ReflectionHelpers.setField(attachInfo, "mViewScrollChanged", false);
            ReflectionHelpers.callInstanceMethod(root.getViewTreeObserver(), "dispatchOnScrollChanged");
        }
    }

    private static void scrolls(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrolls(((ViewGroup) v).getChildAt(i));
    }

    /** Brings up the activities that were started and drops those that finished; hands on new SMS. */
    private void follow() {
        List<String> sms = BankServer.sentSms();
        // an SMS reaches the phone a second after the server sends it
        if (sms.size() > smsDelivered && smsSeenAt == 0) smsSeenAt = SystemClock.uptimeMillis();
        if (smsSeenAt != 0 && SystemClock.uptimeMillis() - smsSeenAt < 1000) sms = sms.subList(0, smsDelivered);
        else smsSeenAt = 0;
        for (; smsDelivered < sms.size(); smsDelivered++) {
            // as the system hands an SMS to the app: to the SMS Retriever's receivers that a screen registered
            String line = sms.get(smsDelivered);
            String text = line.substring(line.indexOf(": ") + 2);
            shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION); // Play services, the sender, holds it
            app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
                    .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
        }
        // a switch of screens takes the system a frame at least: the screen that asked for it goes on
        // with its frame and with what it posted (a toast after a layout) before it is stopped
        if (shadowOf(app).peekNextStartedActivity() != null || stack.stream().anyMatch(c -> c.get().isFinishing()))
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) start(next);
        ActivityController<? extends Activity> top = stack.peek();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing()) continue;
            it.remove();
            if (c == top) c.pause().stop();
            c.destroy();
            if (c == top && !stack.isEmpty()) {
                try {
                    // only an activity started for a result gets one; for the others this throws
                    shadowOf(current()).receiveResult(requests.getOrDefault(c.get(), c.get().getIntent()), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                }
                stack.peek().restart().resume();
            }
            top = stack.peek();
        }
        loadPages();
    }

    private void start(Intent intent) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && current() != null) {
            // the system's permission request: the user allows what the program asks for
            String[] asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            ShadowActivity.IntentForResult request = shadowOf(current()).getNextStartedActivityForResult();
            shadowOf(app).grantPermissions(asked);
            System.out.println("(allowed: " + String.join(", ", asked) + ")");
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]);
            if (request != null)
                ReflectionHelpers.callInstanceMethod(Activity.class, current(), "dispatchRequestPermissionsResult",
                        ReflectionHelpers.ClassParameter.from(int.class, request.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, answer));
            return;
        }
        ComponentName c = intent.getComponent();
        if (c == null && Contacts.isPick(intent)) {
            // the system's contact picker, which answers the request as the program made it
            push(Robolectric.buildActivity(Contacts.Picker.class, new Intent(intent)), false);
            requests.put(current(), intent);
            return;
        }
        if (c == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri != null) c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            if (photo(intent)) return;
            System.out.println("(leaves the program: " + intent + ")");
            left = intent;
            return;
        }
        Class<? extends Activity> cls;
        try {
            // an activity-alias (the launcher's) stands for its target activity
            ActivityInfo info = app.getPackageManager().getActivityInfo(c, 0);
            cls = Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            System.out.println("(no such activity in the build: " + c.getClassName() + ", " + e.getMessage() + ")");
            return;
        }
        push(Robolectric.buildActivity(cls, intent), (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private void push(ActivityController<? extends Activity> next, boolean clearTask) {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        stack.push(next.setup());
        if (below != null) below.stop();
        if (clearTask) {
            ActivityController<? extends Activity> top = stack.pop();
            while (!stack.isEmpty()) stack.pop().destroy();
            stack.push(top);
        }
    }

    private int photos;

    /**
     * The phone's camera or gallery, asked by the current screen for a picture: the user takes a
     * photo of a paper (a picture made for the try) and it goes back as the answer, the camera's
     * into the file the program named (EXTRA_OUTPUT), the gallery's as the picked file's Uri.
     */
    private boolean photo(Intent intent) {
        // a chooser's list: the user picks the gallery or camera it offers
        Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction());
        if (current() == null || !camera && !Intent.ACTION_PICK.equals(asked.getAction()) && !Intent.ACTION_GET_CONTENT.equals(asked.getAction()))
            return false;
        Uri uri = camera ? asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(new File(app.getCacheDir(), "photo" + photos + ".jpg"));
        Bitmap paper = Bitmap.createBitmap(640, 420, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        canvas.drawColor(Color.rgb(236, 228, 205));
        Paint ink = new Paint();
        ink.setTextSize(48);
        canvas.drawText("Документ " + ++photos, 40, 120, ink);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            paper.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("(" + (camera ? "camera" : "gallery") + ": " + uri + ")");
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, camera ? new Intent() : new Intent().setData(uri));
        return true;
    }

    /** Showing dialogs, oldest first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing() && !gone(d.getContext()) && !below(d.getContext())) shown.add(d);
        return shown;
    }

    /** Whether the context belongs to a destroyed activity, whose windows a phone closes with it. */
    private static boolean gone(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /** Whether the context belongs to an activity under the current one, whose dialogs lie under it too. */
    private boolean below(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity && context != current();
    }

    /**
     * Draws the windows that asked to be drawn, as the phone's screen does each frame: view
     * animations (a pull-to-refresh spinner) advance only while drawn.
     */
    private void drawFrame() {
        for (View root : roots()) {
            if (!root.isDirty() || root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight())
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
            if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis()); // the frame's time
            root.draw(new Canvas(frame));
        }
    }

    /** Each WebView that shows gets the page of the address that it was told to load. */
    private void loadPages() {
        List<WebView> views = new ArrayList<>();
        for (View root : roots()) webViews(root, views);
        for (WebView w : views) {
            String url = shadowOf(w).getLastLoadedUrl();
            WebPage p = pages.get(w);
            if (url == null || p != null && p.url.equals(url)) continue;
            pages.put(w, p = new WebPage(w, url));
            try {
                p.load();
            } catch (Exception e) {
                p.text.add(String.valueOf(e));
            }
        }
    }

    private static void webViews(View v, List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
    }

    /** The showing page with this field (or, for a button, this button's text), or null. */
    private WebPage page(String key, boolean button) {
        for (WebPage p : pages.values())
            if (p.view.isShown() && (button ? key.equals(p.button) : p.hints.containsKey(key))) return p;
        return null;
    }

    /** The windows that show: the current activity's, then dialogs and popups above it. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (background) return roots;
        List<View> others = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) if (c.get() != current()) others.add(c.get().getWindow().peekDecorView());
        ArrayList<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : all) if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && !others.contains(v) && !gone(v.getContext()) && !below(v.getContext())) roots.add(v);
        // the activity's own window lies under its dialogs, also those shown before it was
        View decor = current() == null ? null : current().getWindow().peekDecorView();
        if (roots.remove(decor)) roots.add(0, decor);
        return roots;
    }

    /** The lines that describe the screen: activity, then each visible view with an id or text. */
    public String describe() {
        if (background) return "== (the phone's home screen; the program runs in the background)\n";
        StringBuilder out = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getSimpleName()) + "\n");
        for (View root : roots()) {
            if (current() == null || root != current().getWindow().peekDecorView()) out.append("  -- window\n");
            list(root, out);
        }
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        if (prompt != null) out.append("  -- fingerprint prompt \"").append(prompt.getTitle()).append("\" \"").append(prompt.getSubtitle())
                .append("\" (back: \"").append(prompt.getNegativeButtonText()).append("\")\n");
        return out.toString();
    }

    private void list(View v, StringBuilder out) {
        // only what a user sees: not gone or invisible, with a size, inside the window
        // (Robolectric gives a WebView no size; its page is listed all the same)
        if (!v.isShown() || !(v instanceof WebView) && !v.getGlobalVisibleRect(new Rect())) return;
        String id = name(v.getId()), text = null, extra = "";
        if (v instanceof MenuView.ItemView && ((MenuView.ItemView) v).getItemData() != null) {
            MenuItem item = ((MenuView.ItemView) v).getItemData();
            id = name(item.getItemId());
            text = String.valueOf(item.getTitle());
            if (item.isChecked()) extra += " [selected]";
        } else if (v instanceof TextView) {
            text = String.valueOf(((TextView) v).getText());
            CharSequence hint = ((TextView) v).getHint();
            if (v instanceof EditText && hint != null) extra += " hint=\"" + hint + "\"";
        } else if (v instanceof WebView) {
            CharSequence page = PageText.of((WebView) v); // the page it shows: its text, else its address
            text = page != null ? String.valueOf(page) : ((WebView) v).getUrl();
        } else if (v.getContentDescription() != null) text = String.valueOf(v.getContentDescription());
        if (v instanceof Checkable) extra += ((Checkable) v).isChecked() ? " [x]" : " [ ]";
        if (!v.isEnabled()) extra += " (disabled)";
        // (an input field shows as a box even when empty, with no id)
        boolean shown = text != null ? !(text.isEmpty() && id == null && !(v instanceof EditText)) : id != null && v.isClickable();
        if (shown) out.append("  ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName())
                .append(text == null ? "" : " \"" + text.replace("\n", "\\n") + "\"").append(extra).append('\n');
        if (v instanceof WebView && pages.containsKey(v)) pages.get(v).describe(out);
        if (v instanceof ViewGroup && !(v instanceof MenuView.ItemView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list(((ViewGroup) v).getChildAt(i), out);
    }

    private String name(int id) {
        if (id == View.NO_ID || (id >>> 24) == 0) return null;
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A toast shown since the last call, as text, or null. */
    public String newToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t == lastToast) return null;
        lastToast = t;
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && t.getView() != null) {
            StringBuilder sb = new StringBuilder();
            texts(t.getView(), sb);
            text = sb.toString().trim();
        }
        return text;
    }

    private void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * The visible view named by a resource id, else by its text, hint or title, else by its type as
     * listed (EditText: a field with no id or hint), topmost window first;
     * "key#n" the n-th of several so named (as they stand on the screen, from the top).
     */
    public View find(String key) {
        List<View> roots = roots();
        int nth = key.matches(".+#\\d+") ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        String name = nth > 1 || key.matches(".+#1") ? key.substring(0, key.lastIndexOf('#')) : key;
        for (int pass = 0; pass < 4; pass++)
            for (int i = roots.size() - 1; i >= 0; i--) {
                List<View> found = new ArrayList<>();
                find(roots.get(i), name, pass, found);
                if (found.size() >= nth) return found.get(nth - 1);
            }
        throw new IllegalArgumentException("no view \"" + key + "\" on the screen");
    }

    private void find(View v, String key, int pass, List<View> found) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
        if (matches(v, key, pass)) {
            found.add(v);
            return;
        }
        if (v instanceof ViewGroup && !(v instanceof MenuView.ItemView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, pass, found);
    }

    private boolean matches(View v, String key, int pass) {
        MenuItem item = v instanceof MenuView.ItemView ? ((MenuView.ItemView) v).getItemData() : null;
        if (pass == 0) return key.equals(name(item != null ? item.getItemId() : v.getId()));
        if (pass == 3) return key.equals(v.getClass().getSimpleName());
        List<CharSequence> words = new ArrayList<>();
        if (item != null) words.add(item.getTitle());
        if (v instanceof TextView) {
            words.add(((TextView) v).getText());
            words.add(((TextView) v).getHint());
        }
        words.add(v.getContentDescription());
        for (CharSequence w : words) {
            if (w == null) continue;
            String s = w.toString().trim().toLowerCase(Locale.ROOT), k = key.toLowerCase(Locale.ROOT);
            if (pass == 1 ? s.equals(k) : !s.isEmpty() && s.contains(k)) return true;
        }
        return false;
    }

    /** The view, scrolled into the window as a user scrolls to it. */
    private View reach(String key) {
        View v = find(key);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    public void tap(String key) {
        if (promptTakesTouch()) return;
        if (page(key, true) != null) {
            page(key, true).submit();
            return;
        }
        View v = reach(key);
        // the innermost clickable view takes the touch (a row with its own listener too), else the list's row
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // (a row of the overflow menu is an item of its popup's list)
            if (p.isClickable() || p instanceof MenuView.ItemView && !(p.getParent() instanceof AdapterView)) {
                p.performClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        v.performClick();
    }

    /**
     * The finger drawn across the view, as a user swipes a carousel or pulls a list down to refresh:
     * "left" moves the content to the left (shows what lies to the right), "right", "up", "down".
     */
    public void swipe(String key, String direction) {
        View v = reach(key);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float w = v.getWidth(), h = v.getHeight(), x = at[0] + w / 2, y = at[1] + h / 2, dx = 0, dy = 0;
        switch (direction) {
            case "left": x = at[0] + w * .8f; dx = -w * .6f; break;
            case "right": x = at[0] + w * .2f; dx = w * .6f; break;
            case "up": y = at[1] + h * .8f; dy = -h * .6f; break;
            case "down": y = at[1] + h * .2f; dy = h * .6f; break;
            default: throw new IllegalArgumentException("swipe left, right, up or down");
        }
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A swipe up on the list or scrolling view: the finger goes from its bottom to its top. */
    public void scroll(String key) {
        View v = find(key);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, from = v.getHeight() * 0.9f, to = v.getHeight() * 0.1f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system's fingerprint prompt covers the screen, as on a phone: a touch outside its panel
     * cancels it (the user's cancel, as back) and reaches nothing under it.
     */
    private static boolean promptTakesTouch() {
        if (ShadowBiometricPrompt.getCurrentPrompt() == null) return false;
        System.out.println("(the fingerprint prompt covers the screen: the touch outside its panel cancels it)");
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        return true;
    }

    public void type(String key, String text) {
        if (promptTakesTouch()) return;
        if (page(key, false) != null) {
            page(key, false).fields.put(key, text);
            return;
        }
        View v = reach(key);
        if (v instanceof Slider) {
            slide((Slider) v, Float.parseFloat(text));
            return;
        }
        if (!(v instanceof EditText)) throw new IllegalArgumentException("\"" + key + "\" is no input field");
        v.requestFocus();
        ((EditText) v).setText(text);
        ((EditText) v).setSelection(((EditText) v).length());
    }

    /** A finger puts the slider's thumb on the value: down and up on the track where it lies. */
    private static void slide(Slider s, float value) {
        float x = s.getTrackSidePadding() + (value - s.getValueFrom()) / (s.getValueTo() - s.getValueFrom()) * s.getTrackWidth();
        float y = s.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The login as a user does it on the public screen (after launch()): the language on the first
     * start, login and password, the conditions, then the SMS code that reaches the phone. Ends on
     * the screen that follows (MainActivity, under its PIN offer).
     */
    public void logIn(String login, String password) {
        if (!dialogs().isEmpty()) {
            tap("languageName");
            settle();
        }
        type("loginInput", login);
        type("passwordInput", password);
        if (!((Checkable) find("acceptConditionsCheck")).isChecked()) tap("acceptConditionsCheck");
        tap("loginButton");
        // the code's page shows once the server has answered: until then there is no field to read
        settle(20000, () -> {
            try {
                return ((TextView) find("smsCodeInput")).length() > 0;
            } catch (IllegalArgumentException notYet) {
                return false;
            }
        });
        Activity publicScreen = current();
        tap("sendCodeButton");
        settle(20000, () -> current() != publicScreen);
        settle();
    }

    /** A link opened from outside the program (a QR code scanned by the phone's camera): the system hands it to its app. */
    public void open(String link) {
        app.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The back key, to the topmost dialog or else the current activity. */
    public void back() {
        List<Dialog> shown = dialogs();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
            // the system's fingerprint prompt, topmost, is cancelled by the user
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        } else if (!shown.isEmpty()) {
            Dialog d = shown.get(shown.size() - 1);
            d.dispatchKeyEvent(down);
            d.dispatchKeyEvent(up);
        } else if (current() != null) {
            current().dispatchKeyEvent(down);
            current().dispatchKeyEvent(up);
        }
    }

    /** Draws the showing windows, the dialogs centred over a dimmed activity, into a PNG file. */
    public void shot(String file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots()) {
            if (root == decor) {
                root.draw(canvas);
                PageText.draw(root, canvas, w -> pages.containsKey(w) ? pages.get(w).shown() : null);
                continue;
            }
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            canvas.save();
            canvas.translate((bmp.getWidth() - root.getWidth()) / 2f, (bmp.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---------------------------------------------------------------- steps the tests share

    /** The server up (the SMS it sent before left behind), then the program started from its icon: its public screen. */
    public void startApp() {
        BankServer.start();
        smsDelivered = BankServer.sentSms().size();
        launch();
        settle();
    }

    /** startApp(), the login of the seed's user 900000001 and its PIN offer put off: the home tab. */
    public void logInHome() {
        logInHome("900000001");
    }

    /** startApp(), the login of this seed user (password 123456) and its PIN offer put off: the home tab. */
    public void logInHome(String login) {
        startApp();
        logIn(login, "123456");
        taps("button2");
    }

    /** Taps each in turn, the program settling after each. */
    public void taps(String... keys) {
        for (String key : keys) {
            tap(key);
            settle();
        }
    }

    /** Types the text, then lets the program settle. */
    public void types(String key, String text) {
        type(key, text);
        settle();
    }

    /** The text the view shows. */
    public String text(String key) {
        return ((TextView) find(key)).getText().toString();
    }

    /** The rows of the list. */
    public int rows(String list) {
        return ((android.widget.ListView) find(list)).getAdapter().getCount();
    }

    /** The entry of the main screen's drawer, scrolled to when it is below the fold. */
    public void drawer(String item) {
        taps("action_drawer");
        for (int i = 0; i < 6; i++) {
            try {
                find(item);
                break;
            } catch (IllegalArgumentException belowTheFold) {
                // half a page at a time (a swipe flings past the rows between)
                android.widget.ListView list = (android.widget.ListView) find("lvDrawer");
                list.scrollListBy(list.getHeight() / 2);
                settle();
            }
        }
        taps(item);
    }

    /** On the SMS code's screen: the code reaches the phone and fills the field; then the user confirms. */
    public void confirmBySms() {
        if (!(current() instanceof tj.itservice.banking.SmsConfirmActivity)) throw new AssertionError("not the SMS code's screen: " + current());
        settle(20000, () -> ((TextView) find("inputEditText")).length() > 0);
        taps("actionButton");
    }
}
