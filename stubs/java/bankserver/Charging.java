package bankserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: charging an electric car (bank_services/eco_charging). The stations
 * are the seed's "charging_stations"; each connector is a merchant (seed "merchants") of a
 * service marked "Charges", whose QR code the user scans and pays the fixed sum for through
 * Payment_Processing: that payment starts a charge (paid) on the user's car ("Car": battery and
 * state of charge; else the seed's "charging" car). The car's charge then grows with the time
 * (the connector's power over the battery, "Speed" times faster than on a street so that a try
 * shows it), priced per kWh; at 100 % or when the paid sum is used up the charge ends by itself,
 * as it does when the user stops it: what was not used goes back to the account it was paid
 * from, with an operation in the history. Replies are AES with the session token.
 */
final class Charging {

    private Charging() {
    }

    /** {"Code":"1","MainData":[station...]}: the stations with the fields the map reads. */
    static String getChargingStationsInfo(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray stations = c.bank.data.optJSONArray("charging_stations");
        if (stations == null || stations.length() == 0)
            return c.byToken(new JSONObject().put("Code", "0").put("Message", c.bank.msg("charging_no_stations")).put("MainData", new JSONArray()));
        return c.byToken(new JSONObject().put("Code", "1").put("Message", "").put("MainData", stations));
    }

