package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement bank server: getting a loan. An application for a loan product
 * (get_Loan_Products, request_Loan_Product, Upload_User_Docs_For_Request, Confirm_Action with its
 * SMS code) joins the user's Loan_Requests; a regular loan from a product or a tranche of the
 * user's credit line (Get_Loan_Product_Name_Or_Purpose, get_Product_Loan_Regular / _Line,
 * Create_Loan_Regular / _Line_Tranch, Confirm_ with the SMS code, Delete_) is paid out on the
 * chosen account and joins the user's loans. Seed: loan_products, loan_documents, offices,
 * loan_regular_products, the user's Credit_Line.
 */
final class Credits {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private Credits() {
    }

    /** {"products": [...], "offices": [...]} as the application form reads them; OBJ. */
    static String getLoanProducts(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray products = new JSONArray(c.bank.data.getJSONArray("loan_products").toString());
        for (int i = 0; i < products.length(); i++) products.getJSONObject(i).remove("Documents");
        return c.byToken(new JSONObject().put("products", products).put("offices", c.bank.data.getJSONArray("offices")));
    }

    /**
     * An application for product PurposeID in Currency_ID for Amount over Period months at office
     * Office_ID, checked against the product's option. It is kept (APP) with its rows; Code "33"
     * with the DocumentsList when the product wants documents, else "1"; "0" with why not.
     */
    static String requestLoanProduct(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject product = Products.find(c.bank.data.getJSONArray("loan_products"), "PurposeID", c.text("PurposeID"));
        JSONObject option = product == null ? null : Products.find(product.getJSONArray("LoanProductsOptions"), "CurrencyID", c.text("Currency_ID"));
        JSONObject office = Products.find(c.bank.data.getJSONArray("offices"), "Key", c.text("Office_ID"));
        if (option == null) return refuse(c, c.bank.msg("loan_bad_product"));
        if (office == null) return refuse(c, c.bank.msg("loan_bad_office"));
        int period = number(c.text("Period")).intValue();
        if (period < option.getInt("PeriodMin") || period > option.getInt("PeriodMax"))
            return refuse(c, c.bank.msg("loan_bad_period", option.getString("PeriodMin"), option.getString("PeriodMax")));
        BigDecimal amount = number(c.text("Amount"));
        if (amount.compareTo(new BigDecimal(option.getString("SumMin"))) < 0 || amount.compareTo(new BigDecimal(option.getString("SumMax"))) > 0)
            return refuse(c, c.bank.msg("loan_bad_sum", option.getString("SumMin"), option.getString("SumMax") + " " + option.getString("Currency")));
        String cur = option.getString("Currency");
        JSONArray rows = new JSONArray()
                .put(row(c.bank.msg("row_product"), product.getString("PurposeName")))
                .put(row(c.bank.msg("row_amount"), money(amount) + " " + cur))
                .put(row(c.bank.msg("row_period"), String.valueOf(period)))
                .put(row(c.bank.msg("row_rate"), option.getString("Rate")))
                .put(row(c.bank.msg("row_payment"), money(annuity(amount, option.getString("Rate"), period)) + " " + cur))
                .put(row(c.bank.msg("row_office"), office.getString("Value")));
        JSONArray requests = list(c.user(), "Loan_Requests");
        String app = String.valueOf(6001 + requests.length());
        boolean documents = product.optBoolean("Documents");
        JSONObject request = new JSONObject().put("APP", app).put("PurposeID", product.getString("PurposeID"))
                .put("Currency_ID", option.getString("CurrencyID")).put("Amount", money(amount)).put("Period", String.valueOf(period))
                .put("Office_ID", office.getString("Key")).put("Status", "new").put("PrerequestData", rows)
                .put("DocumentsList", documents ? c.bank.data.getJSONArray("loan_documents") : new JSONArray()).put("Documents", new JSONObject());
        requests.put(request);
        return c.byToken(new JSONObject().put("Code", documents ? "33" : "1").put("APP", app)
                .put("Message", c.bank.msg(documents ? "loan_docs_needed" : "loan_request_check", app))
                .put("PrerequestData", rows).put("DocumentsList", request.getJSONArray("DocumentsList")));
    }

