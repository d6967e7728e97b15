package bankserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Replacement bank server: paying a service (backend.md §5.7, §9). get_Payment_Service hands out
 * the catalogue (seed "payment_services"); get_Pre_Request_Payment answers the rows the client
 * shows before it confirms; Payment_Processing is two-phase: without Security_SMS it checks the
 * payment, keeps it in the session and "sends" a code (Code 2); with the code it debits the
 * account, records the operation in the user's History and answers Code 1 with its Key.
 */
final class Payments {

    /** The payment waiting for its SMS code, per session. */
    private static final Map<Session, JSONObject> PENDING = new WeakHashMap<>();

    private Payments() {
    }

    /** ANY1: the service tree, or the children of the node named by Node. */
    static String getPaymentService(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray tree = c.bank.data.getJSONArray("payment_services");
        JSONObject node = find(tree, c.text("Node"));
        JSONArray nodes = node == null ? tree : node.optJSONArray("Child");
        return Crypto.aesEncrypt((nodes == null ? new JSONArray() : nodes).toString(), c.session.token);
    }

    /** OBJ!: {"Code":"1","Data":[{Key,Value}...]} for the confirmation screen, or Code 0 with why not. */
    static String getPreRequestPayment(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        if (Transfers.serves(c)) return Transfers.getPreRequestPayment(c);
        JSONObject service = find(c.bank.data.getJSONArray("payment_services"), c.text("Payment_ID"));
        JSONObject account = account(c.user(), c.text("Account_Sender"));
        String refusal = refusal(c, service, account, c.text("Sum"));
        if (refusal != null) return c.byToken(new JSONObject().put("Code", "0").put("Message", refusal).put("Data", new JSONArray()));
        double sum = Double.parseDouble(c.text("Sum")), fee = fee(service, sum);
        String cur = account.optString("Mnemonic");
        JSONArray rows = new JSONArray()
                .put(row(c.bank.msg("row_service"), service.optString("Name")))
                .put(row(c.bank.msg("row_number"), c.text("Number")))
                .put(row(c.bank.msg("row_account"), account.optString("Account")))
                .put(row(c.bank.msg("row_commission"), money(fee) + " " + cur))
                .put(row(c.bank.msg("row_total"), money(sum + fee) + " " + cur));
        return c.byToken(new JSONObject().put("Code", "1").put("Data", rows));
    }

