package tj.itservice.banking.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import org.robolectric.shadows.ShadowWebView;

/**
 * The text of the page that a WebView was given to show (loadData), as the phone's browser engine
 * would render it (host code): Robolectric's WebView keeps the data but draws nothing, so the
 * listing shows the page's text and a shot draws it in the view's place.
 */
final class PageText {

    private PageText() {
    }

    /** The page's text, or null when the view was given no data. */
    static CharSequence of(WebView view) {
        ShadowWebView.LoadData d = shadowOf(view).getLastLoadData();
        ShadowWebView.LoadDataWithBaseURL b = shadowOf(view).getLastLoadDataWithBaseURL(); // loadDataWithBaseURL's page
        if (d == null && b == null) return null;
        String data = d != null ? d.data : b.data, encoding = d != null ? d.encoding : b.encoding;
        String html = "base64".equals(encoding) ? new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8) : data;
        // a browser shows no style sheet
        CharSequence text = Html.fromHtml(html.replaceAll("(?is)<style[^>]*>.*?</style>", ""), Html.FROM_HTML_MODE_LEGACY);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(0, end);
    }

    /**
     * Draws the text of each shown WebView under root where the view lies in its window: the data
     * it was given, else the page that the host fetched for it (fetched, or null).
     */
    static void draw(View root, Canvas canvas, Function<WebView, CharSequence> fetched) {
        if (!root.isShown()) return;
        CharSequence text = !(root instanceof WebView) ? null : of((WebView) root) != null ? of((WebView) root) : fetched.apply((WebView) root);
        // (Robolectric lays a WebView out with no size at its parent's corner: the page fills the
        // parent's width below the view before it, as on a phone)
        if (text != null && root.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root.getParent();
            int index = parent.indexOfChild(root);
            float dp = root.getResources().getDisplayMetrics().density;
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(16 * dp);
            int pad = (int) (8 * dp);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, parent.getWidth() - 2 * pad).build();
            int[] at = new int[2];
            parent.getLocationInWindow(at);
            canvas.save();
            int top = 0; // below the view before it that is not gone
            for (int i = index - 1; i >= 0 && top == 0; i--)
                if (parent.getChildAt(i).getVisibility() != View.GONE) top = parent.getChildAt(i).getBottom();
            canvas.translate(at[0] + pad, at[1] + pad + top);
            layout.draw(canvas);
            canvas.restore();
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) draw(((ViewGroup) root).getChildAt(i), canvas, fetched);
    }
}
