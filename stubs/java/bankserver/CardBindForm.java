package bankserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Replacement bank server: the bank's web form where a card of another bank is linked, at
 * the address that get_Payment_Card_Bind_URL hands out (AddOtherCard shows it). GET
 * ADDRESS?sid=&type= is the form; its submit (GET ADDRESS/submit with number, month, year, holder)
 * links the card to the session's user and redirects to the setting CardSuccessURL, which tells
 * the app that the card is there; a refused card gets the form again with the reason.
 */
final class CardBindForm {

    static final String ADDRESS = "https://mobile.examplebank.example/cardbind";

    private CardBindForm() {
    }

    /** {status line, Location or null, HTML} for a GET of this path, or null when it is no page of the form. */
    static String[] get(Bank bank, String target) throws Exception {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> p = query(q < 0 ? "" : target.substring(q + 1));
        if (path.endsWith("/cardbind/done")) return page("<p>OK</p>");
        boolean submit = path.endsWith("/cardbind/submit");
        if (!submit && !path.endsWith("/cardbind")) return null;
        Session s = bank.sessions.get(p.getOrDefault("sid", ""));
        JSONObject u = s == null ? null : s.user;
        JSONObject type = u == null ? null : Cards.cardType(u, p.getOrDefault("type", ""));
        if (type == null || !type.optBoolean("IsWebView")) return page("<p>" + bank.msg("card_type_unknown") + "</p>");
        String error = "";
        if (submit) {
            String number = p.getOrDefault("number", "").replace(" ", ""), month = p.getOrDefault("month", ""),
                    year = p.getOrDefault("year", ""), holder = p.getOrDefault("holder", "");
            error = Cards.refusal(bank, u, number, month, year, holder);
            if (error == null) {
                Cards.link(bank, u, type, false, number, month, year, holder);
                return new String[]{"302 Found", bank.option("CardSuccessURL", ADDRESS + "/done"), ""};
            }
        }
        return page("<h3>" + type.optString("Name") + "</h3><p>" + error + "</p>"
                + "<form action=\"" + ADDRESS + "/submit\" method=\"get\">"
                + "<input type=\"hidden\" name=\"sid\" value=\"" + s.id + "\"><input type=\"hidden\" name=\"type\" value=\"" + type.getString("ID") + "\">"
                + "<input name=\"number\" placeholder=\"Номер карты\"><input name=\"month\" placeholder=\"ММ\">"
                + "<input name=\"year\" placeholder=\"ГГ\"><input name=\"holder\" placeholder=\"Имя и фамилия\">"
                + "<button type=\"submit\">Привязать карту</button></form>");
    }

    static String[] page(String body) {
        return new String[]{"200 OK", null, "<html><body>" + body + "</body></html>"};
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
