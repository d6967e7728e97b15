package bankserver;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement bank server: the accounts of the main screens (dashboard, cards, accounts, deposits
 * tab, operations): get_Deposit_List, Rule_Account_Settings, get_Payment_Card_Requisite,
 * get_User_Payment, get_Favorite_Payment.
 */
final class Accounts {

    private Accounts() {
    }

    /**
     * The user's accounts, cards and deposits (seed "Accounts" and "Deposits"), as a JSON array in
     * AES with the session token. Type "ALL" (the dashboard's; "all" from WithdrawDeposit and the transfer forms) or none takes every type, another
     * value (or a comma list) only those Types ("66" the deposits); a non-empty Account only that
     * account; Status "A" leaves out the items whose Status is another one.
     */
    static String getDepositList(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        String type = c.text("Type"), status = c.text("Status"), account = c.text("Account");
        List<String> types = Arrays.asList(type.split(","));
        JSONArray out = new JSONArray();
        for (String list : new String[]{"Accounts", "Deposits"}) {
            JSONArray items = user.optJSONArray(list);
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (!type.isEmpty() && !"ALL".equalsIgnoreCase(type) && !types.contains(item.optString("Type"))) continue;
                if (!account.isEmpty() && !account.equals(item.optString("Account"))) continue;
                if ("A".equals(status) && !"A".equals(item.optString("Status", "A"))) continue;
                out.put(item);
            }
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /** The request's Parameter as the account field it sets. */
    private static final String[][] RULES = {{"isHide", "is_Hide_Main_Screen"}, {"isHideBalance", "is_Hide_Balance"},
            {"isDefault", "is_Default"}, {"card3DSecure", "card_3DSecure"}, {"smsNotification", "sms_Notification"}};

    /**
     * Sets one flag (Parameter, Value "0"/"1") of the user's account or card Account; a new default
     * account takes the flag from the others. CM reply: Code 1 done, 0 unknown account or parameter.
     */
    static String ruleAccountSettings(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        String field = null;
        for (String[] r : RULES) if (r[0].equals(c.text("Parameter"))) field = r[1];
        String value = c.text("Value");
        JSONArray accounts = user.optJSONArray("Accounts");
        JSONObject target = null;
        for (int i = 0; accounts != null && i < accounts.length(); i++)
            if (c.text("Account").equals(accounts.getJSONObject(i).optString("Account"))) target = accounts.getJSONObject(i);
        if (field == null || target == null || !(value.equals("0") || value.equals("1")))
            return c.codeMessage(0, c.bank.msg("not_found", c.text("Parameter") + " " + c.text("Account")));
        if (field.equals("is_Default") && value.equals("1"))
            for (int i = 0; i < accounts.length(); i++) accounts.getJSONObject(i).put(field, "0");
        target.put(field, value);
        return c.codeMessage(1, c.bank.msg("done"));
    }

    /**
     * The requisites of the user's account or card Account, for receiving a transfer: rows
     * {Type (the currency: one tab), Key, Value} of the holder, the account and the bank (seed
     * "bank", labels "requisite_keys"), as a JSON array in AES with the session token.
     */
    static String getPaymentCardRequisite(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        JSONObject item = null;
        for (String list : new String[]{"Accounts", "Deposits"}) {
            JSONArray items = user.optJSONArray(list);
            for (int i = 0; items != null && i < items.length(); i++)
                if (c.text("Account").equals(items.getJSONObject(i).optString("Account"))) item = items.getJSONObject(i);
        }
        if (item == null) return Call.error(-2, c.bank.msg("not_found", c.text("Account")));
        JSONObject bank = c.bank.data.getJSONObject("bank"), keys = c.bank.data.getJSONObject("requisite_keys");
        String[][] rows = {{"Recipient", user.getJSONObject("Profile").optString("Full_Name")},
                {"Account", item.getString("Account")}, {"Currency", item.optString("Mnemonic")},
                {"Bank", bank.getString("Name")}, {"BIC", bank.getString("BIC")}, {"INN", bank.getString("INN")}};
        JSONArray out = new JSONArray();
        for (String[] r : rows)
            out.put(new JSONObject().put("Type", item.optString("Mnemonic")).put("Key", keys.getString(r[0])).put("Value", r[1]));
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /** Operations in one page of get_User_Payment's list. */
    private static final int PAGE = 20;

    /**
     * The user's operations (History, newest first), as a JSON array in AES with the session
     * token: Trans_ID other than "0" the one operation with that Key; otherwise a page of the list,
     * of the account Account when one is given, following the operation whose Key is Last ("0" the
     * first page).
     */
    static String getUserPayment(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        JSONArray history = user.optJSONArray("History");
        String transId = c.text("Trans_ID"), account = c.text("Account"), last = c.text("Last");
        JSONArray out = new JSONArray();
        boolean started = last.isEmpty() || "0".equals(last);
        for (int i = 0; history != null && i < history.length() && out.length() < PAGE; i++) {
            JSONObject op = history.getJSONObject(i);
            if (!transId.isEmpty() && !"0".equals(transId)) {
                if (transId.equals(op.optString("Key"))) out.put(op);
                continue;
            }
            if (!started) {
                started = last.equals(op.optString("Key"));
                continue;
            }
            if (!account.isEmpty() && !account.equals(op.optString("Sender_Account"))
                    && !account.equals(op.optString("Receiver_Account"))) continue;
            out.put(op);
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /**
     * The user's favourite services (ids in "Favorites") as the catalogue (seed "payment_services",
     * at any depth) describes them, in that order: a JSON array in AES with the session token. Top
     * "all" takes them all, a number the first ones.
     */
    static String getFavoritePayment(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        JSONArray favorites = user.optJSONArray("Favorites");
        String top = c.text("Top");
        int limit = top.matches("\\d+") ? Integer.parseInt(top) : Integer.MAX_VALUE;
        JSONArray out = new JSONArray();
        for (int i = 0; favorites != null && i < favorites.length() && out.length() < limit; i++) {
            JSONObject service = findService(c.bank.data.optJSONArray("payment_services"), favorites.getString(i));
            if (service != null) out.put(service);
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    private static JSONObject findService(JSONArray services, String id) throws Exception {
        for (int i = 0; services != null && i < services.length(); i++) {
            JSONObject s = services.getJSONObject(i);
            if (id.equals(s.optString("ID"))) return s;
            JSONObject child = findService(s.optJSONArray("Child"), id);
            if (child != null) return child;
        }
        return null;
    }
}
