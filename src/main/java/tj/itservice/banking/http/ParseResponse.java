/*
 * Turns the text reply of each server call into a small String array that callers read by
 * position. One instance wraps one reply in result. Most public methods reject a "null" or empty
 * reply, decrypt it with ITSCore.decryptAes under CallSoap.token (or CallSoap.dateToken for the
 * get_Content, login-type and password-reset replies), sometimes parse it only to check its JSON
 * shape, and return a status string followed by text. get_Content spreads its reply over many
 * ITSCore.getDatabase() keys. The login-type replies rewrite static state in CallSoap, ITSCore,
 * ChatState, UserProfile and ITSCore.secureStorage. Many methods overwrite result with the
 * decrypted text, so what the field holds depends on which method last ran on the instance.
 */
package tj.itservice.banking.http;

import Decoder.BASE64Decoder;
import Decoder.CharacterDecoder;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import accounts.UserOptions;
import accounts.UserProfile;
import timber.log.Timber;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.utils.StringChecks;

/**
 * Element 0 of every returned array is a status string. An empty or "null" reply gives "0" with
 * ITSCore.getLocalizedString(60). Otherwise it is "0"/"1" from a local success flag, or the Code
 * field copied from the decrypted JSON. Three-element results add TimeWait as text, which is "0"
 * when the reply has none.
 */
public class ParseResponse {

    /**
     * Starts as the raw reply. Methods that assign the decrypted text back to it make a second
     * call on the same instance start from that decrypted text instead of the original reply.
     */
    String result;

    /**
     * The body only logs the reply through Timber and stores it, so nothing here actually throws
     * despite the declared throws clause.
     */
    public ParseResponse(String result) throws Exception {
        Timber.tag("ParseResponse").d(result);
        this.result = result;
    }

    /**
     * Returns {"-2","Server error"} when the reply cannot be read and {"-3", text 155} when the
     * application is locked. It returns {"-4", text 155} when it is not the last one, and
     * otherwise a single-element {"ok"}. In the non-error paths it first copies most sections of
     * the decrypted reply into ITSCore.getDatabase() and refreshes the keys and version numbers.
     */
    public String[] get_Content() {

        // Unlike most methods here, the emptiness test trims first, so a reply of only spaces such
        // as "   " also yields {"-2","Server error"}.
        if (("null".equals(this.result)) | (result.trim().length() == 0)) {
            return new String[]{"-2", "Server error"};
        }
        JSONObject jRoot;
        boolean isLock;
        boolean isLast;
        try {
            // Uses CallSoap.dateToken, not CallSoap.token. The "application" object and both its
            // Is_Lock and Is_Last booleans are required: a missing field, a decryption failure or
            // invalid JSON all fall to the catch and return -2 before anything is stored.
            jRoot = new JSONObject(ITSCore.decryptAes(this.result, CallSoap.dateToken));
            ITSCore.logLongMessage("#get_Content_res", String.valueOf(jRoot));
            JSONObject application = jRoot.getJSONObject("application");
            isLock = application.getBoolean("Is_Lock");
            isLast = application.getBoolean("Is_Last");
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"-2", "Server error"};
        }

