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
 * Replacement bank server: paying a service. get_Payment_Service hands out
 * the catalogue (seed "payment_services"); get_Pre_Request_Payment answers the rows the client
 * shows before it confirms, or a refusal as plain text (the parser's failing branch);
 * Payment_Processing is two-phase: without Security_SMS it checks the payment, keeps it in the
 * session and "sends" a code (Code 2); with the code it debits the account, records the
 * operation in the user's History and answers Code 1 with its Key.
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

    /** OBJ!: {"Code":"1","Data":[{Key,Value}...]} for the confirmation screen, or the plain text of why not. */
    static String getPreRequestPayment(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        if (Transfers.serves(c)) return Transfers.getPreRequestPayment(c);
        JSONObject service = find(c.bank.data.getJSONArray("payment_services"), c.text("Payment_ID"));
        JSONObject account = account(c.user(), c.text("Account_Sender"));
        String refusal = refusal(c, service, account, c.text("Sum"), c.text("Number"));
        // a refusal is its text as it stands, which the client's parser gives its forms as a failing status
        if (refusal != null) return refusal;
        double sum = Double.parseDouble(c.text("Sum")), fee = fee(service, sum);
        String cur = account.optString("Mnemonic");
        String payee = payeeName(c, service, c.text("Number"));
        JSONArray rows = new JSONArray()
                .put(row(c.bank.msg("row_service"), service.optString("Name")))
                .put(row(c.bank.msg("row_number"), c.text("Number")))
                .put(row(c.bank.msg("row_account"), account.optString("Account")))
                .put(row(c.bank.msg("row_commission"), money(fee) + " " + cur))
                .put(row(c.bank.msg("row_total"), money(sum + fee) + " " + cur));
        // the payee's name, when the server knows more of the number than the number itself
        if (!payee.equals(c.text("Number"))) insertAt(rows, 2, row(c.bank.msg("row_payee"), payee));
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
            String refusal = refusal(c, service, account, c.text("Sum"), c.text("Number"));
            if (refusal != null) return processed(c, 0, refusal, "");
            JSONObject payment = new JSONObject().put("Payment_ID", c.text("Payment_ID")).put("Number", c.text("Number"))
                    .put("Number_Additional", c.text("Number_Additional")).put("Account", c.text("Account"))
                    .put("Sum", c.text("Sum")).put("Purpose", purpose(c)).put("Favorite_Service", c.text("Favorite_Service"));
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
        String refusal = refusal(c, service, account, payment.getString("Sum"), payment.getString("Number"));
        if (refusal != null) return processed(c, 0, refusal, "");
        if ("true".equals(payment.optString("Favorite_Service"))) favorite(c.user(), service.getString("ID"), true);
        double sum = Double.parseDouble(payment.getString("Sum")), fee = fee(service, sum);
        account.put("Sum", money(Double.parseDouble(account.optString("Sum", "0")) - sum - fee));
        String key = String.valueOf(nextKey(c.user().getJSONArray("History")));
        String cur = account.optString("Mnemonic");
        JSONObject operation = new JSONObject().put("Key", key).put("Trans_ID", key)
                .put("Date", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date()))
                .put("Icon", service.optString("Icon")).put("Operation", service.optString("Name"))
                .put("Type_Operation", "1").put("Status", "1").put("Status_Result", c.bank.msg("done"))
                .put("Sender_Sum", money(sum)).put("Sender_Mnemonic", cur).put("Sender_Account", account.getString("Account"))
                .put("Receiver_Sum", money(sum)).put("Receiver_Mnemonic", cur).put("Receiver_Account", payment.getString("Number"))
                .put("Payment_ID", service.getString("ID"))
                .put("Sum", money(sum)).put("Sum_Commission", money(fee)).put("Purpose", payment.optString("Purpose"))
                .put("Number", payment.getString("Number")).put("Number_Additional", payment.optString("Number_Additional"))
                .put("Form_Data", "").put("Template", "0").put("IsRepeat", "1").put("IsCancel", "0")
                .put("Show_Cheque", "1").put("Payment_Details", new JSONArray());
        String payee = payeeName(c, service, payment.getString("Number"));
        if (!payee.equals(payment.getString("Number")))
            operation.getJSONArray("Payment_Details").put(new JSONObject().put("Key", c.bank.msg("row_holder")).put("Value", payee).put("ShowCheque", "1"));
        History.complete(operation, service, c.bank); // the fields the history screens read
        insertFirst(c.user().getJSONArray("History"), operation);
        Products.repaid(c, service, operation); // the loan / overdraft repaid owes less
        Charging.paid(c, service, account, operation); // a connector paid for starts its charge
        // a cash-out hands back the code that the ATM asks for
        if (service.optBoolean("Cash_Out")) return processed(c, 1, c.bank.msg("cash_code", String.format(Locale.US, "%06d", Crypto.RANDOM.nextInt(1000000))), key);
        return processed(c, 1, c.bank.msg("paid", money(sum), cur), key);
    }

    /**
     * Who the payment goes to, as the server knows the number: the merchant of a QR service, the
     * subscriber of a service with a payee list (the last word of Number: the insurance form puts
     * the series before it), else the number itself when its digits fit the service; null when
     * the payee is unknown.
     */
    static String payeeName(Call c, JSONObject service, String number) throws JSONException {
        String id = service.optString("ID"), last = number.trim().replaceAll(".*\\s", "");
        boolean listed = false;
        for (JSONObject m : each(c.bank.data.optJSONArray("merchants")))
            if (id.equals(m.optString("Payment_ID"))) {
                listed = true;
                if (number.equals(m.optString("To_Account"))) return m.optString("Receiver_Name");
            }
        for (JSONObject p : each(c.bank.data.optJSONArray("payees")))
            if (id.equals(p.optString("Payment_ID"))) {
                listed = true;
                if (last.equals(p.optString("Number"))) return p.optString("Name");
            }
        if (listed) return null;
        if (service.optBoolean("Cash_Out")) return c.user().getJSONObject("Profile").optString("Full_Name");
        int digits = Bank.digits(number).length();
        return digits >= service.optInt("Min_Digits", 0) && digits <= service.optInt("Max_Digits", 99) ? number : null;
    }

    private static Iterable<JSONObject> each(JSONArray a) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    /** The services of the catalogue at any depth whose name holds Name (any case): a JSON array. */
    static String getPaymentServiceByName(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String name = c.text("Name").toLowerCase(Locale.ROOT);
        JSONArray out = new JSONArray();
        collect(c.bank.data.getJSONArray("payment_services"), name, out);
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    private static void collect(JSONArray nodes, String name, JSONArray out) throws JSONException {
        for (JSONObject n : each(nodes)) {
            JSONArray child = n.optJSONArray("Child");
            if (child != null && child.length() > 0) collect(child, name, out);
            else if (n.optString("Name").toLowerCase(Locale.ROOT).contains(name)) out.put(n);
        }
    }

    /** What the server knows of the payee of Payment_ID numbered Account: Key/Value rows (the debt as "Balance"). */
    static String getPaymentInform(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject service = find(c.bank.data.getJSONArray("payment_services"), c.text("Payment_ID"));
        JSONArray rows = new JSONArray();
        String number = c.text("Account");
        JSONObject payee = null;
        for (JSONObject p : each(c.bank.data.optJSONArray("payees")))
            if (p.optString("Payment_ID").equals(c.text("Payment_ID")) && p.optString("Number").equals(number)) payee = p;
        for (JSONObject m : each(c.bank.data.optJSONArray("merchants")))
            if (m.optString("Payment_ID").equals(c.text("Payment_ID")) && m.optString("To_Account").equals(number))
                rows.put(row(c.bank.msg("row_payee"), m.optString("Receiver_Name"))).put(row(c.bank.msg("row_address"), m.optString("Address")));
        if (payee != null) {
            rows.put(row(c.bank.msg("row_payee"), payee.optString("Name"))).put(row(c.bank.msg("row_address"), payee.optString("Address")))
                    .put(row(c.bank.msg("row_debt"), payee.optString("Debt")).put("Type", "Balance"));
        } else if (rows.length() == 0) {
            rows.put(row("", service == null ? c.bank.msg("unknown_service") : c.bank.msg("unknown_payee", number)));
        }
        return Crypto.aesEncrypt(rows.toString(), c.session.token);
    }

    /** Adds (or takes off) Pay_id in the user's favourites: Code 2, changed. */
    static String ruleFavoritesPayment(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String id = c.text("Payment_ID");
        if (find(c.bank.data.getJSONArray("payment_services"), id) == null) return c.codeMessage(0, c.bank.msg("unknown_service"));
        JSONArray favorites = c.user().optJSONArray("Favorites");
        boolean has = false;
        for (int i = 0; favorites != null && i < favorites.length(); i++) has |= id.equals(favorites.optString(i));
        favorite(c.user(), id, !has);
        return c.codeMessage(2, c.bank.msg(has ? "favorite_off" : "favorite_on"));
    }

    /** The user's favourite services as the catalogue describes them (the login's Menu.Favorites, which the forms read). */
    static JSONArray favoriteServices(Bank bank, JSONObject user) throws JSONException {
        JSONArray ids = user.optJSONArray("Favorites"), out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject s = find(bank.data.getJSONArray("payment_services"), ids.optString(i));
            if (s != null) out.put(s);
        }
        return out;
    }

    private static void favorite(JSONObject user, String id, boolean on) throws JSONException {
        JSONArray old = user.optJSONArray("Favorites"), now = new JSONArray();
        for (int i = 0; old != null && i < old.length(); i++) if (!id.equals(old.optString(i))) now.put(old.optString(i));
        if (on) now.put(id);
        user.put("Favorites", now);
    }

    /**
     * The services that can be paid to Number: the mobile operator for a phone number, and each
     * payee whose owner has that phone. {"Code","Message","PaymentNumber":[{Name, Description,
     * Account, Form_Data:[service]}]}.
     */
    static String identificationPaymentNumber(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String digits = Bank.digits(c.text("Number"));
        if (digits.startsWith("992") && digits.length() == 12) digits = digits.substring(3);
        JSONArray tree = c.bank.data.getJSONArray("payment_services"), found = new JSONArray();
        if (digits.length() == 9) {
            JSONObject mobile = find(tree, "101");
            if (mobile != null) found.put(new JSONObject().put("Name", mobile.optString("Name")).put("Description", digits)
                    .put("Icon", mobile.optString("Icon")).put("Account", digits).put("Form_Data", new JSONArray().put(mobile)));
        }
        for (JSONObject p : each(c.bank.data.optJSONArray("payees"))) {
            JSONObject service = find(tree, p.optString("Payment_ID"));
            if (service == null || digits.length() != 9 || !Bank.digits(p.optString("Phone")).endsWith(digits)) continue;
            found.put(new JSONObject().put("Name", service.optString("Name")).put("Description", p.optString("Number") + ", " + p.optString("Name"))
                    .put("Icon", service.optString("Icon")).put("Account", p.optString("Number")).put("Form_Data", new JSONArray().put(service)));
        }
        JSONObject reply = new JSONObject().put("Code", found.length() > 0 ? "1" : "0")
                .put("Message", found.length() > 0 ? "" : c.bank.msg("nothing_found", c.text("Number"))).put("PaymentNumber", found);
        return Crypto.aesEncrypt(reply.toString(), c.session.token);
    }

    /**
     * A transfer to the bank's client whose phone is Cell_Phone, in two phases as
     * Payment_Processing: without Security_SMS it checks and sends a code (Code 2); with the
     * code it moves the money to the receiver's default account (Code 1).
     */
    static String paymentByNumber(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String code = c.text("Security_SMS");
        JSONObject payment;
        if (code.isEmpty()) {
            payment = new JSONObject().put("Payment_ID", c.text("Payment_ID")).put("Cell_Phone", c.text("Cell_Phone"))
                    .put("Account", c.text("Account_Sender")).put("Sum", c.text("Sum")).put("Purpose", purpose(c));
        } else {
            Session.Pending p = c.session.pending;
            payment = PENDING.get(c.session);
            if (p == null || !"by_number".equals(p.kind) || payment == null) return c.codeMessage(0, c.bank.msg("no_code"));
            if (!p.code.equals(code)) return c.codeMessage(3, c.bank.msg("wrong_code"));
        }
        JSONObject service = find(c.bank.data.getJSONArray("payment_services"), payment.getString("Payment_ID"));
        JSONObject account = account(c.user(), payment.getString("Account"));
        JSONObject receiver = c.bank.findUser("+992", payment.getString("Cell_Phone"));
        String refusal = receiver == null || receiver == c.user() ? c.bank.msg("unknown_payee", payment.getString("Cell_Phone"))
                : refusal(c, service, account, payment.getString("Sum"), payment.getString("Cell_Phone"));
        if (refusal != null) return c.codeMessage(0, refusal);
        if (code.isEmpty()) {
            c.session.pending = new Session.Pending("by_number", c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            PENDING.put(c.session, payment);
            return c.byToken(new JSONObject().put("Code", 2).put("Message", c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))))
                    .put("TimeWait", c.bank.setting("Sms_Time_Wait")));
        }
        c.session.pending = null;
        PENDING.remove(c.session);
        double sum = Double.parseDouble(payment.getString("Sum")), fee = fee(service, sum);
        JSONObject to = null;
        for (JSONObject a : each(receiver.getJSONArray("Accounts"))) if (to == null || "1".equals(a.optString("is_Default"))) to = a;
        account.put("Sum", money(Double.parseDouble(account.optString("Sum", "0")) - sum - fee));
        to.put("Sum", money(Double.parseDouble(to.optString("Sum", "0")) + sum));
        String key = String.valueOf(nextKey(c.user().getJSONArray("History")));
        String cur = account.optString("Mnemonic"), name = receiver.getJSONObject("Profile").optString("Full_Name");
        JSONObject operation = new JSONObject().put("Key", key).put("Trans_ID", key)
                .put("Date", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date()))
                .put("Icon", service.optString("Icon")).put("Operation", service.optString("Name")).put("Payment_ID", service.getString("ID"))
                .put("Type_Operation", "1").put("Status", "1").put("Status_Result", c.bank.msg("done"))
                .put("Sender_Sum", money(sum)).put("Sender_Mnemonic", cur).put("Sender_Account", account.getString("Account"))
                .put("Receiver_Sum", money(sum)).put("Receiver_Mnemonic", to.optString("Mnemonic")).put("Receiver_Account", receiver.getString("Phone"))
                .put("Sum", money(sum)).put("Sum_Commission", money(fee)).put("Purpose", payment.optString("Purpose"))
                .put("Number", payment.getString("Cell_Phone")).put("Number_Additional", "")
                .put("Form_Data", "").put("Template", "0").put("IsRepeat", "1").put("IsCancel", "0").put("Show_Cheque", "1")
                .put("Payment_Details", new JSONArray().put(new JSONObject().put("Key", c.bank.msg("row_payee")).put("Value", name).put("ShowCheque", "1")));
        History.complete(operation, service, c.bank);
        insertFirst(c.user().getJSONArray("History"), operation);
        return c.codeMessage(1, c.bank.msg("sent_to", money(sum), cur, name));
    }

    /**
     * The merchant payment that a scanned QR (Source: the merchant's code, or the bank's link that
     * carries it as qr=) names: {"MerchantPayment":{...,"Form_Data":[service]}}; plain text when none.
     */
    static String getQrPayment(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String source = c.text("Source").replaceAll("^.*[?&]qr=([^&]*).*$", "$1");
        for (JSONObject m : each(c.bank.data.optJSONArray("merchants"))) {
            if (!m.optString("QR").equals(source)) continue;
            JSONObject merchant = new JSONObject(m.toString());
            merchant.remove("QR");
            merchant.put("Form_Data", new JSONArray().put(find(c.bank.data.getJSONArray("payment_services"), m.optString("Payment_ID"))));
            return Crypto.aesEncrypt(new JSONObject().put("MerchantPayment", merchant).toString(), c.session.token);
        }
        return Crypto.aesEncrypt(c.bank.msg("unknown_qr"), c.session.token);
    }

    /** The purpose the user typed: the forms send "null" for none. */
    private static String purpose(Call c) {
        return "null".equals(c.text("Purpose")) ? "" : c.text("Purpose");
    }

    private static String processed(Call c, int code, String message, String key) throws JSONException {
        return c.byToken(new JSONObject().put("Code", code).put("Message", message)
                .put("TimeWait", code == 2 ? c.bank.setting("Sms_Time_Wait") : 0).put("FormURL", "").put("Key", key));
    }

    /** Why the payment cannot be made, or null: unknown service, payee or account, bad sum, too little money. */
    private static String refusal(Call c, JSONObject service, JSONObject account, String sumText, String number) throws JSONException {
        if (service == null) return c.bank.msg("unknown_service");
        if (payeeName(c, service, number) == null) return c.bank.msg("unknown_payee", number);
        if (account == null) return c.bank.msg("unknown_account");
        String badSum = sumRefusal(c.bank, service, account, sumText);
        if (badSum != null) return badSum;
        double sum = Double.parseDouble(sumText);
        if (service.has("Repays")) return Products.repayRefusal(c, service, number, sum); // a loan / overdraft repaid
        if (service.optBoolean("Charges")) return Charging.refusal(c, service, number); // the connector is free
        return null;
    }

    /** Why the account cannot pay this sum for the service, or null: not a sum, out of the service's bounds, too little money. */
    static String sumRefusal(Bank bank, JSONObject service, JSONObject account, String sumText) throws JSONException {
        double sum;
        try {
            sum = Double.parseDouble(sumText);
        } catch (NumberFormatException e) {
            return bank.msg("bad_sum");
        }
        double min = service.optDouble("Min_Sum", 0), max = service.optDouble("Max_Sum", Double.MAX_VALUE);
        if (!(sum > 0) || sum < min || sum > max) return bank.msg("bad_sum");
        if (sum + fee(service, sum) > account.optDouble("Sum", 0)) return bank.msg("no_money");
        return null;
    }

    static double fee(JSONObject service, double sum) {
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

    static int nextKey(JSONArray history) {
        int max = 5000;
        for (int i = 0; i < history.length(); i++) {
            JSONObject o = history.optJSONObject(i);
            if (o != null) max = Math.max(max, o.optInt("Key", 0));
        }
        return max + 1;
    }

    static void insertFirst(JSONArray list, JSONObject item) throws JSONException {
        insertAt(list, 0, item);
    }

    private static void insertAt(JSONArray list, int at, JSONObject item) throws JSONException {
        for (int i = list.length(); i > at; i--) list.put(i, list.get(i - 1));
        list.put(at, item);
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
