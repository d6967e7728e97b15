package bankserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement bank server: history, reports, templates and autopayments. The user's operations
 * (seed "History", newest first; Payments adds each payment) filtered page by page, the spending
 * report built from them, cancelling one; templates ("Templates") saved from an operation and
 * removed; autopayments ("Autopays") created, changed, switched and removed, their history being
 * the operations that carry their Autopay_ID; the repeat periods (seed "autopay_regular").
 */
final class History {

    /** The operation's date as the app parses it (LastOperationsDetails, the history adapters). */
    static final String DATE = "M/dd/yyyy hh:mm:ss a";

    private History() {
    }

    /**
     * The fields that the history screens read, for an operation that Payments records: the
     * date in the app's form, an outgoing payment done and still cancellable, the service as the
     * form to repeat it with.
     */
    static void complete(JSONObject operation, JSONObject service, Bank bank) throws JSONException {
        operation.put("Date", new SimpleDateFormat(DATE, Locale.ENGLISH).format(new Date()))
                .put("Type_Operation", "0").put("Status", bank.msg("op_done")).put("Status_Result", "02")
                .put("Receiver_Account", JSONObject.NULL).put("Conversion", "0").put("Rate", "").put("Comment", "")
                .put("Label_ID", "106").put("Label2_ID", "106").put("Payment_ID", service.optString("ID"))
                .put("Form_Data", new JSONArray().put(service)).put("IsCancel", "1").put("Show_AutoPayment", "1");
        if (operation.optString("Number_Additional").isEmpty()) operation.put("Number_Additional", JSONObject.NULL);
    }

