package bankserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: the start-up methods, get_Content (reference data, the dictionary of the
 * client's language, the server's public key), get_Currency_Rate (also the widget's own call on port 7443) and
 * Change_Language.
 */
final class Content {

    private Content() {
    }

    /**
     * CONTENT(dateToken). A section whose version the client already holds goes
     * out empty, which the client reads as "keep the stored copy".
     */
    static String getContent(Call c) throws Exception {
        JSONObject d = c.bank.data;
        String version = String.valueOf(c.bank.setting("Content_Version"));
        if (!c.text("Language_ID").isEmpty()) c.session.languageId = c.text("Language_ID");
        JSONArray versions = new JSONArray();
        for (int id : new int[]{1, 2, 3, 4, 6, 7, 8, 9})
            versions.put(new JSONObject().put("ID", String.valueOf(id)).put("Version", version));
        JSONObject r = new JSONObject()
                .put("application", d.getJSONObject("application"))
                .put("options", fresh(c, "options_version", version) ? d.getJSONObject("options").toString() : "")
                .put("dictionary", fresh(c, "dictionary_version", version) ? dictionary(c) : new JSONObject())
                .put("currency_rate_nbt", section(c, "currency_version_nbt", version, "currency_rate_nbt"))
                .put("currency_rates", section(c, "currency_bank_version", version, "currency_rates"))
                .put("news", section(c, "news_version", version, "news"))
                .put("info_product", section(c, "info_product_version", version, "info_product"))
                .put("atm", d.getJSONArray("atm"))
                .put("service_center", section(c, "service_version", version, "service_center"))
                .put("language", section(c, "language_version", version, "language"))
                .put("countries", d.getJSONArray("countries"))
                .put("support", d.getJSONObject("support"))
                .put("faqs", d.optJSONArray("faqs"))
                .put("key", c.bank.pem)
                .put("update_version", versions);
        return c.byDateToken(r);
    }

    /** The words of the session's language: Russian (1) the seed's "dictionary", the others its "dictionaries". */
    private static JSONObject dictionary(Call c) throws JSONException {
        JSONObject other = c.bank.data.optJSONObject("dictionaries");
        JSONObject words = other == null ? null : other.optJSONObject(c.session.languageId);
        return words != null ? words : c.bank.data.getJSONObject("dictionary");
    }

    private static boolean fresh(Call c, String versionField, String version) {
        return !version.equals(c.text(versionField));
    }

    private static JSONArray section(Call c, String versionField, String version, String name) throws JSONException {
        return fresh(c, versionField, version) ? c.bank.data.getJSONArray(name) : new JSONArray();
    }

    /** RAW1: the national bank's rates as plain JSON, no session and no cipher. */
    static String getCurrencyRate(Call c) throws Exception {
        return new JSONObject().put("currency_rate_nbt", c.bank.data.getJSONArray("currency_rate_nbt")).toString();
    }

    /** CM with the session token; the client restarts and fetches the content again. */
    static String changeLanguage(Call c) throws Exception {
        String language = c.text("Language_ID");
        c.session.languageId = language;
        if (c.user() != null) c.user().put("Language_ID", language);
        return c.codeMessage(1, c.bank.msg("done"));
    }
}
