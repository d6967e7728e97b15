package bankserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: the login family. login and sms (both sent as
 * <login>), Registration_User and Reset_Password ask for an SMS code first (Code 2), then check
 * it (3 = wrong); a login ends in Code 4 with the full payload (session token, cipher key, JWT
 * tokens, menu), or Code 5 when a new password must be set through change_User_Password.
 * Validate_Token and Refresh_Token log in again with the JWT tokens that Code 4 handed out.
 */
final class Auth {

    private Auth() {
    }

    /** login and sms: a non-empty Security_SMS is the sms step; an empty one asks for a (new) code. */
    static String login(Call c) throws Exception {
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            String login = c.text("Login", "Phone_Number");
            JSONObject u = c.bank.findUser(c.text("Country_Code"), login);
            if (u == null) return reply(c, 0, c.bank.msg("unknown_login", login));
            if (!u.getString("Password").equals(c.text("Password"))) return reply(c, 0, c.bank.msg("wrong_password"));
            return sendCode(c, "login", u, u.getString("Phone"));
        }
        Session.Pending p = pending(c, "login");
        if (p == null) return reply(c, 0, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return reply(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        return loggedIn(c, p.user);
    }

    static String registrationUser(Call c) throws Exception {
        String country = c.text("Country_Code"), phone = country + Bank.digits(c.text("Phone_Number"));
        if (c.bank.findUser(country, c.text("Phone_Number")) != null) return reply(c, 0, c.bank.msg("phone_taken", phone));
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            JSONObject profile = new JSONObject()
                    .put("Full_Name", (c.text("Last_Name") + " " + c.text("First_Name") + " " + c.text("MID_Name")).trim())
                    .put("First_Name", c.text("First_Name")).put("Last_Name", c.text("Last_Name")).put("Mid_Name", c.text("MID_Name"))
                    .put("Email", c.text("Email")).put("Registration", "").put("Gender", "").put("Birth_Date", "")
                    .put("Cell_Phone", phone).put("Status", "Не идентифицирован").put("Status_Color", "#757575")
                    .put("Customer_ID", String.valueOf(100001 + c.bank.users().length())).put("Is_referral", "0")
                    .put("Last_Enter", "").put("Image", "");
            JSONObject u = new JSONObject().put("Login", Bank.digits(c.text("Phone_Number"))).put("Password", c.text("Password"))
                    .put("Phone", phone).put("Must_Change_Password", false).put("Language_ID", c.text("Language_ID"))
                    .put("Notification_ID", String.valueOf(c.bank.users().length() + 1)).put("Profile", profile);
            for (String list : new String[]{"Accounts", "Deposits", "Loans", "Overdrafts", "History", "Templates",
                    "Autopays", "Favorites", "CardList", "Notifications", "SMS_Settings"})
                u.put(list, new JSONArray());
            return sendCode(c, "register", u, phone);
        }
        Session.Pending p = pending(c, "register");
        if (p == null) return reply(c, 0, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return reply(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        c.bank.users().put(p.user);
        return loggedIn(c, p.user);
    }

    /** RESET(dateToken): 2 code sent, 3 wrong code, 5 = Token + Key for change_User_Password; 1 refused. */
    static String resetPassword(Call c) throws Exception {
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            String phone = c.text("Phone_Number", "Phone", "Login");
            JSONObject u = c.bank.findUser(c.text("Country_Code"), phone);
            if (u == null) return reply(c, 1, c.bank.msg("unknown_login", c.text("Country_Code") + phone));
            return sendCode(c, "reset", u, u.getString("Phone"));
        }
        Session.Pending p = pending(c, "reset");
        if (p == null) return reply(c, 1, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return reply(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        c.session.user = p.user;
        c.session.token = Crypto.randomId(32);
        return c.byDateToken(withKeys(c, new JSONObject().put("Code", 5).put("Message", c.bank.msg("new_password"))));
    }

    /** LOGIN(token): sets the password of the session's user and ends in the full login (Code 4). */
    static String changeUserPassword(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        String min = c.bank.option("Password_Length", "6");
        if (c.text("Password").length() < Integer.parseInt(min))
            return c.byToken(withKeys(c, new JSONObject().put("Code", 5).put("Message", c.bank.msg("password_short", min))));
        u.put("Password", c.text("Password")).put("Must_Change_Password", false);
        return c.byToken(full(c, u, c.bank.msg("password_changed")));
    }

    static String validateToken(Call c) throws Exception {
        return byGrant(c, c.bank.accessTokens.get(c.text("Token")));
    }

    static String refreshToken(Call c) throws Exception {
        return byGrant(c, c.bank.refreshTokens.get(c.text("Token")));
    }

    private static String byGrant(Call c, Bank.Grant g) throws Exception {
        if (g == null || !g.valid()) return reply(c, 0, c.bank.msg("token_invalid"));
        return loggedIn(c, g.user);
    }

    /** CM: keeps the device's push registration id. */
    static String refreshMobileToken(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        c.user().put("Reg_ID", c.text("Token"));
        return c.codeMessage(1, c.bank.msg("done"));
    }

    private static Session.Pending pending(Call c, String kind) {
        Session.Pending p = c.session.pending;
        return p != null && p.kind.equals(kind) ? p : null;
    }

    private static String sendCode(Call c, String kind, JSONObject u, String phone) throws Exception {
        c.session.pending = new Session.Pending(kind, u, c.bank.sendSms(phone, u.getString("Login")));
        return c.byDateToken(new JSONObject().put("Code", 2).put("Message", c.bank.msg("sms_sent", Bank.masked(phone)))
                .put("TimeWait", c.bank.setting("Sms_Time_Wait")));
    }

    private static String reply(Call c, int code, String message) throws Exception {
        return c.byDateToken(new JSONObject().put("Code", code).put("Message", message));
    }

    /** A new session key for u; Code 5 when u must first set a new password, else the full login. */
    private static String loggedIn(Call c, JSONObject u) throws Exception {
        c.session.user = u;
        c.session.token = Crypto.randomId(32);
        if (u.optBoolean("Must_Change_Password"))
            return c.byDateToken(withKeys(c, new JSONObject().put("Code", 5).put("Message", c.bank.msg("change_password"))));
        return c.byDateToken(full(c, u, c.bank.msg("welcome", u.getJSONObject("Profile").optString("First_Name"))));
    }

    /** Token = Base64 of the session key; Key = the server's PEM public key, AES with that key. */
    private static JSONObject withKeys(Call c, JSONObject r) throws JSONException {
        return r.put("Token", Base64.getEncoder().encodeToString(c.session.token.getBytes(StandardCharsets.UTF_8)))
                .put("Key", Crypto.aesEncrypt(c.bank.pem, c.session.token));
    }

    /** The Code 4 payload, from u's state; it issues new JWT tokens for u. */
    private static JSONObject full(Call c, JSONObject u, String message) throws Exception {
        Bank b = c.bank;
        long expires = System.currentTimeMillis() + b.setting("Token_Minutes") * 60_000L;
        b.accessTokens.values().removeIf(g -> g.user == u);
        b.refreshTokens.values().removeIf(g -> g.user == u);
        String access = Crypto.randomId(40), refresh = Crypto.randomId(40), notification = Crypto.randomId(24);
        b.accessTokens.put(access, new Bank.Grant(u, expires));
        b.refreshTokens.put(refresh, new Bank.Grant(u, expires));
        u.put("NotificationToken", notification);
        JSONArray history = u.getJSONArray("History"), recent = new JSONArray();
        int count = Integer.parseInt(b.option("RecentPaymentCount", "5"));
        for (int i = 0; i < history.length() && i < count; i++) recent.put(history.get(i));
        // the whole account list, deposits too, as get_Deposit_List "ALL" gives it (the deposit screens read them from it)
        JSONArray accounts = new JSONArray(u.getJSONArray("Accounts").toString()), deposits = u.optJSONArray("Deposits");
        for (int i = 0; deposits != null && i < deposits.length(); i++) accounts.put(deposits.get(i));
        // the drawer's "last entry": the time of the login before this one (this one's at the first)
        JSONObject profile = u.getJSONObject("Profile"), shown = new JSONObject(profile.toString());
        String now = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.US).format(new Date());
        if (profile.optString("Last_Enter").isEmpty()) shown.put("Last_Enter", now);
        profile.put("Last_Enter", now);
        JSONObject menu = new JSONObject()
                .put("Profile", new JSONObject().put("Data", shown))
                .put("Account", new JSONObject().put("Data", accounts))
                .put("Last_Operations", new JSONObject().put("User_Payment", recent))
                .put("Payment", new JSONObject().put("Data", b.data.getJSONArray("payment_services")))
                .put("Bank_Payment", new JSONObject().put("Data", b.data.getJSONArray("bank_services")))
                .put("Favorites", Payments.favoriteServices(b, u))
                .put("Settings", new JSONObject()
                        .put("Data", new JSONObject().put("SMS", u.getJSONArray("SMS_Settings")).toString())
                        .put("Notification_ID", u.getString("Notification_ID")))
                .put("CardList", u.getJSONArray("CardList"))
                .put("Employee_Identification", Identification.employee(u))
                .put("Employee_Identification_Card", JSONObject.NULL);
        return withKeys(c, new JSONObject().put("Code", 4).put("Message", message).put("TimeWait", JSONObject.NULL))
                .put("NotificationToken", notification)
                .put("JWT_Token", new JSONObject().put("Access_Token", access).put("Refresh_Token", refresh)
                        .put("Expire_Date", "/Date(" + expires + ")/"))
                .put("Menu", menu);
    }
}
