package tj.itservice.banking.start;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import tj.itservice.banking.R;
import tj.itservice.banking.widget.CurrencyAppWidget;

/**
 * The app's currency widget on the phone's home screen (host code, not the program's): the
 * launcher puts it there and sends it its update broadcast; the user looks at it, taps its views,
 * and a shot draws it at the size of its cell.
 */
public final class HomeWidget {

    private static final int WIDTH_DP = 320, HEIGHT_DP = 200;
    private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    private final int id = home.createWidget(CurrencyAppWidget.class, R.layout.currency_app_widget);

    public View view() {
        View v = home.getViewFor(id);
        float d = v.getResources().getDisplayMetrics().density;
        v.measure(View.MeasureSpec.makeMeasureSpec((int) (WIDTH_DP * d), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (HEIGHT_DP * d), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /** Whether the widget shows its progress (it waits for its rates). */
    public boolean loading() {
        return view().findViewById(R.id.progress).getVisibility() == View.VISIBLE;
    }

    /** A tap on the widget's view with this id. */
    public void tap(String key) {
        View w = view(), v = w.findViewById(w.getResources().getIdentifier(key, "id", w.getContext().getPackageName()));
        if (v == null) throw new IllegalArgumentException("no view \"" + key + "\" on the widget");
        v.performClick();
    }

    /** What the widget shows: its views' ids, types and texts. */
    public String describe() {
        StringBuilder out = new StringBuilder("  -- widget\n");
        list(view(), out);
        return out.toString();
    }

    private static void list(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
        if (v instanceof TextView) out.append("  ").append(id).append(" TextView \"").append(((TextView) v).getText()).append("\"\n");
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) list(((ViewGroup) v).getChildAt(i), out);
        else if (!id.equals("-")) out.append("  ").append(id).append(' ').append(v.getClass().getSimpleName()).append('\n');
    }

    public void shot(String file) throws Exception {
        View v = view();
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.DKGRAY); // the home screen's wallpaper
        v.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The phone's widget service for the host: what a provider sends to all its widgets
     * (updateAppWidget(ComponentName, ...)) reaches each placed one, as it was when sent, and the
     * launcher applies it on its main thread. Registered in robolectric.properties.
     */
    @Implements(AppWidgetManager.class)
    public static class Service extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            int[] ids = getAppWidgetIds(provider);
            RemoteViews sent = new RemoteViews(views);
            new Handler(Looper.getMainLooper()).post(() -> updateAppWidget(ids, sent));
        }
    }
}
