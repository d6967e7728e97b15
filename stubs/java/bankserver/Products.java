package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: the user's products (backend.md §9): the lists of accounts and
 * deposits, loans and overdrafts, and the details of one (deposit, loan with its repayment
 * schedule, overdraft), all from the logged-in user's state. Replies go AES-encrypted with the
 * session token (ANY1 / NONEMPTY1 / OBJ).
 */
final class Products {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private Products() {
    }

    /** Status (LoanActivity's type): "09" the repaid loans, anything else the active ones. */
    static String getLoanList(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        boolean old = "09".equals(c.text("Status"));
        JSONArray result = new JSONArray();
        JSONArray loans = c.user().optJSONArray("Loans");
        for (int i = 0; loans != null && i < loans.length(); i++) {
            JSONObject loan = loans.getJSONObject(i);
            if ("1".equals(loan.optString("Is_Old")) == old) result.put(loan);
        }
        return array(c, result);
    }

    /** Status "2" (active), "1" (offered), "0" (all). */
    static String getOverdraftList(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        String status = c.text("Status");
        JSONArray result = new JSONArray();
        JSONArray overdrafts = c.user().optJSONArray("Overdrafts");
        for (int i = 0; overdrafts != null && i < overdrafts.length(); i++) {
            JSONObject overdraft = overdrafts.getJSONObject(i);
            if (status.isEmpty() || "0".equals(status) || status.equals(overdraft.optString("Status"))) result.put(overdraft);
        }
        return array(c, result);
    }

    /** The deposit whose Account is the request's Account (DepositInfo reads APP, its balance as Summ, the sums). */
    static String getDepositProperty(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject deposit = find(c.user().optJSONArray("Deposits"), "Account", c.text("Account"));
        if (deposit == null) return Call.error(-2, c.bank.msg("not_found", c.text("APP", "Account")));
        JSONObject r = new JSONObject(deposit.toString()).put("APP", deposit.getString("Account")).put("Summ", deposit.optString("Sum"));
        return c.byToken(r);
    }

    /** The loan APP with the names CreditInfo reads (Product_Name, Summ, Date_Disburse, Period). */
    static String getLoanProperty(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject loan = find(c.user().optJSONArray("Loans"), "APP", c.text("APP"));
        if (loan == null) return Call.error(-2, c.bank.msg("not_found", c.text("APP", "Account")));
        long months = ChronoUnit.MONTHS.between(date(loan.getString("Date_Start")), date(loan.getString("Date_Finish")));
        JSONObject r = new JSONObject(loan.toString())
                .put("Product_Name", loan.optString("Name"))
                .put("Summ", loan.optString("Sum"))
                .put("Date_Disburse", loan.optString("Date_Start"))
                .put("Period", String.valueOf(months))
                .put("isHistory", "true");
        return c.byToken(r);
    }

    /**
     * The repayment schedule of loan APP, computed from its balance, rate and dates: equal
     * (annuity) monthly payments from Next_Payment_Date to Date_Finish; each row Date, Principal,
     * Interest, Total and the Balance left after it.
     */
    static String getLoanShedule(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject loan = find(c.user().optJSONArray("Loans"), "APP", c.text("APP"));
        if (loan == null) return Call.error(-2, c.bank.msg("not_found", c.text("APP", "Account")));
        JSONArray rows = new JSONArray();
        LocalDate next = date(loan.getString("Next_Payment_Date"));
        int count = (int) ChronoUnit.MONTHS.between(next, date(loan.getString("Date_Finish"))) + 1;
        double balance = Double.parseDouble(loan.getString("Balance"));
        double rate = Double.parseDouble(loan.getString("Interest_Rate")) / 1200;
        double payment = rate == 0 ? balance / count : balance * rate / (1 - Math.pow(1 + rate, -count));
        for (int i = 0; i < count; i++) {
            double interest = balance * rate;
            double principal = i == count - 1 ? balance : payment - interest;
            balance -= principal;
            rows.put(new JSONObject()
                    .put("Date", next.plusMonths(i).format(DATE))
                    .put("Principal", money(principal))
                    .put("Interest", money(interest))
                    .put("Total", money(principal + interest))
                    .put("Balance", money(balance)));
        }
        return array(c, rows);
    }