    /**
     * HIST: the operations (newest first) between Date1 and Date2 (yyyy-MM-dd; "1900-01-01" no
     * bound), of type Operation ("" or "0" any, else that Type_Operation), with a sum between
     * AmountFrom and AmountTo ("0" no bound), of the account Account when given: one page of
     * RecentPaymentCount operations, following the one whose Key is Last ("0" the first page).
     */
    static String getUserPaymentTopFilter(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        Date from = day(c.text("Date1")), to = day(c.text("Date2"));
        double min = number(c.text("AmountFrom")), max = number(c.text("AmountTo"));
        String type = c.text("Operation"), account = c.text("Account"), last = c.text("Last");
        int page = Integer.parseInt(c.bank.option("RecentPaymentCount", "20"));
        JSONArray history = user.getJSONArray("History"), out = new JSONArray();
        boolean started = last.isEmpty() || "0".equals(last);
        for (int i = 0; i < history.length() && out.length() < page; i++) {
            JSONObject op = history.getJSONObject(i);
            if (!started) {
                started = last.equals(op.optString("Key"));
                continue;
            }
            Date date = date(op);
            double sum = number(op.optString("Sender_Sum"));
            if (from != null && date.before(from) || to != null && date.after(new Date(to.getTime() + 86_399_999L))) continue;
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(op.optString("Type_Operation"))) continue;
            if (min > 0 && sum < min || max > 0 && sum > max) continue;
            if (!account.isEmpty() && !account.equals(op.optString("Sender_Account"))
                    && !account.equals(op.optString("Receiver_Account"))) continue;
            out.put(op);
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /**
     * The spending report: the operations in TJS between Date1 and Date2 (yyyy-MM-dd), incoming
     * (Type "1") or outgoing ("0"), summed by operation name. One row per name {PaymentName,
     * Amount, Mnemonic, Percent, Color, TotalAmount "0"} and the summary {Amount, Mnemonic,
     * Percent, Color, TotalAmount}: a JSON array in AES with the session token.
     */
    static String getUserPaymentStatistics(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        Date from = day(c.text("Date1")), to = day(c.text("Date2"));
        // ParseResponse shows a reply that is no array as it came: the message goes out plain
        if (from == null || to == null) return c.bank.msg("bad_period");
        String type = "1".equals(c.text("Type")) ? "1" : "0";
        Map<String, Double> sums = new LinkedHashMap<>();
        double total = 0;
        JSONArray history = user.getJSONArray("History");
        for (int i = 0; i < history.length(); i++) {
            JSONObject op = history.getJSONObject(i);
            Date date = date(op);
            if (date.before(from) || date.after(new Date(to.getTime() + 86_399_999L))) continue;
            if (!type.equals(op.optString("Type_Operation")) || !"TJS".equals(op.optString("Sender_Mnemonic"))
                    || "03".equals(op.optString("Status_Result"))) continue;
            double sum = number(op.optString("Sender_Sum"));
            sums.merge(op.optString("Operation"), sum, Double::sum);
            total += sum;
        }
        JSONArray colors = c.bank.data.getJSONArray("report_colors"), out = new JSONArray();
        int n = 0;
        for (Map.Entry<String, Double> e : sums.entrySet())
            out.put(new JSONObject().put("PaymentName", e.getKey()).put("Amount", money(e.getValue())).put("Mnemonic", "TJS")
                    .put("Percent", String.valueOf(Math.round(e.getValue() * 100 / total)))
                    .put("Color", colors.getString(n++ % colors.length())).put("TotalAmount", "0"));
        out.put(new JSONObject().put("PaymentName", "").put("Amount", money(total)).put("Mnemonic", "TJS")
                .put("Percent", total > 0 ? "100" : "0").put("Color", colors.getString(0)).put("TotalAmount", money(total)));
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /**
     * PLAIN-OBJ {Code, Message}: cancels the operation Trans_ID (its Key) while it may be
     * cancelled (IsCancel "1"): the sum and fee go back to the account, the operation shows as
     * cancelled. Code 0 with why not.
     */
    static String paymentAgentTransCancel(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        JSONObject op = find(user.getJSONArray("History"), "Key", c.text("Trans_ID"));
        if (op == null) return Call.error(0, c.bank.msg("not_found", c.text("Trans_ID")));
        if (!"1".equals(op.optString("IsCancel"))) return Call.error(0, c.bank.msg("cannot_cancel"));
        JSONObject account = find(user.getJSONArray("Accounts"), "Account", op.optString("Sender_Account"));
        if (account != null) account.put("Sum", money(number(account.optString("Sum"))
                + number(op.optString("Sender_Sum")) + number(op.optString("Sum_Commission"))));
        op.put("IsCancel", "0").put("IsRepeat", "0").put("Status", c.bank.msg("op_cancelled")).put("Status_Result", "03");
        return Call.error(1, c.bank.msg("cancel_done"));
    }

    /** NONEMPTY1: the user's templates, a JSON array in AES with the session token. */
    static String getTemplatePayment(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        return Crypto.aesEncrypt(user.getJSONArray("Templates").toString(), c.session.token);
    }

    /**
     * OBJ {Code, Message}: saves the operation Trans_ID (its Key) as the template Template_Name:
     * its service (Form_Data), number, account and sum. Code 0 when the name is empty or taken,
     * or the operation has no service to repeat.
     */
    static String createPaymentTemplate(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        String name = c.text("Template_Name");
        JSONObject op = find(user.getJSONArray("History"), "Key", c.text("Trans_ID"));
        JSONArray templates = user.getJSONArray("Templates");
        String refusal = op == null ? c.bank.msg("not_found", c.text("Trans_ID"))
                : name.isEmpty() ? c.bank.msg("template_name")
                : find(templates, "Template_Name", name) != null ? c.bank.msg("template_exists", name)
                : op.optJSONArray("Form_Data") == null ? c.bank.msg("template_cannot") : null;
        if (refusal != null) return c.codeMessage(0, refusal);
        templates.put(new JSONObject().put("Template_Name", name).put("Number", op.optString("Number"))
                .put("Number_Additional", op.opt("Number_Additional")).put("Sum", op.optString("Sender_Sum"))
                .put("Account", op.optString("Sender_Account")).put("Sender_Account", op.optString("Sender_Account"))
                .put("Mnemonic", op.optString("Sender_Mnemonic")).put("Payment_ID", op.optString("Payment_ID"))
                .put("Form_Data", op.getJSONArray("Form_Data")));
        return c.codeMessage(1, c.bank.msg("template_saved", name));
    }

    /** CM: removes the template Template_Name; Code 0 when there is none. */
    static String removePaymentTemplate(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        String name = c.text("Template_Name");
        if (!remove(user.getJSONArray("Templates"), "Template_Name", name))
            return c.codeMessage(0, c.bank.msg("not_found", name));
        return c.codeMessage(1, c.bank.msg("template_removed", name));
    }

    /** ARR: the user's autopayments, a JSON array in AES with the session token. */
    static String getAutoPayment(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        return Crypto.aesEncrypt(user.getJSONArray("Autopays").toString(), c.session.token);
    }

    /** ARR: the periods an autopayment repeats in, {ID, Name}. */
    static String getAutoPaymentRegular(Call c) throws Exception {
        if (c.user() == null || c.session.token.isEmpty()) return c.noSession();
        return Crypto.aesEncrypt(c.bank.data.getJSONArray("autopay_regular").toString(), c.session.token);
    }

    /**
     * CM: creates (ID "0") or changes (ID of one) the autopayment that pays the service
     * Payment_ID to Number from the user's Account, Sum (or the amount due, Amount_Due "true")
     * each period Regular_ID from Date_Pay; Name is the user's name for it, Status "true" on.
     * Code 0 with why not.
     */
    static String autoPaymentRule(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        JSONArray autopays = user.getJSONArray("Autopays");
        String id = c.text("ID");
        JSONObject rule = "0".equals(id) || id.isEmpty() ? null : find(autopays, "ID", id);
        JSONObject service = Payments.find(c.bank.data.getJSONArray("payment_services"), c.text("Payment_ID"));
        boolean due = "true".equals(c.text("Amount_Due"));
        double sum = number(c.text("Sum"));
        String refusal = rule == null && !("0".equals(id) || id.isEmpty()) ? c.bank.msg("not_found", id)
                : service == null ? c.bank.msg("unknown_service")
                : find(user.getJSONArray("Accounts"), "Account", c.text("Account")) == null ? c.bank.msg("unknown_account")
                : find(c.bank.data.getJSONArray("autopay_regular"), "ID", c.text("Regular_ID")) == null ? c.bank.msg("bad_regular")
                : c.text("Number").isEmpty() || c.text("Name").isEmpty() ? c.bank.msg("template_name")
                : !due && (sum <= 0 || sum < service.optDouble("Min_Sum", 0) || sum > service.optDouble("Max_Sum", Double.MAX_VALUE)) ? c.bank.msg("bad_sum")
                : null;
        if (refusal != null) return c.codeMessage(0, refusal);
        if (rule == null) {
            int max = 0;
            for (int i = 0; i < autopays.length(); i++) max = Math.max(max, autopays.getJSONObject(i).optInt("ID"));
            rule = new JSONObject().put("ID", String.valueOf(max + 1));
            autopays.put(rule);
        }
        String additional = c.text("Number_Additional");
        rule.put("Name_Payment", c.text("Name")).put("Payment_Name", service.optString("Name")).put("Payment_ID", service.optString("ID"))
                .put("Number", c.text("Number")).put("Number_Additional", additional.isEmpty() || "null".equals(additional) ? JSONObject.NULL : additional)
                .put("Account", c.text("Account")).put("Summ", due ? "0" : money(sum)).put("Amount_Due", due)
                .put("Date_Pay", c.text("Date_Pay")).put("Regular_ID", c.text("Regular_ID"))
                .put("Status", "false".equals(c.text("Status")) ? "false" : "true").put("Form_Data", new JSONArray().put(service));
        return c.codeMessage(1, c.bank.msg("autopay_saved", c.text("Name")));
    }

    /** {Code, Message}: 2 the autopayment ID removed, 0 there is none. */
    static String removeAutoPayment(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        if (!remove(user.getJSONArray("Autopays"), "ID", c.text("ID"))) return c.codeMessage(0, c.bank.msg("not_found", c.text("ID")));
        return c.codeMessage(2, c.bank.msg("autopay_removed"));
    }

    /**
     * ARR: the payments the autopayment ID made (the operations with its Autopay_ID), newest
     * first: {Trans_ID, Amount, Mnemonic, Comment, Date_Operation, Status}.
     */
    static String getAutoPaymentHistory(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        JSONArray history = user.getJSONArray("History"), out = new JSONArray();
        for (int i = 0; i < history.length(); i++) {
            JSONObject op = history.getJSONObject(i);
            if (!c.text("ID").equals(op.optString("Autopay_ID"))) continue;
            out.put(new JSONObject().put("Trans_ID", op.optString("Key")).put("Amount", op.optString("Sender_Sum"))
                    .put("Mnemonic", op.optString("Sender_Mnemonic")).put("Comment", op.optString("Operation") + " " + op.optString("Number"))
                    .put("Date_Operation", op.optString("Date")).put("Status", op.optString("Status_Result")));
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++)
            if (items.getJSONObject(i).optString(key).equals(value)) return items.getJSONObject(i);
        return null;
    }

    private static boolean remove(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++)
            if (items.getJSONObject(i).optString(key).equals(value)) {
                items.remove(i);
                return true;
            }
        return false;
    }

    /** A yyyy-MM-dd day, or null for none ("", "1900-01-01", unreadable). */
    private static Date day(String text) {
        if (text.isEmpty() || text.startsWith("1900")) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date date(JSONObject op) {
        try {
            return new SimpleDateFormat(DATE, Locale.ENGLISH).parse(op.optString("Date"));
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.replace(" ", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