    /** A document (DocType, the file in Base64) for the application ActionID: {"Code","Message","IsRequired"}. */
    static String uploadUserDocsForRequest(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject request = Products.find(c.user().optJSONArray("Loan_Requests"), "APP", c.text("ActionID"));
        if (request == null || !"new".equals(request.getString("Status")))
            return refuse(c, c.bank.msg("loan_no_request", c.text("ActionID")));
        JSONObject document = Products.find(request.getJSONArray("DocumentsList"), "Document_Type", c.text("DocType"));
        if (document == null) return refuse(c, c.bank.msg("loan_doc_type", c.text("DocType")));
        byte[] file;
        try {
            file = java.util.Base64.getMimeDecoder().decode(c.text("Base64"));
        } catch (IllegalArgumentException e) {
            file = new byte[0];
        }
        if (file.length == 0) return refuse(c, c.bank.msg("loan_doc_empty"));
        request.getJSONObject("Documents").put(document.getString("Document_Type"), file.length);
        return c.byToken(new JSONObject().put("Code", "1").put("IsRequired", document.optString("IsRequired"))
                .put("Message", c.bank.msg("loan_doc_saved", document.getString("Name"))));
    }

    /**
     * The user confirms the application ActionID (Type "loan"): without Security_SMS its required
     * documents are checked and a code is sent (Code 2); with the right code it is accepted
     * (Code 1), a wrong one gives 3. CMT.
     */
    static String confirmAction(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject request = Products.find(c.user().optJSONArray("Loan_Requests"), "APP", c.text("ActionID"));
        if (request == null || !"new".equals(request.getString("Status")))
            return c.codeMessage(0, c.bank.msg("loan_no_request", c.text("ActionID")));
        StringBuilder missing = new StringBuilder();
        JSONArray documents = request.getJSONArray("DocumentsList");
        for (int i = 0; i < documents.length(); i++) {
            JSONObject d = documents.getJSONObject(i);
            if ("1".equals(d.optString("IsRequired")) && !request.getJSONObject("Documents").has(d.getString("Document_Type")))
                missing.append(missing.length() == 0 ? "" : ", ").append(d.getString("Name"));
        }
        if (missing.length() > 0) return c.codeMessage(0, c.bank.msg("loan_docs_missing", missing));
        String sms = sms(c, "loan_request:" + request.getString("APP"));
        if (sms != null) return sms;
        request.put("Status", "accepted");
        return c.codeMessage(1, c.bank.msg("loan_request_done", request.getString("APP")));
    }

    /** NameOrPurpose "LoanProducts": the regular loan products; "LoanPurposes": the purposes of ProductID. [{Key, Value}]. */
    static String getLoanProductNameOrPurpose(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONArray products = c.bank.data.getJSONArray("loan_regular_products"), out = new JSONArray();
        if ("LoanPurposes".equals(c.text("NameOrPurpose"))) {
            JSONObject product = Products.find(products, "ProductID", c.text("ProductID"));
            if (product != null) out = product.getJSONArray("Purposes");
        } else {
            for (int i = 0; i < products.length(); i++)
                out.put(row(products.getJSONObject(i).getString("ProductID"), products.getJSONObject(i).getString("Name")));
        }
        return Crypto.aesEncrypt(out.toString(), c.session.token);
    }

    /** The terms of regular loan product Product_ID: {"Parameters": {...}, "Info": [{Key, Value}]}. */
    static String getProductLoanRegular(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject product = Products.find(c.bank.data.getJSONArray("loan_regular_products"), "ProductID", c.text("Product_ID"));
        if (product == null) return c.byToken(new JSONObject().put("Parameters", new JSONObject()).put("Info", new JSONArray()));
        JSONObject parameters = new JSONObject(product.toString());
        parameters.remove("Purposes");
        parameters.remove("Info");
        return c.byToken(new JSONObject().put("Parameters", parameters).put("Info", product.getJSONArray("Info")));
    }

    /** The user's credit line: {"Parameters": {HaveCreditLine, CreditID, limits ...}, "Info": its balances}. */
    static String getProductLoanLine(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject line = c.user().optJSONObject("Credit_Line");
        if (line == null)
            return c.byToken(new JSONObject().put("Parameters", new JSONObject().put("HaveCreditLine", false)).put("Info", new JSONArray()));
        JSONObject parameters = new JSONObject(line.toString()).put("HaveCreditLine", true).put("CanGetCredit", true);
        JSONArray info = new JSONArray()
                .put(row(c.bank.msg("row_line_limit"), line.getString("Limit") + " " + line.getString("Currency")))
                .put(row(c.bank.msg("row_line_free"), line.getString("NotUsedSum") + " " + line.getString("Currency")))
                .put(row(c.bank.msg("row_line_tranches"), line.getString("TranchesRemainder")))
                .put(row(c.bank.msg("row_rate"), line.getString("ApprovedRate")))
                .put(row(c.bank.msg("row_line_until"), line.getString("Date_Finish")));
        return c.byToken(new JSONObject().put("Parameters", parameters).put("Info", info));
    }

