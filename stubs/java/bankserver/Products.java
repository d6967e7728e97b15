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
 * Replacement bank server: the user's products: the lists of accounts and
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

    /**
     * The deposit whose Account is the request's Account (DepositInfo reads APP, its balance as Summ, the sums; the
     * interest that may be taken, Available_Interest_Sum, is what its interest account Percent_Account holds).
     */
    static String getDepositProperty(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject deposit = find(c.user().optJSONArray("Deposits"), "Account", c.text("Account"));
        if (deposit == null) return Call.error(-2, c.bank.msg("not_found", c.text("APP", "Account")));
        JSONObject interest = find(c.user().optJSONArray("Interest_Accounts"), "Account", deposit.optString("Percent_Account"));
        JSONObject r = new JSONObject(deposit.toString()).put("APP", deposit.getString("Account")).put("Summ", deposit.optString("Sum"))
                .put("Available_Interest_Sum", interest == null ? "0.00" : interest.optString("Sum"));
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
     * (annuity) monthly payments from Next_Payment_Date to Date_Finish; each row the Date and, under
     * the names LoanReport shows, the principal, the interest, the payment and the balance left.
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
                    .put(c.bank.msg("loan_principal"), money(principal))
                    .put(c.bank.msg("loan_interest"), money(interest))
                    .put(c.bank.msg("loan_total"), money(principal + interest))
                    .put(c.bank.msg("loan_balance"), money(balance)));
        }
        return array(c, rows);
    }

    /**
     * The overdraft APP as OverdraftInfoActivity reads it: {"properties": {...}}; the sum of the
     * overdraft is what is used of it (Debt), which repayments lower.
     */
    static String getOverdraftProperty(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject overdraft = find(c.user().optJSONArray("Overdrafts"), "APP", c.text("APP"));
        if (overdraft == null) return Call.error(-2, c.bank.msg("not_found", c.text("APP", "Account")));
        JSONObject r = new JSONObject()
                .put("APP", overdraft.getString("APP"))
                .put("Type_name", overdraft.optString("Name"))
                .put("Summ_overdraft", overdraft.optString("Debt", "0.00") + " " + overdraft.optString("Mnemonic"))
                .put("Interest_charges", overdraft.optString("Interest_Charges", "0.00"))
                .put("Fine", overdraft.optString("Fine", "0.00"))
                .put("Commission_per_day", overdraft.optString("Comission", "0"))
                .put("Delay", overdraft.optString("Delay", "0"))
                .put("Date_start", overdraft.optString("Date_Start"))
                .put("Date_end", overdraft.optString("Date_Finish"));
        return c.byToken(new JSONObject().put("properties", r));
    }

    /** The operations of overdraft APP (its own History, newest first, repayments included); ARR. */
    static String getOverdraftHistory(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject overdraft = find(c.user().optJSONArray("Overdrafts"), "APP", c.text("APP"));
        if (overdraft == null) return Call.error(-2, c.bank.msg("overdraft_unknown", c.text("APP")));
        return array(c, overdraft.optJSONArray("History") == null ? new JSONArray() : overdraft.getJSONArray("History"));
    }

    /**
     * The payments made on loan APP (its Payments, newest first) as History shows them: for each
     * date a row of the principal and one of the interest (Name, Sum), with the date's total
     * (Sum_Date).
     */
    static String getLoanHistoryPayment(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject loan = find(c.user().optJSONArray("Loans"), "APP", c.text("APP"));
        if (loan == null) return Call.error(-2, c.bank.msg("loan_unknown", c.text("APP")));
        JSONArray payments = loan.optJSONArray("Payments"), rows = new JSONArray();
        for (int i = 0; payments != null && i < payments.length(); i++) {
            JSONObject p = payments.getJSONObject(i);
            BigDecimal principal = new BigDecimal(p.getString("Principal")), interest = new BigDecimal(p.getString("Interest"));
            String total = principal.add(interest).toPlainString();
            rows.put(new JSONObject().put("Date", p.getString("Date")).put("Name", c.bank.msg("loan_principal"))
                    .put("Sum", p.getString("Principal")).put("Sum_Date", total));
            rows.put(new JSONObject().put("Date", p.getString("Date")).put("Name", c.bank.msg("loan_interest"))
                    .put("Sum", p.getString("Interest")).put("Sum_Date", total));
        }
        return array(c, rows);
    }

    /**
     * Why a payment of sum to a service that repays the user's loans or overdrafts (its "Repays"
     * names the list) cannot be made to number, or null: no active loan / overdraft APP number,
     * or more than it owes (a loan: the balance and a month's interest; an overdraft: its debt).
     */
    static String repayRefusal(Call c, JSONObject service, String number, double sum) throws JSONException {
        String list = service.optString("Repays");
        JSONObject item = find(c.user().optJSONArray(list), "APP", number);
        boolean loans = "Loans".equals(list);
        if (item == null || (loans ? "1".equals(item.optString("Is_Old")) : !"2".equals(item.optString("Status"))))
            return c.bank.msg(loans ? "loan_unknown" : "overdraft_unknown", number);
        BigDecimal owed = loans ? owed(item) : new BigDecimal(item.optString("Debt", "0"));
        if (BigDecimal.valueOf(sum).compareTo(owed) > 0)
            return c.bank.msg(loans ? "loan_too_much" : "overdraft_too_much", owed.toPlainString() + " " + item.optString("Mnemonic"));
        return null;
    }

    /**
     * A payment made (operation, as the history keeps it) to a service that repays loans or
     * overdrafts: a loan pays its month's interest first and lowers its balance by the rest (the
     * payment joins its Payments; paid off, it becomes repaid); an overdraft lowers its debt by the
     * sum (the operation joins its History).
     */
    static void repaid(Call c, JSONObject service, JSONObject operation) throws JSONException {
        String list = service.optString("Repays");
        JSONObject item = find(c.user().optJSONArray(list), "APP", operation.optString("Number"));
        if (list.isEmpty() || item == null) return;
        BigDecimal sum = new BigDecimal(operation.getString("Sum"));
        if ("Overdrafts".equals(list)) {
            item.put("Debt", new BigDecimal(item.optString("Debt", "0")).subtract(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
            if (!item.has("History")) item.put("History", new JSONArray());
            insertFirst(item.getJSONArray("History"), new JSONObject(operation.toString()));
            return;
        }
        BigDecimal balance = new BigDecimal(item.getString("Balance"));
        BigDecimal interest = owed(item).subtract(balance).min(sum), principal = sum.subtract(interest);
        balance = balance.subtract(principal).setScale(2, RoundingMode.HALF_UP);
        item.put("Balance", balance.toPlainString());
        if (balance.signum() <= 0) item.put("Is_Old", "1").put("Next_Payment_Date", "").put("Status_Name", c.bank.msg("loan_repaid"));
        if (!item.has("Payments")) item.put("Payments", new JSONArray());
        insertFirst(item.getJSONArray("Payments"), new JSONObject().put("Date", LocalDate.now().format(DATE))
                .put("Principal", principal.setScale(2, RoundingMode.HALF_UP).toPlainString())
                .put("Interest", interest.setScale(2, RoundingMode.HALF_UP).toPlainString()));
    }

    /** What a loan owes today: its balance and a month's interest on it. */
    private static BigDecimal owed(JSONObject loan) throws JSONException {
        BigDecimal balance = new BigDecimal(loan.getString("Balance"));
        BigDecimal interest = balance.multiply(new BigDecimal(loan.optString("Interest_Rate", "0"))).divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        return balance.add(interest);
    }

    private static void insertFirst(JSONArray list, Object item) throws JSONException {
        for (int i = list.length(); i > 0; i--) list.put(i, list.get(i - 1));
        list.put(0, item);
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
        int last = 8000;
        for (int i = 0; i < overdrafts.length(); i++) last = Math.max(last, overdrafts.getJSONObject(i).optInt("APP"));
        String app = String.valueOf(last + 1);
        overdrafts.put(new JSONObject().put("APP", app).put("ID", app).put("Name", offer.getString("Name"))
                .put("Sum", sum.setScale(2, RoundingMode.HALF_UP).toPlainString()).put("Comission", "0")
                .put("Status", "1").put("Status_Name", c.bank.msg("overdraft_offered")).put("Mnemonic", offer.getString("Mnemonic"))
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
        LocalDate today = LocalDate.now();
        overdraft.put("Status", "2").put("Status_Name", c.bank.msg("loan_active")).put("Debt", overdraft.optString("Debt", "0.00"))
                .put("Date_Start", today.format(DATE)).put("Date_Finish", today.plusYears(1).format(DATE));
        return c.codeMessage(1, c.bank.msg("overdraft_accepted", overdraft.getString("APP")));
    }

    /** The user declines overdraft APP awaiting confirmation: it is dropped. CMT. */
    static String rejectOverdraft(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray overdrafts = c.user().getJSONArray("Overdrafts");
        for (int i = 0; i < overdrafts.length(); i++) {
            JSONObject o = overdrafts.getJSONObject(i);
            if (o.optString("APP").equals(c.text("APP")) && "1".equals(o.optString("Status"))) {
                overdrafts.remove(i);
                return c.codeMessage(1, c.bank.msg("overdraft_rejected", c.text("APP")));
            }
        }
        return c.codeMessage(0, c.bank.msg("not_found", c.text("APP")));
    }

    private static String array(Call c, JSONArray a) {
        return Crypto.aesEncrypt(a.toString(), c.session.token);
    }

    static JSONObject find(JSONArray items, String key, String value) throws JSONException {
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
