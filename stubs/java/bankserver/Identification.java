package bankserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Replacement bank server: identification and payment limits. A user's
 * online identification request (its documents, then an SMS code) is kept on the user
 * ("Identification_Request"); the limits are the seed's groups (identification.limits), the
 * user's level marked, each limit's used amount summed from the user's own payments of its period.
 * A client's request for an employee (the bank's page at ADDRESS) is kept on him ("Employee_Request").
 */
final class Identification {

    /** Code 1: online identification can be asked for; 0 while an online request waits (the screen hides it). */
    static String checkIdentificationRequest(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject request = c.user().optJSONObject("Identification_Request");
        boolean waiting = request != null && "sent".equals(request.optString("Status"));
        return c.codeMessage(waiting ? 0 : 1, waiting ? c.bank.msg("ident_waiting", request.getString("Date")) : c.user().optString("Status"));
    }

    /**
     * The documents (three, or four for the passport of type 1) as Online_Identification_Doc
     * elements; without Security_SMS they are checked, kept and a code is sent (Code 2); with the
     * right code the request is sent to the bank (Code 1), a wrong one gives 3. CMT.
     */
    static String userIdentificationRequest(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String code = c.text("Security_SMS");
        Session.Pending p = c.session.pending;
        if (code.isEmpty() || p == null || !"identification".equals(p.kind)) {
            JSONArray docs = documents(c);
            if (docs.length() < 3) return c.codeMessage(0, c.bank.msg("ident_docs", docs.length()));
            c.user().put("Identification_Docs", docs);
            c.session.pending = new Session.Pending("identification", c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            return c.byToken(new JSONObject().put("Code", 2).put("Message", c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))))
                    .put("TimeWait", c.bank.setting("Sms_Time_Wait")));
        }
        if (!p.code.equals(code)) return c.codeMessage(3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        String date = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
        c.user().put("Identification_Request", new JSONObject().put("Status", "sent").put("Date", date)
                .put("Documents", c.user().remove("Identification_Docs")));
        return c.codeMessage(1, c.bank.msg("ident_sent", date));
    }

    /** Each document's type and size in bytes; an empty one is not counted. */
    private static JSONArray documents(Call c) throws JSONException {
        JSONArray out = new JSONArray();
        NodeList docs = c.body.getElementsByTagNameNS("*", "Online_Identification_Doc");
        for (int i = 0; i < docs.getLength(); i++) {
            Element d = (Element) docs.item(i);
            String type = text(d, "docType"), base64 = text(d, "base64");
            byte[] file;
            try {
                file = java.util.Base64.getMimeDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                file = new byte[0];
            }
            if (file.length > 0) out.put(new JSONObject().put("docType", type).put("Size", file.length));
        }
        return out;
    }

    private static String text(Element e, String name) {
        NodeList n = e.getElementsByTagNameNS("*", name);
        return n.getLength() == 0 ? "" : n.item(0).getTextContent().trim();
    }

    /** The limit groups, the user's level marked, each limit's used amount of its period (day or month). */
    static String getPaymentLimits(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray groups = c.bank.data.getJSONObject("identification").getJSONArray("limits"), out = new JSONArray();
        String level = c.user().optString("Identification_Level");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.getJSONObject(i);
            JSONArray limits = g.getJSONArray("Limits"), rows = new JSONArray();
            for (int j = 0; j < limits.length(); j++) {
                JSONObject l = limits.getJSONObject(j);
                rows.put(new JSONObject().put("Limit_Message", l.getString("Limit_Message")).put("Limit_Amount", l.getString("Limit_Amount"))
                        .put("Mnemonic", l.getString("Mnemonic")).put("Current_Amount", String.format(Locale.US, "%.2f", spent(c.user(), l))));
            }
            out.put(new JSONObject().put("Title_Identification", g.getString("Title_Identification"))
                    .put("Status_Identification", g.getString("Level").equals(level)).put("Limit_Parameter", rows.toString()));
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token); // a JSON array
    }

    /** The user's payments (Type_Operation 0) in the limit's currency since the start of its period. */
    private static double spent(JSONObject user, JSONObject limit) throws JSONException {
        Calendar from = Calendar.getInstance();
        if (!"day".equals(limit.optString("Period"))) from.set(Calendar.DAY_OF_MONTH, 1);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        double sum = 0;
        JSONArray history = user.optJSONArray("History");
        for (int i = 0; history != null && i < history.length(); i++) {
            JSONObject op = history.getJSONObject(i);
            if (!"0".equals(op.optString("Type_Operation")) || !limit.getString("Mnemonic").equals(op.optString("Sender_Mnemonic"))) continue;
            try {
                Date when = new SimpleDateFormat(History.DATE, Locale.ENGLISH).parse(op.optString("Date"));
                if (!when.before(from.getTime())) sum += Double.parseDouble(op.optString("Sum").replace(",", "."));
            } catch (java.text.ParseException | NumberFormatException e) {
                // an operation without a date or sum counts for no period
            }
        }
        return sum;
    }

    /** The bank's page where a client asks for an employee to identify him (the setting IdentificationURL). */
    static final String ADDRESS = "https://mobile.examplebank.example/identification";

    /**
     * Employee_Identification of the login reply: for a client below full identification, the
     * state of his request for an employee (none, or sent with its date and address); else null.
     */
    static Object employee(JSONObject user) throws JSONException {
        String level = user.optString("Identification_Level");
        if (level.isEmpty() || "full".equals(level)) return JSONObject.NULL;
        JSONObject request = user.optJSONObject("Employee_Request");
        return request != null ? request : new JSONObject().put("Status", "none");
    }

    /**
     * {status line, Location or null, HTML} for a GET of the page, or null when the path is not
     * it. The form takes the client's phone and address; its submit keeps the request on the
     * client and redirects to ADDRESS/success (the app's screen closes there); a refused one
     * gets the form again with the reason.
     */
    static String[] page(Bank bank, String target) throws Exception {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        if (path.endsWith("/identification/success")) return CardBindForm.page("<p>OK</p>");
        boolean submit = path.endsWith("/identification/submit");
        if (!submit && !path.endsWith("/identification")) return null;
        Map<String, String> p = CardBindForm.query(q < 0 ? "" : target.substring(q + 1));
        String phone = p.getOrDefault("phone", "").trim(), address = p.getOrDefault("address", "").trim(), error = "";
        if (submit) {
            JSONObject u = bank.findUser("992", phone);
            JSONObject request = u == null ? null : u.optJSONObject("Employee_Request");
            if (u == null) error = bank.msg("ident_client_unknown", phone);
            else if ("full".equals(u.optString("Identification_Level"))) error = bank.msg("ident_full");
            else if (request != null) error = bank.msg("ident_employee_waiting", request.getString("Date"));
            else if (address.isEmpty()) error = bank.msg("ident_address");
            else {
                String date = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date());
                u.put("Employee_Request", new JSONObject().put("Status", "sent").put("Date", date).put("Address", address));
                return new String[]{"302 Found", ADDRESS + "/success", ""};
            }
        }
        return CardBindForm.page("<h3>" + bank.msg("ident_employee") + "</h3><p>" + error + "</p>"
                + "<form action=\"" + ADDRESS + "/submit\" method=\"get\">"
                + "<input name=\"phone\" value=\"" + phone + "\" placeholder=\"Номер телефона\">"
                + "<input name=\"address\" value=\"" + address + "\" placeholder=\"Адрес\">"
                + "<button type=\"submit\">Вызвать сотрудника</button></form>");
    }

    private Identification() {
    }
}