        try {
            // Runs before the lock check, so even a locked reply still refreshes the stored
            // dictionary. An empty dictionary object is skipped, which keeps the previously stored
            // one. Failures here are only printed and do not stop the method.
            if (!jRoot.isNull("dictionary")) {
                if (jRoot.getJSONObject("dictionary").length() > 0) {
                    // The dictionary is stored first and ITSCore.initDictionary runs after it, so
                    // that call runs with the new value already in the database.
                    ITSCore.getDatabase().put("dictionary", jRoot.getJSONObject("dictionary"));
                    ITSCore.initDictionary();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning here skips every later section, so options, rates, keys and version numbers
        // are left as they were.
        if (isLock)
            return new String[]{"-3", ITSCore.getLocalizedString(155)};

        try {
            // getString yields text whether "options" arrives as a JSON string or as a nested
            // object, and that text is then parsed with new JSONObject.
            if (jRoot.getString("options").length() > 0) {
                if (!jRoot.isNull("options")) {
                    JSONObject var = new JSONObject(jRoot.getString("options"));
                    ITSCore.getDatabase().put("options", var);
                    Timber.tag("options").d(jRoot.getString("options"));
                    // UserOptions.loadOptions and ITSCore.initAppSettings run only after the new
                    // options are in the database, and only when an options value was actually
                    // present.
                    UserOptions.INSTANCE.loadOptions();
                    ITSCore.initAppSettings();
                }
            }

            // For each rate list, a missing, null or empty array leaves the stored copy untouched,
            // so an empty reply section never erases cached rates.
            if (!jRoot.isNull("currency_rate_nbt")) {
                if (jRoot.getJSONArray("currency_rate_nbt").length() > 0) {
                    ITSCore.getDatabase().put("currency_rate_nbt", jRoot.getJSONArray("currency_rate_nbt"));
                }
            }

            if (!jRoot.isNull("currency_rates")) {
                if (jRoot.getJSONArray("currency_rates").length() > 0) {
                    ITSCore.getDatabase().put("currency_rates", jRoot.getJSONArray("currency_rates"));
                }
            }

            // news, info_product, atm and service_center are read without a has or isNull test. If
            // any is missing or not an array, the exception ends this whole block, skipping every
            // later write including the key and versions; the method still reaches the Is_Last
            // check.
            if (jRoot.getJSONArray("news").length() > 0) {
                ITSCore.getDatabase().put("news", jRoot.getJSONArray("news"));
            }

            if (jRoot.getJSONArray("info_product").length() > 0) {
                ITSCore.getDatabase().put("info_product", jRoot.getJSONArray("info_product"));
            }

            if (jRoot.getJSONArray("atm").length() > 0) {
                ITSCore.getDatabase().put("atm", jRoot.getJSONArray("atm"));
            }

            if (jRoot.getJSONArray("service_center").length() > 0) {
                ITSCore.getDatabase().put("service_center", jRoot.getJSONArray("service_center"));
            }
            if (!jRoot.isNull("language")) {
                if (jRoot.getJSONArray("language").length() > 0) {
                    ITSCore.getDatabase().put("language", jRoot.getJSONArray("language"));
                }
            }
            if (jRoot.has("intro")) {
                if (!jRoot.isNull("intro")) {
                    if (jRoot.getJSONArray("intro").length() > 0) {
                        ITSCore.getDatabase().put("intro", jRoot.getJSONArray("intro"));
                    }
                }
            }
            // Phones is stored as a JSONArray while Messengers is stored as its JSON text, so
            // readers of the two database keys must expect different types.
            if (jRoot.has("support")) {
                if (!jRoot.isNull("support")) {
                    JSONObject supportObj = jRoot.getJSONObject("support");
                    if (!supportObj.isNull("Phones")) {
                        ITSCore.getDatabase().put("phones", supportObj.getJSONArray("Phones"));
                    }
                    if (!supportObj.isNull("Messengers")) {
                        ITSCore.getDatabase().put("messengers", supportObj.getJSONArray("Messengers").toString());
                    }
                }
            }
            if (jRoot.has("countries")) {
                ITSCore.getDatabase().put("countries", jRoot.getJSONArray("countries"));
            }
            if (jRoot.has("banners")) {
                if (!jRoot.isNull("banners")) {
                    ITSCore.getDatabase().put("banners", jRoot.getJSONArray("banners"));
                }
            }
            // Stored with getString, so the database holds text for this key even when the reply
            // carries a non-string value.
            if (jRoot.has("welcome_property")) {
                ITSCore.getDatabase().put("welcome_property", jRoot.getString("welcome_property"));
            }

            if (jRoot.has("faqs")) {
                if (!jRoot.isNull("faqs")) {
                    ITSCore.getDatabase().put("faqs", jRoot.getJSONArray("faqs"));
                }
            }

            // Reads back the options object just written, or the older one if this reply had none.
            JSONObject options = ITSCore.getDatabase().getObject("options", JSONObject.class);

            // With isCipher false the cleaned key lands in ITSCore.rsaPublicKey; the cipherKey
            // slot is written only by the login and reset paths.
            parseRSAKey(jRoot.getString("key"),false); // сохраняет ключи
            // Saved last, after all data sections, so a failure in an earlier section leaves the
            // stored version numbers unchanged.
            SaveVersion(jRoot.getJSONArray("update_version")); // сохраняет версии
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when the data block above failed part way. Not-last gives "-4" with the
        // same localized text as the lock case, but here the data sections have already been
        // stored.
        if (!isLast)
            return new String[]{"-4", ITSCore.getLocalizedString(155)};
        return new String[]{"ok"};
    }

    /**
     * Maps each entry's ID to a database key holding its Version string. For example,
     * [{"ID":"3","Version":"12"}] stores "12" under news_version. IDs without a case, such as "5",
     * are ignored.
     */
    private void SaveVersion(JSONArray jArray) {

        try {

            for (int i = 0; i < jArray.length(); i++) {
                // The ID is compared as a string, so a numeric ID in the JSON still matches
                // because getString returns its text, e.g. 7 becomes "7".
                switch (jArray.getJSONObject(i).getString("ID")) {
                    case "1":
                        ITSCore.getDatabase().put("currency_nbt_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                    case "2":
                        ITSCore.getDatabase().put("currency_bank_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                    case "3":
                        ITSCore.getDatabase().put("news_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                    case "4":
                        ITSCore.getDatabase().put("service_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                    case "6":
                        ITSCore.getDatabase().put("language_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                    case "7":
                        ITSCore.getDatabase().put("dictionary_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                    case "8":
                        ITSCore.getDatabase().put("options_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                    case "9":
                        ITSCore.getDatabase().put("info_product_version", jArray.getJSONObject(i).getString("Version"));
                        break;
                }
            }

        } catch (Exception e) {
            // A malformed entry stops the loop at that index. Versions saved for earlier entries
            // stay saved, and later entries are not saved.
            e.printStackTrace();
        }
    }

    /**
     * Strips the PEM header and footer lines and every whitespace character, leaving one unbroken
     * key body. For example, header + "ab\ncd" + footer becomes "abcd".
     */
    private void parseRSAKey(String key, boolean isCipher) {
        String newKey = key.replace("-----BEGIN PUBLIC KEY-----", "");
        newKey = newKey.replace("-----END PUBLIC KEY-----", "");
        // Needed because the key body usually arrives wrapped over several lines; \s+ also removes
        // tabs and carriage returns.
        newKey = newKey.replaceAll("\\s+", "");
        // True when called from the token-rotation paths, which store into ITSCore.cipherKey;
        // false from get_Content, which stores into ITSCore.rsaPublicKey.
        if (isCipher) {
            ITSCore.cipherKey = newKey;
        } else {
            ITSCore.rsaPublicKey = newKey;
        }

    }

    /**
     * No decryption: a non-empty reply is returned as-is with status "1".
     */
    public String[] get_Currency_Rate() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", this.result};
    }

    /**
     * Returns an empty-string status rather than "1" for a usable reply, and the reply is not
     * decrypted.
     */
    public String[] Check_Session_User_Test() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"", this.result};
    }

    /**
     * The status is "1" whether or not decryption succeeds. On failure, result keeps the raw
     * reply, which is then returned.
     */
    public String[] Create_Message_Chat() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        ITSCore.getLocalizedString(60);
        try {
            // Overwrites result in place, so element 1 is the decrypted text on success.
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"1", this.result};
    }

    /**
     * Same flow as Create_Message_Chat: guard, decrypt with CallSoap.token, and status "1"
     * regardless of the decryption outcome.
     */
    public String[] Insert_Message_Comment() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        ITSCore.getLocalizedString(60);
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"1", this.result};
    }

    /**
     * Decrypts into result with CallSoap.token. A failed decryption still returns "1" with the
     * untouched raw text.
     */
    public String[] get_Message_Chat() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        ITSCore.getLocalizedString(60);
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"1", this.result};
    }

    /**
     * Identical flow to get_Message_Chat; nothing checks the JSON shape of the decrypted text.
     */
    public String[] get_Message_Comment() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        ITSCore.getLocalizedString(60);
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"1", this.result};
    }

