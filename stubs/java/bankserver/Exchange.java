package bankserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: currency exchange between the user's own accounts.
 * Calculate_Payment_Conversion prices the exchange at the bank's rates (seed "currency_rates",
 * the first rate type; the bank buys and sells each currency against TJS);
 * Payment_Conversion is two-phase: without Security_SMS it checks the exchange, keeps it in the
 * session and "sends" a code (Code 2); with the code it debits the one account, credits the other,
 * records the operation in the user's History (and a template when the form names one) and
 * answers Code 1.
 */
final class Exchange {

    private static final String NATIONAL = "TJS";
    /** The exchange waiting for its SMS code, per session. */
    private static final Map<Session, JSONObject> PENDING = new WeakHashMap<>();

    private Exchange() {
    }

    /** NONEMPTY1: {Rate, Calculate_Sum} in AES with the session token; Rate 0 when the pair has no rate. */
    static String calculatePaymentConversion(Call c) throws Exception {
        if (c.user() == null || c.session.token.isEmpty()) return c.noSession();
        JSONObject deal = deal(c, c.text("Account_DB"), c.text("Account_KR"), c.text("Sum"), c.text("Is_Buy"));
        JSONObject reply = new JSONObject().put("Rate", 0).put("Calculate_Sum", "0.00");
        if (deal != null)
            reply.put("Rate", deal.getDouble("Rate"))
                    .put("Calculate_Sum", deal.getString("1".equals(c.text("Is_Buy")) ? "Debit" : "Credit"));
        return c.byToken(reply);
    }