    /** CMTFK: 2 code sent, 3 wrong code, 1 done (with Key), 0 refused. */
    static String paymentProcessing(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        if (Transfers.serves(c)) return Transfers.paymentProcessing(c);
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            JSONObject service = find(c.bank.data.getJSONArray("payment_services"), c.text("Payment_ID"));
            JSONObject account = account(c.user(), c.text("Account"));
            String refusal = refusal(c, service, account, c.text("Sum"));
            if (refusal != null) return processed(c, 0, refusal, "");
            JSONObject payment = new JSONObject().put("Payment_ID", c.text("Payment_ID")).put("Number", c.text("Number"))
                    .put("Number_Additional", c.text("Number_Additional")).put("Account", c.text("Account"))
                    .put("Sum", c.text("Sum")).put("Purpose", c.text("Purpose"));
            c.session.pending = new Session.Pending("payment", c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            PENDING.put(c.session, payment);
            return processed(c, 2, c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))), "");
        }
        Session.Pending p = c.session.pending;
        JSONObject payment = PENDING.get(c.session);
        if (p == null || !"payment".equals(p.kind) || payment == null) return processed(c, 0, c.bank.msg("no_code"), "");
        if (!p.code.equals(code)) return processed(c, 3, c.bank.msg("wrong_code"), "");
        c.session.pending = null;
        PENDING.remove(c.session);
        JSONObject service = find(c.bank.data.getJSONArray("payment_services"), payment.getString("Payment_ID"));
        JSONObject account = account(c.user(), payment.getString("Account"));
        String refusal = refusal(c, service, account, payment.getString("Sum"));
        if (refusal != null) return processed(c, 0, refusal, "");
        double sum = Double.parseDouble(payment.getString("Sum")), fee = fee(service, sum);
        account.put("Sum", money(Double.parseDouble(account.optString("Sum", "0")) - sum - fee));
        String key = String.valueOf(nextKey(c.user().getJSONArray("History")));
        String cur = account.optString("Mnemonic");
        JSONObject operation = new JSONObject().put("Key", key).put("Trans_ID", key)
                .put("Date", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date()))
                .put("Icon", service.optString("Icon")).put("Operation", service.optString("Name"))
                .put("Type_Operation", "1").put("Status", "1").put("Status_Result", c.bank.msg("done"))
                .put("Sender_Sum", money(sum)).put("Sender_Mnemonic", cur).put("Sender_Account", account.getString("Account"))
                .put("Receiver_Sum", money(sum)).put("Receiver_Mnemonic", cur).put("Receiver_Account", "")
                .put("Sum", money(sum)).put("Sum_Commission", money(fee)).put("Purpose", payment.optString("Purpose"))
                .put("Number", payment.getString("Number")).put("Number_Additional", payment.optString("Number_Additional"))
                .put("Form_Data", "").put("Template", "0").put("IsRepeat", "1").put("IsCancel", "0")
                .put("Show_Cheque", "1").put("Payment_Details", new JSONArray());
        History.complete(operation, service, c.bank); // the fields the history screens read (history part)
        insertFirst(c.user().getJSONArray("History"), operation);
        return processed(c, 1, c.bank.msg("done"), key);
    }

    private static String processed(Call c, int code, String message, String key) throws JSONException {
        return c.byToken(new JSONObject().put("Code", code).put("Message", message)
                .put("TimeWait", code == 2 ? c.bank.setting("Sms_Time_Wait") : 0).put("FormURL", "").put("Key", key));
    }

    /** Why the payment cannot be made, or null: unknown service or account, bad sum, too little money. */
    private static String refusal(Call c, JSONObject service, JSONObject account, String sumText) throws JSONException {
        if (service == null) return c.bank.msg("unknown_service");
        if (account == null) return c.bank.msg("unknown_account");
        double sum;
        try {
            sum = Double.parseDouble(sumText);
        } catch (NumberFormatException e) {
            return c.bank.msg("bad_sum");
        }
        double min = service.optDouble("Min_Sum", 0), max = service.optDouble("Max_Sum", Double.MAX_VALUE);
        if (!(sum > 0) || sum < min || sum > max) return c.bank.msg("bad_sum");
        if (sum + fee(service, sum) > account.optDouble("Sum", 0)) return c.bank.msg("no_money");
        return null;
    }

    private static double fee(JSONObject service, double sum) {
        return Math.round(sum * service.optDouble("Commission_Rate", 0)) / 100.0;
    }

    static JSONObject find(JSONArray nodes, String id) {
        if (nodes == null || id == null || id.isEmpty()) return null;
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject n = nodes.optJSONObject(i);
            if (n == null) continue;
            if (id.equals(n.optString("ID"))) return n;
            JSONObject inner = find(n.optJSONArray("Child"), id);
            if (inner != null) return inner;
        }
        return null;
    }

    private static JSONObject account(JSONObject user, String number) throws JSONException {
        JSONArray accounts = user.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (a.optString("Account").equals(number)) return a;
        }
        return null;
    }

    private static int nextKey(JSONArray history) {
        int max = 5000;
        for (int i = 0; i < history.length(); i++) {
            JSONObject o = history.optJSONObject(i);
            if (o != null) max = Math.max(max, o.optInt("Key", 0));
        }
        return max + 1;
    }

    private static void insertFirst(JSONArray list, JSONObject item) throws JSONException {
        for (int i = list.length(); i > 0; i--) list.put(i, list.get(i - 1));
        list.put(0, item);
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
