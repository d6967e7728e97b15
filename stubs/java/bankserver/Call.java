package bankserver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Replacement bank server: one SOAP call as a handler sees it: the method (the body's first
 * element), its fields by local name, the session and the state; and the ways to answer
 * (AES with the dateToken or with the session token, or plain JSON).
 */
final class Call {

    final Bank bank;
    final Session session;
    final String method;
    /** The method element itself, for the few bodies with nested elements (documents). */
    final Element body;
    private final Map<String, String> fields = new LinkedHashMap<>();

    Call(Bank bank, Session session, Element body) {
        this.bank = bank;
        this.session = session;
        this.body = body;
        this.method = body.getLocalName();
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element e = (Element) n;
            boolean nil = "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"));
            fields.put(e.getLocalName(), nil ? null : e.getTextContent());
        }
    }

    /** The field's value, RSA-decrypted when it was sent so; null when absent or nil. */
    String field(String name) {
        return Crypto.tolerantDecrypt(fields.get(name), bank.keys.getPrivate());
    }

    /** The field's value, or "" when absent or nil. */
    String text(String name) {
        String v = field(name);
        return v == null ? "" : v.trim();
    }

    /** The first of the names that the request carries, as text. */
    String text(String... names) {
        for (String n : names) if (fields.get(n) != null) return text(n);
        return "";
    }

    JSONObject user() {
        return session.user;
    }

    /**
     * AES with the client's dateToken: get_Content and the login family. A session that never
     * sent its dateToken gets -1, which sends the client back to its start (get_Content).
     */
    String byDateToken(JSONObject reply) throws JSONException {
        if (session.dateToken.isEmpty()) return noSession();
        return Crypto.aesEncrypt(reply.toString(), session.dateToken);
    }

    /** AES with the session token: every reply after a login. */
    String byToken(JSONObject reply) {
        return Crypto.aesEncrypt(reply.toString(), session.token);
    }

    /** The CM contract: AES(token, {"Code","Message"}). */
    String codeMessage(int code, String message) throws JSONException {
        return byToken(new JSONObject().put("Code", code).put("Message", message));
    }

    /** Sent as plain JSON, as the client's session check reads it before any decryption. */
    static String error(int code, String message) throws JSONException {
        return new JSONObject().put("Code", code).put("Message", message).toString();
    }

    /** The reply to a call that needs a logged-in user when there is none: -1, back to the start. */
    String noSession() throws JSONException {
        return error(-1, bank.msg("no_session"));
    }
}
