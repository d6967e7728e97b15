package bankserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: deposits. The user's requests for deposits, a deposit's
 * contract and statement (PDF), the bank's deposit products (seed "deposit_products") and their
 * options, opening one (request_Deposit_Product, then Confirm_Action with an SMS code: the
 * account is debited, the deposit, its interest account and its request join the user's lists). Each deposit's
 * interest is held on its interest account (Percent_Account, in the user's "Interest_Accounts"), whence
 * Payment_Transfer_Account (Transfers) takes it to an account or onto the deposit. Replies go AES-encrypted with the session token.
 */
final class Deposits {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** Operations' dates, as the history screens and MultiHistoryAmonat read them (older ones dd.MM.yyyy HH:mm:ss). */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("M/dd/yyyy hh:mm:ss a", Locale.US);
    private static final DateTimeFormatter OLD_STAMP = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    /** The deposit application or transfer waiting for its SMS code, per session. */
    private static final Map<Session, JSONObject> PENDING = new WeakHashMap<>();

    private Deposits() {
    }

    /** The user's requests for deposits (seed "Deposit_Requests"), each with its deposit's sum now. */
    static String getDepositListRequests(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray requests = c.user().optJSONArray("Deposit_Requests"), out = new JSONArray();
        for (int i = 0; requests != null && i < requests.length(); i++) {
            JSONObject r = requests.getJSONObject(i);
            JSONObject deposit = find(c.user().optJSONArray("Deposits"), "Account", r.optString("Account"));
            out.put(new JSONObject().put("Title", c.bank.msg("deposit_request", r.getString("APP"), r.getString("Date")))
                    .put("ProductName", r.optString("ProductName")).put("Icon", "").put("Account", r.optString("Account"))
                    .put("Sum", deposit == null ? "" : deposit.optString("Sum") + " " + deposit.optString("Mnemonic"))
                    .put("Currency", deposit == null ? "" : deposit.optString("Mnemonic")));
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /** The contract of the deposit Account as a PDF (FormURL, Base64). */
    static String getDepositContract(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject d = find(c.user().optJSONArray("Deposits"), "Account", c.text("Account"));
        if (d == null || !d.optBoolean("HasContract")) return Call.error(-2, c.bank.msg("deposit_no_contract", c.text("Account")));
        JSONObject profile = c.user().getJSONObject("Profile");
        String pdf = pdf("Deposit contract No " + d.getString("Account"), c.bank.data.getJSONObject("bank").getString("Name"),
                "Depositor: " + profile.optString("Full_Name"), "Deposit: " + d.optString("Name"),
                "Account: " + d.getString("Account"), "Sum: " + d.optString("Sum") + " " + d.optString("Mnemonic"),
                "Rate: " + d.optString("Interest_Rate") + "% per year", "Term: " + d.optString("Period") + " months",
                "From " + d.optString("Date_Start") + " to " + d.optString("Date_Finish"),
                "Interest account: " + d.optString("Percent_Account"));
        return c.byToken(new JSONObject().put("FormURL", pdf));
    }

    /**
     * The statement of the user's account or deposit Account from Date1 to Date2 (yyyy-MM-dd), from
     * the user's History and the account's own entries (a deposit's Operations): [{Bo_Start, Bo_End, Bo_Db, Bo_Сr, Mnemonic, History [{Date, Purpose,
     * Debet, Credit, Mnemonic, Account_Kor}]}]; the balances are worked back from the one now.
     */
    static String getDepositStatement(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject statement = statement(c);
        if (statement == null) return Call.error(-2, c.bank.msg("not_found", c.text("Account")));
        return Crypto.aesEncrypt(new JSONArray().put(statement).toString(), c.session.token);
    }

    /** The same statement as a PDF (Base64OfConsentForm). */
    static String getDepositStatementDocument(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject s = statement(c);
        if (s == null) return c.byToken(new JSONObject().put("Message", c.bank.msg("not_found", c.text("Account"))));
        List<String> lines = new ArrayList<>();
        lines.add("Statement of account " + c.text("Account"));
        lines.add("From " + c.text("Date1") + " to " + c.text("Date2"));
        lines.add("Opening balance: " + s.getString("Bo_Start") + " " + s.getString("Mnemonic"));
        JSONArray ops = s.getJSONArray("History");
        for (int i = 0; i < ops.length(); i++) {
            JSONObject o = ops.getJSONObject(i);
            lines.add(o.getString("Date") + "  -" + o.getString("Debet") + "  +" + o.getString("Credit") + "  " + o.getString("Purpose"));
        }
        lines.add("Debit: " + s.getString("Bo_Db") + "  Credit: " + s.getString("Bo_\u0421r"));
        lines.add("Closing balance: " + s.getString("Bo_End") + " " + s.getString("Mnemonic"));
        return c.byToken(new JSONObject().put("Base64OfConsentForm", pdf(lines.toArray(new String[0]))).put("Message", ""));
    }

    private static JSONObject statement(Call c) throws Exception {
        String number = c.text("Account");
        JSONObject item = find(c.user().optJSONArray("Accounts"), "Account", number);
        if (item == null) item = find(c.user().optJSONArray("Deposits"), "Account", number);
        if (item == null) return null;
        LocalDate from = LocalDate.parse(c.text("Date1")), to = LocalDate.parse(c.text("Date2"));
        double end = Double.parseDouble(item.optString("Sum", "0")), debit = 0, credit = 0;
        // the user's operations and the account's own entries (a deposit's "Operations": interest and the like)
        List<JSONObject> ops = new ArrayList<>();
        for (JSONArray list : new JSONArray[]{c.user().optJSONArray("History"), item.optJSONArray("Operations")})
            for (int i = 0; list != null && i < list.length(); i++) ops.add(list.getJSONObject(i));
        ops.sort((a, b) -> when(b.optString("Date")).compareTo(when(a.optString("Date"))));
        JSONArray rows = new JSONArray();
        for (JSONObject op : ops) {
            boolean out = number.equals(op.optString("Sender_Account")), in = number.equals(op.optString("Receiver_Account"));
            if (!out && !in) continue;
            LocalDateTime when = when(op.getString("Date"));
            double db = out ? op.optDouble("Sender_Sum", 0) : 0, cr = in ? op.optDouble("Receiver_Sum", 0) : 0;
            if (when.toLocalDate().isAfter(to)) {
                end += db - cr;
                continue;
            }
            if (when.toLocalDate().isBefore(from)) continue;
            debit += db;
            credit += cr;
            rows.put(new JSONObject().put("Date", when.format(STAMP)).put("Purpose", op.optString("Purpose", op.optString("Operation")))
                    .put("Debet", money(db)).put("Credit", money(cr)).put("Mnemonic", item.optString("Mnemonic"))
                    .put("Account_Kor", out ? op.optString("Receiver_Account") : op.optString("Sender_Account")));
        }
        return new JSONObject().put("Bo_Start", money(end + debit - credit)).put("Bo_End", money(end)).put("Bo_Db", money(debit))
                .put("Bo_\u0421r", money(credit)).put("Mnemonic", item.optString("Mnemonic")).put("History", rows);
    }

    /** The bank's deposit products (seed "deposit_products") without their options. */
    static String getDepositProducts(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray products = c.bank.data.getJSONArray("deposit_products"), out = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = new JSONObject(products.getJSONObject(i).toString());
            p.remove("Options");
            p.remove("Descriptions");
            out.put(p);
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /** Product_ID's currencies with their terms and rates, the offices and the product's description rows. */
    static String getDepositProductOptions(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject p = find(c.bank.data.getJSONArray("deposit_products"), "ProductID", c.text("Product_ID"));
        if (p == null) return Call.error(-2, c.bank.msg("not_found", c.text("Product_ID")));
        return c.byToken(new JSONObject().put("Options", p.getJSONArray("Options")).put("Descriptions", p.getJSONArray("Descriptions"))
                .put("Offices", c.bank.data.getJSONArray("deposit_offices"))
                .put("HidePeriod", p.optBoolean("HidePeriod")).put("HideDictRate", p.optBoolean("HideDictRate")));
    }

    /**
     * An application for product Product_ID in Currency_ID for Amount over Period months from the
     * user's Account, at office Office_ID: checked and kept in the session; Code "1" with its APP,
     * the rows to confirm (PrerequestData) and the application as a PDF, or Code "0" with why not.
     */
    static String requestDepositProduct(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject product = find(c.bank.data.getJSONArray("deposit_products"), "ProductID", c.text("Product_ID"));
        JSONObject option = product == null ? null : find(product.getJSONArray("Options"), "CurrencyID", c.text("Currency_ID"));
        JSONObject account = find(c.user().optJSONArray("Accounts"), "Account", c.text("Account"));
        JSONObject office = find(c.bank.data.getJSONArray("deposit_offices"), "Key", c.text("Office_ID"));
        if (option == null) return refused(c, c.bank.msg("not_found", c.text("Product_ID") + " " + c.text("Currency_ID")));
        if (account == null || !option.getString("CurrencyID").equals(account.optString("Currency")))
            return refused(c, c.bank.msg("unknown_account"));
        if (office == null) return refused(c, c.bank.msg("not_found", c.text("Office_ID")));
        double amount = number(c.text("Amount")), period = number(c.text("Period"));
        if (!(amount >= option.getDouble("MinSum"))) return refused(c, c.bank.msg("deposit_sum", option.getString("MinSum"), option.getString("Currency")));
        if (amount > account.optDouble("Sum", 0)) return refused(c, c.bank.msg("no_money"));
        if (!(period >= option.getDouble("MinPeriod") && period <= option.getDouble("MaxPeriod")))
            return refused(c, c.bank.msg("deposit_period", option.getString("MinPeriod"), option.getString("MaxPeriod")));
        String rate = "0";
        JSONArray rates = option.getJSONArray("PeriodOptions");
        for (int i = 0; i < rates.length(); i++)
            if (period >= rates.getJSONObject(i).getDouble("PeriodFrom") && period <= rates.getJSONObject(i).getDouble("PeriodTo"))
                rate = rates.getJSONObject(i).getString("Rate");
        String cur = option.getString("Currency"), app = String.valueOf(3101 + count(c.user(), "Deposit_Requests"));
        double income = amount * Double.parseDouble(rate) / 100 * period / 12;
        JSONObject application = new JSONObject().put("APP", app).put("Product", product).put("Currency", cur)
                .put("CurrencyID", option.getString("CurrencyID")).put("Amount", amount).put("Period", (int) period)
                .put("Rate", rate).put("Account", account.getString("Account"));
        PENDING.put(c.session, application);
        JSONArray rows = new JSONArray()
                .put(row(c.bank.msg("row_product"), product.getString("ProductName")))
                .put(row(c.bank.msg("row_currency"), cur))
                .put(row(c.bank.msg("row_amount"), money(amount) + " " + cur))
                .put(row(c.bank.msg("row_period"), String.valueOf((int) period)))
                .put(row(c.bank.msg("row_rate"), rate))
                .put(row(c.bank.msg("row_income"), money(income) + " " + cur))
                .put(row(c.bank.msg("row_account"), account.getString("Account")))
                .put(row(c.bank.msg("row_office"), office.getString("Value")));
        String form = pdf("Application No " + app + " to open a deposit", "Product ID: " + product.getString("ProductID"),
                "Amount: " + money(amount) + " " + cur, "Term: " + (int) period + " months, rate " + rate + "%",
                "From account: " + account.getString("Account"));
        return c.byToken(new JSONObject().put("Code", "1").put("Message", "").put("APP", app)
                .put("PrerequestData", rows).put("Base64OfConsentForm", form));
    }

    private static String refused(Call c, String message) throws JSONException {
        return c.byToken(new JSONObject().put("Code", "0").put("Message", message));
    }

    /**
     * The user confirms the action ActionID of Type "deposit" (the application kept by
     * request_Deposit_Product): without Security_SMS a code is sent (Code 2); with the right code
     * the deposit is opened (Code 1): the account pays the amount, the deposit joins the user's
     * Deposits, its interest account the Interest_Accounts and its request the Deposit_Requests, the payment the History. A wrong code is 3.
     */
    static String confirmAction(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject a = PENDING.get(c.session);
        if (!"deposit".equals(c.text("Type")) || a == null || !a.has("Product") || !a.getString("APP").equals(c.text("ActionID")))
            return sms(c, 0, c.bank.msg("not_found", c.text("ActionID")));
        String code = c.text("Security_SMS");
        if (code.isEmpty()) {
            c.session.pending = new Session.Pending("deposit", c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            return sms(c, 2, c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))));
        }
        Session.Pending p = c.session.pending;
        if (p == null || !"deposit".equals(p.kind)) return sms(c, 0, c.bank.msg("no_code"));
        if (!p.code.equals(code)) return sms(c, 3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        PENDING.remove(c.session);
        JSONObject account = find(c.user().optJSONArray("Accounts"), "Account", a.getString("Account"));
        double amount = a.getDouble("Amount");
        if (account == null || amount > account.optDouble("Sum", 0)) return sms(c, 0, c.bank.msg("no_money"));
        JSONObject product = a.getJSONObject("Product");
        JSONArray deposits = c.user().getJSONArray("Deposits");
        String cur = a.getString("Currency"), id = String.valueOf(9 + deposits.length());
        String number = String.format("42305%s1%011d", a.getString("CurrencyID"), 1000 + Integer.parseInt(id));
        String interestAccount = "47411" + number.substring(5);
        LocalDate today = LocalDate.now();
        double income = amount * a.getDouble("Rate") / 100 * a.getInt("Period") / 12;
        deposits.put(new JSONObject().put("ID", id).put("APP", number).put("Account", number).put("Type", "66")
                .put("Type_Name", "Вклад").put("TypeName", "Вклад").put("Name", "Вклад «" + product.getString("ProductName") + "»")
                .put("Mnemonic", cur).put("Currency", a.getString("CurrencyID")).put("Sum", "0.00")
                .put("Interest_Rate", a.getString("Rate")).put("Date_Start", today.format(DAY))
                .put("Date_Finish", today.plusMonths(a.getInt("Period")).format(DAY)).put("Period", String.valueOf(a.getInt("Period")))
                .put("Percent_Account", interestAccount)
                .put("CanReplenish", "true".equals(product.optString("Replenishment"))).put("CanWithdraw", "true".equals(product.optString("Withdraw")))
                .put("CanWithdrawPercent", true).put("CanCapitalization", false).put("HasContract", true)
                .put("Accumulated_Interest_Sum", "0.00").put("Interest_Sum", money(income))
                .put("is_Hide_Main_Screen", "0").put("is_Hide_Balance", "0"));
        if (!c.user().has("Interest_Accounts")) c.user().put("Interest_Accounts", new JSONArray());
        c.user().getJSONArray("Interest_Accounts").put(new JSONObject().put("Account", interestAccount)
                .put("Mnemonic", cur).put("Currency", a.getString("CurrencyID")).put("Sum", "0.00"));
        if (!c.user().has("Deposit_Requests")) c.user().put("Deposit_Requests", new JSONArray());
        c.user().getJSONArray("Deposit_Requests").put(new JSONObject().put("APP", a.getString("APP")).put("Date", today.format(DAY))
                .put("Product_ID", product.getString("ProductID")).put("ProductName", product.getString("ProductName")).put("Account", number));
        move(c, account, account.getString("Account"), deposits.getJSONObject(deposits.length() - 1), number, amount, product.getString("ProductName"));
        return sms(c, 1, c.bank.msg("deposit_opened", number));
    }

    private static String sms(Call c, int code, String message) throws JSONException {
        return c.byToken(new JSONObject().put("Code", code).put("Message", message)
                .put("TimeWait", code == 2 ? c.bank.setting("Sms_Time_Wait") : 0));
    }

    /** Moves sum from account db (item from) to account cr (item to) and records it in the History. */
    private static void move(Call c, JSONObject from, String db, JSONObject to, String cr, double sum, String purpose) throws JSONException {
        add(from, -sum);
        add(to, sum);
        JSONArray history = c.user().getJSONArray("History");
        int key = 5000;
        for (int i = 0; i < history.length(); i++) key = Math.max(key, history.getJSONObject(i).optInt("Key", 0));
        String k = String.valueOf(key + 1), cur = from.optString("Mnemonic");
        JSONObject op = new JSONObject().put("Key", k).put("Trans_ID", k).put("Date", LocalDateTime.now().format(STAMP)).put("Icon", "")
                .put("Operation", purpose).put("Type_Operation", "2").put("Status", c.bank.msg("op_done")).put("Status_Result", "02")
                .put("Sender_Sum", money(sum)).put("Sender_Mnemonic", cur).put("Sender_Account", db)
                .put("Receiver_Sum", money(sum)).put("Receiver_Mnemonic", cur).put("Receiver_Account", cr)
                .put("Sum", money(sum)).put("Sum_Commission", "0.00").put("Purpose", purpose).put("Number", cr)
                .put("Number_Additional", "").put("Form_Data", "").put("Template", "0").put("IsRepeat", "0").put("IsCancel", "0")
                .put("Show_Cheque", "1").put("Payment_Details", new JSONArray());
        for (int i = history.length(); i > 0; i--) history.put(i, history.get(i - 1));
        history.put(0, op);
    }

    private static void add(JSONObject item, double delta) throws JSONException {
        item.put("Sum", money(item.optDouble("Sum", 0) + delta));
    }

    /** An operation's date; one in no known form counts as long past. */
    private static LocalDateTime when(String date) {
        for (DateTimeFormatter f : new DateTimeFormatter[]{STAMP, OLD_STAMP}) {
            try {
                return LocalDateTime.parse(date, f);
            } catch (java.time.format.DateTimeParseException e) {
                // the next form
            }
        }
        return LocalDateTime.MIN;
    }

    private static int count(JSONObject user, String list) {
        JSONArray a = user.optJSONArray(list);
        return a == null ? 0 : a.length();
    }

    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; items != null && i < items.length(); i++)
            if (items.getJSONObject(i).optString(key).equals(value)) return items.getJSONObject(i);
        return null;
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.replace(" ", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** A one-page PDF (Helvetica, Latin text) holding the lines, as Base64. */
    static String pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : lines)
            text.append(" (").append(latin(line).replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(out.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private static final String CYRILLIC = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяғӣқўҳҷ";
    private static final String[] LATIN = {"a", "b", "v", "g", "d", "e", "yo", "zh", "z", "i", "y", "k", "l", "m", "n", "o", "p", "r",
            "s", "t", "u", "f", "kh", "ts", "ch", "sh", "sch", "", "y", "", "e", "yu", "ya", "gh", "i", "q", "u", "h", "j"};

    /** The text in Latin letters (the PDF's font has no Cyrillic). */
    private static String latin(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            int i = CYRILLIC.indexOf(Character.toLowerCase(ch));
            String l = i < 0 ? String.valueOf(ch) : LATIN[i];
            out.append(i >= 0 && Character.isUpperCase(ch) && !l.isEmpty() ? Character.toUpperCase(l.charAt(0)) + l.substring(1) : l);
        }
        return out.toString().replace('«', '"').replace('»', '"').replace('№', '#');
    }
}