    /** CMT: 2 code sent, 3 wrong code, 1 done, 0 refused (unknown account or pair, bad sum, too little money). */
    static String paymentConversion(Call c) throws Exception {
        if (c.user() == null || c.session.token.isEmpty()) return c.noSession();
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            JSONObject deal = deal(c, c.text("Account_DB"), c.text("Account_KR"), c.text("Sum"), c.text("Is_Buy"));
            String refusal = refusal(c, deal);
            if (refusal != null) return answer(c, 0, refusal);
            deal.put("Template_Name", c.text("Template_Name"));
            c.session.pending = new Session.Pending("exchange", c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            PENDING.put(c.session, deal);
            return answer(c, 2, c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))));
        }
        Session.Pending p = c.session.pending;
        JSONObject pending = PENDING.get(c.session);
        if (p == null || !"exchange".equals(p.kind) || pending == null) return answer(c, 0, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return answer(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        PENDING.remove(c.session);
        // the balances may have changed since the code was sent
        JSONObject deal = deal(c, pending.getString("Account_DB"), pending.getString("Account_KR"), pending.getString("Sum"), pending.getString("Is_Buy"));
        String refusal = refusal(c, deal);
        if (refusal != null) return answer(c, 0, refusal);
        JSONObject from = account(c.user(), deal.getString("Account_DB")), to = account(c.user(), deal.getString("Account_KR"));
        from.put("Sum", money(from.getDouble("Sum") - deal.getDouble("Debit")));
        to.put("Sum", money(to.getDouble("Sum") + deal.getDouble("Credit")));
        record(c, deal, from, to, pending.getString("Template_Name"));
        return answer(c, 1, c.bank.msg("exchange_done", deal.getString("Debit") + " " + from.getString("Mnemonic"),
                deal.getString("Credit") + " " + to.getString("Mnemonic")));
    }

    /**
     * The exchange of Sum (in the debited currency when Is_Buy is "0", in the credited one when
     * "1") from the user's account db to kr: {Account_DB, Account_KR, Sum, Is_Buy, Rate (TJS for
     * one unit of the foreign currency), Debit, Credit}; null when an account is unknown, both
     * are in one currency, neither is in TJS, a currency has no rate or the sum is no number.
     */
    private static JSONObject deal(Call c, String db, String kr, String sumText, String isBuy) throws JSONException {
        JSONObject from = account(c.user(), db), to = account(c.user(), kr);
        if (from == null || to == null) return null;
        String sell = from.optString("Mnemonic"), buy = to.optString("Mnemonic");
        if (sell.equals(buy) || !NATIONAL.equals(sell) && !NATIONAL.equals(buy)) return null;
        // the bank buys the foreign currency of the debited account, sells that of the credited one
        double rate = NATIONAL.equals(sell) ? rate(c, buy, "Sell_Rate") : rate(c, sell, "Buy_Rate");
        double sum;
        try {
            sum = Double.parseDouble(sumText);
        } catch (NumberFormatException e) {
            return null;
        }
        if (!(rate > 0)) return null;
        // TJS for one unit of each side
        double perSell = NATIONAL.equals(sell) ? 1 : rate, perBuy = NATIONAL.equals(buy) ? 1 : rate;
        boolean isBuyDeal = "1".equals(isBuy);
        double debit = isBuyDeal ? round(sum * perBuy / perSell) : round(sum);
        double credit = isBuyDeal ? round(sum) : round(sum * perSell / perBuy);
        return new JSONObject().put("Account_DB", db).put("Account_KR", kr).put("Sum", sumText).put("Is_Buy", isBuyDeal ? "1" : "0")
                .put("Rate", rate).put("Debit", money(debit)).put("Credit", money(credit));
    }

    private static String refusal(Call c, JSONObject deal) throws JSONException {
        if (deal == null) return c.bank.msg("exchange_unknown");
        if (!(deal.getDouble("Debit") > 0) || !(deal.getDouble("Credit") > 0)) return c.bank.msg("bad_sum");
        if (deal.getDouble("Debit") > account(c.user(), deal.getString("Account_DB")).optDouble("Sum", 0)) return c.bank.msg("no_money");
        return null;
    }

    /** The rate (Buy_Rate or Sell_Rate) of the currency in the bank's first rate type; 0 when it has none. */
    private static double rate(Call c, String mnemonic, String side) throws JSONException {
        JSONArray rates = c.bank.data.getJSONArray("currency_rates").getJSONObject(0).getJSONArray("CurrencyRates");
        for (int i = 0; i < rates.length(); i++)
            if (mnemonic.equals(rates.getJSONObject(i).optString("Mnemonic"))) return rates.getJSONObject(i).optDouble(side, 0);
        return 0;
    }

    /** The operation in the user's History, newest first, as the history screens read a conversion. */
    private static void record(Call c, JSONObject deal, JSONObject from, JSONObject to, String templateName) throws JSONException {
        JSONArray history = c.user().getJSONArray("History");
        JSONObject service = service(c.bank.data.getJSONArray("bank_services"));
        int key = 5000;
        for (int i = 0; i < history.length(); i++) key = Math.max(key, history.getJSONObject(i).optInt("Key", 0));
        String id = String.valueOf(key + 1);
        JSONObject op = new JSONObject().put("Key", id).put("Trans_ID", id)
                .put("Date", new SimpleDateFormat(History.DATE, Locale.ENGLISH).format(new Date())).put("Icon", "")
                .put("Operation", service == null ? c.bank.msg("exchange") : service.optString("Name"))
                .put("Type_Operation", "0").put("Status", c.bank.msg("op_done")).put("Status_Result", "02")
                .put("Sender_Sum", deal.getString("Debit")).put("Sender_Mnemonic", from.getString("Mnemonic")).put("Sender_Account", from.getString("Account"))
                .put("Receiver_Sum", deal.getString("Credit")).put("Receiver_Mnemonic", to.getString("Mnemonic")).put("Receiver_Account", to.getString("Account"))
                .put("Sum", deal.getString("Debit")).put("Sum_Commission", "0.00").put("Rate", String.valueOf(deal.getDouble("Rate")))
                .put("Conversion", "1").put("Label_ID", "96").put("Label2_ID", "96").put("Purpose", c.bank.msg("exchange")).put("Comment", "")
                .put("Number", to.getString("Account")).put("Number_Additional", JSONObject.NULL)
                .put("Payment_ID", service == null ? "" : service.optString("ID"))
                .put("Form_Data", service == null ? new JSONArray() : new JSONArray().put(service))
                .put("Template", "0").put("IsRepeat", service == null ? "0" : "1").put("IsCancel", "0")
                .put("Show_Cheque", "1").put("Show_AutoPayment", "0").put("Payment_Details", new JSONArray());
        for (int i = history.length(); i > 0; i--) history.put(i, history.get(i - 1));
        history.put(0, op);
        if (!templateName.isEmpty() && service != null)
            c.user().getJSONArray("Templates").put(new JSONObject().put("Template_Name", templateName).put("Number", to.getString("Account"))
                    .put("Number_Additional", JSONObject.NULL).put("Sum", deal.getString("Debit")).put("Account", from.getString("Account"))
                    .put("Sender_Account", from.getString("Account")).put("Mnemonic", from.getString("Mnemonic"))
                    .put("Payment_ID", service.optString("ID")).put("Form_Data", new JSONArray().put(service)));
    }

    /** The bank's service that opens the exchange form (Template_ID 3), to repeat an exchange with. */
    private static JSONObject service(JSONArray nodes) {
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            JSONObject n = nodes.optJSONObject(i);
            if (n == null) continue;
            if ("3".equals(n.optString("Template_ID"))) return n;
            JSONObject inner = service(n.optJSONArray("Child"));
            if (inner != null) return inner;
        }
        return null;
    }

    private static JSONObject account(JSONObject user, String number) throws JSONException {
        JSONArray accounts = user.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (accounts.getJSONObject(i).optString("Account").equals(number)) return accounts.getJSONObject(i);
        return null;
    }

    private static String answer(Call c, int code, String message) throws JSONException {
        return c.byToken(new JSONObject().put("Code", code).put("Message", message).put("TimeWait", code == 2 ? c.bank.setting("Sms_Time_Wait") : 0));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
