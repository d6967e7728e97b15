package bankserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement bank server: the chat with the bank (chat/MainChat, chat/MessDialog). The user's
 * chats ("Chats": Chat_ID, Title, Status "A" open / "C" closed, Read = the last bank comment the
 * phone fetched, Comments) and the subjects ("chat_subjects": ID, Name) are state; the bank's
 * operator answers each message the user sends. Replies are AES with the session token (ANY1);
 * the screens take any reply as code 1, so a refusal is sent as the plain -2 error.
 */
final class Chats {

    private Chats() {
    }

    /** The subjects a new chat can be on: [{ID, Name}]. */
    static String getMessageSubject(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return Crypto.aesEncrypt(c.bank.data.getJSONArray("chat_subjects").toString(), c.session.token);
    }

    /** The user's chats, newest first: {"Message": [{Chat_ID, Title, Status, Count}]}, Count = bank comments not yet fetched. */
    static String getMessageChat(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        JSONArray chats = chats(u), list = new JSONArray();
        for (int i = chats.length() - 1; i >= 0; i--) {
            JSONObject chat = chats.getJSONObject(i);
            int unread = 0;
            JSONArray comments = chat.getJSONArray("Comments");
            for (int j = 0; j < comments.length(); j++) {
                JSONObject m = comments.getJSONObject(j);
                if (!"1".equals(m.optString("Own")) && m.getLong("Comment_ID") > chat.optLong("Read")) unread++;
            }
            list.put(new JSONObject().put("Chat_ID", chat.getString("Chat_ID")).put("Title", chat.getString("Title"))
                    .put("Status", chat.getString("Status")).put("Count", String.valueOf(unread)));
        }
        return c.byToken(new JSONObject().put("Message", list));
    }

    /** Opens a chat on the subject Subject_ID: {"Key": Chat_ID}. */
    static String createMessageChat(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        String subjectId = c.text("Subject_ID");
        JSONArray subjects = c.bank.data.getJSONArray("chat_subjects");
        JSONObject subject = null;
        for (int i = 0; i < subjects.length(); i++)
            if (subjects.getJSONObject(i).getString("ID").equals(subjectId)) subject = subjects.getJSONObject(i);
        if (subject == null) return Call.error(-2, c.bank.msg("not_found", subjectId));
        String id = String.valueOf(nextId(c.bank, "Chat_ID"));
        chats(u).put(new JSONObject().put("Chat_ID", id).put("Subject_ID", subjectId).put("Title", subject.getString("Name"))
                .put("Status", "A").put("Read", 0).put("Comments", new JSONArray()));
        return c.byToken(new JSONObject().put("Key", id));
    }

    /**
     * The chat's comments after Comment_ID: all of them for "0" (a phone without this chat's
     * history), else the bank's newer ones (the phone keeps its own): {"Message": [{Comment_ID,
     * Comment_Text, Type, Url, Own, Date "/Date(ms)/"}]}.
     */
    static String getMessageComment(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        JSONObject chat = chat(u, c.text("Chat_ID"));
        if (chat == null) return Call.error(-2, c.bank.msg("not_found", c.text("Chat_ID")));
        long after = c.text("Comment_ID").matches("\\d+") ? Long.parseLong(c.text("Comment_ID")) : 0;
        JSONArray comments = chat.getJSONArray("Comments"), list = new JSONArray();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject m = comments.getJSONObject(i);
            boolean own = "1".equals(m.optString("Own"));
            if (m.getLong("Comment_ID") <= after || own && after != 0) continue;
            list.put(new JSONObject().put("Comment_ID", m.getString("Comment_ID")).put("Comment_Text", m.optString("Comment_Text"))
                    .put("Type", m.getString("Type")).put("Url", m.optString("Url")).put("Own", own ? "1" : "0")
                    .put("Date", "/Date(" + m.getLong("Date") + ")/"));
            if (!own) chat.put("Read", Math.max(chat.optLong("Read"), m.getLong("Comment_ID")));
        }
        return c.byToken(new JSONObject().put("Message", list));
    }

    /**
     * A message in an open chat: Comment_Text and Type "01", or a picture (Type "02", the JPEG in
     * Base64 in "file"): {"Key": Comment_ID}. The bank's operator answers it.
     */
    static String insertMessageComment(Call c) throws Exception {
        JSONObject u = c.user();
        if (u == null) return c.noSession();
        JSONObject chat = chat(u, c.text("Chat_ID"));
        if (chat == null) return Call.error(-2, c.bank.msg("not_found", c.text("Chat_ID")));
        if (!"A".equals(chat.getString("Status"))) return Call.error(-2, c.bank.msg("chat_closed"));
        boolean picture = "02".equals(c.text("Type"));
        String text = c.text("Comment_Text"), file = c.text("file").replaceAll("\\s", "");
        if (picture ? file.isEmpty() : text.isEmpty()) return Call.error(-2, c.bank.msg("chat_empty"));
        JSONObject m = comment(c.bank, chat, "1", picture ? "02" : "01", picture ? "" : text);
        if (picture) m.put("Url", "data:image/jpeg;base64," + file);
        comment(c.bank, chat, "0", "01", picture ? c.bank.msg("chat_answer_picture", file.length() * 3 / 4 / 1024 + 1)
                : c.bank.msg("chat_answer", text));
        return c.byToken(new JSONObject().put("Key", m.getString("Comment_ID")));
    }

    private static JSONObject comment(Bank bank, JSONObject chat, String own, String type, String text) throws Exception {
        JSONObject m = new JSONObject().put("Comment_ID", String.valueOf(nextId(bank, "Comment_ID"))).put("Own", own)
                .put("Type", type).put("Comment_Text", text).put("Date", System.currentTimeMillis());
        chat.getJSONArray("Comments").put(m);
        return m;
    }

    private static JSONArray chats(JSONObject u) throws Exception {
        if (u.optJSONArray("Chats") == null) u.put("Chats", new JSONArray());
        return u.getJSONArray("Chats");
    }

    private static JSONObject chat(JSONObject u, String id) throws Exception {
        JSONArray chats = chats(u);
        for (int i = 0; i < chats.length(); i++)
            if (chats.getJSONObject(i).getString("Chat_ID").equals(id)) return chats.getJSONObject(i);
        return null;
    }

    /** One more than the highest Chat_ID / Comment_ID of any user's chats. */
    private static long nextId(Bank bank, String key) throws Exception {
        long max = 0;
        for (int i = 0; i < bank.users().length(); i++) {
            JSONArray chats = bank.users().getJSONObject(i).optJSONArray("Chats");
            for (int j = 0; chats != null && j < chats.length(); j++) {
                JSONObject chat = chats.getJSONObject(j);
                if (key.equals("Chat_ID")) max = Math.max(max, chat.getLong(key));
                JSONArray comments = chat.getJSONArray("Comments");
                for (int k = 0; key.equals("Comment_ID") && k < comments.length(); k++) max = Math.max(max, comments.getJSONObject(k).getLong(key));
            }
        }
        return max + 1;
    }
}
