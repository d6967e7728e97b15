package bankserver;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement bank server: the accounts of the main screens (dashboard, cards, accounts, deposits
 * tab): get_Deposit_List, Rule_Account_Settings.
 */
final class Accounts {

    private Accounts() {
    }

    /**
     * The user's accounts, cards and deposits (seed "Accounts" and "Deposits"), as a JSON array in
     * AES with the session token. Type "ALL" (the dashboard's) or none takes every type, another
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
                if (!type.isEmpty() && !"ALL".equals(type) && !types.contains(item.optString("Type"))) continue;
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
}