    /**
     * A regular loan of product Product_ID: Sum over Period months for PurposeID, paid out on
     * Account, checked against the product; kept as an order (App) whose terms (HTML) the user
     * confirms: {"Code": "1", "App", "HTML"} or {"Code": "0", "Message"}.
     */
    static String createLoanRegular(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject product = Products.find(c.bank.data.getJSONArray("loan_regular_products"), "ProductID", c.text("Product_ID"));
        if (product == null) return refuse(c, c.bank.msg("loan_bad_product"));
        if (Products.find(product.getJSONArray("Purposes"), "Key", c.text("PurposeID")) == null)
            return refuse(c, c.bank.msg("loan_bad_purpose"));
        return order(c, "regular", product.getString("Name"), product.getString("Currency"), product.getString("CurrencyID"),
                product.getString("MinSum"), product.getString("MaxSum"), product.getString("MinPeriod"), product.getString("MaxPeriod"),
                product.getString("Rate"), product.getString("ProductID"));
    }

    /** A tranche of the user's credit line CreditID: as Create_Loan_Regular, within the line's free sum and period. */
    static String createLoanLineTranch(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject line = c.user().optJSONObject("Credit_Line");
        if (line == null || !line.getString("CreditID").equals(c.text("CreditID")) || line.getInt("TranchesRemainder") < 1)
            return refuse(c, c.bank.msg("loan_no_line"));
        String max = new BigDecimal(line.getString("MaxTrancheSum")).min(new BigDecimal(line.getString("NotUsedSum"))).toPlainString();
        return order(c, "tranche", line.getString("CreditID"), line.getString("Currency"), line.getString("CurrencyID"),
                line.getString("MinTrancheSum"), max, "1", line.getString("AvailabilityPeriod"), line.getString("ApprovedRate"), line.getString("CreditID"));
    }

    private static String order(Call c, String kind, String name, String cur, String currencyId, String min, String max,
                                String minPeriod, String maxPeriod, String rate, String product) throws Exception {
        JSONObject account = Products.find(c.user().getJSONArray("Accounts"), "Account", c.text("Account"));
        if (account == null || !currencyId.equals(account.optString("Currency"))) return refuse(c, c.bank.msg("loan_bad_account"));
        BigDecimal sum = number(c.text("Sum"));
        if (sum.compareTo(new BigDecimal(min)) < 0 || sum.compareTo(new BigDecimal(max)) > 0)
            return refuse(c, c.bank.msg("loan_bad_sum", min, max + " " + cur));
        int period = number(c.text("Period")).intValue();
        if (period < Integer.parseInt(minPeriod) || period > Integer.parseInt(maxPeriod))
            return refuse(c, c.bank.msg("loan_bad_period", minPeriod, maxPeriod));
        JSONArray orders = list(c.user(), "Loan_Orders");
        String app = String.valueOf(9101 + orders.length());
        JSONObject order = new JSONObject().put("App", app).put("Kind", kind).put("Product", product).put("Name", name)
                .put("Account", account.getString("Account")).put("Sum", money(sum)).put("Mnemonic", cur).put("Period", period)
                .put("Rate", rate).put("Status", "new");
        orders.put(order);
        String html = "<html><body><h3>" + name + "</h3><p>" + c.bank.msg("row_amount") + ": " + money(sum) + " " + cur + "</p><p>"
                + c.bank.msg("row_period") + ": " + period + "</p><p>" + c.bank.msg("row_rate") + ": " + rate + "</p><p>"
                + c.bank.msg("row_payment") + ": " + money(annuity(sum, rate, period)) + " " + cur + "</p></body></html>";
        return c.byToken(new JSONObject().put("Code", "1").put("App", app).put("HTML", html).put("Message", ""));
    }

