package bankserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: its state. Seeded from the data file seed.json (and each area's
 * seed-*.json merged into it) and then held as
 * that JSON tree, which the handlers read and change in place (users with their accounts, cards,
 * deposits, loans, history ...; rates; catalogues). Beside it: the RSA keys made at start-up,
 * the sessions, the issued tokens. BankServer runs each handler holding this object's lock.
 */
final class Bank {

    final JSONObject data;
    final KeyPair keys;
    /** The public key as PEM, handed out by get_Content ("key") and login ("Key"). */
    final String pem;
    final Map<String, Session> sessions = new HashMap<>();
    /** Access_Token / Refresh_Token -> {user, expiry}. */
    final Map<String, Grant> accessTokens = new HashMap<>();
    final Map<String, Grant> refreshTokens = new HashMap<>();

    Bank(Path seed) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        // each area's own data beside it (seed-*.json), merged into the one tree
        try (java.util.stream.Stream<Path> files = Files.list(seed.getParent())) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator)
                merge(data, new JSONObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)));
        }
        keys = Crypto.newRsaKeys();
        pem = Crypto.pem(keys);
    }

    /** Objects merge key by key, "users" by Login, other arrays are appended to. */
    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (java.util.Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            Object have = into.opt(k), add = from.get(k);
            if (have instanceof JSONObject && add instanceof JSONObject) merge((JSONObject) have, (JSONObject) add);
            else if (have instanceof JSONArray && add instanceof JSONArray) {
                JSONArray a = (JSONArray) have, b = (JSONArray) add;
                for (int i = 0; i < b.length(); i++) {
                    JSONObject same = null;
                    for (int j = 0; "users".equals(k) && j < a.length(); j++)
                        if (a.getJSONObject(j).optString("Login").equals(b.getJSONObject(i).optString("Login"))) same = a.getJSONObject(j);
                    if (same != null) merge(same, b.getJSONObject(i));
                    else a.put(b.get(i));
                }
            } else into.put(k, add);
        }
    }

    Session session(String id) {
        Session s = id == null ? null : sessions.get(id);
        if (s == null) {
            s = new Session(Crypto.randomId(32));
            sessions.put(s.id, s);
        }
        return s;
    }

    /** Text of a server message from seed.json "messages", formatted with args. */
    String msg(String key, Object... args) throws JSONException {
        return String.format(data.getJSONObject("messages").getString(key), args);
    }

    /** A setting as the app reads it: options "ID_" + name -> Name. */
    String option(String name, String fallback) throws JSONException {
        JSONObject o = data.getJSONObject("options").optJSONObject("ID_" + name);
        return o == null ? fallback : o.optString("Name", fallback);
    }

    int setting(String name) throws JSONException {
        return data.getJSONObject("settings").getInt(name);
    }

    JSONArray users() throws JSONException {
        return data.getJSONArray("users");
    }

    /**
     * The user whose login is text, or whose phone is text (with or without the country code).
     */
    JSONObject findUser(String countryCode, String text) throws JSONException {
        if (text == null || text.trim().isEmpty()) return null;
        String d = digits(text), full = digits(countryCode) + d;
        for (int i = 0; i < users().length(); i++) {
            JSONObject u = users().getJSONObject(i);
            String phone = digits(u.optString("Phone"));
            if (text.trim().equalsIgnoreCase(u.optString("Login"))
                    || !d.isEmpty() && (phone.equals(d) || phone.equals(full))) return u;
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** "Sends" an SMS code to phone: prints it and keeps it for tests, also under the other names given. */
    String sendSms(String phone, String... names) throws JSONException {
        int length = Integer.parseInt(option("SMS_Length", "4"));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) code.append(Crypto.RANDOM.nextInt(10));
        BankServer.recordSms(phone, code.toString(), msg("sms_text", code), names);
        return code.toString();
    }

    /** A phone as the SMS message shows it: +992*****0001. */
    static String masked(String phone) {
        return phone.length() <= 8 ? phone : phone.substring(0, 4) + "*****" + phone.substring(phone.length() - 4);
    }

    static final class Grant {
        final JSONObject user;
        final long expires;

        Grant(JSONObject user, long expires) {
            this.user = user;
            this.expires = expires;
        }

        boolean valid() {
            return System.currentTimeMillis() < expires;
        }
    }
}
