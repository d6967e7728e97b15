package bankserver;

import org.json.JSONObject;

/**
 * Replacement bank server: one client session, tied to the cookie SID=id that the server sets.
 */
final class Session {

    final String id;
    /** CallSoap.dateToken of the client, from the MyHeader/Request header: key of the login-family replies. */
    String dateToken = "";
    /** The session AES key (the client's CallSoap.token): "" until a login hands one out. */
    String token = "";
    String languageId = "1";
    /** The user logged in, or the one allowed to set a new password (login/Reset_Password Code 5). */
    JSONObject user;
    /** The SMS challenge waiting for its code. */
    Pending pending;

    Session(String id) {
        this.id = id;
    }

    /** An SMS code sent for one step (login, reset, register) and what it unlocks. */
    static final class Pending {
        final String kind;
        final JSONObject user;
        final String code;

        Pending(String kind, JSONObject user, String code) {
            this.kind = kind;
            this.user = user;
            this.code = code;
        }
    }
}
