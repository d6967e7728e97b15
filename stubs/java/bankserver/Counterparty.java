package bankserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: a counterparty application (bank services). The tax
 * numbers the bank knows are the seed's counterparty.companies, the banks to choose from its
 * counterparty.banks; an application is kept on the user ("Counterparty_Requests").
 */
final class Counterparty {

    /** The company of the tax number as Key/Value rows; an unknown number gives an empty array (the screen: nothing found). */
    static String checkTaxNumber(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject company = company(c, c.text("Tax_Number"));
        JSONArray rows = new JSONArray();
        if (company != null) {
            rows.put(row(c.bank.msg("cp_name"), company.getString("Name")));
            rows.put(row(c.bank.msg("cp_tax"), company.getString("Tax_Number")));
            rows.put(row(c.bank.msg("cp_address"), company.getString("Address")));
            rows.put(row(c.bank.msg("cp_head"), company.getString("Head")));
        }
        return Crypto.aesEncrypt(rows.toString(), c.session.token);
    }

    /** The banks: Key its BIC, Value its name. */
    static String getBanks(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray banks = c.bank.data.getJSONObject("counterparty").getJSONArray("banks"), out = new JSONArray();
        for (int i = 0; i < banks.length(); i++)
            out.put(row(banks.getJSONObject(i).getString("BIC"), banks.getJSONObject(i).getString("Name")));
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /**
     * The application: a known tax number, a listed bank, an account of the bank's length; one
     * waiting application per company. Kept on the user; Code 1 with its number, else 0 and why.
     */
    static String paymentCounterPartyRequest(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String tax = c.text("Tax_number"), bic = c.text("Bank_BIC"), account = c.text("Bank_Account");
        JSONObject company = company(c, tax);
        if (company == null) return c.codeMessage(0, c.bank.msg("cp_unknown", tax));
        JSONObject bank = null;
        JSONArray banks = c.bank.data.getJSONObject("counterparty").getJSONArray("banks");
        for (int i = 0; i < banks.length(); i++)
            if (banks.getJSONObject(i).getString("BIC").equals(bic)) bank = banks.getJSONObject(i);
        if (bank == null) return c.codeMessage(0, c.bank.msg("not_found", bic));
        String length = c.bank.option("LenAccountCounterparty", "20");
        if (!account.matches("\\d{" + length + "}")) return c.codeMessage(0, c.bank.msg("cp_account", length));
        JSONArray requests = c.user().optJSONArray("Counterparty_Requests");
        if (requests == null) c.user().put("Counterparty_Requests", requests = new JSONArray());
        for (int i = 0; i < requests.length(); i++) {
            JSONObject r = requests.getJSONObject(i);
            if (tax.equals(r.getString("Tax_Number")) && "new".equals(r.getString("Status")))
                return c.codeMessage(0, c.bank.msg("cp_twice", company.getString("Name"), r.getString("ID")));
        }
        String id = String.valueOf(3200 + count(c) + 1);
        requests.put(new JSONObject().put("ID", id).put("Date", new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date()))
                .put("Tax_Number", tax).put("Name", c.text("Name")).put("Bank_BIC", bic).put("Bank_Name", bank.getString("Name"))
                .put("Bank_Account", account).put("Number_Additional", c.text("Number_Additional")).put("Status", "new"));
        return c.codeMessage(1, c.bank.msg("cp_sent", id, company.getString("Name")));
    }

    private static JSONObject company(Call c, String tax) throws JSONException {
        JSONArray companies = c.bank.data.getJSONObject("counterparty").getJSONArray("companies");
        for (int i = 0; i < companies.length(); i++)
            if (companies.getJSONObject(i).getString("Tax_Number").equals(tax)) return companies.getJSONObject(i);
        return null;
    }

    /** The applications of all users, for the next one's number. */
    private static int count(Call c) throws JSONException {
        int n = 0;
        for (int i = 0; i < c.bank.users().length(); i++) {
            JSONArray r = c.bank.users().getJSONObject(i).optJSONArray("Counterparty_Requests");
            n += r == null ? 0 : r.length();
        }
        return n;
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    private Counterparty() {
    }
}
