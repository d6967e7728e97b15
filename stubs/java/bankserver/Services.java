package bankserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: bank services, ordering a card. The bank's card products
 * (seed "card_products") with the options of one (the offices, the holder's name), a payment
 * service's settings (get_Payment_Settings_By_ID: the node of "bank_services" or
 * "payment_services" by its ID), the order (request_Card_Product: checked and kept per session),
 * confirmed by Confirm_Action of Type "card" with an SMS code: the account pays the card's price,
 * the order joins the user's Card_Requests and the payment the History.
 */
final class Services {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("M/dd/yyyy hh:mm:ss a", Locale.US);
    /** The card order waiting for its confirmation, per session. */
    private static final Map<Session, JSONObject> PENDING = new WeakHashMap<>();

    private Services() {
    }

    /** The bank's card products as a JSON array (OrderCardProductActivity reads it under status 0). */
    static String getCardProducts(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return Crypto.aesEncrypt(c.bank.data.getJSONArray("card_products").toString(), c.session.token);
    }

    /** Product_ID's options: the offices where the card is handed out and the holder's name as a card carries it. */
    static String getCardProductsOptions(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        if (product(c) == null) return Call.error(-2, c.bank.msg("not_found", c.text("Product_ID")));
        return c.byToken(new JSONObject().put("CardHolderName", holderName(c.user()))
                .put("Offices", c.bank.data.getJSONArray("deposit_offices")));
    }

    /** The payment service Payment_ID (a node of the bank's services or of the payment catalogue). */
    static String getPaymentSettingsById(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject service = Payments.find(c.bank.data.getJSONArray("bank_services"), c.text("Payment_ID"));
        if (service == null) service = Payments.find(c.bank.data.getJSONArray("payment_services"), c.text("Payment_ID"));
        if (service == null) return Call.error(-2, c.bank.msg("not_found", c.text("Payment_ID")));
        return c.byToken(service);
    }

    /**
     * An order of card Product_ID paid from Account, with SecretWord, CardHolderName and Office_ID
     * as the product's settings ask for them: checked and kept in the session; Code "1" with its
     * APP and the rows to confirm (PrerequestData), or Code "0" with why not.
     */
    static String requestCardProduct(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject product = product(c);
        if (product == null) return refused(c, c.bank.msg("not_found", c.text("Product_ID")));
        JSONObject settings = new JSONObject();
        JSONArray list = product.optJSONArray("CardProductSettings");
        for (int i = 0; list != null && i < list.length(); i++)
            settings.put(list.getJSONObject(i).getString("Key"), list.getJSONObject(i).getString("Value"));
        JSONObject account = Products.find(c.user().optJSONArray("Accounts"), "Account", c.text("Account"));
        JSONObject service = Payments.find(c.bank.data.getJSONArray("bank_services"), c.bank.option("OrderCardPayID", ""));
        String types = "," + (service == null ? "" : service.optString("Type_Pay")) + ",";
        double price = Double.parseDouble(product.getString("Price"));
        if (!"false".equals(settings.optString("Account"))) {
            if (account == null || !types.contains("," + account.optString("Type") + ",")
                    || !product.getString("CurrencyID").equals(account.optString("Currency")))
                return refused(c, c.bank.msg("unknown_account"));
            if (price > account.optDouble("Sum", 0)) return refused(c, c.bank.msg("no_money"));
        }
        String secret = c.text("SecretWord"), holder = "false".equals(settings.optString("CardHolderName")) ? "" : c.text("CardHolderName");
        if (!"false".equals(settings.optString("SecretWord")) && secret.length() < 6)
            return refused(c, c.bank.msg("order_secret_word"));
        if (!"false".equals(settings.optString("CardHolderName")) && !holder.matches("[A-Za-z]+( [A-Za-z]+)+"))
            return refused(c, c.bank.msg("order_holder_name"));
        JSONObject office = Products.find(c.bank.data.getJSONArray("deposit_offices"), "Key", c.text("Office_ID"));
        if (!"false".equals(settings.optString("Office")) && office == null)
            return refused(c, c.bank.msg("not_found", c.text("Office_ID")));
        String app = String.valueOf(4101 + requests(c.user()).length()), cur = product.getString("Currency");
        JSONObject order = new JSONObject().put("APP", app).put("Product", product).put("Price", price)
                .put("Account", account == null ? "" : account.getString("Account")).put("Holder", holder.toUpperCase(Locale.ROOT))
                .put("Office", office == null ? "" : office.getString("Value"));
        PENDING.put(c.session, order);
        JSONArray rows = new JSONArray()
                .put(row(c.bank.msg("order_row_card"), product.getString("Title")))
                .put(row(c.bank.msg("order_row_price"), product.getString("Price") + " " + cur))
                .put(row(c.bank.msg("order_row_insurance"), product.getString("InsuranceDeposit") + " " + cur))
                .put(row(c.bank.msg("order_row_term"), product.getString("CardTermInYears")));
        if (!holder.isEmpty()) rows.put(row(c.bank.msg("order_row_holder"), order.getString("Holder")));
        if (account != null) rows.put(row(c.bank.msg("row_account"), account.getString("Account")));
        if (office != null) rows.put(row(c.bank.msg("row_office"), office.getString("Value")));
        return c.byToken(new JSONObject().put("Code", "1").put("Message", "").put("APP", app).put("PrerequestData", rows));
    }