    /**
     * The user confirms order App (a regular loan or a tranche): a code is sent first (Code 2); with
     * the right code the sum is paid out on the order's account and the loan joins the user's
     * loans (a tranche also takes its sum off the line). CMT.
     */
    static String confirmLoan(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject order = Products.find(c.user().optJSONArray("Loan_Orders"), "App", c.text("App"));
        if (order == null || !"new".equals(order.getString("Status"))) return c.codeMessage(0, c.bank.msg("loan_no_request", c.text("App")));
        String sms = sms(c, "loan_order:" + order.getString("App"));
        if (sms != null) return sms;
        order.put("Status", "paid");
        BigDecimal sum = new BigDecimal(order.getString("Sum"));
        JSONObject account = Products.find(c.user().getJSONArray("Accounts"), "Account", order.getString("Account"));
        account.put("Sum", new BigDecimal(account.optString("Sum", "0")).add(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JSONObject line = c.user().optJSONObject("Credit_Line");
        if ("tranche".equals(order.getString("Kind")) && line != null)
            line.put("NotUsedSum", new BigDecimal(line.getString("NotUsedSum")).subtract(sum).toPlainString())
                    .put("TranchesRemainder", String.valueOf(line.getInt("TranchesRemainder") - 1));
        JSONArray loans = list(c.user(), "Loans");
        int last = 7000;
        for (int i = 0; i < loans.length(); i++) last = Math.max(last, loans.getJSONObject(i).optInt("APP"));
        String app = String.valueOf(last + 1);
        LocalDate today = LocalDate.now();
        loans.put(new JSONObject().put("APP", app).put("Account", order.getString("Account")).put("Icon", "").put("Name", order.getString("Name"))
                .put("Mnemonic", order.getString("Mnemonic")).put("Status_Name", c.bank.msg("loan_active")).put("Sum", order.getString("Sum"))
                .put("Balance", order.getString("Sum")).put("Interest_Rate", order.getString("Rate"))
                .put("Next_Payment_Date", today.plusMonths(1).format(DATE)).put("Date_Start", today.format(DATE))
                .put("Date_Finish", today.plusMonths(order.getInt("Period")).format(DATE)).put("Is_Old", "0").put("Payments", new JSONArray()));
        return c.codeMessage(1, c.bank.msg("loan_order_done", app, order.getString("Sum"), order.getString("Mnemonic"), order.getString("Account")));
    }

    /** The user cancels order App: {"Code": "1", "Message"}. */
    static String deleteLoan(Call c) throws Exception {
        if (c.user() == null) return c.noSession();
        JSONObject order = Products.find(c.user().optJSONArray("Loan_Orders"), "App", c.text("App"));
        if (order == null || !"new".equals(order.getString("Status"))) return refuse(c, c.bank.msg("loan_no_request", c.text("App")));
        order.put("Status", "deleted");
        return c.byToken(new JSONObject().put("Code", "1").put("Message", c.bank.msg("loan_order_deleted", c.text("App"))));
    }

    /** The SMS step of a confirmation: null when the right code came, else the reply (2 sent, 3 wrong). */
    private static String sms(Call c, String kind) throws JSONException {
        String code = c.text("Security_SMS");
        Session.Pending p = c.session.pending;
        if (code.isEmpty() || p == null || !kind.equals(p.kind)) {
            c.session.pending = new Session.Pending(kind, c.user(), c.bank.sendSms(c.user().getString("Phone"), c.user().getString("Login")));
            return c.byToken(new JSONObject().put("Code", 2).put("Message", c.bank.msg("sms_sent", Bank.masked(c.user().getString("Phone"))))
                    .put("TimeWait", c.bank.setting("Sms_Time_Wait")));
        }
        if (!p.code.equals(code)) return c.codeMessage(3, c.bank.msg("wrong_code"));
        c.session.pending = null;
        return null;
    }

    private static String refuse(Call c, String message) throws JSONException {
        return c.byToken(new JSONObject().put("Code", "0").put("Message", message));
    }

    private static JSONArray list(JSONObject user, String name) throws JSONException {
        if (!user.has(name)) user.put(name, new JSONArray());
        return user.getJSONArray(name);
    }

    /** A number as the forms send it ("1 500,00", "1500"); 0 when it is none. */
    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.replace(" ", "").replace('\u00a0', ' ').replace(" ", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The equal monthly payment of amount at a yearly rate (percent) over months. */
    private static double annuity(BigDecimal amount, String rate, int months) {
        double r = Double.parseDouble(rate) / 1200, a = amount.doubleValue();
        return months <= 0 ? a : r == 0 ? a / months : a * r / (1 - Math.pow(1 + r, -months));
    }

    private static JSONObject row(String key, String value) throws JSONException {
        return new JSONObject().put("Key", key).put("Value", value);
    }

    private static String money(Object v) {
        return new BigDecimal(v.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
