package bankserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement bank server: the settings screens' methods (settings/ChangePassword, the PIN and
 * notification switches) and the user's notifications (news_and_push). Replies are AES with the
 * session token (CMT and CM).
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
        entry.put("Value", on); // the key NewSettings reads its switches from
        // 2: the PIN login is off, the app forgets its saved session (PinCodeFragment, DISABLE)
        return c.codeMessage(id.equals("Pin_Code") && !on ? 2 : 1, c.bank.msg("done"));
    }
    /**
     * change_User_Cell_Phone (settings/ChangeCellPhone): without a code the new number gets one
     * (2 + TimeWait), 1 = the number is wrong or another user's (back to the number), 3 = wrong
     * code, 5 = the number is changed (the login's profile shows it from the next login).
     */
    static String changeUserCellPhone(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        String phone = "+" + Bank.digits(c.text("Phone_Number")), code = c.text("Security_SMS");
        if (!phone.matches("\\+992\\d{9}")) return c.codeMessage(1, c.bank.msg("bad_phone"));
        JSONObject other = c.bank.findUser("", phone);
        if (other != null && other != u) return c.codeMessage(1, c.bank.msg("phone_taken", phone));
        if (code.isEmpty()) {
            c.session.pending = new Session.Pending("phone " + phone, u, c.bank.sendSms(phone, u.getString("Login")));
            return c.byToken(new JSONObject().put("Code", 2).put("Message", c.bank.msg("sms_sent", Bank.masked(phone)))
                    .put("TimeWait", c.bank.setting("Sms_Time_Wait")));
        }
        Session.Pending p = c.session.pending;
        if (p == null || !p.kind.equals("phone " + phone)) return c.codeMessage(1, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return c.codeMessage(3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        u.put("Phone", phone);
        u.getJSONObject("Profile").put("Cell_Phone", phone);
        return c.codeMessage(5, c.bank.msg("phone_changed", phone));
    }

    /**
     * Email_Verification (ProfileActivity's e-mail dialog): is_Bind 1 binds Email, 0 unbinds the
     * bound one; without a Code the address gets one (2), with the right code 1, else 0.
     */
    static String emailVerification(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        JSONObject profile = u.getJSONObject("Profile");
        boolean bind = !"0".equals(c.text("is_Bind"));
        String email = c.text("Email"), code = c.text("Code");
        if (bind ? !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !email.equalsIgnoreCase(profile.optString("Email")))
            return c.byToken(new JSONObject().put("Code", 0).put("Message", c.bank.msg("bad_email")));
        String kind = (bind ? "bind " : "unbind ") + email;
        if (code.isEmpty()) {
            c.session.pending = new Session.Pending(kind, u, c.bank.sendSms(email, u.getString("Login")));
            return c.byToken(new JSONObject().put("Code", 2).put("Message", c.bank.msg("email_sent", email)));
        }
        Session.Pending p = c.session.pending;
        if (p == null || !p.kind.equals(kind) || !p.code.equals(code))
            return c.byToken(new JSONObject().put("Code", 0).put("Message", c.bank.msg("wrong_code")));
        c.session.pending = null;
        profile.put("Email", bind ? email : "");
        return c.byToken(new JSONObject().put("Code", 1).put("Message", c.bank.msg(bind ? "email_bound" : "email_unbound", email)));
    }

    /** Referral_Confirm (the drawer's referral): Wallet names the user who invited this one; once. */
    static String referralConfirm(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        JSONObject profile = u.getJSONObject("Profile"), inviter = c.bank.findUser("992", c.text("Wallet"));
        String message = inviter == null || inviter == u ? c.bank.msg("not_found", c.text("Wallet"))
                : "1".equals(profile.optString("Is_referral")) ? c.bank.msg("referral_known") : null;
        if (message != null) return c.byToken(new JSONObject().put("Code", 0).put("Message", message));
        profile.put("Is_referral", "1").put("Referral", inviter.getString("Login"));
        return c.byToken(new JSONObject().put("Code", 1).put("Message", c.bank.msg("referral_done")));
    }
}
