/*
 * Holds the app-wide HTTP endpoint settings and picks a service endpoint for a call name. FULL_URL
 * is built from PROTOCOL; setURL replaces both and writes them to the ITSCore database, and getURL
 * appends a service page chosen by matching regular expressions against the service name. A
 * per-instance token is kept apart from the static public token, which falls back to a string made
 * once when the class loads.
 */
package tj.itservice.banking.http;

import android.annotation.SuppressLint;

import com.snappydb.SnappydbException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.AppLog;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ITSHttp {

    private static final String       publicToken = null;

    private static String              PROTOCOL = "https://";
    @SuppressWarnings("ConstantConditions")
    private static String             FULL_URL = PROTOCOL + "api.bank.example/v29/";

    private static String      get_Loan_Options = null;

    @SuppressLint("SimpleDateFormat")
    private static final String dateToken = new SimpleDateFormat("yyyy-MMM-dd' >>> 'HH:mm:ss ").format(new Date()) + (10000 + new Random().nextInt(89999));
    private String token = "";

    private static String genPubToken(){
        new Random();
        new Random().nextInt(89999);
        return dateToken;
    }

    public static String getFullURL() { return FULL_URL; }

    public static String getProtocol() {
        return PROTOCOL;
    }

    static String getPublicToken(){

        String tokenPersistent = publicToken;
        // publicToken is a final field set to null, so the fallback branch decides the result; the
        // returned value is logged on both paths.
        if(tokenPersistent == null){
            String tokenNew = ITSHttp.genPubToken();

            AppLog.log(tokenNew);

            return tokenNew;
        }
        AppLog.log(tokenPersistent);
        return tokenPersistent;
    }

    public static String get_Loan_Options() {
        return get_Loan_Options;
    }

    public static void setURL(String prefix, String subDomain){

        PROTOCOL = prefix;
        FULL_URL = PROTOCOL + "api.bank.example/v29//";

        try {
            // Both values are put into the database; a SnappydbException is printed and swallowed,
            // so the in-memory fields stay changed even if storing fails.
            ITSCore.getDatabase().put("URL", FULL_URL);
            ITSCore.getDatabase().put("PROTOCOL", PROTOCOL);
        } catch (SnappydbException e) { e.printStackTrace(); }
    }

    public static void set_Loan_Options(String get_Loan_Options) {
        ITSHttp.get_Loan_Options = get_Loan_Options;
    }

    String getToken() { return token; }

    String getURL(String serviceName){
        StringBuilder url = new StringBuilder(FULL_URL);
        // Checks run in order, so a loan or overdraft name wins over the later words:
        // "Get_Loan_Payment" gives FULL_URL + "LoanService.asmx". A name matching none of them
        // gets mainservice.asmx. matches() must cover the whole string, which is why each word is
        // wrapped in ".*"; a null name throws.
        if(serviceName.matches(".*_Loan.*") || serviceName.matches(".*_Overdraft.*"))
            url.append("LoanService.asmx");
        else if(serviceName.matches(".*Deposit.*"))
            url.append("DepositService.asmx");
        else if(serviceName.matches(".*Payment.*") | serviceName.matches(".*Repayment.*"))
            url.append("PaymentService.asmx");
        else
            url.append("mainservice.asmx");
        return url.toString();
    }

    void setToken(String token) {
        this.token = token;
    }
}
