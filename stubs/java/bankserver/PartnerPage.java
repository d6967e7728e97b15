package bankserver;

import java.net.URI;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: a partner's web page where a service is paid (payments, a service whose
 * "URL" is on this server; WebPaymentActivity shows it as it is, with nothing of the session). GET
 * that address is a form for the card (its number and expiry) and the sum; its submit (GET
 * ADDRESS/pay) checks the card and the sum against the service's limits and the card's balance,
 * debits the card, records the payment in its owner's History and redirects to the address at
 * which the app's screen closes; a refused one gets the form again with the reason.
 */
final class PartnerPage {

    /** Where WebPaymentActivity takes the payment as done and closes. */
    static final String DONE = "https://exitwebview.tj";

    private PartnerPage() {
    }

    /** {status line, Location or null, HTML} for a GET of this path, or null when no service's page is there. */
    static String[] get(Bank bank, String target) throws Exception {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        boolean submit = path.endsWith("/pay");
        JSONObject service = service(bank.data.getJSONArray("payment_services"), submit ? path.substring(0, path.length() - 4) : path);
        if (service == null) return null;
        Map<String, String> p = CardBindForm.query(q < 0 ? "" : target.substring(q + 1));
        String number = p.getOrDefault("number", "").replace(" ", ""), month = p.getOrDefault("month", ""),
                year = p.getOrDefault("year", ""), sum = p.getOrDefault("sum", "").trim(), error = "";
        if (submit) {
            JSONObject[] card = card(bank, number, month, year);
            error = card == null ? bank.msg("card_not_found", number) : refusal(bank, service, card[1], sum);
            if (error == null) {
                pay(bank, card[0], service, card[1], Double.parseDouble(sum));
                return new String[]{"302 Found", DONE, ""};
            }
        }
        return CardBindForm.page("<h3>" + service.optString("Name") + "</h3><p>" + error + "</p>"
                + "<form action=\"" + service.getString("URL") + "/pay\" method=\"get\">"
                + "<input name=\"number\" value=\"" + number + "\" placeholder=\"Номер карты\"><input name=\"month\" value=\"" + month + "\" placeholder=\"ММ\">"
                + "<input name=\"year\" value=\"" + year + "\" placeholder=\"ГГ\"><input name=\"sum\" value=\"" + sum + "\" placeholder=\"Сумма\">"
                + "<button type=\"submit\">Оплатить</button></form>");
    }

    /** The service of the catalogue, at any depth, whose page is at path. */
    private static JSONObject service(JSONArray nodes, String path) throws Exception {
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            JSONObject n = nodes.getJSONObject(i), inner = service(n.optJSONArray("Child"), path);
            if (inner != null) return inner;
            if (!n.optString("URL").isEmpty() && path.equals(new URI(n.getString("URL")).getPath())) return n;
        }
        return null;
    }

    /** {user, card} of the card with this number and expiry among all clients, or null. */
    private static JSONObject[] card(Bank bank, String number, String month, String year) throws JSONException {
        JSONObject[] found = number.matches("\\d{16}") ? Transfers.find(bank, number) : null;
        if (found == null || !month.equals(found[1].optString("Card_Valid_Month")) || !year.equals(found[1].optString("Card_Valid_Year"))) return null;
        return found;
    }

    /** Why the card cannot pay this sum, or null: locked, a sum out of the service's bounds, too little money. */
    private static String refusal(Bank bank, JSONObject service, JSONObject card, String sumText) throws JSONException {
        return card.optBoolean("Card_Is_Lock") ? bank.msg("card_is_locked") : Payments.sumRefusal(bank, service, card, sumText);
    }

    /** Debits the card and records the payment as the newest operation of its owner's History. */
    private static void pay(Bank bank, JSONObject user, JSONObject service, JSONObject card, double sum) throws JSONException {
        double fee = Payments.fee(service, sum);
        card.put("Sum", Payments.money(card.optDouble("Sum", 0) - sum - fee));
        String key = String.valueOf(Payments.nextKey(user.getJSONArray("History"))), cur = card.optString("Mnemonic");
        JSONObject operation = new JSONObject().put("Key", key).put("Trans_ID", key).put("Icon", service.optString("Icon"))
                .put("Operation", service.optString("Name")).put("Sender_Sum", Payments.money(sum)).put("Sender_Mnemonic", cur)
                .put("Sender_Account", card.getString("Account")).put("Receiver_Sum", Payments.money(sum)).put("Receiver_Mnemonic", cur)
                .put("Sum", Payments.money(sum)).put("Sum_Commission", Payments.money(fee)).put("Purpose", "")
                .put("Number", card.optString("Card_Number")).put("Number_Additional", "").put("Template", "0").put("IsRepeat", "0")
                .put("Show_Cheque", "1").put("Payment_Details", new JSONArray());
        History.complete(operation, service, bank);
        Payments.insertFirst(user.getJSONArray("History"), operation);
    }
}