    /** The overdraft APP under the names OverdraftInfoActivity reads. */
    static String getOverdraftProperty(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject overdraft = find(c.user().optJSONArray("Overdrafts"), "APP", c.text("APP"));
        if (overdraft == null) return Call.error(-2, c.bank.msg("not_found", c.text("APP", "Account")));
        JSONObject r = new JSONObject()
                .put("APP", overdraft.getString("APP"))
                .put("Type_name", overdraft.optString("Name"))
                .put("Summ_overdraft", overdraft.optString("Sum") + " " + overdraft.optString("Mnemonic"))
                .put("Interest_charges", overdraft.optString("Interest_Charges", "0.00"))
                .put("Fine", overdraft.optString("Fine", "0.00"))
                .put("Commission_per_day", overdraft.optString("Comission", "0"))
                .put("Delay", overdraft.optString("Delay", "0"))
                .put("Date_start", overdraft.optString("Date_Start"))
                .put("Date_end", overdraft.optString("Date_Finish"));
        return c.byToken(r);
    }

    /** The overdraft the bank offers (seed "overdraft_offer"): ID, Name, Description, Max_Sum, Mnemonic. */
    static String getOverdraftInfo(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return c.byToken(c.bank.data.getJSONObject("overdraft_offer"));
    }

    /**
     * An application for the offered overdraft ID on one of the user's accounts for Sum (up to
     * Max_Sum): it joins the user's overdrafts with Status "1" (awaiting the user's confirmation
     * in the overdraft list). CMT.
     */
    static String activateOverdraft(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject offer = c.bank.data.getJSONObject("overdraft_offer");
        JSONObject account = find(c.user().optJSONArray("Accounts"), "Account", c.text("Account"));
        if (!offer.getString("ID").equals(c.text("ID")) || account == null)
            return c.codeMessage(0, c.bank.msg("not_found", c.text("Account")));
        BigDecimal sum;
        try {
            sum = new BigDecimal(c.text("Sum").replace(" ", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            sum = BigDecimal.ZERO;
        }
        if (sum.compareTo(BigDecimal.ONE) < 0 || sum.compareTo(new BigDecimal(offer.getString("Max_Sum"))) > 0)
            return c.codeMessage(0, c.bank.msg("overdraft_sum", offer.getString("Max_Sum")));
        JSONArray overdrafts = c.user().getJSONArray("Overdrafts");
        String app = String.valueOf(8001 + overdrafts.length());
        overdrafts.put(new JSONObject().put("APP", app).put("ID", app).put("Name", offer.getString("Name"))
                .put("Sum", sum.setScale(2, RoundingMode.HALF_UP).toPlainString()).put("Comission", "0")
                .put("Status", "1").put("Mnemonic", offer.getString("Mnemonic"))
                .put("Account", account.getString("Account")));
        return c.codeMessage(1, c.bank.msg("overdraft_requested", app));
    }

    /** The conditions (Key/Value rows) of the overdraft the bank offers; ARR. */
    static String getOverdraftCondition(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        return array(c, c.bank.data.getJSONObject("overdraft_offer").getJSONArray("Conditions"));
    }

    /** The user accepts overdraft APP awaiting confirmation (Status "1"): it becomes active ("2"). CMT. */
    static String confirmOverdraft(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject overdraft = find(c.user().optJSONArray("Overdrafts"), "APP", c.text("APP"));
        if (overdraft == null || !"1".equals(overdraft.optString("Status")))
            return c.codeMessage(0, c.bank.msg("not_found", c.text("APP")));
        overdraft.put("Status", "2");
        return c.codeMessage(1, c.bank.msg("done"));
    }

    /** The user declines overdraft APP awaiting confirmation: it is dropped. CMT. */
    static String rejectOverdraft(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray overdrafts = c.user().getJSONArray("Overdrafts");
        for (int i = 0; i < overdrafts.length(); i++) {
            JSONObject o = overdrafts.getJSONObject(i);
            if (o.optString("APP").equals(c.text("APP")) && "1".equals(o.optString("Status"))) {
                overdrafts.remove(i);
                return c.codeMessage(1, c.bank.msg("done"));
            }
        }
        return c.codeMessage(0, c.bank.msg("not_found", c.text("APP")));
    }

    private static String array(Call c, JSONArray a) {
        return Crypto.aesEncrypt(a.toString(), c.session.token);
    }

    private static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; items != null && i < items.length(); i++)
            if (items.getJSONObject(i).optString(key).equals(value)) return items.getJSONObject(i);
        return null;
    }

    private static LocalDate date(String text) {
        return LocalDate.parse(text, DATE);
    }

    private static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