    /** {"Code":"1","MainData":[charge...]}: the user's charges going on now, each as it stands. */
    static String getCarChargingInfo(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null) return c.noSession();
        finishDone(c, user);
        JSONArray out = new JSONArray();
        JSONArray charges = user.optJSONArray("Charges");
        for (int i = 0; charges != null && i < charges.length(); i++) out.put(view(c, user, charges.getJSONObject(i)));
        return c.byToken(new JSONObject().put("Code", "1").put("Message", "").put("MainData", out));
    }

    /** PosId: the charge stopped, the unused sum back on its account (Code 1); Code 0 when there is no such charge. */
    static String stopCarCharging(Call c) throws Exception {
        JSONObject user = c.user();
        if (user == null) return c.noSession();
        finishDone(c, user);
        JSONObject charge = charge(user, c.text("PosId"));
        if (charge == null) return c.codeMessage(0, c.bank.msg("charging_not_found"));
        double back = finish(c, user, charge, now());
        return c.codeMessage(1, c.bank.msg("charging_stopped", money(back), charge.optString("Mnemonic")));
    }

    /** Payments' check before a charging service is paid: the connector must be free. */
    static String refusal(Call c, JSONObject service, String number) throws JSONException {
        JSONObject connector = connector(c, service, number);
        if (connector == null) return null; // Payments refuses an unknown payee itself
        for (int u = 0; u < c.bank.data.getJSONArray("users").length(); u++) {
            JSONArray charges = c.bank.data.getJSONArray("users").getJSONObject(u).optJSONArray("Charges");
            for (int i = 0; charges != null && i < charges.length(); i++)
                if (number.equals(charges.getJSONObject(i).optString("To_Account")))
                    return c.bank.msg("charging_busy", connector.optString("Point_ID") + "/" + connector.optString("Connector_ID"));
        }
        return null;
    }

    /** After Payments has debited a payment: a payment to a connector starts a charge there. */
    static void paid(Call c, JSONObject service, JSONObject account, JSONObject operation) throws JSONException {
        if (!service.optBoolean("Charges")) return;
        JSONObject connector = connector(c, service, operation.optString("Number"));
        if (connector == null) return;
        JSONObject user = c.user();
        if (user.optJSONArray("Charges") == null) user.put("Charges", new JSONArray());
        user.getJSONArray("Charges").put(new JSONObject().put("posId", operation.getString("Key"))
                .put("To_Account", connector.optString("To_Account")).put("Station_ID", connector.optString("Station_ID"))
                .put("Point_ID", connector.optString("Point_ID")).put("Connector_ID", connector.optString("Connector_ID"))
                .put("Power_kW", connector.optDouble("Power_kW", 22)).put("Account", account.getString("Account"))
                .put("Mnemonic", account.optString("Mnemonic")).put("Paid", operation.optDouble("Sum", 0))
                .put("Start_Soc", car(c, user).optDouble("Soc", 0)).put("Started", now()));
    }

    /** The merchant of service that Number pays: a connector, or null. */
    private static JSONObject connector(Call c, JSONObject service, String number) {
        JSONArray merchants = c.bank.data.optJSONArray("merchants");
        for (int i = 0; merchants != null && i < merchants.length(); i++) {
            JSONObject m = merchants.optJSONObject(i);
            if (m != null && service.optString("ID").equals(m.optString("Payment_ID")) && number.equals(m.optString("To_Account"))) return m;
        }
        return null;
    }

    private static JSONObject charge(JSONObject user, String posId) throws JSONException {
        JSONArray charges = user.optJSONArray("Charges");
        for (int i = 0; charges != null && i < charges.length(); i++)
            if (charges.getJSONObject(i).optString("posId").equals(posId)) return charges.getJSONObject(i);
        return null;
    }

    private static JSONObject car(Call c, JSONObject user) throws JSONException {
        JSONObject car = user.optJSONObject("Car");
        return car != null ? car : c.bank.data.getJSONObject("charging").getJSONObject("Car");
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** The charge in % that the car has at time t: it grows from Start_Soc up to what is paid for, at most 100. */
    private static double soc(Call c, JSONObject user, JSONObject charge, long t) throws JSONException {
        JSONObject conf = c.bank.data.getJSONObject("charging");
        double battery = car(c, user).optDouble("Battery_kWh", 60), start = charge.optDouble("Start_Soc", 0);
        double minutes = (t - charge.getLong("Started")) / 60000.0 * conf.optDouble("Speed", 1);
        double grown = charge.getDouble("Power_kW") * minutes / 60 / battery * 100;
        double affordable = charge.getDouble("Paid") / conf.getDouble("Price_kWh") / battery * 100;
        return Math.min(100, start + Math.min(grown, affordable));
    }

    private static double energy(Call c, JSONObject user, JSONObject charge, double soc) throws JSONException {
        return (soc - charge.optDouble("Start_Soc", 0)) / 100 * car(c, user).optDouble("Battery_kWh", 60);
    }

    /** Ends the charges that are full or have used up what was paid. */
    private static void finishDone(Call c, JSONObject user) throws JSONException {
        JSONArray charges = user.optJSONArray("Charges");
        long t = now();
        for (int i = charges == null ? -1 : charges.length() - 1; i >= 0; i--) {
            JSONObject charge = charges.getJSONObject(i);
            double soc = soc(c, user, charge, t), cost = energy(c, user, charge, soc) * c.bank.data.getJSONObject("charging").getDouble("Price_kWh");
            if (soc >= 100 || cost >= charge.getDouble("Paid") - 0.005) finish(c, user, charge, t);
        }
    }

    /** Ends the charge at time t: the car keeps its charge, the rest of the sum goes back (with a history row). */
    private static double finish(Call c, JSONObject user, JSONObject charge, long t) throws JSONException {
        double soc = soc(c, user, charge, t), kwh = energy(c, user, charge, soc);
        double cost = Math.round(kwh * c.bank.data.getJSONObject("charging").getDouble("Price_kWh") * 100) / 100.0;
        double back = Math.max(0, Math.round((charge.getDouble("Paid") - cost) * 100) / 100.0);
        if (user.optJSONObject("Car") != null) user.getJSONObject("Car").put("Soc", Math.floor(soc));
        JSONArray charges = user.getJSONArray("Charges");
        for (int i = 0; i < charges.length(); i++) if (charges.getJSONObject(i) == charge) charges.remove(i);
        JSONObject account = null;
        JSONArray accounts = user.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (accounts.getJSONObject(i).optString("Account").equals(charge.getString("Account"))) account = accounts.getJSONObject(i);
        if (account == null || back <= 0) return back;
        account.put("Sum", money(Double.parseDouble(account.optString("Sum", "0")) + back));
        JSONArray history = user.getJSONArray("History");
        int key = 5000;
        for (int i = 0; i < history.length(); i++) key = Math.max(key, history.getJSONObject(i).optInt("Key", 0));
        String cur = account.optString("Mnemonic"), station = station(c, charge.optString("Station_ID"));
        JSONObject op = new JSONObject().put("Key", String.valueOf(key + 1)).put("Trans_ID", String.valueOf(key + 1))
                .put("Date", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date(t))).put("Icon", "")
                .put("Operation", c.bank.msg("charging_refund")).put("Type_Operation", "1").put("Status", c.bank.msg("op_done"))
                .put("Status_Result", "02").put("Sender_Sum", money(back)).put("Sender_Mnemonic", cur)
                .put("Sender_Account", charge.getString("To_Account")).put("Receiver_Sum", money(back)).put("Receiver_Mnemonic", cur)
                .put("Receiver_Account", account.getString("Account")).put("Sum", money(back)).put("Sum_Commission", "0.00")
                .put("Rate", "").put("Conversion", "0").put("Label_ID", "106")
                .put("Purpose", c.bank.msg("charging_refund_purpose", station, String.format(Locale.US, "%.1f", kwh)))
                .put("Comment", "").put("Number", "").put("Number_Additional", JSONObject.NULL).put("Payment_ID", "")
                .put("Form_Data", new JSONArray()).put("Template", "0").put("IsRepeat", "0").put("IsCancel", "0")
                .put("Show_Cheque", "1").put("Show_AutoPayment", "0").put("Payment_Details", new JSONArray());
        for (int i = history.length(); i > 0; i--) history.put(i, history.get(i - 1));
        history.put(0, op);
        return back;
    }

    private static String station(Call c, String id) {
        return station(c, id, "stationName");
    }

    private static String station(Call c, String id, String field) {
        JSONArray stations = c.bank.data.optJSONArray("charging_stations");
        for (int i = 0; stations != null && i < stations.length(); i++)
            if (id.equals(stations.optJSONObject(i).optString("stationId"))) return stations.optJSONObject(i).optString(field);
        return "";
    }

    /** A charge as ChargePointAdapter and ChargeProgressActivity read it. */
    private static JSONObject view(Call c, JSONObject user, JSONObject charge) throws JSONException {
        JSONObject conf = c.bank.data.getJSONObject("charging");
        double soc = soc(c, user, charge, now()), kwh = energy(c, user, charge, soc);
        double battery = car(c, user).optDouble("Battery_kWh", 60), perMinute = charge.getDouble("Power_kW") / 60 / battery * 100 * conf.optDouble("Speed", 1);
        double target = Math.min(100, charge.optDouble("Start_Soc", 0) + charge.getDouble("Paid") / conf.getDouble("Price_kWh") / battery * 100);
        String cur = charge.optString("Mnemonic");
        JSONArray details = new JSONArray()
                .put(row(c.bank.msg("charging_row_station"), station(c, charge.optString("Station_ID"))))
                .put(row(c.bank.msg("charging_row_power"), c.bank.msg("charging_kw", String.format(Locale.US, "%.0f", charge.getDouble("Power_kW")))))
                .put(row(c.bank.msg("charging_row_energy"), c.bank.msg("charging_kwh", String.format(Locale.US, "%.1f", kwh))))
                .put(row(c.bank.msg("charging_row_cost"), money(kwh * conf.getDouble("Price_kWh")) + " " + cur))
                .put(row(c.bank.msg("charging_row_paid"), money(charge.getDouble("Paid")) + " " + cur))
                .put(row(c.bank.msg("charging_row_left"), c.bank.msg("charging_minutes", (int) Math.ceil((target - soc) / perMinute))));
        return new JSONObject().put("posId", charge.getString("posId")).put("pointId", charge.optString("Point_ID"))
                .put("connectorId", charge.optString("Connector_ID")).put("status", c.bank.msg("charging_status"))
                .put("picture", station(c, charge.optString("Station_ID"), "picture")).put("currentSoc", String.valueOf((int) Math.floor(soc))).put("details", details);
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("key", key).put("value", value);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
