package bankserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: ordering food from a bank service (PaymentRouter 30, the pizza
 * screens). Each food service of seed "bank_services" (its ID is the Service_ID the screens send)
 * has its menu in seed "food_menus": categories {Name, Type, Data:{product_list:[product]}}.
 * The user's cart per service ("Food_Bucket") and past orders ("Food_Orders") are kept on the
 * user. The screens read these replies unencrypted: the menu and the history as plain JSON
 * arrays (ParseResponse hands them on under code 0), the cart calls as plain objects; an error
 * goes as plain {"Code":-2,"Message"} (the client shows it as a toast).
 */
final class Food {

    private Food() {
    }

    /** The categories of the service's menu. */
    static String getServiceProducts(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray menu = menu(c);
        return menu == null ? Call.error(-2, c.bank.msg("food_unknown_service")) : menu.toString();
    }

    /** The cart: {"products":[...], "total"}. */
    static String openServiceBucket(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        if (menu(c) == null) return Call.error(-2, c.bank.msg("food_unknown_service"));
        JSONArray items = bucket(c);
        return new JSONObject().put("products", items).put("total", money(total(items))).toString();
    }

    /** Quantity (a signed change, "1" or "-1") of Product_ID into the cart: {"count": the product's count now}. */
    static String addServiceBucket(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray menu = menu(c);
        if (menu == null) return Call.error(-2, c.bank.msg("food_unknown_service"));
        JSONObject product = null;
        String type = "";
        for (int i = 0; i < menu.length() && product == null; i++) {
            JSONArray list = menu.getJSONObject(i).getJSONObject("Data").getJSONArray("product_list");
            for (int j = 0; j < list.length(); j++)
                if (c.text("Product_ID").equals(list.getJSONObject(j).optString("product_id"))) {
                    product = list.getJSONObject(j);
                    type = menu.getJSONObject(i).optString("Type");
                }
        }
        if (product == null) return Call.error(-2, c.bank.msg("food_unknown_product"));
        int change;
        try {
            change = Integer.parseInt(c.text("Quantity"));
        } catch (NumberFormatException e) {
            return Call.error(-2, c.bank.msg("food_unknown_product"));
        }
        JSONArray items = bucket(c), kept = new JSONArray();
        JSONObject line = null;
        for (int i = 0; i < items.length(); i++)
            if (product.optString("product_id").equals(items.getJSONObject(i).optString("product_id"))) line = items.getJSONObject(i);
        int count = Math.max(0, (line == null ? 0 : line.getInt("quantity")) + change);
        if (line == null && count > 0) {
            line = new JSONObject().put("product_id", product.optString("product_id")).put("product_type", type)
                    .put("product_name", product.optString("product_name")).put("product_info", product.optString("product_about"))
                    .put("product_price", product.optString("product_price")).put("product_pic", product.optString("product_pic"));
            items.put(line);
        }
        if (line != null) line.put("quantity", count);
        for (int i = 0; i < items.length(); i++) if (items.getJSONObject(i).getInt("quantity") > 0) kept.put(items.get(i));
        c.user().getJSONObject("Food_Bucket").put(c.text("Service_ID"), kept);
        return new JSONObject().put("count", count).toString();
    }

    /** Delete_All "1" empties the cart, else Product_ID leaves it: {"count":0}. */
    static String removeServiceBucket(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        if (menu(c) == null) return Call.error(-2, c.bank.msg("food_unknown_service"));
        JSONArray items = bucket(c), kept = new JSONArray();
        for (int i = 0; i < items.length(); i++)
            if (!"1".equals(c.text("Delete_All")) && !c.text("Product_ID").equals(items.getJSONObject(i).optString("product_id")))
                kept.put(items.get(i));
        c.user().getJSONObject("Food_Bucket").put(c.text("Service_ID"), kept);
        return new JSONObject().put("count", 0).toString();
    }

