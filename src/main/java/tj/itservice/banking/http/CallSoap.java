/*
 * Sends one SOAP request per instance over HTTPS and hands a string-array result to a SoapListener
 * on the main thread. The constructor passes itself to PrepareProperty, whose method named after
 * the SOAP method fills a request. callback stores the built envelope and starts AsyncCallWS,
 * which picks the endpoint, sends the shared ITSCore.headers and keeps any session cookie.
 * onPostExecute checks the JSON Code and may refresh the access token and repeat the request;
 * otherwise it turns the reply into the listener's array through the ParseResponse method named
 * after the SOAP method.
 */
package tj.itservice.banking.http;

import android.os.AsyncTask;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import routing.SessionUtils;

import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.KeepAliveHttpsTransportSE;

import timber.log.Timber;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.utils.StringChecks;

public class CallSoap {

    /**
     * Static and shared by every instance: initDateToken fills it once and leaves it unchanged
     * while it is non-empty.
     */
    public static String dateToken = "";
    public static String token = "";
    String METHOD;
    /**
     * Starts as code -1 with an error message and is replaced only when the ParseResponse call
     * succeeds, so a failed parse hands this default to the listener.
     */
    String[] val;
    Object response = null;
    AsyncTask asyncTask;
    /**
     * Placeholder envelope; callback replaces it before the background task sends it.
     */
    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
    SoapListener sList;

    public CallSoap(String method, SoapListener l) {
        val = new String[]{"-1", "Ошибка при обработке данных"};
        initDateToken();
        // METHOD must be set before the reflection below, because it selects both the
        // PrepareProperty method here and, later, the ParseResponse method and the endpoint.
        METHOD = method;
        sList = l;
        try {
            // The request is filled by the PrepareProperty method named like the SOAP method
            PrepareProperty p = new PrepareProperty(this);
            // getMethod finds only a public method taking exactly one SoapObject; if there is
            // none, the NoSuchMethodException is logged and the constructor returns normally.
            Method mp = PrepareProperty.class.getMethod(METHOD, SoapObject.class);
            SoapObject req = new SoapObject("MB/", METHOD);
            mp.invoke(p, req);
        } catch (Exception e) {
            Log.e("RequestException", "\uD83C\uDF10" + e);
        }
    }

    /**
     * Returns {code, Message} only for a negative integer Code; a non-negative Code, a missing key
     * or text that is not JSON all give {"0"}. For example, the connection-error body with Code
     * "-2" yields {"-2", its Message}, because getInt accepts a numeric string.
     */
    private String[] checkSES(String s) {
        Log.e("#check_sess_0", "length: " + s.length());
        try {
            JSONObject o = new JSONObject(s);
            Log.e("#check_sess_1", "parsed: " + o.length());
            int code = o.getInt("Code");
            if (code < 0)
                return new String[]{code + "", o.getString("Message")};
            else return new String[]{"0"};
        } catch (Exception e) {
            return new String[]{"0"};
        }
    }

    /**
     * Builds the token once per process from the local date and time text followed by a five-digit
     * random number: nextInt(89999) gives 0..89998, so the suffix is 10000..99998.
     */
    public static void initDateToken() {
        if (dateToken.isEmpty()) {
            Random random = new Random();
            dateToken = new SimpleDateFormat("yyyy-MMM-dd' >>> 'HH:mm:ss ", Locale.getDefault()).format(new Date()) + (random.nextInt(89999) + 10000);
        }
    }

    public void abort() {
        // Cancels the task that the last callback call started.
        asyncTask.cancel(true);
    }

    /**
     * The envelope is stored before the task starts because doInBackground sends whatever envelope
     * holds; each call starts a new task and overwrites asyncTask.
     */
    public void callback(SoapSerializationEnvelope e) {
        envelope = e;
        asyncTask = new AsyncCallWS().execute();
    }