    /**
     * Same pattern again; callers must parse element 1 themselves and handle non-JSON text.
     */
    public String[] get_Message_Subject() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        ITSCore.getLocalizedString(60);
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"1", this.result};
    }

    /**
     * Validates the reply as plain, unencrypted JSON. The status is "1" only when it parses as an
     * object, and the text is returned either way.
     */
    public String[] get_Queue() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            // The parsed object is discarded; only whether parsing throws matters.
            new JSONObject(this.result);
            isActive = 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Concatenation turns the int flag into "0" or "1".
        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same plain-JSON check as get_Queue, with no decryption.
     */
    public String[] get_Queue_User() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same plain-JSON object check; an array reply such as "[]" fails it and yields status "0".
     */
    public String[] get_Queue_Service() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same plain-JSON check. The returned text is the unmodified reply whether or not it parsed.
     */
    public String[] set_Queue_Mark() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, result};
    }

    /**
     * Decrypts and then requires a JSON array. If decryption succeeds but parsing fails, result
     * already holds the decrypted text, so the return is {"0", decrypted text}. If decryption
     * fails, the raw reply is returned with "0".
     */
    public String[] get_Regions() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same decrypt-then-array check as get_Regions; an object reply such as "{}" gives status "0".
     */
    public String[] get_Offices_By_Region() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * With isPassword false the shared login parser decrypts with CallSoap.dateToken.
     */
    public String[] login() {

        return login_sms_change_User_Password(false);
    }

    /**
     * Decrypts first and applies the empty test to the decrypted text, not the raw reply. result
     * itself is left unchanged because the work happens on sTMP.
     */
    public String[] get_User_Payment() {
        String sTMP;
        int Code = 1;

        sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(sTMP, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        // An array reply keeps Code 1 and returns the array text. A non-array reply is read as
        // {Code, Message}; for example {"Code":3,"Message":"x"} returns {"3","x"}.
        try {
            new JSONArray(sTMP);
        } catch (Exception e) {
            try {
                JSONObject object = new JSONObject(sTMP);
                Code = object.getInt("Code");
                sTMP = object.getString("Message");
            } catch (Exception x) {
                x.printStackTrace();
                // When the text is neither array nor object, element 1 becomes null while Code
                // stays 1, or stays the parsed Code if only Message was missing.
                sTMP = null;
            }
        }

        return new String[]{"" + Code, sTMP};
    }

    /**
     * Same decrypt-first, array-or-{Code,Message} logic as get_User_Payment.
     */
    public String[] get_User_Payment_Top_Filter() {
        String sTMP;
        int Code = 1;

        sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(sTMP, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONArray(sTMP);
        } catch (Exception e) {
            try {
                JSONObject object = new JSONObject(sTMP);
                Code = object.getInt("Code");
                sTMP = object.getString("Message");
            } catch (Exception x) {
                x.printStackTrace();
                sTMP = null;
            }
        }

        return new String[]{"" + Code, sTMP};
    }

    /**
     * sTMP is updated only after the array parse succeeds. So if decryption works but the text is
     * not an array, this.result holds the decrypted text while the returned element 1 is still the
     * raw encrypted reply.
     */
    public String[] get_User_Payment_Statistics() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * The status is "1" even when decryption fails, in which case the raw reply is returned.
     */
    public String[] get_Payment_Service() {

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"1", this.result};
    }

    /**
     * Same as get_Payment_Service: decrypt in place, with no JSON check.
     */
    public String[] get_Payment_Service_By_Name() {

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"1", this.result};
    }

    /**
     * Decrypts first and tests emptiness on the decrypted text. If decryption fails, sTMP keeps
     * the raw reply and, if that is non-empty, it is returned with "1".
     */
    public String[] get_Payment_Service_Info() {

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Returns the decrypted text only when it parses as an array; otherwise it returns the raw
     * reply with "0", even though this.result may already be decrypted.
     */
    public String[] get_Payment_Account() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }


    /**
     * Same sTMP pattern as get_Payment_Account: the decrypted text is exposed only on a successful
     * array parse.
     */
    public String[] get_Payment_Exchange_Rate() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Success means decryption alone; the decrypted text is not parsed. isEmpty here is equivalent
     * to the length test used elsewhere.
     */
    public String[] get_Exchange_Rate_By_Payment() {
        if (("null".equals(this.result)) | (this.result.isEmpty())) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        int isActive = 0;

        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
            this.result = sTMP;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypts into result and requires a JSON object for status "1".
     */
    public String[] get_Payment_Purpose() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypts into result and requires a JSON array for status "1".
     */
    public String[] get_Banks() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Requires a JSON array after decryption. An object reply such as an error {Code, Message}
     * yields status "0" but still returns its decrypted text.
     */
    public String[] check_Tax_Number() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check; element 1 is the decrypted text whenever decryption succeeded.
     */
    public String[] get_Payment_Settings_By_ID() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same decrypt-then-object check as get_Payment_Settings_By_ID.
     */
    public String[] get_QR_Payment() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check; status "1" does not look at any Code field inside the object.
     */
    public String[] Create_Payment_Template() {

        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypts before testing emptiness, so a reply that decrypts to "null" or "" is rejected.
     * this.result stays raw.
     */
    public String[] get_Template_Payment() {

        String sTMP;
        sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Status "1" as soon as decryption succeeds. The decrypted text is also written to result.
     */
    public String[] get_Frequent_Payment() {

        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same decrypt-first check as get_Template_Payment.
     */
    public String[] get_Favorite_Payment() {

        String sTMP;
        sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Returns {Code, Message, TimeWait}. If decryption or parsing fails, Code stays 0 and Message
     * stays the raw encrypted reply, since it is captured before result is overwritten.
     */
    public String[] Add_Payment_Card() {

        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            // isNull is true both for a missing key and for JSON null, so either case leaves
            // TimeWait at 0.
            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Parses the raw reply directly without decryption. Code starts at 1, so a parse failure
     * returns {"1", raw text} unless getInt had already succeeded.
     */
    public String[] Remove_Favorites_Payment() {

        int Code = 1;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

        } catch (Exception e) {
            e.printStackTrace();
            Message = this.result;
        }

        return new String[]{"" + Code, Message};
    }

    /**
     * Decrypt-then-array check on result.
     */
    public String[] get_User_Requests_Module() {
        int isActive = 0;

        if (("null".equals(this.result)) | (this.result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * The decrypted text is returned only when it parses as an array; otherwise the raw reply is
     * returned with "0".
     */
    public String[] get_User_Notification() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same sTMP pattern as get_User_Notification.
     */
    public String[] Get_Contacts() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Status "1" once decryption succeeds; this.result is not modified because the decrypted text
     * goes only to sTMP.
     */
    public String[] get_Payment_Card() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypted text is returned only after an array parse succeeds; otherwise the raw reply is
     * returned with "0".
     */
    public String[] get_Payment_Card_Requisite() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Element 0 is "0" on both return paths, so callers must tell success from failure by the
     * content of element 1.
     */
    public String[] get_Payment_Inform() {

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            // The chained assignment stores the decrypted text in both result and sTMP. If
            // decryption throws, both keep the raw reply.
            sTMP = this.result = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"0", sTMP};
    }

    /**
     * Returns {Code, Message, TimeWait}. The reply is decrypted twice: once to test emptiness and
     * once to parse. Both use the unchanged result and the same key.
     */
    public String[] Payment_Transfer_To_Card() {
        int Code = 0;
        String Message = null;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            // Message stays null if parsing fails, so element 1 can be null here, unlike
            // Add_Payment_Card, which falls back to the raw text.
            JSONObject object = new JSONObject(ITSCore.decryptAes(this.result, CallSoap.token));
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * There is no raw-reply guard; the emptiness test runs on the decrypted text. Returns four
     * elements, adding FormURL after TimeWait.
     */
    public String[] Payment_Transfer_Account() {
        int Code = 0;
        String Message = null;
        String FormURL = null;
        int TimeWait = 0;

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ((sTMP.length() == 0) | ("null".equals(sTMP))) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            JSONObject object = new JSONObject(ITSCore.decryptAes(this.result, CallSoap.token));
            Code = object.getInt("Code");
            Message = object.getString("Message");
            // FormURL is required. If it is missing, getString throws after Message is set,
            // leaving FormURL null and TimeWait 0.
            FormURL = object.getString("FormURL");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Order is {Code, Message, TimeWait, FormURL}; for example
        // {"Code":1,"Message":"m","FormURL":"u"} gives {"1","m","0","u"}.
        return new String[]{"" + Code, Message, (String.valueOf(TimeWait)), FormURL};
    }

    /**
     * Decrypts once into sTMP and reuses it for both the emptiness test and parsing. this.result
     * stays raw.
     */
    public String[] Payment_By_Number() {
        int Code = 0;
        String Message = null;
        int TimeWait = 0;

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(sTMP, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            JSONObject object = new JSONObject(sTMP);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, (String.valueOf(TimeWait))};
    }

    /**
     * Returns five elements: {Code, Message, TimeWait, FormURL, Key}.
     */
    public String[] Payment_Processing() {

        int Code = 0;
        String Message = null;
        String Key = "";
        String FormURL = null;
        int TimeWait = 0;

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(sTMP, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            JSONObject object = new JSONObject(sTMP);
            Code = object.getInt("Code");
            // Key is read only when Code is 1; other codes return "". Because Key, FormURL and
            // Message are read in that order, a missing FormURL leaves Message null.
            Key = Code == 1 ? object.getString("Key") : "";
            FormURL = object.getString("FormURL");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: {"Code":1,"Key":"k","FormURL":"u","Message":"m"} gives {"1","m","0","u","k"};
        // with Code 2 the last element is "".
        return new String[]{"" + Code, Message, (String.valueOf(TimeWait)), FormURL, Key};
    }

    /**
     * isActive starts at 1 and is replaced by the reply's Code. If decryption or parsing fails
     * before Code is read, the result is {"1", raw reply}.
     */
    public String[] Auto_Payment_Rule() {

        int isActive = 1;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            isActive = object.getInt("Code");
            Message = object.getString("Message");
        } catch (Exception e) {
            // Falls back to the raw reply saved in sTMP, not the possibly decrypted result.
            Message = sTMP;
            e.printStackTrace();
        }
        return new String[]{"" + isActive, Message};
    }

    /**
     * Same as Auto_Payment_Rule except that Code starts at 0, so a failed parse yields {"0", raw
     * reply}.
     */
    public String[] Payment_Card_Rule() {

        int Code = 0;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");
        } catch (Exception e) {
            Message = sTMP;
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message};
    }

    /**
     * Parses the decrypted text twice, once for Message and once for Code. If Code is missing,
     * Message is already set while the status stays 0.
     */
    public String[] Remove_Auto_Payment() {

        int isActive = 0;
        String Message = this.result;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            // Message is read before Code, so a reply with Message but no Code returns {"0", that
            // message}.
            Message = new JSONObject(this.result).getString("Message");
            isActive = new JSONObject(this.result).getInt("Code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + isActive, Message};
    }

    /**
     * Same three-element {Code, Message, TimeWait} parse as Add_Payment_Card.
     */
    public String[] Confirm_Overdraft() {

        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Same three-element parse; on failure Message is the raw encrypted reply.
     */
    public String[] Reject_Overdraft() {

        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Decrypt-then-array check on result.
     */
    public String[] get_Service_Products() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] Payment_CounterParty_Request() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check; element 1 is the decrypted text whenever decryption succeeded.
     */
    public String[] Validation_Payment_Transfer_Info() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * The decrypted text is exposed only after the object parse succeeds; otherwise the raw reply
     * is returned with "0".
     */
    public String[] get_Pre_Request_Payment() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] Identification_Payment_Number() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same decrypt-then-object check as Identification_Payment_Number.
     */
    public String[] Identification_Payment_Card() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Plain, unencrypted JSON object check with no decryption.
     */
    public String[] open_Service_Bucket() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same plain JSON check as open_Service_Bucket.
     */
    public String[] add_Service_Bucket() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same plain JSON check; the text is returned unmodified.
     */
    public String[] confirm_Service_Bucket() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same plain JSON check; an array reply gives status "0".
     */
    public String[] remove_Service_Bucket() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-array check on result.
     */
    public String[] get_Auto_Payment() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same decrypt-then-array check as get_Auto_Payment.
     */
    public String[] get_Auto_Payment_Regular() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * The decrypted text is returned only after an array parse succeeds; otherwise the raw reply
     * is returned.
     */
    public String[] get_AutoPayment_History() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Card_Products() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * The guard tests both the raw reply and the decrypted text, so either being empty or "null"
     * gives {"0", message}. If decryption fails, a non-empty raw reply is returned with "1".
     */
    public String[] get_Deposit_Balance() {

        String sTMP;
        sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Status "1" as soon as decryption succeeds; no JSON check.
     */
    public String[] get_Deposit_Statement_Document() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Card_Products_Options() {
        int isActive = 0;

        if (("null".equals(this.result)) | (this.result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Message is taken before Code. A reply with Message but no Code returns {"0", message}. A
     * failure before Message keeps the raw reply as Message.
     */
    public String[] check_identification_Request() {
        int isActive = 0;
        String Message = this.result;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Message = object.getString("Message");
            isActive = object.getInt("Code");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, Message};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Identification_Form() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Loan_Products() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Shares common_Loan, so a failed decryption still returns the raw reply with "1".
     */
    public String[] get_Loan_Property() {
        return this.common_Loan();
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Deposit_Product_Options() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * There is no raw guard before decrypting. sTMP starts null so that a failed decryption is
     * caught by the null test in the guard below.
     */
    public String[] get_Deposit_Property() {

        String sTMP = null;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rejects a reply when either the decrypted or the raw text is empty or "null". A failed
        // decryption leaves sTMP null and so also returns "0".
        if (("null".equals(sTMP)) | (sTMP == null || sTMP.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Decrypt-then-array check on result.
     */
    public String[] get_Service_History() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * On failure Message is the raw reply kept in sTMP and Code stays 0; on success both come from
     * the decrypted object.
     */
    public String[] Change_Profile() {
        int Code = 0;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");
        } catch (Exception e) {
            Message = sTMP;
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message};
    }

    /**
     * Same Code/Message parse with raw fallback as Change_Profile.
     */
    public String[] Change_Language() {
        int Code = 0;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");
        } catch (Exception e) {
            Message = sTMP;
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message};
    }

    /**
     * Returns the reply's Code with the whole decrypted text as element 1, not just a Message.
     * Code starts at 1, so a failed parse reports "1".
     */
    public String[] Rule_Favorites_Payment() {
        int Code = 1;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, this.result};
    }

    /**
     * On failure Message is this.result, which is the decrypted text if only parsing failed, or
     * the raw reply if decryption failed.
     */
    public String[] Remove_Payment_Template() {
        int Code = 1;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");
        } catch (Exception e) {
            Message = this.result;
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] Rule_Account_Settings() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * optInt yields 0 when Code is missing or not numeric, so the status is the reply's Code or 0.
     * Element 1 is the whole decrypted text.
     */
    public String[] Create_Loan_Line_Tranch() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            isActive = object.optInt("Code");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] Delete_Loan_Line_Tranch() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Logs the raw reply and then the decrypted text before parsing. The result is {Code, Message,
     * TimeWait}, with Message falling back to the raw reply.
     */
    public String[] Confirm_Loan_Line_Tranch() {

        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        String sTMP;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        sTMP = this.result;
        try {
            ITSCore.logLongMessage("Confirm_Loan_Line_Tranch", sTMP);
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            ITSCore.logLongMessage("Confirm_Loan_Line_Tranch", this.result);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Same logging and three-element parse as Confirm_Loan_Line_Tranch.
     */
    public String[] Confirm_Loan_Regular() {

        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        String sTMP;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        sTMP = this.result;
        try {
            ITSCore.logLongMessage("Confirm_Loan_Regular", sTMP);
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            ITSCore.logLongMessage("Confirm_Loan_Regular", this.result);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Same three-element {Code, Message, TimeWait} parse as Add_Payment_Card.
     */
    public String[] Confirm_Overdraft_Contract() {
        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Delegates to common_Loan: status "1" with the decrypted text, or with the raw text if
     * decryption fails.
     */
    public String[] get_Loan_Plan_Fact() {
        return this.common_Loan();
    }

    /**
     * Same common_Loan contract.
     */
    public String[] get_Loan_Balance() {
        return this.common_Loan();
    }

    /**
     * Same common_Loan contract.
     */
    public String[] get_Loan_Shedule() {
        return this.common_Loan();
    }

    /**
     * Decrypt-then-array check on result.
     */
    public String[] get_Overdraft_History() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-array check on result.
     */
    public String[] get_Overdraft_Condition() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Overdraft_Info() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same common_Loan contract as the loan list methods.
     */
    public String[] get_Overdraft_List() {
        return this.common_Loan();
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Overdraft_Property() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Status "1" as soon as decryption succeeds; no JSON check.
     */
    public String[] get_Overdraft_Contract() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same three-element parse as Add_Payment_Card, returning the raw reply as Message when
     * parsing fails.
     */
    public String[] Activate_Overdraft() {
        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (this.result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Same common_Loan contract.
     */
    public String[] get_Loan_History_Payment() {
        return this.common_Loan();
    }

    /**
     * Same common_Loan contract.
     */
    public String[] get_Loan_List() {
        return this.common_Loan();
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Deposit_List_Requests() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Deposit_Contract() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Deposit_Products() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Request_Module() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Status "1" as soon as decryption succeeds; no JSON check.
     */
    public String[] get_Product_Loan_Regular() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same decrypt-only success test as get_Product_Loan_Regular.
     */
    public String[] get_Product_Loan_Line() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same common_Loan contract.
     */
    public String[] get_Deposit_List() {
        return this.common_Loan();
    }

    /**
     * Same decrypt-only success test; the decrypted text is also written to result.
     */
    public String[] Get_Loan_Contracts() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Payment_Cashback() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};

    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] get_Payment_Cashback_Reference() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * isPassword true makes the shared parser decrypt with CallSoap.token instead of
     * CallSoap.dateToken.
     */
    public String[] change_User_Password() {
        return this.login_sms_change_User_Password(true);
    }

    /**
     * Same as login: the shared parser decrypts with CallSoap.dateToken.
     */
    public String[] sms() {
        return this.login_sms_change_User_Password(false);
    }

    /**
     * Decrypts into sTMP. On failure it falls back to the raw reply, so status "1" only means the
     * final text is non-empty, not that it was decrypted. this.result is never modified.
     */
    public String[] common_Loan() {

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            // Example: a reply that does not decrypt but is non-empty, such as "abc", returns
            // {"1","abc"}.
            sTMP = this.result;
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * sTMP starts null so that a failed decryption fails the null test below and returns "0",
     * unlike common_Loan.
     */
    public String[] get_Deposit_Statement() {

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = null;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The raw-reply half of this test repeats the guard above; the sTMP half catches a failed
        // or empty decryption.
        if (("null".equals(sTMP)) | (sTMP == null || sTMP.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Three-element {Code, Message, TimeWait} parse; Message falls back to the raw reply captured
     * before decryption.
     */
    public String[] User_Identification_Request() {
        int TimeWait = 0;

        String sTMP = this.result;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        int Code = 0;
        String Message = sTMP;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, String.valueOf(TimeWait)};
    }

    /**
     * Same three-element parse with raw-reply fallback as User_Identification_Request.
     */
    public String[] confirm_Card_Product_CBT() {

        String sTMP = this.result;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        int Code = 0;
        String Message = sTMP;
        int TimeWait = 0;

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Same three-element parse with raw-reply fallback.
     */
    public String[] Send_User_Identification_Docs_CBT() {

        String sTMP = this.result;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        int Code = 0;
        String Message = sTMP;
        int TimeWait = 0;

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] request_Card_Product_CBT() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Status "1" as soon as decryption succeeds; no JSON check.
     */
    public String[] get_Payment_Card_Requisite_Document() {

        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] request_Card_Product() {

        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] request_Deposit_Product() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] request_Loan_Product() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Status "1" as soon as decryption succeeds; no JSON check.
     */
    public String[] request_Card_Product_Amonat() {

        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};

    }

    /**
     * Plain, unencrypted JSON object check with no decryption.
     */
    public String[] repeat_Service_Order() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same plain JSON check as repeat_Service_Order.
     */
    public String[] Payment_Agent_Trans_Cancel() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Three-element {Code, Message, TimeWait} parse; Message falls back to the raw reply.
     */
    public String[] Add_User_Request() {
        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Status "1" as soon as decryption succeeds; no JSON check.
     */
    public String[] Upload_User_Docs_For_Request() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            sTMP = this.result;
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Returns {Code, Message, Data}, with Data as JSON text. Data starts as an empty array, so a
     * failed parse gives "[]" as element 2. Data is read last, so a missing Data still keeps the
     * parsed Code and Message.
     */
    public String[] Change_Profile_With_Img() {

        int Code = 0;
        String Message = this.result;
        JSONArray Data = new JSONArray();

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");
            Data = object.getJSONArray("Data");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + Data};
    }

    public String[] Email_Verification() {

        // The branch depends on StringChecks.isMatch with a fixed literal. The first branch
        // returns three elements; the else branch returns two.
        if (StringChecks.isMatch("amonatbonk")) {
            if (("null".equals(this.result)) | (result.length() == 0)) {
                return new String[]{"0", ITSCore.getLocalizedString(60)};
            }

            int Code = 0;
            String Message = this.result;
            int TimeWait = 0;

            try {
                this.result = ITSCore.decryptAes(this.result, CallSoap.token);
                JSONObject object = new JSONObject(this.result);
                Code = object.getInt("Code");
                Message = object.getString("Message");

                if (!object.isNull("TimeWait"))
                    TimeWait = object.getInt("TimeWait");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return new String[]{"" + Code, Message, "" + TimeWait};
        } else {
            // Two-element form: Code starts at 1 and drops to 0 if decryption or the object parse
            // fails. Element 1 is result, which may be decrypted or raw.
            if (("null".equals(this.result)) | (result.length() == 0)) {
                return new String[]{"0", ITSCore.getLocalizedString(60)};
            }

            int Code = 1;

            try {
                this.result = ITSCore.decryptAes(this.result, CallSoap.token);
                new JSONObject(this.result);
            } catch (Exception e) {
                e.printStackTrace();
                Code = 0;
            }
            return new String[]{"" + Code, this.result};
        }
    }

    /**
     * There is no empty-reply guard. Any decryption or parse failure returns {"0", null, "0"}.
     */
    public String[] change_User_Cell_Phone() {

        int Code = 0;
        String Message = null;
        int TimeWait = 0;

        try {
            JSONObject object = new JSONObject(ITSCore.decryptAes(this.result, CallSoap.token));
            Code = object.getInt("Code");
            Message = object.getString("Message");

            // TimeWait is read only for Code 2, where it is required. For other codes it stays 0
            // even if present.
            if (Code == 2)
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Decrypt-then-object check on result.
     */
    public String[] Referral_Confirm() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Decrypts with CallSoap.dateToken and branches on Code. The fields read depend on the code,
     * and any exception returns {"0", message}. Unlisted codes return Message null.
     */
    public String[] Reset_Password() {

        String Message = null;
        int Code = 0;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            JSONObject object = new JSONObject(ITSCore.decryptAes(this.result, CallSoap.dateToken));
            Code = object.getInt("Code");

            switch (Code) {
                case 1:
                    Message = object.getString("Message");
                    break;
                case 2:
                    TimeWait = object.getInt("TimeWait");
                    Message = object.getString("Message");
                    break;
                case 3:
                    Message = object.getString("Message");
                    break;
                case 4:
                    // Returns the shared login parser's result instead of this method's array.
                    // That parser decrypts the still-unchanged result again with dateToken.
                    return login_sms_change_User_Password(false);
                case 5:
                    Message = object.getString("Message");

                    // The token is replaced before Key is decrypted, so Key is decrypted with the
                    // new CallSoap.token. Its cleaned form goes to ITSCore.cipherKey.
                    if (!object.isNull("Token")) {
                        CharacterDecoder decoder = new BASE64Decoder();
                        // new String(byte[]) uses the platform default charset. A decoding failure
                        // throws into the outer catch, which returns {"0", message}.
                        CallSoap.token = new String(decoder.decodeBuffer(object.getString("Token")));
                        String key = ITSCore.decryptAes(object.getString("Key"), CallSoap.token);
                        parseRSAKey(key, true);
                    }
                    break;
            }

            // Example: {"Code":2,"TimeWait":60,"Message":"m"} gives {"2","m","60"}; Code 1 or 3
            // gives TimeWait "0".
            return new String[]{"" + Code, Message, "" + TimeWait};
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }
    }

    /**
     * Three-element parse; only the decrypted length is logged, not its content.
     */
    public String[] Confirm_Action() {
        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            Log.e("Confirm_Action: ", "decrypted reply length " + this.result.length());
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Same three-element parse; Message falls back to the raw reply.
     */
    public String[] Change_Pincode() {
        int Code = 0;
        String Message = this.result;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * There is no empty-reply guard; a failure returns {"0", null}. When present, JWT_Token's
     * three values are written to ITSCore.secureStorage.
     */
    public String[] change_SMS_Notification() {
        String Message = null;
        int Code = 0;

        try {
            JSONObject jObj = new JSONObject(ITSCore.decryptAes(this.result, CallSoap.token));
            Code = jObj.getInt("Code");
            Message = jObj.getString("Message");

            try {
                // getString yields the text "null" for a JSON null and the object's text for an
                // object. A missing key throws JSONException, which the inner catch logs without
                // losing Code and Message.
                if (!jObj.getString("JWT_Token").equals("null")) {
                    ITSCore.secureStorage.putSetting("Access_Token", jObj.getJSONObject("JWT_Token").getString("Access_Token"));
                    ITSCore.secureStorage.putSetting("Refresh_Token", jObj.getJSONObject("JWT_Token").getString("Refresh_Token"));
                    // Expire_Date is stored as the text between "(" and ")". If there is no ")",
                    // getBetween throws StringIndexOutOfBoundsException, which passes the inner
                    // JSONException catch to the outer one; Code and Message are already set.
                    ITSCore.secureStorage.putSetting("Expire_Date", getBetween(jObj.getJSONObject("JWT_Token").getString("Expire_Date"), "(", ")"));
                }
            } catch (JSONException e) {
                Timber.tag("JSONException#2").d(e.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message};
    }

    /**
     * There is no empty-reply guard. TimeWait is required only for Code 2, and any failure returns
     * {"0", null, "0"}.
     */
    public String[] change_pass() {
        int Code = 0;
        String Message = null;
        int TimeWait = 0;

        try {
            JSONObject object = new JSONObject(ITSCore.decryptAes(result, CallSoap.token));
            Code = object.getInt("Code");
            Message = object.getString("Message");
            if (Code == 2) {
                TimeWait = object.getInt("TimeWait");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, String.valueOf(TimeWait)};
    }

    /**
     * Delegates to change_pass and returns its three-element result.
     */
    public String[] change_pass_sms() {
        return this.change_pass();
    }

    /**
     * Same delegation to change_pass.
     */
    public String[] change_pass_sms_resend() {
        return this.change_pass();
    }

    /**
     * Same contract as get_Payment_Service: result[1] is the JSON array of services.
     */
    public String[] get_Payment_Info() {
        // get_Payment_Service decrypts result in place and reports "1" even when decryption fails.
        return this.get_Payment_Service();
    }

    /**
     * Delegates to Add_Payment_Card and returns its three-element {Code, Message, TimeWait}
     * result.
     */
    public String[] Payment_Receive_Money_Transfer() {
        return this.Add_Payment_Card();
    }

    /**
     * Same delegation to Add_Payment_Card.
     */
    public String[] confirm_Loan_Product() {
        return this.Add_Payment_Card();
    }

    /**
     * isActive starts at 1, so a failure before Code is read returns "1". Message falls back to
     * this.result, which is decrypted or raw depending on where the failure happened.
     */
    public String[] Reset_User_Device() {
        int isActive = 1;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            isActive = object.getInt("Code");
            Message = object.getString("Message");
        } catch (Exception e) {
            Message = this.result;
            e.printStackTrace();
        }

        return new String[]{"" + isActive, Message};
    }

    /**
     * Same Code/Message parse and fallback as Reset_User_Device.
     */
    public String[] Refresh_Mobile_Token() {
        int isActive = 1;
        String Message;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            isActive = object.getInt("Code");
            Message = object.getString("Message");
        } catch (Exception e) {
            Message = this.result;
            e.printStackTrace();
        }

        return new String[]{"" + isActive, Message};
    }

    /**
     * Delegates to login, so the reply is parsed by the shared login parser under
     * CallSoap.dateToken.
     */
    public String[] Validate_Token() {
        return this.login();
    }

    /**
     * Same delegation to login.
     */
    public String[] Refresh_Token() {
        return this.login();
    }

    /**
     * Same delegation to login.
     */
    public String[] Registration_User() {
        return this.login();
    }

    /**
     * Three-element parse; Message stays null on failure, since the decrypted text is never
     * stored.
     */
    public String[] SaveLoan_Repayment() {

        String Message = null;
        int Code = 0;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0) | ("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            JSONObject object = new JSONObject(ITSCore.decryptAes(this.result, CallSoap.token));
            Code = object.getInt("Code");
            Message = object.getString("Message");
            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, String.valueOf(TimeWait)};
    }

    /**
     * Decrypts first and tests emptiness on the decrypted text. If decryption fails, a non-empty
     * raw reply is returned with "1".
     */
    public String[] getLoan_Repayment() {

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Status "1" as soon as decryption succeeds; no JSON check.
     */
    public String[] Create_Loan_Regular() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same decrypt-only success test as Create_Loan_Regular.
     */
    public String[] Stop_Car_Charging() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same decrypt-only success test; the decrypted text is written to result.
     */
    public String[] Get_Charging_Stations_Info() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same decrypt-only success test.
     */
    public String[] Get_Car_Charging_Info() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same decrypt-only success test.
     */
    public String[] Get_Loan_Product_Name_Or_Purpose() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Same decrypt-only success test.
     */
    public String[] Delete_Loan_Regular() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * The decrypted text is returned only after the object parse succeeds; otherwise the raw reply
     * is returned with "0".
     */
    public String[] get_Payment_Card_Bind_URL() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONObject(this.result);
            isActive = 1;
            sTMP = this.result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, sTMP};
    }

    /**
     * Decrypts once into sTMP, tests emptiness on it, then parses {Code, Message, TimeWait}. On a
     * parse failure Message stays null and this.result stays raw.
     */
    public String[] Payment_Conversion() {
        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(sTMP, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        int Code = 0;
        String Message = null;
        int TimeWait = 0;
        try {
            JSONObject jObj = new JSONObject(sTMP);
            Code = jObj.getInt("Code");
            Message = jObj.getString("Message");
            if (!jObj.isNull("TimeWait"))
                TimeWait = jObj.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, String.valueOf(TimeWait)};
    }

    /**
     * Decrypts first, rejects an empty or "null" decrypted text, and otherwise returns it with
     * "1". A failed decryption returns the raw reply with "1".
     */
    public String[] Calculate_Payment_Conversion() {

        String sTMP = this.result;
        try {
            sTMP = ITSCore.decryptAes(this.result, CallSoap.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (("null".equals(sTMP)) | (sTMP.length() == 0) | ("null".equals(sTMP)) | (sTMP.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        return new String[]{"1", sTMP};
    }

    /**
     * Decrypt-then-array check on result.
     */
    public String[] Get_Payment_Limits() {
        int isActive = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            new JSONArray(this.result);
            isActive = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + isActive, this.result};
    }

    /**
     * Same three-element contract as Add_Payment_Card. Only the length of the decrypted reply is
     * logged.
     */
    public String[] Update_Alias_Credentials() {
        if (("null".equals(this.result)) | (this.result.isEmpty()) | ("null".equals(this.result)) | (this.result.isEmpty())) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        // sTMP keeps the raw reply so that, when decryption or parsing fails, Message falls back
        // to the undecrypted text while Code stays 0.
        String sTMP = this.result;
        int Code = 0;
        String Message = sTMP;
        int TimeWait = 0;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            Log.e("#result123", "decrypted reply length " + this.result.length());
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * optInt gives 0 when Code is missing or not numeric. Element 1 is the whole decrypted text,
     * or the raw reply if decryption failed.
     */
    public String[] get_Alias_Credentials() {
        if (("null".equals(this.result)) | (this.result.isEmpty())) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        int Code = 0;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            JSONObject object = new JSONObject(this.result);
            Code = object.optInt("Code");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, this.result};
    }

    /**
     * Same three-element parse with raw-reply fallback as Update_Alias_Credentials.
     */
    public String[] Delete_Alias_Credentials() {
        if (("null".equals(this.result)) | (this.result.isEmpty()) | ("null".equals(this.result)) | (this.result.isEmpty())) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        int Code = 0;
        String Message = sTMP;
        int TimeWait = 0;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            Log.e("#result123", "decrypted reply length " + this.result.length());
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Same three-element parse with raw-reply fallback.
     */
    public String[] Create_Alias() {
        if (("null".equals(this.result)) | (this.result.isEmpty()) | ("null".equals(this.result)) | (this.result.isEmpty())) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        String sTMP = this.result;
        int Code = 0;
        String Message = sTMP;
        int TimeWait = 0;
        try {
            this.result = ITSCore.decryptAes(this.result, CallSoap.token);
            Log.e("#result123", "decrypted reply length " + this.result.length());
            JSONObject object = new JSONObject(this.result);
            Code = object.getInt("Code");
            Message = object.getString("Message");

            if (!object.isNull("TimeWait"))
                TimeWait = object.getInt("TimeWait");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Shared parser for the login, sms, change-password, token and registration replies. It
     * decrypts with CallSoap.token when isPassword is true and CallSoap.dateToken otherwise, then
     * branches on Code. Any exception outside the inner catches returns {"0", message}.
     */
    public String[] login_sms_change_User_Password(boolean isPassword) {
        int Code = 0;
        String Message;
        int TimeWait = 0;

        if (("null".equals(this.result)) | (result.length() == 0)) {
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }

        try {
            // The decrypted text is never stored in result, so a caller such as Reset_Password can
            // hand the same instance here after its own decryption.
            JSONObject jRoot = new JSONObject(ITSCore.decryptAes(this.result, isPassword ? CallSoap.token : CallSoap.dateToken));
            Code = jRoot.getInt("Code");

            // Code 0, 1 and 3 return Message only. Code 2 also needs TimeWait. Code 4 loads the
            // session state. Code 5 rotates the token. Code 7 is reported as 1, and Code 10
            // returns Message. Any other code returns Message null.
            switch (Code) {
                case 0:
                case 1:
                    Message = jRoot.getString("Message");
                    break;
                // TimeWait is required here; a missing value throws into the outer catch and the
                // whole call returns {"0", message}.
                case 2:
                    TimeWait = jRoot.getInt("TimeWait");
                    Message = jRoot.getString("Message");
                    break;
                case 3:
                    Message = jRoot.getString("Message");
                    break;
                // The main path: it stores the profile, menu data, settings and tokens, then
                // rebuilds the menu. The Menu lookups outside inner try blocks are required; if
                // one is missing, the method returns {"0", message} and ITSCore.buildMenuItems is
                // not reached.
                case 4:
                    Message = jRoot.getString("Message");
                    // Token rotation has its own try, so a bad Token or Key is only printed and
                    // profile loading continues. The new token is set before Key is decrypted with
                    // it.
                    try {
                        if (!jRoot.isNull("Token")) {
                            CharacterDecoder decoder = new BASE64Decoder();
                            CallSoap.token = new String(decoder.decodeBuffer(jRoot.getString("Token")));
                            String key = ITSCore.decryptAes(jRoot.getString("Key"), CallSoap.token);
                            parseRSAKey(key, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Failure to load the profile is printed and does not stop the rest of the
                        // menu handling.
                        UserProfile.INSTANCE.loadProfile(jRoot.getJSONObject("Menu").getJSONObject("Profile"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Both employee fields are cleared first, so a reply without these sections
                    // leaves them null instead of holding an earlier session's objects.
                    ITSCore.employeeInfo = null;
                    if (!jRoot.getJSONObject("Menu").isNull("Employee_Identification"))
                        ITSCore.employeeInfo = jRoot.getJSONObject("Menu").getJSONObject("Employee_Identification");

                    ITSCore.employeeCard = null;
                    if (!jRoot.getJSONObject("Menu").isNull("Employee_Identification_Card"))
                        ITSCore.employeeCard = jRoot.getJSONObject("Menu").getJSONObject("Employee_Identification_Card");

                    // ChatState.draftText receives the JSON text of Menu.Account.Data. It is reset
                    // to "" first, so a failed read leaves it empty.
                    ChatState.draftText = "";
                    try {
                        ChatState.draftText = jRoot.getJSONObject("Menu").getJSONObject("Account").getJSONArray("Data").toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // ChatState.lastSeen gets the text of Last_Operations.User_Payment, or "" when
                    // that is null. A missing Last_Operations object throws to the outer catch.
                    ChatState.lastSeen = "";
                    if (!jRoot.getJSONObject("Menu").getJSONObject("Last_Operations").isNull("User_Payment"))
                        ChatState.lastSeen = jRoot.getJSONObject("Menu").getJSONObject("Last_Operations").getJSONArray("User_Payment").toString();


                    // ChatState.dialogTitle and dialogSubtitle are assigned only when their Data
                    // is non-null, and keep their previous values otherwise.
                    if (!jRoot.getJSONObject("Menu").getJSONObject("Payment").isNull("Data"))
                        ChatState.dialogTitle = jRoot.getJSONObject("Menu").getJSONObject("Payment").getJSONArray("Data").toString();

                    if (jRoot.has("Menu"))
                        if (!jRoot.getJSONObject("Menu").getJSONObject("Bank_Payment").isNull("Data")) {
                            ChatState.dialogSubtitle = jRoot.getJSONObject("Menu").getJSONObject("Bank_Payment").getJSONArray("Data").toString();
                        }

                    // ChatState.lastError gets the Favorites array text, or "" when Favorites is
                    // null.
                    ChatState.lastError = "";
                    if (!jRoot.getJSONObject("Menu").isNull("Favorites"))
                        ChatState.lastError = jRoot.getJSONObject("Menu").getJSONArray("Favorites").toString();

                    // Settings.Data is a string holding JSON; its "SMS" array is stored in
                    // ITSCore.cachedArray. Any failure here is printed and skipped.
                    try {
                        JSONObject jObjSettings = new JSONObject(
                                jRoot.getJSONObject("Menu").getJSONObject("Settings").getString("Data"));
                        ITSCore.cachedArray = jObjSettings.getJSONArray("SMS");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Notification_ID goes to ITSCore.lastResult as text; a missing Settings
                        // or field is printed and skipped.
                        ITSCore.lastResult = jRoot.getJSONObject("Menu").getJSONObject("Settings").getString("Notification_ID");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // ChatState.pendingJson is assigned the CardList array itself, not its text,
                    // and only when CardList is non-null.
                    if (!jRoot.getJSONObject("Menu").isNull("CardList"))
                        ChatState.pendingJson = jRoot.getJSONObject("Menu").getJSONArray("CardList");

                    // NotificationToken and the JWT values share one try. A missing
                    // NotificationToken therefore also skips the JWT writes. The literal "null"
                    // text marks an absent value.
                    try {
                        if (!jRoot.getString("NotificationToken").equals("null")) {
                            ITSCore.secureStorage.putSetting("NotificationToken", jRoot.getString("NotificationToken"));
                        }
                        if (!jRoot.getString("JWT_Token").equals("null")) {
                            ITSCore.secureStorage.putSetting("Access_Token", jRoot.getJSONObject("JWT_Token").getString("Access_Token"));
                            ITSCore.secureStorage.putSetting("Refresh_Token", jRoot.getJSONObject("JWT_Token").getString("Refresh_Token"));
                            // Expire_Date goes through getBetween. A value without ")" throws
                            // StringIndexOutOfBoundsException, which the JSONException catch does
                            // not handle, so the whole call returns {"0", message}.
                            ITSCore.secureStorage.putSetting("Expire_Date", getBetween(jRoot.getJSONObject("JWT_Token").getString("Expire_Date"), "(", ")"));
                        }
                    } catch (JSONException e) {
                        Timber.tag("JSONException").d(e.toString());
                    }
                    // Runs last in this branch, after every field it may read has been assigned.
                    ITSCore.buildMenuItems();
                    break;
                // Same token rotation as in Reset_Password, without a profile load. A failure here
                // is not caught locally, so the call returns {"0", message}.
                case 5:
                    Message = jRoot.getString("Message");
                    if (!jRoot.isNull("Token")) {
                        CharacterDecoder decoder = new BASE64Decoder();
                        CallSoap.token = new String(decoder.decodeBuffer(jRoot.getString("Token")));
                        String key = ITSCore.decryptAes(jRoot.getString("Key"), CallSoap.token);
                        parseRSAKey(key, true);
                    }
                    break;
                // Code is rewritten to 1, so callers see {"1", Message, "0"} for this case.
                case 7:
                    Message = jRoot.getString("Message");
                    Code = 1;
                    break;
                case 10:
                    Message = jRoot.getString("Message");
                    break;
                // Example: Code 6 returns {"6", null, "0"}.
                default:
                    Message = null;
                    break;
            }

        } catch (Exception e) {
            // Covers decryption, JSON and required-field failures alike. Callers see only "0" with
            // the localized message, not the original Code.
            Timber.tag("Exception").d(e.toString());
            e.printStackTrace();
            return new String[]{"0", ITSCore.getLocalizedString(60)};
        }
        // TimeWait is non-zero only for Code 2.
        return new String[]{"" + Code, Message, "" + TimeWait};
    }

    /**
     * Returns the text after the first openingTag and before the next closingTag. Example:
     * "x(42)y" with "(" and ")" gives "42".
     */
    public String getBetween(String strOriginal,String openingTag, String closingTag)
    {
        // The +1 skips exactly one character, so openingTag is expected to be one character long.
        // If openingTag is absent, indexOf gives -1 and the whole string is kept.
        String start = strOriginal.substring(strOriginal.indexOf(openingTag) + 1);
        // If closingTag does not occur after the opening tag, indexOf returns -1 and substring
        // throws StringIndexOutOfBoundsException to the caller.
        return start.substring(0,start.indexOf(closingTag));
    }
}
