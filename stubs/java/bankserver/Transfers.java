package bankserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: transfers (seed "bank_services", group "Переводы"). Between accounts
 * and to another client by account or phone (Payment_Transfer_Account), through the fast-payment
 * system, to a card, from a Russian card, to a Visa card (Payment_Processing of those services),
 * money transfers sent and received (Add_User_Request) and the lists and rates their forms read.
 * Each operation is two-phase like Payments: without Security_SMS it is checked, kept for the
 * session and a code is "sent" (Code 2); with the code it is checked again and done (Code 1):
 * the debited account goes down, the credited one (any client's, found by account, card or phone)
 * goes up, in its own currency at the bank's transfer rates, and both clients' History shows it.
 */
final class Transfers {

    /** The operation waiting for its SMS code, per session: the request's fields and "method". */
    private static final Map<Session, JSONObject> PENDING = new WeakHashMap<>();

    /** The card or wallet that Validation_Payment_Transfer_Info found, per session: where a Russian card's transfer goes. */
    private static final Map<Session, String> TARGET = new WeakHashMap<>();

    private static final String[] MONEY_FIELDS = {"Type", "Number", "Number_Additional", "Account", "System_ID",
            "Purpose_ID", "Country", "City", "Full_Name", "Sum", "Currency"};

    private Transfers() {
    }

    // ------------------------------------------------------------------ rates and lists

    /** ARR: the bank's transfer rates, one row per currency code {Curr, Mnemonic, Buy_Rate, Sell_Rate}. */
    static String getPaymentExchangeRate(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray out = new JSONArray();
        for (String[] cur : CURRENCIES)
            out.put(new JSONObject().put("Curr", cur[0]).put("Mnemonic", cur[1])
                    .put("Buy_Rate", rate(c.bank, cur[0], "Buy_Rate")).put("Sell_Rate", rate(c.bank, cur[0], "Sell_Rate")));
        return enc(c, out);
    }

    /** DEC {"Rate"}: one unit of the account's currency in the requested Currency. */
    static String getExchangeRateByPayment(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject[] from = find(c.bank, c.text("Account"));
        String cur = from == null ? "972" : from[1].optString("Currency");
        return enc(c, new JSONObject().put("Rate", String.format(Locale.US, "%.4f", convert(c.bank, 1, cur, c.text("Currency")))));
    }

    /** ARR: the accounts of the client with that phone that a transfer may reach (no balances); [] if none. */
    static String getPaymentAccount(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject to = c.bank.findUser("", c.text("Phone_Number"));
        JSONArray out = new JSONArray();
        for (int i = 0; to != null && to != c.user() && i < to.getJSONArray("Accounts").length(); i++) {
            JSONObject a = to.getJSONArray("Accounts").getJSONObject(i);
            out.put(new JSONObject().put("Account", a.getString("Account")).put("Type", a.optString("Type"))
                    .put("Type_Name", a.optString("Type_Name")).put("Currency", a.optString("Currency")).put("Mnemonic", a.optString("Mnemonic"))
                    .put("Account_Name", shortName(to) + " · " + a.optString("Name") + " " + a.optString("Mnemonic")).put("Icon", ""));
        }
        return enc(c, out);
    }

    /** The banks of the fast-payment system as [{Key, Value}] (the client reads it under status 0). */
    static String getPaymentPurpose(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return enc(c, c.bank.data.getJSONArray("sfp_banks"));
    }

    /** Rows [{Key, Value}] about the number a form is paying to: the client it reaches, or the card. */
    static String getPaymentInform(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String number = c.text("Account");
        JSONObject[] to = find(c.bank, number);
        JSONObject user = to != null ? to[0] : c.bank.findUser("", number);
        JSONArray rows = new JSONArray();
        if (user != null) rows.put(row(c.bank.msg("inform_recipient"), shortName(user)));
        else if (Bank.digits(number).length() == 16) rows.put(row(c.bank.msg("inform_card"), maskedPan(number)));
        else rows.put(row("", c.bank.msg("unknown_recipient", number)));
        return enc(c, rows);
    }

    /**
     * OBJ {Code, Message}: the recipient of a transfer from a Russian card: Type 2 a card (its
     * holder's phone must be Phone), Type 1 a wallet by its phone. The one found is kept for the
     * session as the account the transfer reaches.
     */
    static String validationPaymentTransferInfo(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String account = Bank.digits(c.text("Account"));
        JSONObject[] to = null;
        String message;
        if ("2".equals(c.text("Type"))) {
            to = find(c.bank, account);
            if (to != null && !Bank.digits(to[0].optString("Phone")).endsWith(Bank.digits(c.text("Phone")))) to = null;
            message = c.bank.msg(to == null ? "unknown_card" : "card_checked", maskedPan(account));
        } else {
            JSONObject owner = c.bank.findUser("992", account);
            for (int i = 0; owner != null && i < owner.getJSONArray("Accounts").length(); i++)
                if ("67".equals(owner.getJSONArray("Accounts").getJSONObject(i).optString("Type")))
                    to = new JSONObject[]{owner, owner.getJSONArray("Accounts").getJSONObject(i)};
            message = c.bank.msg(to == null ? "unknown_wallet" : "wallet_checked", account);
        }
        TARGET.put(c.session, to == null ? null : to[1].getString("Account"));
        return enc(c, new JSONObject().put("Code", to == null ? "0" : "1").put("Message", message));
    }

    /** OBJ: the money-transfer module (ID "04"): its systems with their currencies and purposes, and countries with cities. */
    static String getRequestModule(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return enc(c, c.bank.data.getJSONObject("request_module"));
    }

    /** ARR: the user's money-transfer requests, newest first. */
    static String getUserRequestsModule(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return enc(c, c.user().optJSONArray("Transfer_Requests") == null ? "[]" : c.user().getJSONArray("Transfer_Requests"));
    }

    // ------------------------------------------------------------------ the operations

    /**
     * Whether a Payments call belongs to a transfer service (a bank service that repays no loan or
     * overdraft: those are Products'), or answers the code of a pending transfer.
     */
    static boolean serves(Call c) {
        JSONObject service = service(c.bank, c.text("Payment_ID"));
        return service != null && !service.has("Repays")
                || !c.text("Security_SMS").isEmpty() && c.session.pending != null && "transfer".equals(c.session.pending.kind);
    }

    /** OBJ {Code, Data: [{Key, Value}]} for the confirmation screen, or Code 0 with why not. */
    static String getPreRequestPayment(Call c) throws Exception {
        JSONObject service = service(c.bank, c.text("Payment_ID"));
        String t = service.optString("Template_ID");
        JSONObject req = new JSONObject().put("Payment_ID", c.text("Payment_ID")).put("Sum", c.text("Sum"));
        if (t.matches("1|2|12")) req.put("Account_DB", c.text("Account_Sender")).put("Account_CR", c.text("Account_Receiver"))
                .put("Currency_DB", c.text("Currency_Sender"));
        else if (t.matches("16|18")) req.put("Type", t.equals("18") ? "02" : "01").put("Account", c.text(t.equals("18") ? "Account_Receiver" : "Account_Sender"))
                .put("System_ID", c.text(t.equals("18") ? "Account_Sender" : "Account_Receiver")).put("Number", c.text("Number"))
                .put("Full_Name", c.text("Number")).put("Currency", c.text("Currency_Sender"));
        else req.put("Account", c.text("Account_Sender")).put("Number", c.text("Account_Receiver")).put("Purpose", c.text("Number"))
                .put("Currency_DB", mnemonic(c.text("Currency_Sender")).length() == 3 ? c.text("Currency_Sender") : service.optString("Currency"));
        Plan p = t.matches("1|2|12") ? accountPlan(c, req) : t.matches("16|18") ? requestPlan(c, req) : processingPlan(c, req, true);
        // the confirmation screen shows a refusal from its last Data row
        if (p.refusal != null) return enc(c, new JSONObject().put("Code", "0").put("Message", p.refusal)
                .put("Data", new JSONArray().put(row(service.optString("Name"), p.refusal))));
        return enc(c, new JSONObject().put("Code", "1").put("Data", p.rows(c.bank)));
    }

    /** CMTF: a transfer from the user's account AccountDB to the account (or card) AccountCR of any client. */
    static String paymentTransferAccount(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject req = copy(c, "Account_DB", "Account_CR", "Number", "Payment_ID", "Currency_DB", "Sum", "Purpose");
        return twoPhase(c, "Payment_Transfer_Account", req);
    }

    /** CMTFK: the transfer services paid through Payment_Processing (fast payments, card, Russian card, Visa). */
    static String paymentProcessing(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject req = copy(c, "Payment_ID", "Number", "Number_Additional", "Account", "Sum", "Currency_DB", "Purpose");
        return twoPhase(c, "Payment_Processing", req);
    }

    /** CMT: a money transfer sent (Type 01, a new code) or received by its code (Type 02). */
    static String addUserRequest(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return twoPhase(c, "Add_User_Request", copy(c, MONEY_FIELDS));
    }

    private static String twoPhase(Call c, String method, JSONObject req) throws Exception {
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            Plan p = plan(c, method, req);
            if (p.refusal != null) return reply(c, method, 0, p.refusal, "");
            c.session.pending = new Session.Pending("transfer", c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            PENDING.put(c.session, req.put("method", method));
            return reply(c, method, 2, c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))), "");
        }
        Session.Pending pending = c.session.pending;
        JSONObject kept = PENDING.get(c.session);
        if (pending == null || !"transfer".equals(pending.kind) || kept == null || !method.equals(kept.optString("method")))
            return reply(c, method, 0, c.bank.msg("no_code"), "");
        if (!pending.code.equals(code)) return reply(c, method, 3, c.bank.msg("wrong_code"), "");
        c.session.pending = null;
        PENDING.remove(c.session);
        Plan p = plan(c, method, kept);
        if (p.refusal != null) return reply(c, method, 0, p.refusal, "");
        return reply(c, method, 1, p.apply(c), p.key);
    }

    private static String reply(Call c, String method, int code, String message, String key) throws JSONException {
        JSONObject r = new JSONObject().put("Code", code).put("Message", message)
                .put("TimeWait", code == 2 ? c.bank.setting("Sms_Time_Wait") : 0);
        if (!method.equals("Add_User_Request")) r.put("FormURL", "");
        if (method.equals("Payment_Processing")) r.put("Key", key);
        return enc(c, r);
    }

    private static Plan plan(Call c, String method, JSONObject req) throws Exception {
        if (method.equals("Payment_Transfer_Account")) return accountPlan(c, req);
        if (method.equals("Add_User_Request")) return requestPlan(c, req);
        return processingPlan(c, req, false);
    }

    /** Between accounts and deposits (those that allow it): the sum is in the debited account's currency, or in the credited one's when Currency_DB names it. */
    private static Plan accountPlan(Call c, JSONObject req) throws Exception {
        Plan p = new Plan(c, req);
        p.debitFrom(req.optString("Account_DB"));
        JSONObject[] to = find(c.bank, req.optString("Account_CR"));
        if (p.refusal == null && to == null) p.refusal = c.bank.msg("unknown_recipient", req.optString("Account_CR"));
        else if (p.refusal == null && to[1] == p.from) p.refusal = c.bank.msg("same_account");
        if (p.refusal != null) return p;
        if (!p.from.optBoolean("CanWithdraw", true)) return p.refuse(c.bank.msg("deposit_no_withdraw", p.from.optString("Account")));
        if (!to[1].optBoolean("CanReplenish", true)) return p.refuse(c.bank.msg("deposit_no_replenish", to[1].optString("Account")));
        p.creditTo(to);
        String sumCur = same(req.optString("Currency_DB"), p.to.optString("Currency")) && !same(req.optString("Currency_DB"), p.from.optString("Currency"))
                ? p.to.optString("Currency") : p.from.optString("Currency");
        return p.amounts(sumCur);
    }

    /** The Payment_Processing services: the sum is in Currency_DB; the credit only where the bank holds the account. */
    private static Plan processingPlan(Call c, JSONObject req, boolean preview) throws Exception {
        Plan p = new Plan(c, req);
        String t = p.service == null ? "" : p.service.optString("Template_ID");
        String number = Bank.digits(req.optString("Number").isEmpty() ? req.optString("Number_Additional") : req.optString("Number"));
        if (t.matches("29|14")) {
            // from a Russian card outside the bank: to the card or wallet checked before, else the phone's default account
            String target = TARGET.get(c.session);
            JSONObject[] to = target != null ? find(c.bank, target) : null;
            JSONObject owner = c.bank.findUser("", req.optString("Number"));
            if (to == null && owner != null) to = new JSONObject[]{owner, defaultAccount(owner)};
            if (to == null) p.refusal = c.bank.msg("unknown_recipient", req.optString("Number"));
            else p.creditTo(to);
            p.external = req.optString("Account");
        } else {
            p.debitFrom(req.optString("Account"));
            if (t.equals("28") && !preview) {
                if (number.length() != 16) p.refusal = c.bank.msg("unknown_card", number);
                else if (find(c.bank, number) != null) p.creditTo(find(c.bank, number));
            }
            p.receiver = t.equals("35") ? "+" + number + " · " + bankName(c.bank, req.optString("Purpose"))
                    : number.length() == 16 ? maskedPan(number) : number;
            // a fast payment reaches an account at a Russian bank: the recipient gets roubles (the form asks the rate of 810)
            if (t.equals("35")) p.to = new JSONObject().put("Account", "+" + number).put("Currency", "810");
        }
        return p.refusal != null ? p : p.amounts(req.optString("Currency_DB", "972"));
    }

    /** Add_User_Request: 01 sends Sum in Currency from Account, 02 receives the transfer with code Number into Account. */
    private static Plan requestPlan(Call c, JSONObject req) throws Exception {
        Plan p = new Plan(c, req);
        JSONObject system = null;
        JSONArray systems = c.bank.data.getJSONObject("request_module").getJSONArray("TransferSystems");
        for (int i = 0; i < systems.length(); i++)
            if (systems.getJSONObject(i).optString("ID").equals(req.optString("System_ID"))) system = systems.getJSONObject(i);
        p.system = system == null ? "" : system.optString("Text");
        if ("02".equals(req.optString("Type"))) {
            p.transfer = moneyTransfer(c.bank, req.optString("Number"));
            if (p.transfer == null) return p.refuse(c.bank.msg("unknown_code", req.optString("Number")));
            if (!p.transfer.optString("System_ID").equals(req.optString("System_ID")) || !same(p.transfer.optString("Currency"), req.optString("Currency"))
                    || Math.abs(p.transfer.optDouble("Sum") - parse(req.optString("Sum"))) > 0.005)
                return p.refuse(c.bank.msg("transfer_mismatch", req.optString("Number")));
            JSONObject[] mine = find(c.bank, req.optString("Account"));
            if (mine == null || mine[0] != c.user()) return p.refuse(c.bank.msg("unknown_account"));
            p.creditTo(mine);
            p.external = p.transfer.optString("Sender");
        } else {
            p.debitFrom(req.optString("Account"));
            if (system == null) p.refusal = c.bank.msg("unknown_service");
            p.receiver = req.optString("Full_Name");
        }
        return p.refusal != null ? p : p.amounts(req.optString("Currency"));
    }

    /** One transfer worked out from a request: what leaves which account and what reaches which. */
    private static final class Plan {
        final Call c;
        final JSONObject req, service;
        JSONObject from, to, toUser, transfer;
        String refusal, receiver = "", external = "", system, key = "", sumCur;
        double sum, debit, credit;

        Plan(Call c, JSONObject req) {
            this.c = c;
            this.req = req;
            this.service = service(c.bank, req.optString("Payment_ID"));
        }

        Plan refuse(String why) {
            refusal = why;
            return this;
        }

        void debitFrom(String account) throws JSONException {
            JSONObject[] mine = find(c.bank, account);
            if (mine == null || mine[0] != c.user()) refusal = c.bank.msg("unknown_account");
            else from = mine[1];
        }

        void creditTo(JSONObject[] target) throws JSONException {
            toUser = target[0];
            to = target[1];
            if (receiver.isEmpty()) receiver = toUser == c.user() ? to.optString("Name") + " " + to.optString("Account")
                    : shortName(toUser) + (to.has("Card_Pan") ? " " + maskedPan(to.getString("Card_Pan")) : "");
        }

        /** The sum in currency cur; checks it against the debited balance, then the service's limits. */
        Plan amounts(String cur) throws JSONException {
            sumCur = cur;
            sum = parse(req.optString("Sum"));
            double min = service == null ? 0 : service.optDouble("Min_Sum", 0), max = service == null ? Double.MAX_VALUE : service.optDouble("Max_Sum", Double.MAX_VALUE);
            if (!(sum > 0)) return refuse(c.bank.msg("bad_sum"));
            // money flows from the debited currency into the credited one: a sum given on the
            // credited side costs what buys it there
            String d = from != null ? from.optString("Currency") : cur, k = to != null ? to.optString("Currency") : cur;
            double paid = same(cur, d) ? sum : sum / convert(c.bank, 1, d, cur);
            debit = round(paid);
            credit = round(same(cur, k) ? sum : paid * convert(c.bank, 1, d, k));
            if (from != null && debit > from.optDouble("Sum", 0)) return refuse(c.bank.msg("no_money"));
            return sum < min || sum > max ? refuse(c.bank.msg("bad_sum")) : this;
        }

        JSONArray rows(Bank b) throws JSONException {
            JSONArray rows = new JSONArray();
            if (system != null && !system.isEmpty()) rows.put(row(b.msg("transfer_row_system"), system));
            if (from != null) rows.put(row(b.msg("transfer_row_from"), from.optString("Name") + " " + from.optString("Account")));
            if (!external.isEmpty()) rows.put(row(b.msg("transfer_row_sender"), external));
            if (!receiver.isEmpty() || to != null) rows.put(row(b.msg("transfer_row_to"), receiver.isEmpty() ? to.optString("Name") + " " + to.optString("Account") : receiver));
            String debited = from != null ? from.optString("Currency") : sumCur, credited = to != null ? to.optString("Currency") : sumCur;
            if (!same(debited, credited)) rows.put(row(b.msg("transfer_row_rate"), rateText(b, debited, credited)));
            else if (!same(sumCur, debited)) rows.put(row(b.msg("transfer_row_rate"), rateText(b, sumCur, debited)));
            if (to != null) rows.put(row(b.msg("transfer_row_credit"), money(credit) + " " + mnemonic(to.optString("Currency"))));
            rows.put(row(b.msg("transfer_row_sum"), money(from != null ? debit : sum) + " " + mnemonic(from != null ? from.optString("Currency") : sumCur)));
            return rows;
        }

        /** Moves the money, records the operation for both clients, and answers the message shown. */
        String apply(Call c) throws Exception {
            String name = service != null ? service.optString("Name") : system != null ? system : req.optString("Purpose");
            if (from != null) from.put("Sum", money(from.optDouble("Sum", 0) - debit));
            if (to != null) to.put("Sum", money(to.optDouble("Sum", 0) + credit));
            if (from != null && from.has("Summ")) from.put("Summ", from.getString("Sum"));
            if (to != null && to.has("Summ")) to.put("Summ", to.getString("Sum"));
            JSONArray history = c.user().getJSONArray("History");
            key = String.valueOf(nextKey(history));
            JSONObject mine = from != null ? from : to;
            insertFirst(history, operation(key, name, from != null ? "2" : "1", mine, from != null ? debit : credit,
                    to != null && toUser == c.user() ? to : null, to != null ? credit : sum, to != null ? mnemonic(to.optString("Currency")) : mnemonic(sumCur)));
            if (to != null && toUser != null && toUser != c.user() && toUser.optJSONArray("History") != null)
                insertFirst(toUser.getJSONArray("History"), operation(String.valueOf(nextKey(toUser.getJSONArray("History"))), name, "1",
                        to, credit, null, credit, mnemonic(to.optString("Currency"))).put("Sender_Account", from != null ? from.getString("Account") : external));
            if (!"Add_User_Request".equals(req.optString("method"))) return c.bank.msg("transfer_done");
            return moneyRequest(c);
        }

        private String moneyRequest(Call c) throws Exception {
            Bank b = c.bank;
            boolean send = transfer == null;
            String code = send ? String.valueOf(1_000_000_000L + (long) (Crypto.RANDOM.nextDouble() * 8_999_999_999L)) : transfer.getString("Code");
            if (send) b.data.getJSONArray("money_transfers").put(new JSONObject().put("Code", code).put("System_ID", req.optString("System_ID"))
                    .put("Currency", sumCur).put("Sum", money(sum)).put("Sender", c.user().getJSONObject("Profile").optString("Full_Name"))
                    .put("Country", "").put("Received", false));
            else transfer.put("Received", true);
            JSONArray info = new JSONArray().put(row(b.msg("transfer_row_system"), system)).put(row(b.msg("transfer_row_code"), code))
                    .put(row(b.msg("transfer_row_to"), send ? req.optString("Full_Name") + " " + req.optString("Number_Additional") : shortName(c.user())))
                    .put(row(b.msg("transfer_row_sum"), money(sum) + " " + mnemonic(sumCur)));
            if (!c.user().has("Transfer_Requests")) c.user().put("Transfer_Requests", new JSONArray());
            JSONArray requests = c.user().getJSONArray("Transfer_Requests");
            insertFirst(requests, new JSONObject().put("Key", String.valueOf(requests.length() + 1)).put("Icon", "").put("System_Name", system)
                    .put("Date", now()).put("Status", send ? "1" : "2").put("Status_Name", b.msg(send ? "request_waiting" : "request_received"))
                    .put("Sum_Text", (send ? "-" : "+") + money(sum) + " " + mnemonic(sumCur)).put("Info", info));
            return send ? b.msg("transfer_sent", code) : b.msg("transfer_received", code);
        }

        private JSONObject operation(String key, String name, String type, JSONObject account, double amount,
                                     JSONObject receiverAccount, double received, String receivedMnemonic) throws JSONException {
            String cur = mnemonic(account.optString("Currency"));
            return new JSONObject().put("Key", key).put("Trans_ID", key)
                    .put("Date", new SimpleDateFormat("M/dd/yyyy hh:mm:ss a", Locale.US).format(new Date())).put("Icon", service != null ? service.optString("Icon") : "")
                    .put("Operation", name).put("Type_Operation", type).put("Status", c.bank.msg("operation_done")).put("Status_Result", "02")
                    .put("Sender_Sum", money(amount)).put("Sender_Mnemonic", cur).put("Sender_Account", account.getString("Account"))
                    .put("Receiver_Sum", money(received)).put("Receiver_Mnemonic", receivedMnemonic)
                    .put("Receiver_Account", receiverAccount != null ? receiverAccount.getString("Account") : to != null ? to.getString("Account") : receiver)
                    .put("Sum", money(amount)).put("Sum_Commission", "0.00").put("Purpose", req.optString("Purpose").replace("null", ""))
                    .put("Number", receiver).put("Number_Additional", JSONObject.NULL).put("Form_Data", "").put("Template", "0").put("IsRepeat", "0")
                    .put("IsCancel", "0").put("Show_Cheque", "1").put("Payment_Details", new JSONArray())
                    // what the operation's details read (LastOperationsDetails): in another currency the credited sum heads them
                    .put("Conversion", cur.equals(receivedMnemonic) ? "0" : "1").put("Rate", "").put("Label_ID", "96").put("Comment", "").put("Show_AutoPayment", "0");
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Currency codes the app sends, with their mnemonics; "810" is the app's old code for the rouble. */
    private static final String[][] CURRENCIES = {{"972", "TJS"}, {"840", "USD"}, {"978", "EUR"}, {"643", "RUB"}, {"810", "RUB"}};

    static String mnemonic(String code) {
        for (String[] cur : CURRENCIES) if (cur[0].equals(code)) return cur[1];
        return code;
    }

    private static boolean same(String a, String b) {
        return mnemonic(a).equals(mnemonic(b));
    }

    /** Somoni for one unit of cur at the bank's transfer rates (seed "currency_rates", first table). */
    private static String rate(Bank b, String cur, String kind) throws JSONException {
        if (same(cur, "972")) return "1.0000";
        JSONArray rates = b.data.getJSONArray("currency_rates").getJSONObject(0).getJSONArray("CurrencyRates");
        for (int i = 0; i < rates.length(); i++)
            if (rates.getJSONObject(i).optString("Mnemonic").equals(mnemonic(cur))) return rates.getJSONObject(i).getString(kind);
        return "1.0000";
    }

    /** sum of from in to: through somoni, the bank buying from at Buy_Rate and selling to at Sell_Rate. */
    static double convert(Bank b, double sum, String from, String to) throws JSONException {
        if (same(from, to)) return sum;
        return sum * Double.parseDouble(rate(b, from, "Buy_Rate")) / Double.parseDouble(rate(b, to, "Sell_Rate"));
    }

    /** "1 USD = 11.0200 TJS": the foreign currency of the pair in the other one. */
    private static String rateText(Bank b, String from, String to) throws JSONException {
        boolean fromSomoni = same(from, "972");
        return "1 " + mnemonic(fromSomoni ? to : from) + " = " + String.format(Locale.US, "%.4f",
                fromSomoni ? 1 / convert(b, 1, from, to) : convert(b, 1, from, to)) + " " + mnemonic(fromSomoni ? from : to);
    }

    /** {user, account} of the account, deposit, deposit's interest account or card (by its number or card PAN) among all clients, or null. */
    static JSONObject[] find(Bank b, String number) throws JSONException {
        String digits = Bank.digits(number);
        if (digits.isEmpty()) return null;
        for (int u = 0; u < b.users().length(); u++) {
            JSONObject user = b.users().getJSONObject(u);
            for (String list : new String[]{"Accounts", "Deposits", "Interest_Accounts"})
                for (int i = 0; user.optJSONArray(list) != null && i < user.getJSONArray(list).length(); i++) {
                    JSONObject a = user.getJSONArray(list).getJSONObject(i);
                    if (digits.equals(a.optString("Account")) || digits.equals(a.optString("Card_Pan"))) return new JSONObject[]{user, a};
                }
        }
        return null;
    }

    private static JSONObject defaultAccount(JSONObject user) throws JSONException {
        JSONArray accounts = user.getJSONArray("Accounts");
        for (int i = 0; i < accounts.length(); i++)
            if ("1".equals(accounts.getJSONObject(i).optString("is_Default"))) return accounts.getJSONObject(i);
        return accounts.getJSONObject(0);
    }

    static JSONObject service(Bank b, String id) {
        return Payments.find(b.data.optJSONArray("bank_services"), id);
    }

    private static JSONObject moneyTransfer(Bank b, String code) throws JSONException {
        JSONArray all = b.data.getJSONArray("money_transfers");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).optString("Code").equals(code.trim()) && !all.getJSONObject(i).optBoolean("Received")) return all.getJSONObject(i);
        return null;
    }

    private static String bankName(Bank b, String key) throws JSONException {
        JSONArray banks = b.data.getJSONArray("sfp_banks");
        for (int i = 0; i < banks.length(); i++)
            if (banks.getJSONObject(i).optString("Key").equals(key)) return banks.getJSONObject(i).optString("Value");
        return key;
    }

    private static JSONObject copy(Call c, String... names) throws JSONException {
        JSONObject req = new JSONObject();
        for (String n : names) req.put(n, c.text(n));
        return req;
    }

    /** "Саидова М." */
    private static String shortName(JSONObject user) {
        JSONObject p = user.optJSONObject("Profile");
        if (p == null) return user.optString("Login");
        String first = p.optString("First_Name");
        return p.optString("Last_Name") + (first.isEmpty() ? "" : " " + first.charAt(0) + ".");
    }

    private static String maskedPan(String pan) {
        String d = Bank.digits(pan);
        return d.length() < 8 ? d : d.substring(0, 4) + " **** **** " + d.substring(d.length() - 4);
    }

    private static double parse(String sum) {
        try {
            return Double.parseDouble(sum.replace(" ", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    private static String enc(Call c, Object reply) {
        return Crypto.aesEncrypt(reply.toString(), c.session.token);
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    private static int nextKey(JSONArray history) {
        int max = 5000;
        for (int i = 0; i < history.length(); i++) max = Math.max(max, history.optJSONObject(i) == null ? 0 : history.optJSONObject(i).optInt("Key", 0));
        return max + 1;
    }

    private static void insertFirst(JSONArray list, Object item) throws JSONException {
        for (int i = list.length(); i > 0; i--) list.put(i, list.get(i - 1));
        list.put(0, item);
    }
}
