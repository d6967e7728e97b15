package bankserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: the cards of the home tab. Payment_Card_Rule blocks,
 * unblocks or unlinks a card (an unlinked card is kept aside, and linking its number again brings
 * it back); Change_Pincode and Add_Payment_Card are two-phase (without Security_SMS they check the
 * request and "send" a code, Code 2; the same request with the code does it, 3 = wrong code);
 * get_Payment_Card_Bind_URL hands out the address of the bank's web form for a card of another
 * bank (CardBindForm serves it, and links the card that it is sent). Replies: AES with the session token (CM / CMT).
 */
final class Cards {

    private Cards() {
    }

    /** CM: ID (the card's Account), IsLock "true"/"false", UnLink "true" removes the card from the user's list. */
    static String paymentCardRule(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null || c.session.token.isEmpty()) return c.noSession();
        JSONArray accounts = u.getJSONArray("Accounts");
        int i = indexOfCard(accounts, c.text("ID"));
        if (i < 0) return c.codeMessage(0, c.bank.msg("card_not_found", c.text("ID")));
        JSONObject card = accounts.getJSONObject(i);
        if ("true".equals(c.text("UnLink"))) {
            accounts.remove(i);
            list(u, "Unlinked_Cards").put(card);
            return c.codeMessage(1, c.bank.msg("card_unlinked"));
        }
        boolean lock = "true".equals(c.text("IsLock"));
        card.put("Card_Is_Lock", lock);
        return c.codeMessage(1, c.bank.msg(lock ? "card_locked" : "card_unlocked"));
    }

    /**
     * CMT: a new PIN (Pincode, four digits; "0" where the bank sets it, Pin_Change_Type "2") for
     * the user's own card Account, at the card's Pin_Change_Price, which the card pays and the
     * history shows.
     */
    static String changePincode(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null || c.session.token.isEmpty()) return c.noSession();
        JSONArray accounts = u.getJSONArray("Accounts");
        int i = indexOfCard(accounts, c.text("Account"));
        JSONObject card = i < 0 ? null : accounts.getJSONObject(i);
        if (card == null || !card.optBoolean("Card_Own")) return cmt(c, 0, c.bank.msg("card_not_found", c.text("Account")));
        if (!card.optBoolean("Can_Change_Card_Pin")) return cmt(c, 0, c.bank.msg("pin_not_allowed"));
        if (card.optBoolean("Card_Is_Lock")) return cmt(c, 0, c.bank.msg("card_is_locked"));
        String pin = c.text("Pincode");
        boolean bankSetsPin = "2".equals(card.optString("Pin_Change_Type"));
        if (!(bankSetsPin ? pin.equals("0") : pin.matches("\\d{4}"))) return cmt(c, 0, c.bank.msg("pin_wrong"));
        double price = card.optDouble("Pin_Change_Price", 0);
        if (price > card.optDouble("Sum", 0)) return cmt(c, 0, c.bank.msg("no_money"));
        String kind = "pin " + card.getString("Account") + " " + pin;
        String code = c.text("Security_SMS");
        if (code.isEmpty()) return sendCode(c, kind);
        Session.Pending p = c.session.pending;
        if (p == null || !kind.equals(p.kind)) return cmt(c, 0, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return cmt(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        card.put("Pin", pin);
        if (price > 0) {
            card.put("Sum", money(card.optDouble("Sum", 0) - price));
            record(c.bank, u, c.bank.msg("pin_operation"), card, price);
        }
        return cmt(c, 1, c.bank.msg("pin_changed"));
    }

    /**
     * CMT: links a card of this bank (ID: a type of the user's CardList that has no web form) by
     * its Number, Month, Year, Card_Holder_Name and CVV; a card unlinked before comes back as it
     * was, any other one starts with a zero balance.
     */
    static String addPaymentCard(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null || c.session.token.isEmpty()) return c.noSession();
        JSONObject type = cardType(u, c.text("ID"));
        if (type == null || type.optBoolean("IsWebView")) return cmt(c, 0, c.bank.msg("card_type_unknown"));
        String refusal = refusal(c.bank, u, c.text("Number"), c.text("Month"), c.text("Year"), c.text("Card_Holder_Name"));
        if (refusal == null && !c.text("CVV").matches("\\d{3}")) refusal = c.bank.msg("card_cvv_wrong");
        if (refusal != null) return cmt(c, 0, refusal);
        String kind = "card " + c.text("ID") + " " + c.text("Number") + " " + c.text("Month") + c.text("Year");
        String code = c.text("Security_SMS");
        if (code.isEmpty()) return sendCode(c, kind);
        Session.Pending p = c.session.pending;
        if (p == null || !kind.equals(p.kind)) return cmt(c, 0, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return cmt(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        link(c.bank, u, type, true, c.text("Number"), c.text("Month"), c.text("Year"), c.text("Card_Holder_Name"));
        return cmt(c, 1, c.bank.msg("card_added"));
    }

    /** {Code, Message, FormURL}: the bank's web form where a card of another bank (CardID, a web type of the CardList) is linked. */
    static String getPaymentCardBindUrl(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null || c.session.token.isEmpty()) return c.noSession();
        JSONObject type = cardType(u, c.text("CardID"));
        if (type == null || !type.optBoolean("IsWebView"))
            return c.byToken(new JSONObject().put("Code", 0).put("Message", c.bank.msg("card_type_unknown")).put("FormURL", ""));
        String url = CardBindForm.ADDRESS + "?sid=" + c.session.id + "&type=" + type.getString("ID");
        return c.byToken(new JSONObject().put("Code", 1).put("Message", "").put("FormURL", url));
    }

    /**
     * Why a card cannot be linked, or null: the number (16 digits, not linked already), the
     * expiry (a month that has not passed), the holder (first and last name).
     */
    static String refusal(Bank bank, JSONObject u, String number, String month, String year, String holder) throws JSONException {
        if (!number.matches("\\d{16}")) return bank.msg("card_number_wrong");
        JSONArray accounts = u.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (number.equals(accounts.getJSONObject(i).optString("Card_Pan"))) return bank.msg("card_exists");
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) % 100 * 12 + now.get(Calendar.MONTH) + 1;
        if (!month.matches("0[1-9]|1[0-2]") || !year.matches("\\d{2}")
                || Integer.parseInt(year) * 12 + Integer.parseInt(month) < thisMonth) return bank.msg("card_expiry_wrong");
        if (!holder.trim().matches("\\S+\\s+\\S+.*")) return bank.msg("card_holder_wrong");
        return null;
    }

    /** Adds the card to the user's list. */
    static void link(Bank bank, JSONObject u, JSONObject type, boolean own, String number, String month, String year,
                     String holder) throws JSONException {
        JSONArray unlinked = list(u, "Unlinked_Cards"), accounts = u.getJSONArray("Accounts");
        for (int i = 0; i < unlinked.length(); i++)
            if (number.equals(unlinked.getJSONObject(i).optString("Card_Pan"))) {
                accounts.put(unlinked.getJSONObject(i));
                unlinked.remove(i);
                return;
            }
        int id = 0;
        for (int i = 0; i < accounts.length(); i++) id = Math.max(id, accounts.getJSONObject(i).optInt("ID"));
        String currency = type.optString("Currency", "972");
        String account = String.format(Locale.US, "20216%s1%011d", currency, 900000 + id + 1);
        accounts.put(new JSONObject().put("ID", String.valueOf(id + 1)).put("Account", account).put("Type", "65")
                .put("Type_Name", bank.msg("card_name")).put("TypeName", bank.msg("card_name")).put("Name", type.optString("Name"))
                .put("Mnemonic", type.optString("Mnemonic", "TJS")).put("Currency", currency).put("Sum", "0.00")
                .put("is_Default", "0").put("is_Hide_Main_Screen", "0").put("is_Hide_Balance", "0")
                .put("Card_Number", number.substring(0, 4) + " **** **** " + number.substring(12)).put("Card_Pan", number)
                .put("Card_Holder_Name", holder.trim().toUpperCase(Locale.ROOT)).put("Card_Image", "")
                .put("Card_Is_Lock", false).put("Card_Valid_Month", month).put("Card_Valid_Year", year)
                .put("Card_Cvv", "").put("Card_Type", type.getString("ID")).put("Card_Own", own).put("Font_Color", "#FFFFFF")
                .put("Can_Change_Card_Pin", false).put("card_3DSecure", "-1").put("sms_Notification", "-1"));
    }

    static JSONObject cardType(JSONObject u, String id) throws JSONException {
        JSONArray types = u.optJSONArray("CardList");
        for (int i = 0; types != null && i < types.length(); i++)
            if (id.equals(types.getJSONObject(i).optString("ID"))) return types.getJSONObject(i);
        return null;
    }

    private static int indexOfCard(JSONArray accounts, String account) throws JSONException {
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if ("65".equals(a.optString("Type")) && account.equals(a.optString("Account"))) return i;
        }
        return -1;
    }

    private static String sendCode(Call c, String kind) throws Exception {
        JSONObject u = c.user();
        c.session.pending = new Session.Pending(kind, u, c.bank.sendSms(u.getString("Phone"), u.getString("Login")));
        return cmt(c, 2, c.bank.msg("sms_sent", Bank.masked(u.getString("Phone"))));
    }

    private static String cmt(Call c, int code, String message) throws JSONException {
        return c.byToken(new JSONObject().put("Code", code).put("Message", message)
                .put("TimeWait", code == 2 ? c.bank.setting("Sms_Time_Wait") : 0));
    }

    /** The card's payment as the newest operation of the user's history. */
    private static void record(Bank bank, JSONObject u, String what, JSONObject card, double sum) throws JSONException {
        JSONArray history = list(u, "History");
        int key = 5000;
        for (int i = 0; i < history.length(); i++) key = Math.max(key, history.getJSONObject(i).optInt("Key"));
        String k = String.valueOf(key + 1), cur = card.optString("Mnemonic");
        // in the form of the history's operations (History): an outgoing payment, done
        JSONObject op = new JSONObject().put("Key", k).put("Trans_ID", k)
                .put("Date", new SimpleDateFormat(History.DATE, Locale.ENGLISH).format(new Date()))
                .put("Icon", "").put("Operation", what).put("Type_Operation", "0").put("Status", bank.msg("op_done"))
                .put("Status_Result", "02").put("Sender_Sum", money(sum)).put("Sender_Mnemonic", cur)
                .put("Sender_Account", card.getString("Account")).put("Receiver_Sum", money(sum)).put("Receiver_Mnemonic", cur)
                .put("Receiver_Account", JSONObject.NULL).put("Sum", money(sum)).put("Sum_Commission", "0.00").put("Purpose", what)
                .put("Number", card.optString("Card_Number")).put("Number_Additional", JSONObject.NULL).put("Form_Data", new JSONArray())
                .put("Template", "0").put("IsRepeat", "0").put("IsCancel", "0").put("Show_Cheque", "1").put("Payment_Details", new JSONArray());
        for (int i = history.length(); i > 0; i--) history.put(i, history.get(i - 1));
        history.put(0, op);
    }

    private static JSONArray list(JSONObject u, String name) throws JSONException {
        JSONArray a = u.optJSONArray(name);
        if (a == null) u.put(name, a = new JSONArray());
        return a;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
