package bankserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement bank server: the settings screens' methods (settings/ChangePassword, the PIN and
 * notification switches) and the user's notifications (news_and_push). Replies are AES with the
 * session token (backend.md §3, CMT and CM).
 */
final class Settings {

    private Settings() {
    }

    /**
     * change_pass / change_pass_sms / change_pass_sms_resend (all sent as change_User_Password_SMS):
     * 1 = the old password is wrong (back to the form), 2 + TimeWait = code sent, 4 = wrong code,
     * 5 = the new password is set.
     */
    static String changeUserPasswordSms(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        if (!u.getString("Password").equals(c.text("Old_Password"))) return c.codeMessage(1, c.bank.msg("wrong_password"));
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            c.session.pending = new Session.Pending("change_pass", u, c.bank.sendSms(u.getString("Phone"), u.getString("Login")));
            return c.byToken(new JSONObject().put("Code", 2).put("Message", c.bank.msg("sms_sent", Bank.masked(u.getString("Phone"))))
                    .put("TimeWait", c.bank.setting("Sms_Time_Wait")));
        }
        Session.Pending p = c.session.pending;
        if (p == null || !p.kind.equals("change_pass")) return c.codeMessage(1, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return c.codeMessage(4, c.bank.msg("wrong_code"));
        c.session.pending = null;
        u.put("Password", c.text("New_Password"));
        notify(u, c.bank.msg("password_changed"));
        return c.codeMessage(5, c.bank.msg("password_changed"));
    }

    /** The user's notifications (news_and_push/NotificationsFragment), newest first: AES(token, array). */
    static String getUserNotification(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        JSONArray all = u.optJSONArray("Notifications");
        JSONArray newestFirst = new JSONArray();
        for (int i = all == null ? -1 : all.length() - 1; i >= 0; i--) newestFirst.put(all.get(i));
        return Crypto.aesEncrypt(newestFirst.toString(), c.session.token);
    }

    /** Keeps a notification of an event on the user's account, as the bank's push would. */
    static void notify(JSONObject u, String text) throws Exception {
        JSONArray all = u.optJSONArray("Notifications");
        if (all == null) u.put("Notifications", all = new JSONArray());
        u.put("Notification_ID", String.valueOf(all.length() + 1)); // the newest, which the login hands on (the bell's "new" mark)
        all.put(new JSONObject().put("Notification_ID", String.valueOf(all.length() + 1)).put("Title", text)
                .put("Message", text).put("Icon", "")
                .put("Date", new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.US).format(new Date())));
    }

    /** CM: turns a notification (or "Pin_Code", the PIN login) on or off for the user. */
    static String changeSmsNotification(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        String id = c.text("ID");
        boolean on = Boolean.parseBoolean(c.text("Status"));
        JSONArray settings = u.optJSONArray("SMS_Settings");
        if (settings == null) u.put("SMS_Settings", settings = new JSONArray());
        JSONObject entry = null;
        for (int i = 0; i < settings.length(); i++)
            if (id.equals(settings.getJSONObject(i).optString("ID"))) entry = settings.getJSONObject(i);
        if (entry == null) settings.put(entry = new JSONObject().put("ID", id));
        entry.put("Status", on);
        // 2: the PIN login is off, the app forgets its saved session (PinCodeFragment, DISABLE)
        return c.codeMessage(id.equals("Pin_Code") && !on ? 2 : 1, c.bank.msg("done"));
    }
}