    /**
     * Pays the cart from Account and delivers it to Address / Phone_Number: the account is
     * debited, the payment goes into the user's History and the order into Food_Orders, the cart
     * is emptied. {"code":"1","message"}; code "0" with why not (empty cart, unknown or foreign
     * account, too little money).
     */
    static String confirmServiceBucket(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject service = Payments.find(c.bank.data.getJSONArray("bank_services"), c.text("Service_ID"));
        if (menu(c) == null || service == null) return Call.error(-2, c.bank.msg("food_unknown_service"));
        JSONArray items = bucket(c);
        double total = total(items);
        JSONObject account = null;
        JSONArray accounts = c.user().getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if (accounts.getJSONObject(i).optString("Account").equals(c.text("Account"))) account = accounts.getJSONObject(i);
        String refusal = items.length() == 0 ? c.bank.msg("food_empty_cart")
                : account == null || !service.optString("Currency").contains(account.optString("Currency")) ? c.bank.msg("unknown_account")
                : total > account.optDouble("Sum", 0) ? c.bank.msg("no_money") : null;
        if (refusal != null) return new JSONObject().put("code", "0").put("message", refusal).toString();
        account.put("Sum", money(account.optDouble("Sum", 0) - total));
        JSONArray orders = orders(c);
        String orderId = String.valueOf(nextOrder(c.bank));
        JSONObject order = new JSONObject().put("orderId", orderId)
                .put("orderDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date()))
                .put("statusId", "1").put("status_name", c.bank.msg("food_status_paid")).put("status_color", "#2E7D32")
                .put("totalAmount", money(total)).put("address", c.text("Address")).put("phone", c.text("Phone_Number"))
                .put("comment", c.text("Comment")).put("account", account.getString("Account")).put("products", items);
        for (int i = orders.length(); i > 0; i--) orders.put(i, orders.get(i - 1));
        orders.put(0, order);
        c.user().getJSONObject("Food_Bucket").put(c.text("Service_ID"), new JSONArray());
        // the payment, as the history screens show a payment
        JSONArray history = c.user().getJSONArray("History");
        int key = 5000;
        for (int i = 0; i < history.length(); i++) key = Math.max(key, history.getJSONObject(i).optInt("Key", 0));
        String cur = account.optString("Mnemonic");
        JSONObject operation = new JSONObject().put("Key", String.valueOf(key + 1)).put("Trans_ID", String.valueOf(key + 1))
                .put("Icon", service.optString("Icon")).put("Operation", service.optString("Name"))
                .put("Sender_Sum", money(total)).put("Sender_Mnemonic", cur).put("Sender_Account", account.getString("Account"))
                .put("Receiver_Sum", money(total)).put("Receiver_Mnemonic", cur).put("Sum", money(total)).put("Sum_Commission", "0.00")
                .put("Purpose", c.bank.msg("food_purpose", orderId)).put("Number", orderId).put("Number_Additional", "")
                .put("Template", "0").put("IsRepeat", "0").put("Show_Cheque", "1").put("Payment_Details", new JSONArray());
        History.complete(operation, service, c.bank);
        for (int i = history.length(); i > 0; i--) history.put(i, history.get(i - 1));
        history.put(0, operation);
        return new JSONObject().put("code", "1").put("message", c.bank.msg("food_paid", orderId, money(total), cur)).toString();
    }

    /** The user's past orders of the service, newest first. */
    static String getServiceHistory(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        if (menu(c) == null) return Call.error(-2, c.bank.msg("food_unknown_service"));
        return orders(c).toString();
    }

    private static JSONArray menu(Call c) throws JSONException {
        JSONObject menus = c.bank.data.optJSONObject("food_menus");
        return menus == null ? null : menus.optJSONArray(c.text("Service_ID"));
    }

    private static JSONArray bucket(Call c) throws JSONException {
        return list(c.user(), "Food_Bucket", c.text("Service_ID"));
    }

    private static JSONArray orders(Call c) throws JSONException {
        return list(c.user(), "Food_Orders", c.text("Service_ID"));
    }

    private static JSONArray list(JSONObject user, String name, String service) throws JSONException {
        if (user.optJSONObject(name) == null) user.put(name, new JSONObject());
        JSONObject all = user.getJSONObject(name);
        if (all.optJSONArray(service) == null) all.put(service, new JSONArray());
        return all.getJSONArray(service);
    }

    /** One more than the highest order number any user holds. */
    private static int nextOrder(Bank bank) throws JSONException {
        int max = 1000;
        JSONArray users = bank.users();
        for (int u = 0; u < users.length(); u++) {
            JSONObject all = users.getJSONObject(u).optJSONObject("Food_Orders");
            for (java.util.Iterator<String> it = all == null ? java.util.Collections.<String>emptyIterator() : all.keys(); it.hasNext(); ) {
                JSONArray orders = all.getJSONArray(it.next());
                for (int i = 0; i < orders.length(); i++) max = Math.max(max, orders.getJSONObject(i).optInt("orderId", 0));
            }
        }
        return max + 1;
    }

    private static double total(JSONArray items) throws JSONException {
        double sum = 0;
        for (int i = 0; i < items.length(); i++)
            sum += items.getJSONObject(i).optDouble("product_price", 0) * items.getJSONObject(i).getInt("quantity");
        return Math.round(sum * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