    /**
     * Confirm_Action of Type "card" for the order ActionID kept by request_Card_Product: without
     * Security_SMS a code is sent (Code 2); with the right one the order is placed (Code 1): the
     * account pays the price, the order joins Card_Requests, the payment the History. A wrong code is 3.
     */
    static String confirmAction(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject order = PENDING.get(c.session);
        if (order == null || !order.getString("APP").equals(c.text("ActionID")))
            return reply(c, 0, c.bank.msg("not_found", c.text("ActionID")));
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            c.session.pending = new Session.Pending("card_order", c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            return reply(c, 2, c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))));
        }
        Session.Pending p = c.session.pending;
        if (p == null || !"card_order".equals(p.kind)) return reply(c, 0, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return reply(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        PENDING.remove(c.session);
        JSONObject product = order.getJSONObject("Product");
        JSONObject account = Products.find(c.user().optJSONArray("Accounts"), "Account", order.getString("Account"));
        double price = order.getDouble("Price");
        if (account != null) {
            if (price > account.optDouble("Sum", 0)) return reply(c, 0, c.bank.msg("no_money"));
            account.put("Sum", money(account.optDouble("Sum", 0) - price));
            record(c, account, price, c.bank.msg("order_payment", product.getString("Title")));
        }
        requests(c.user()).put(new JSONObject().put("APP", order.getString("APP"))
                .put("Date", LocalDate.now().format(DAY)).put("Product_ID", product.getString("ProductID"))
                .put("Title", product.getString("Title")).put("Account", order.getString("Account"))
                .put("CardHolderName", order.getString("Holder")).put("Office", order.getString("Office")));
        return reply(c, 1, c.bank.msg("order_done", order.getString("APP"), product.getString("Title")));
    }

    private static JSONArray requests(JSONObject user) throws JSONException {
        if (!user.has("Card_Requests")) user.put("Card_Requests", new JSONArray());
        return user.getJSONArray("Card_Requests");
    }

    private static JSONObject product(Call c) throws JSONException {
        return Products.find(c.bank.data.getJSONArray("card_products"), "ProductID", c.text("Product_ID"));
    }

    /** The name on the user's own card, else none (the holder types it). */
    private static String holderName(JSONObject user) throws JSONException {
        JSONArray accounts = user.optJSONArray("Accounts");
        for (int i = 0; accounts != null && i < accounts.length(); i++)
            if (!accounts.getJSONObject(i).optString("Card_Holder_Name").isEmpty())
                return accounts.getJSONObject(i).getString("Card_Holder_Name");
        return "";
    }

    /** The price's payment at the top of the user's History. */
    private static void record(Call c, JSONObject account, double sum, String purpose) throws JSONException {
        JSONArray history = c.user().getJSONArray("History");
        int key = 5000;
        for (int i = 0; i < history.length(); i++) key = Math.max(key, history.getJSONObject(i).optInt("Key", 0));
        String k = String.valueOf(key + 1), cur = account.optString("Mnemonic");
        JSONObject op = new JSONObject().put("Key", k).put("Trans_ID", k).put("Date", LocalDateTime.now().format(STAMP)).put("Icon", "")
                .put("Operation", purpose).put("Type_Operation", "0").put("Status", c.bank.msg("op_done")).put("Status_Result", "02")
                .put("Sender_Sum", money(sum)).put("Sender_Mnemonic", cur).put("Sender_Account", account.getString("Account"))
                .put("Receiver_Sum", money(sum)).put("Receiver_Mnemonic", cur).put("Receiver_Account", "")
                .put("Sum", money(sum)).put("Sum_Commission", "0.00").put("Purpose", purpose).put("Number", "")
                .put("Number_Additional", "").put("Form_Data", "").put("Template", "0").put("IsRepeat", "0").put("IsCancel", "0")
                .put("Show_Cheque", "1").put("Payment_Details", new JSONArray());
        for (int i = history.length(); i > 0; i--) history.put(i, history.get(i - 1));
        history.put(0, op);
    }

    private static String refused(Call c, String message) throws JSONException {
        return c.byToken(new JSONObject().put("Code", "0").put("Message", message));
    }

    private static String reply(Call c, int code, String message) throws JSONException {
        return c.byToken(new JSONObject().put("Code", code).put("Message", message)
                .put("TimeWait", code == 2 ? c.bank.setting("Sms_Time_Wait") : 0));
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
