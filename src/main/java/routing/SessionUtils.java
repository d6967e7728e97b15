package routing;

import tj.itservice.banking.BuildConfig;

/**
 * Where CallSoap sends a SOAP method, and whether the call carries the NotificationToken header.
 * The URL is BuildConfig.BASE_URL plus the service that holds the method: loan and overdraft
 * methods go to LoanService.asmx, deposit methods to DepositService.asmx, payment methods to
 * PaymentService.asmx, the rest to mainservice.asmx (the order of the checks decides, as in
 * ITSHttp.getURL).
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    public static String getUrl(String method) {
        String service;
        if (method.matches(".*_Loan.*") || method.matches(".*_Overdraft.*"))
            service = "LoanService.asmx";
        else if (method.matches(".*Deposit.*"))
            service = "DepositService.asmx";
        else if (method.matches(".*Payment.*"))
            service = "PaymentService.asmx";
        else
            service = "mainservice.asmx";
        return BuildConfig.BASE_URL + service;
    }

    /**
     * The token comes with a login, so the calls made before one (content, login and its SMS
     * step, registration, password reset, currency rates) go without it.
     */
    public static boolean needsNotificationToken(String method) {
        switch (method) {
            case "get_Content":
            case "login":
            case "sms":
            case "Registration_User":
            case "Reset_Password":
            case "get_Currency_Rate":
                return false;
            default:
                return true;
        }
    }
}