    /**
     * Code 4 copies PrepareProperty.tempBundle into the current activity's intent before a new
     * CallSoap for the same METHOD and listener is built, so the original listener receives the
     * repeated request's result. Code 0 shows the session-expired dialog, any other code a toast,
     * and a null result is ignored.
     */
    public void refreshAccessToken() {
        String method_fresh_token = "Refresh_Token";
        new CallSoap(method_fresh_token, result -> {
            if (result == null) return;
            Timber.tag("result_refresh_token").d(result[0] + "|" + result[1]);
            int res = Integer.parseInt(result[0]);
            String message = result[1];

            if (res == 4) {
                // Token refreshed: repeat the original request
                ITSCore.getCurrentActivity().getIntent().putExtras(PrepareProperty.tempBundle);
                new CallSoap(METHOD, sList);
            } else if (res == 0) {
                ITSCore.showSessionExpiredDialog(message);
            } else {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), message, 0).show();
            }
        });

    }

    /**
     * doInBackground runs on a worker thread and returns the raw response text, an empty string or
     * a Code -2 error JSON; onPostExecute runs on the main thread with that string.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            String s = "";
            try {
                List<HeaderProperty> result = null;
                int responseCode = 200;
                try {
                    // Slot 0 is kept for the Cookie header and slot 1 for the notification-token
                    // header; the placeholders make the later set(0, ...) and set(1, ...) calls
                    // valid on a fresh list.
                    if (ITSCore.headers.isEmpty()) ITSCore.headers.add(0, new HeaderProperty("ff", ""));
                    if (ITSCore.headers.size() == 1) ITSCore.headers.add(1, new HeaderProperty("dd", ""));
                    // Methods that need it send the notification token, encrypted by encToken, in
                    // slot 1. All other methods reset slot 1 to the placeholder, so a token from
                    // an earlier call on the shared list is not sent again.
                    if (SessionUtils.needsNotificationToken(METHOD)) {
                        if (ITSCore.secureStorage.hasSetting("NotificationToken")) {
                            Timber.tag("NotificationToken").d(ITSCore.secureStorage.getSetting("NotificationToken"));
                            ITSCore.headers.set(1, new HeaderProperty("NotificationToken", ITSCore.encToken(ITSCore.secureStorage.getSetting("NotificationToken"))));
                        } else {
                            Timber.tag("NotificationToken").d("nest");
                            ITSCore.headers.set(1, new HeaderProperty("NotificationToken", ITSCore.encToken("blabla")));
                        }
                    } else ITSCore.headers.set(1, new HeaderProperty("dd", ""));
                    String url = SessionUtils.getUrl(METHOD);
                    String[] key = url.split("//");
                    String[] payload = key[1].split("/");
                    HttpTransportSE hts;
                    // The branches differ only in port (8443, 7443 or 443); each uses a 60000 ms
                    // timeout.
                    if (StringChecks.isMatch("rushdikuhiston") || StringChecks.isMatch("emin")) {
                        hts = new KeepAliveHttpsTransportSE(payload[0], 8443, payload[1] + "/" + payload[2], 60000);
                    } else if (StringChecks.isMatch("arvand")) {
                        hts = new KeepAliveHttpsTransportSE(payload[0], 7443, payload[1] + '/' + payload[2], 60000);
                    } else if (StringChecks.isMatch("lolc")) {
                        hts = new KeepAliveHttpsTransportSE(payload[0], 8443, payload[1] + "/" + payload[2], 60000);
                    } else {
                        hts = new KeepAliveHttpsTransportSE(payload[0], 443, payload[1] + "/" + payload[2], 60000);
                    }
                    result = hts.call("MB/", envelope, ITSCore.headers);
                } catch (HttpResponseException e) {
                    Timber.tag("HttpResponseException").d(e.toString());
                    // An HTTP error status keeps its own code and any other failure counts as 500;
                    // in both cases result stays null, so no cookie is read.
                    responseCode = e.getStatusCode();
                } catch (Exception e) {
                    Timber.tag("RequestException").d("\uD83C\uDF10" + e);
                    responseCode = 500;
                }
                ITSCore.logLongMessage("envelope.bodyOut", envelope.bodyOut + "");
                Timber.tag("envelope.bodyIn").d("" + envelope.bodyIn);
                if (result != null) {
                    // Keep the session cookie for the following requests
                    for (int i = 0; i < result.size(); i++) {
                        HeaderProperty hp = result.get(i);
                        if ("Set-Cookie".equals(hp.getKey())) {
                            // "SID=ab; Path=/" becomes "SID=ab"; a value holding '=' is kept whole,
                            // and a cookie without '=' throws into the outer catch. The last
                            // Set-Cookie wins.
                            String Cookie = hp.getValue().split(";")[0];
                            Cookie = Cookie.split("=")[0] + "=" + Cookie.split("=", 2)[1];
                            ITSCore.headers.set(0, new HeaderProperty("Cookie", Cookie));
                            Timber.tag("Cookie get").d("Method: " + METHOD + " Cookie updated");
                        }
                    }
                }

                // A non-200 code becomes a Code -2 JSON body, for example 404 gives Message
                // "E-404", and onPostExecute passes it straight to the listener.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response = envelope.getResponse();
                    s = (response != null) ? response.toString() : "";
                } else
                    s = "{\"Code\": \"-2\", \"Message\": \"E-" + responseCode + "\"}";
            } catch (Exception e) {
                // Reached when cookie parsing or getResponse throws; the listener then gets a Code
                // -2 connection-error body.
                Timber.tag("RequestException").d("\uD83C\uDF10" + e);
                s = "{\"Code\": \"-2\", \"Message\": \"Ошибка соединения\"}";
            }
            return s;
        }

        @Override
        protected void onPostExecute(String s) {
            String[] session = checkSES(s);
            Timber.tag("CallSoap_Res_Code").d("Method: " + METHOD + " code: " + session[0]);

            // Code -1 means the session is no longer valid. Requests that need no session, or a
            // device without a stored pin or Access_Token, get the error directly. Otherwise the
            // token is refreshed and the request repeated, and this listener is not called now.
            if ("-1".equals(session[0])) {
                if (METHOD.equals("Refresh_Token")
                        || METHOD.equals("get_Content")
                        || METHOD.equals("Reset_Password")
                        || METHOD.equals("Registration_User")
                        || !ITSCore.secureStorage.hasSetting("pin")
                        || !ITSCore.secureStorage.hasSetting("Access_Token"))
                    sList.onFinished(session);
                else refreshAccessToken();
            } else if ("-2".equals(session[0])) sList.onFinished(session);
            else {
                try {
                    // The response is parsed by the ParseResponse method named like the SOAP method
                    ParseResponse pr = new ParseResponse(s);
                    Method m = ParseResponse.class.getMethod(METHOD);
                    val = (String[]) m.invoke(pr);
                } catch (Exception e) {
                    Timber.tag("RequestException").d("\uD83C\uDF10" + e);
                }
                try {
                    // If parsing fails, the listener gets the default result; an exception in the
                    // listener is only logged, as before.
                    sList.onFinished(val);
                } catch (Exception e) {
                    Timber.tag("RequestException").d("\uD83C\uDF10" + e);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }

}
