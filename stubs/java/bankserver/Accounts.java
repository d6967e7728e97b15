package bankserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement bank server: the accounts of the main screens (dashboard, cards, accounts, deposits
 * tab): get_Deposit_List.
 */
final class Accounts {

    private Accounts() {
    }

    /**
     * The user's accounts, cards and deposits (seed "Accounts" and "Deposits"), as a JSON array in
     * AES with the session token. Type "ALL" (or none) takes every type, another value only that
     * Type ("66" the deposits); a non-empty Account only that account; Status "A" leaves out the
     * items whose Status is another one.
     */
    static String getDepositList(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null || c.session.token.isEmpty()) return c.noSession();
        String type = c.text("Type"), status = c.text("Status"), account = c.text("Account");
        JSONArray out = new JSONArray();
        for (String list : new String[]{"Accounts", "Deposits"}) {
            JSONArray items = user.optJSONArray(list);
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (!type.isEmpty() && !"ALL".equals(type) && !type.equals(item.optString("Type"))) continue;
                if (!account.isEmpty() && !account.equals(item.optString("Account"))) continue;
                if ("A".equals(status) && !"A".equals(item.optString("Status", "A"))) continue;
                out.put(item);
            }
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }
}
