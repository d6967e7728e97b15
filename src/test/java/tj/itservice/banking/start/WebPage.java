package tj.itservice.banking.start;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A WebView's page as the phone's browser engine would show it (host code): Robolectric's WebView
 * loads nothing, so the host fetches the address that the program told the view to load. The
 * page's headings and paragraphs, its form's fields and its button are listed with the views;
 * "type" fills a field, "tap" on the button sends the form (GET) as a browser does: the view's
 * WebViewClient hears each navigation and each redirect of the server first.
 */
final class WebPage {

    final WebView view;
    final String url;
    final List<String> text = new ArrayList<>();
    final Map<String, String> fields = new LinkedHashMap<>(), hints = new LinkedHashMap<>();
    String action, button;

    WebPage(WebView view, String url) {
        this.view = view;
        this.url = url;
    }

    /** Fetches the page; a redirect goes on as a navigation. */
    void load() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        int status = c.getResponseCode();
        if (status / 100 == 3) {
            navigate(c.getHeaderField("Location"));
            return;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            if (in != null) in.transferTo(b);
        }
        String html = b.toString(StandardCharsets.UTF_8);
        for (Matcher m = Pattern.compile("<(h\\d|p)>(.*?)</\\1>").matcher(html); m.find(); )
            if (!m.group(2).isEmpty()) text.add(m.group(2));
        Matcher form = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
        if (form.find()) action = form.group(1);
        for (Matcher m = Pattern.compile("<input([^>]*)>").matcher(html); m.find(); ) {
            String name = attr(m.group(1), "name");
            fields.put(name, attr(m.group(1), "value"));
            if (!"hidden".equals(attr(m.group(1), "type"))) hints.put(name, attr(m.group(1), "placeholder"));
        }
        Matcher m = Pattern.compile("<button[^>]*>(.*?)</button>").matcher(html);
        if (m.find()) button = m.group(1);
    }

    /** The form sent with its fields' values. */
    void submit() {
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet())
            q.append(q.length() == 0 ? "?" : "&").append(f.getKey()).append('=').append(URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8));
        navigate(action + q);
    }

    /**
     * As a WebView navigates: its client may take the address (asked with the request, as since
     * API 24; the client's default hands the address to the older method), else the view loads it.
     */
    private void navigate(String to) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, request(to))) view.loadUrl(to);
    }

    private static WebResourceRequest request(String to) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(to); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        };
    }

    /** The lines that describe the page, as the views' lines do. */
    void describe(StringBuilder out) {
        for (String t : text) out.append("  - page \"").append(t).append("\"\n");
        for (Map.Entry<String, String> h : hints.entrySet())
            out.append("  ").append(h.getKey()).append(" input \"").append(fields.get(h.getKey())).append("\" hint=\"").append(h.getValue()).append("\"\n");
        if (button != null) out.append("  - button \"").append(button).append("\"\n");
    }

    /** The page as a browser draws it: its text, each field's value (else its hint), its button. */
    CharSequence shown() {
        StringBuilder b = new StringBuilder(String.join("\n", text));
        for (Map.Entry<String, String> h : hints.entrySet())
            b.append("\n[ ").append(fields.get(h.getKey()).isEmpty() ? h.getValue() : fields.get(h.getKey())).append(" ]");
        return button == null ? b : b.append("\n[ ").append(button).append(" ]");
    }

    private static String attr(String attrs, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(attrs);
        return m.find() ? m.group(1) : "";
    }
}
