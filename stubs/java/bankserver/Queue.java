package bankserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: the electronic queue. The cities with their offices (seed
 * "queue" "cities"), an office's services (a tree: "child"), booking a ticket for a service and a
 * time window (kept in the user's "Queue_Tickets", numbered per office, service and day) and the
 * visit's mark. Replies are plain JSON {Code, Message, data}, as ParseResponse reads the queue.
 */
final class Queue {

    private static final DateTimeFormatter IN = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    private Queue() {
    }

    /** The cities, each with its offices (without their services). */
    static String getQueueUser(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray cities = new JSONArray(c.bank.data.getJSONObject("queue").getJSONArray("cities").toString());
        for (int i = 0; i < cities.length(); i++) {
            JSONArray offices = cities.getJSONObject(i).getJSONArray("office");
            for (int j = 0; j < offices.length(); j++) offices.getJSONObject(j).remove("services");
        }
        return reply(1, "", cities);
    }

    /** The services of office Office_ID. */
    static String getQueueService(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject office = office(c, c.text("Office_ID"));
        if (office == null) return reply(0, c.bank.msg("not_found", c.text("Office_ID")), new JSONArray());
        return reply(1, "", office.getJSONArray("services"));
    }

    /**
     * A ticket at office Office_ID for service Service_ID between Date_Time_From and Date_Time_End
     * (dd-MM-yyyy HH:mm:ss): the window must end in the future and start before it ends.
     */
    static String getQueue(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject office = office(c, c.text("Office_ID"));
        JSONObject service = office == null ? null : service(office.getJSONArray("services"), c.text("Service_ID"));
        if (service == null) return reply(0, c.bank.msg("not_found", c.text("Service_ID")), new JSONObject());
        LocalDateTime from, to;
        try {
            from = LocalDateTime.parse(c.text("Date_Time_From"), IN);
            to = LocalDateTime.parse(c.text("Date_Time_End"), IN);
        } catch (DateTimeParseException e) {
            return reply(0, c.bank.msg("queue_bad_time"), new JSONObject());
        }
        if (!from.isBefore(to) || !to.isAfter(LocalDateTime.now())) return reply(0, c.bank.msg("queue_bad_time"), new JSONObject());
        JSONArray tickets = c.user().optJSONArray("Queue_Tickets");
        if (tickets == null) c.user().put("Queue_Tickets", tickets = new JSONArray());
        // the number follows the tickets of all users at this office, service and day
        int before = 0, id = 0;
        for (int u = 0; u < c.bank.users().length(); u++) {
            JSONArray t = c.bank.users().getJSONObject(u).optJSONArray("Queue_Tickets");
            for (int i = 0; t != null && i < t.length(); i++) {
                JSONObject k = t.getJSONObject(i);
                id = Math.max(id, k.getInt("queue_id"));
                if (k.getString("office_id").equals(c.text("Office_ID")) && k.getString("service_id").equals(c.text("Service_ID"))
                        && k.getString("queue_date").startsWith(from.format(OUT).substring(0, 10))) before++;
            }
        }
        JSONObject ticket = new JSONObject().put("queue_id", id + 1).put("office_id", c.text("Office_ID")).put("service_id", c.text("Service_ID"))
                .put("service_image", service.optString("service_image")).put("service_name", service.getString("service_name"))
                .put("office_name", office.getString("office_name")).put("office_latitude", office.getString("office_latitude"))
                .put("office_longitude", office.getString("office_longitude"))
                .put("queue_number", service.getString("letter") + String.format("%03d", before + 1))
                .put("queue_date", from.format(OUT)).put("window_number", service.getString("window"))
                .put("queue_status", "1").put("queue_status_text", c.bank.msg("queue_waiting")).put("queue_mark", "0");
        tickets.put(ticket);
        return reply(1, c.bank.msg("done"), ticket);
    }

    /** The mark Mark_ID (1 to 5) of the user's ticket Queue_ID, given once. */
    static String setQueueMark(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray tickets = c.user().optJSONArray("Queue_Tickets");
        JSONObject ticket = null;
        for (int i = 0; tickets != null && i < tickets.length(); i++)
            if (tickets.getJSONObject(i).optString("queue_id").equals(c.text("Queue_ID"))) ticket = tickets.getJSONObject(i);
        if (ticket == null) return Call.error(0, c.bank.msg("not_found", c.text("Queue_ID")));
        if (!c.text("Mark_ID").matches("[1-5]")) return Call.error(0, c.bank.msg("queue_bad_mark"));
        if (!"0".equals(ticket.getString("queue_mark"))) return Call.error(0, c.bank.msg("queue_marked"));
        ticket.put("queue_mark", c.text("Mark_ID"));
        return Call.error(1, c.bank.msg("queue_thanks"));
    }

    private static String reply(int code, String message, Object data) throws JSONException {
        return new JSONObject().put("Code", String.valueOf(code)).put("Message", message).put("data", data).toString();
    }

    private static JSONObject office(Call c, String id) throws JSONException {
        JSONArray cities = c.bank.data.getJSONObject("queue").getJSONArray("cities");
        for (int i = 0; i < cities.length(); i++) {
            JSONArray offices = cities.getJSONObject(i).getJSONArray("office");
            for (int j = 0; j < offices.length(); j++)
                if (offices.getJSONObject(j).getString("office_id").equals(id)) return offices.getJSONObject(j);
        }
        return null;
    }

    /** The bookable service (one without children) with this id, anywhere in the tree. */
    private static JSONObject service(JSONArray services, String id) throws JSONException {
        for (int i = 0; i < services.length(); i++) {
            JSONObject s = services.getJSONObject(i);
            if (s.getJSONArray("child").length() == 0 && s.getString("service_id").equals(id)) return s;
            JSONObject found = service(s.getJSONArray("child"), id);
            if (found != null) return found;
        }
        return null;
    }
}
