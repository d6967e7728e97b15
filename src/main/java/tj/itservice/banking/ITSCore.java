package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import payment.launcher.TemplateIndex;
import payment.launcher.PaymentRouter;
import tj.itservice.banking.payment.PaymentServiceList;
import tj.itservice.banking.adapter.DashboardCardAdapter;
import tj.itservice.banking.access.DBHelper;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;

/**
 * The app's shared core: the current activity, the words and settings that get_Content delivers,
 * the local stores, the protocol's keys and encryption, the SOAP body helpers, and the small
 * helpers (amounts, JSON, QR, files, dialogs, navigation) that the screens call statically.
 */
public class ITSCore {

    private static final String TAG = "ITSCore";

    // ---------------------------------------------------------------- shared state

    /** The session's RSA key (login "Key"); used for most request fields. */
    public static String cipherKey;
    /** The server's RSA key from get_Content "key"; used before login. */
    public static String rsaPublicKey;
    /** Slot 0: the session cookie, slot 1: the NotificationToken header (CallSoap fills both). */
    public static List<HeaderProperty> headers = new ArrayList<>();
    /** Encrypted key-value store of tokens and PIN (opened with getK() on the first activity). */
    public static DBHelper secureStorage;
    /** The words of get_Content ("ID" + id -> text), reloaded by initDictionary(). */
    public static JSONObject dictionary;
    public static ArrayList<PaymentRecord> menuItems = new ArrayList<>();
    public static ArrayList<Greeting> dataGreetings = new ArrayList<>();

    public static boolean isReady;
    public static boolean isLoaded;
    public static boolean accountsChanged;
    public static boolean dataChanged;
    public static boolean needsRefresh;
    public static boolean identificationUpdated;
    public static boolean loginInProgress;
    public static boolean paymentCompleted;
    public static boolean booleanFlag;

    public static String payload = "0";
    public static String cachedString = "";
    public static String pendingToken = "";
    public static String lastResult = "0";
    public static String paymentFilter = "";
    public static String encodedData = "";
    public static String defaultJson = "{}";
    public static String sharedData = "{}";

    public static JSONArray cachedArray = new JSONArray();
    public static JSONArray emptyArray = new JSONArray();
    public static JSONArray favoritePayments = new JSONArray();
    public static JSONObject userInfo;
    public static JSONObject employeeCard;
    public static JSONObject employeeInfo;

    private static Activity currentActivity;
    private static android.app.Application storesApplication;
    private static DB database;
    private static final Map<String, String> appSettings = new HashMap<>();

    /** One welcome greeting: the hours ("0".."23") it shows in, its picture and its word id. */
    public static class Greeting {
        public String[] hours = new String[0];
        public Bitmap image;
        public int wordId;
    }

    // ---------------------------------------------------------------- current activity

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Set by MbApplication's lifecycle callbacks and by screens; the first activity also opens the
     * encrypted store, so that it is there for every later reader.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        if (activity != null && activity.getApplication() != storesApplication) {
            // A new process (or test) has its own files: the stores are opened again for it.
            storesApplication = activity.getApplication();
            // The screen that comes back when the current one closes is current from its onStart on
            // (its fragments' onStart read it), not only from its onResume.
            storesApplication.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
                public void onActivityStarted(Activity a) { if (currentActivity != null && currentActivity.isFinishing()) currentActivity = a; }
                public void onActivityCreated(Activity a, android.os.Bundle b) {}
                public void onActivityResumed(Activity a) {}
                public void onActivityPaused(Activity a) {}
                public void onActivityStopped(Activity a) {}
                public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
                public void onActivityDestroyed(Activity a) {}
            });
            database = null;
            dictionary = null;
            secureStorage = null;
            synchronized (appSettings) {
                appSettings.clear();
            }
        }
        if (secureStorage == null && activity != null) {
            DBHelper helper = DBHelper.Companion.getInstance(activity);
            if (helper != null) {
                helper.openDatabase(getK());
                secureStorage = helper;
            }
        }
    }

    private static Context appContext() {
        return currentActivity.getApplicationContext();
    }

    private static SharedPreferences mainPreferences() {
        return appContext().getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- words and settings

    /** Reloads the dictionary that get_Content stored under "dictionary" (empty when there is none). */
    public static void initDictionary() {
        JSONObject words = new JSONObject();
        try {
            if (getDatabase().exists("dictionary")) words = getDatabase().getObject("dictionary", JSONObject.class);
        } catch (Exception e) {
            Log.e(TAG, "dictionary: " + e.getMessage());
        }
        dictionary = words;
    }

    /** The word with the given id ("ID" + id), or "" when there is none. */
    public static String getLocalizedString(int id) {
        return getLocalizedStringOrDefault(id, "");
    }

    public static String getLocalizedStringOrDefault(int id, String defaultValue) {
        return word("ID" + id, defaultValue);
    }

    /** The word stored under the key itself (e.g. "Purpose"), or null. */
    public static String getDictionaryValue(String key) {
        return getDictionaryValueOrDefault(key, null);
    }

    public static String getDictionaryValueOrDefault(String key, String defaultValue) {
        return word(key, defaultValue);
    }

    private static String word(String key, String defaultValue) {
        // Before the first activity there is no store to read the words from.
        if (dictionary == null && (currentActivity != null || database != null)) initDictionary();
        JSONObject words = dictionary;
        return words != null && key != null && words.has(key) && !words.isNull(key) ? words.optString(key) : defaultValue;
    }

    /** Builds the settings from get_Content's options: each "ID_" + name object's "Name". */
    public static void initAppSettings() {
        synchronized (appSettings) {
            appSettings.clear();
            try {
                JSONObject options = getDatabase().getObject("options", JSONObject.class);
                for (Iterator<String> keys = options.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONObject option = options.optJSONObject(key);
                    if (option != null && key.startsWith("ID_") && !option.isNull("Name")) {
                        appSettings.put(key.substring(3), option.optString("Name"));
                    }
                }
            } catch (SnappydbException e) {
                Log.e(TAG, "options: " + e.getMessage());
            }
        }
    }

    /** The setting's value, or null when get_Content gave none. */
    public static String getSetting(String name) {
        synchronized (appSettings) {
            if (appSettings.isEmpty()) initAppSettings();
            return appSettings.get(name);
        }
    }

    public static Locale getAppLocale() {
        String language = "ru";
        try {
            if (getDatabase().exists("Language_ID")) {
                JSONArray languages = getDatabase().getObject("language", JSONArray.class);
                String id = getDatabase().get("Language_ID");
                for (int i = 0; i < languages.length(); i++) {
                    JSONObject l = languages.getJSONObject(i);
                    if (id.equals(l.optString("ID")) && l.has("Code")) language = l.getString("Code");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "locale: " + e.getMessage());
        }
        return new Locale(language);
    }

    // ---------------------------------------------------------------- stores

    /** The app's key-value store (content, versions, login ...). */
    public static synchronized DB getDatabase() {
        if (database == null) {
            try {
                database = DBFactory.open(appContext());
            } catch (SnappydbException e) {
                throw new IllegalStateException(e);
            }
        }
        return database;
    }

    /** The key of the encrypted stores: made once per installation and kept in the preferences. */
    public static String getK() {
        SharedPreferences preferences = mainPreferences();
        String key = preferences.getString("k", null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format(Locale.US, "%02x", b));
            key = hex.toString();
            preferences.edit().putString("k", key).apply();
        }
        return key;
    }

    /** Keeps a value (a path, a token ...) in the app's store. */
    public static void saveValue(String key, String value) {
        try {
            getDatabase().put(key, value);
        } catch (SnappydbException e) {
            Log.e(TAG, "saveValue: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- protocol crypto

    /** RSA/ECB/PKCS1 with the given public key (PEM or bare base64), Base64 out; null stays null. */
    public static String rsaEncrypt(String text, String key) {
        if (text == null) return null;
        try {
            String body = key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s+", "");
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(body)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // No key yet, or a value too long for one RSA block: the value is not sent (null, as
            // for a null text), but the request still goes.
            Log.w(TAG, "rsaEncrypt: " + e);
            return null;
        }
    }

    /**
     * AES/CBC/PKCS5 with SHA-256 of keyString, input Base64(IV || ciphertext). Throws on text that
     * is not such a payload, so that parsers can fall back to the raw text.
     */
    public static String decryptAes(String text, String keyString) {
        try {
            byte[] data = Base64.getDecoder().decode(text.trim());
            if (data.length < 32) throw new IllegalArgumentException("too short");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(keyString), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("Not an AES payload: " + e.getMessage(), e);
        }
    }

    /** AES with the per-process dateToken, as the server decrypts it. */
    public static String encPub(String text, String dateToken) {
        return encryptAes(text, dateToken);
    }

    /** The NotificationToken header value: AES with CallSoap.dateToken. */
    public static String encToken(String text) {
        return encryptAes(text, CallSoap.dateToken);
    }

    private static String encryptAes(String text, String keyString) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(keyString), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec aesKey(String keyString) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(keyString.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    // ---------------------------------------------------------------- SOAP bodies

    /** Moves the intent's extra into the body as a string property, RSA-encrypted when asked. */
    public static void addIntentExtraProperty(Intent intent, String name, SoapObject body, boolean encrypt) {
        String value = intent.getStringExtra(name);
        intent.removeExtra(name);
        addProperty(body, name, encrypt ? rsaEncrypt(value, cipherKey) : value);
    }

    private static void addProperty(SoapObject body, String name, Object value) {
        PropertyInfo property = new PropertyInfo();
        property.setName(name);
        property.setValue(value);
        property.setType(String.class);
        body.addProperty(property);
    }

    /**
     * The body of login ("login") and of its SMS step ("sms"), from the current login screen's
     * fields; the SMS step adds the typed code. Values are RSA-encrypted with the server's key.
     */
    public static SoapObject addAuthProperties(String mode, SoapObject body) {
        String login = fieldText(R.id.loginInput, R.id.login_input, R.id.inputField);
        String countryCode = fieldText(R.id.countryCodeInput);
        if (countryCode.isEmpty()) {
            View input = currentActivity.findViewById(R.id.inputField);
            if (input != null && input.getTag() != null) countryCode = input.getTag().toString();
        }
        addProperty(body, "Login", rsaEncrypt(login, rsaPublicKey));
        addProperty(body, "Country_Code", rsaEncrypt(countryCode, rsaPublicKey));
        addProperty(body, "Password", rsaEncrypt(fieldText(R.id.passwordInput, R.id.password_input), rsaPublicKey));
        addProperty(body, "Security_SMS", rsaEncrypt("sms".equals(mode)
                ? fieldText(R.id.smsCodeInput, R.id.sms_code_input) : "", rsaPublicKey));
        addProperty(body, "OS_ID", rsaEncrypt(getAndroidId(), rsaPublicKey));
        addProperty(body, "Imei", rsaEncrypt(getImei(), rsaPublicKey));
        addProperty(body, "Sim_ID", rsaEncrypt(getSimId(), rsaPublicKey));
        addProperty(body, "Language_ID", languageId());
        return body;
    }

    /** The body of a request that reads the current screen's fields (Reset_Password). */
    public static SoapObject prepareRequest(String method, SoapObject request) {
        if ("Reset_Password".equals(method)) {
            addProperty(request, "Country_Code", rsaEncrypt(fieldText(R.id.secondInput), rsaPublicKey));
            addProperty(request, "Phone_Number", rsaEncrypt(fieldText(R.id.firstInput), rsaPublicKey));
            addProperty(request, "Security_SMS", rsaEncrypt(fieldText(R.id.fifthInput), rsaPublicKey));
            addProperty(request, "OS_ID", rsaEncrypt(getAndroidId(), rsaPublicKey));
            addProperty(request, "Language_ID", languageId());
        }
        return request;
    }

    /** The trimmed text of the first of these views that the current screen has, or "". */
    private static String fieldText(int... ids) {
        for (int id : ids) {
            View view = currentActivity.findViewById(id);
            if (view instanceof TextView) return ((TextView) view).getText().toString().trim();
        }
        return "";
    }

    private static String languageId() {
        try {
            return getDatabase().get("Language_ID");
        } catch (SnappydbException e) {
            return "1";
        }
    }

    // ---------------------------------------------------------------- card scanner

    /** Opens the card scanner; the caller's ScanCardCallback takes the card it hands back. */
    public static void launchCardScanner(Activity activity,
            androidx.activity.result.ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(activity, scan.intent.ScanCardActivity.class));
    }

    // ---------------------------------------------------------------- device ids

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(appContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : getK().substring(0, 16);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {
        try {
            String imei = telephony().getImei();
            if (imei != null) return imei;
        } catch (Exception e) {
            Log.d(TAG, "imei: " + e);
        }
        return getAndroidId();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSimId() {
        try {
            String sim = telephony().getSimSerialNumber();
            if (sim != null) return sim;
        } catch (Exception e) {
            Log.d(TAG, "sim: " + e);
        }
        return "";
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) appContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The push registration id that saveRegId kept ("" before the first one). */
    public static String getRegId() {
        return mainPreferences().getString("regId", "");
    }

    public static void saveRegId(String token) {
        mainPreferences().edit().putString("regId", token).apply();
    }

    // ---------------------------------------------------------------- toasts, log, sizes

    public static Toast createStyledToast(Context context, CharSequence message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.itscore_toast, null);
        view.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getPxByDp(64));
        return toast;
    }

    /** Logs a text longer than logcat's line limit in pieces. */
    public static void logLongMessage(String tag, Object message) {
        String text = String.valueOf(message);
        int start = 0;
        do {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + 4000)));
            start += 4000;
        } while (start < text.length());
    }

    public static int getPxByDp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- amounts

    /** "1 234,5" -> 1234.5; text that is no number gives 0. */
    public static double parseAmount(String text) {
        if (text == null) return 0;
        try {
            return Double.parseDouble(text.replaceAll("[\\s\\u00A0]", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "1234.5" -> "1 234.50". */
    public static String formatAmount(String text) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(' ');
        return new DecimalFormat("#,##0.00", symbols).format(parseAmount(text));
    }

    /** A server amount as the text of an amount field: "12.5" -> "12.50", "" when it is none. */
    public static String normalizeAmount(String text) {
        double amount = parseAmount(text);
        return amount == 0 ? "" : String.format(Locale.US, "%.2f", amount);
    }

    /**
     * Keeps an amount field as digits grouped by spaces with at most one '.' and two decimals;
     * text that already has that form is left alone, so the watcher's own change ends here.
     */
    public static void formatAmountInput(TextWatcher watcher, Editable text, EditText field) {
        if (text == null) return;
        String raw = text.toString().replaceAll("[\\s\\u00A0]", "").replace(',', '.').replaceAll("[^0-9.]", "");
        int dot = raw.indexOf('.');
        String whole = dot < 0 ? raw : raw.substring(0, dot);
        String fraction = dot < 0 ? null : raw.substring(dot + 1).replace(".", "");
        if (fraction != null && fraction.length() > 2) fraction = fraction.substring(0, 2);
        whole = whole.replaceFirst("^0+(?=\\d)", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) grouped.append(' ');
            grouped.append(whole.charAt(i));
        }
        if (fraction != null) grouped.append('.').append(fraction);
        String formatted = grouped.toString();
        if (formatted.equals(text.toString())) return;
        field.removeTextChangedListener(watcher);
        field.setText(formatted);
        field.setSelection(field.getText().length());
        field.addTextChangedListener(watcher);
    }

    /** A picked phone number as the service wants it: digits only, without the prefix, at most maxDigits. */
    public static String maskPhone(String number, String prefix, int maxDigits) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        String prefixDigits = prefix == null ? "" : prefix.replaceAll("\\D", "");
        if (!prefixDigits.isEmpty() && digits.startsWith(prefixDigits) && digits.length() > maxDigits) {
            digits = digits.substring(prefixDigits.length());
        }
        if (maxDigits > 0 && digits.length() > maxDigits) digits = digits.substring(digits.length() - maxDigits);
        return digits;
    }

    // ---------------------------------------------------------------- JSON

    /** The text as a JSON object; an empty object when it is none. */
    public static JSONObject parseJsonObject(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The text as a JSON array; an empty array when it is none. */
    public static JSONArray parseJsonArray(String text) {
        try {
            return new JSONArray(text);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        JSONObject object = array == null ? null : array.optJSONObject(index);
        return object != null ? object : new JSONObject();
    }

    public static JSONArray getJsonArrayByKey(JSONObject object, String key) {
        JSONArray array = object == null ? null : object.optJSONArray(key);
        return array != null ? array : new JSONArray();
    }

    /** The first text unless it is empty or "null", else the second. */
    public static String orDefault(String value, String fallback) {
        return value == null || value.isEmpty() || "null".equals(value) ? fallback : value;
    }

    // ---------------------------------------------------------------- QR and files

    public static Bitmap generateQrBitmap(String text) throws WriterException {
        try {
            int size = getPxByDp(240);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            Log.e(TAG, "QR: " + e.getMessage());
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
    }

    /** Shares the bitmap as a PNG through the app's FileProvider. */
    public static void shareQrImage(Bitmap bitmap, String title) {
        try {
            File file = new File(shareDir(), "qr.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, shareUri(file))
                    .putExtra(Intent.EXTRA_TEXT, title)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            currentActivity.startActivity(Intent.createChooser(send, title));
        } catch (Exception e) {
            Log.e(TAG, "share: " + e);
        }
    }

    /**
     * Keeps a PDF, given as Base64 or as a URL, in the app's files and returns its path ("" when it
     * cannot be had).
     */
    public static String savePdf(String source, String name) {
        if (source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
            File file = new File(shareDir(), name + ".pdf");
            try (InputStream in = new URL(source).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return file.getAbsolutePath();
            } catch (IOException e) {
                Log.e(TAG, "savePdf: " + e);
                return "";
            }
        }
        return saveBase64ToFile(source, name + ".pdf");
    }

    /** Writes the Base64 text as a file in the app's files and returns its path ("" on failure). */
    public static String saveBase64ToFile(String base64, String fileName) {
        try {
            File file = new File(shareDir(), fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.getMimeDecoder().decode(base64));
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "saveBase64ToFile: " + e);
            return "";
        }
    }

    private static File shareDir() {
        File dir = new File(appContext().getFilesDir(), "shared");
        dir.mkdirs();
        return dir;
    }

    private static Uri shareUri(File file) {
        return FileProvider.getUriForFile(currentActivity, "tj.itservice.arvand.fileprovider", file);
    }

    // ---------------------------------------------------------------- accounts and services

    /** The account marked is_Default in the login's account list, or "". */
    public static String getDefaultAccount() {
        JSONArray accounts = parseJsonArray(ChatState.draftText);
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = getJsonObjectAt(accounts, i);
            if ("1".equals(account.optString("is_Default"))) return account.optString("Account");
        }
        return "";
    }

    /** The first card account (one with a card number), or "" when no card is linked. */
    public static String getLinkedAccount() {
        JSONArray accounts = parseJsonArray(ChatState.draftText);
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = getJsonObjectAt(accounts, i);
            if (!orDefault(account.optString("Card_Number"), "").isEmpty()) return account.optString("Account");
        }
        return "";
    }

    /** Whether the payment is among the user's favourites. */
    public static boolean isInList(String paymentId) {
        JSONArray favorites = parseJsonArray(ChatState.lastError);
        for (int i = 0; i < favorites.length(); i++) {
            JSONObject favorite = getJsonObjectAt(favorites, i);
            if (paymentId != null && (paymentId.equals(favorite.optString("ID"))
                    || paymentId.equals(favorite.optString("Payment_ID")))) return true;
        }
        return false;
    }

    /** The services of every group of the payment tree, in order. */
    public static JSONArray getAllChildServices() {
        JSONArray all = new JSONArray();
        JSONArray groups = parseJsonArray(ChatState.dialogTitle);
        for (int i = 0; i < groups.length(); i++) {
            JSONArray children = getJsonObjectAt(groups, i).optJSONArray("Child");
            for (int c = 0; children != null && c < children.length(); c++) all.put(children.opt(c));
        }
        return all;
    }

    /** The services of the operators' group ("031") of the payment tree. */
    public static JSONArray getOperatorChildren() {
        JSONObject operators = new TemplateIndex().findById("031");
        return operators != null ? getJsonArrayByKey(operators, "Child") : new JSONArray();
    }

    /** The bank's own transfer service (template "1") of the bank-services tree, or null. */
    public static JSONObject getBankPaymentService() {
        return findByTemplate(parseJsonArray(ChatState.dialogSubtitle), "1");
    }

    /** The loan repayment service (setting LoanEarlyPayment names it) of the payment trees, or null. */
    public static JSONObject getLoanPayment() {
        String id = getSetting("LoanEarlyPayment");
        if (id == null) return null;
        JSONObject service = new TemplateIndex().findById(id);
        return service != null ? service : findById(parseJsonArray(ChatState.dialogSubtitle), id);
    }

    private static JSONObject findByTemplate(JSONArray tree, String templateId) {
        for (int i = 0; i < tree.length(); i++) {
            JSONObject entry = getJsonObjectAt(tree, i);
            if (templateId.equals(entry.optString("Template_ID"))) return entry;
            JSONObject child = findByTemplate(getJsonArrayByKey(entry, "Child"), templateId);
            if (child != null) return child;
        }
        return null;
    }

    private static JSONObject findById(JSONArray tree, String id) {
        for (int i = 0; i < tree.length(); i++) {
            JSONObject entry = getJsonObjectAt(tree, i);
            if (id.equals(entry.optString("ID"))) return entry;
            JSONObject child = findById(getJsonArrayByKey(entry, "Child"), id);
            if (child != null) return child;
        }
        return null;
    }

    /** Keeps the payment tree (ChatState.dialogTitle) so that the next start shows it at once. */
    public static void cachePaymentService() {
        saveValue("payment_service", ChatState.dialogTitle);
    }

    public static String getCachedPaymentService() {
        try {
            return getDatabase().exists("payment_service") ? getDatabase().get("payment_service") : "";
        } catch (SnappydbException e) {
            return "";
        }
    }

    /** Drops the kept payment tree (a new login may be another user's). */
    public static void clearCachedPaymentService() {
        try {
            getDatabase().del("payment_service");
        } catch (SnappydbException e) {
            Log.e(TAG, "clearCachedPaymentService: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- menu

    /** The drawer's entries: tag for MainActivity's menu handler, label and icon. */
    public static void buildMenuItems() {
        menuItems.clear();
        addMenuItem(getLocalizedString(263), "location");
        addMenuItem(getLocalizedString(131), "Template");
        addMenuItem(getLocalizedString(403), "Identification");
        if (employeeInfo != null) addMenuItem(getLocalizedString(565), "employeeIdentification");
        if (employeeCard != null) addMenuItem(employeeCard.optString("Title"), "employeeIdentificationCard");
        addMenuItem(getLocalizedString(638), "report");
        addMenuItem(getLocalizedString(265), "products");
        addMenuItem(getLocalizedString(402), "Limit");
        addMenuItem(appContext().getString(R.string.itscore_menu_queue), "queue");
        addMenuItem(getLocalizedString(281), "myQrCode");
        addMenuItem(getLocalizedString(259), "settings");
        // MainActivity's "referral" entry, which it removes once confirmed; offered until the profile says so.
        if (!"1".equals(accounts.UserProfile.INSTANCE.isReferral())) addMenuItem(appContext().getString(R.string.settings_menu_referral), "referral");
        addMenuItem(getLocalizedString(269), "support");
        addMenuItem(appContext().getString(R.string.itscore_menu_rate), "appRate");
        addMenuItem(appContext().getString(R.string.itscore_menu_offer), "oferta");
        addMenuItem(appContext().getString(R.string.itscore_menu_clear_cache), "clear_cache");
        addMenuItem(appContext().getString(R.string.itscore_menu_logout), "logout");
    }

    private static void addMenuItem(String label, String tag) {
        menuItems.add(new PaymentRecord(label, R.drawable.itscore_menu_icon, tag));
    }

    /** Ends the session and starts the app again from its launcher. */
    public static void logout() {
        CallSoap.token = "";
        cipherKey = null;
        menuItems.clear();
        restartApp();
    }

    /** Empties the app's cache (downloaded pictures, kept payment tree). */
    public static void clearCache() {
        deleteTree(appContext().getCacheDir());
        clearCachedPaymentService();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) {
            deleteTree(child);
            child.delete();
        }
    }

    private static void restartApp() {
        Context context = appContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
    }

    private static void clearCredentials() {
        if (secureStorage == null) return;
        for (String key : new String[]{"Access_Token", "Refresh_Token", "Expire_Date", "pin"}) {
            secureStorage.deleteSetting(key);
        }
    }

    // ---------------------------------------------------------------- card binding

    /** Binds a card of the given type in the bank's web form (AddOtherCard shows it). */
    public static void bindCard(String cardTypeId) {
        currentActivity.getIntent().putExtra("CardID", cardTypeId);
        new CallSoap("get_Payment_Card_Bind_URL", result -> {
            JSONObject reply = parseJsonObject(result[1]);
            if ("1".equals(result[0]) && !reply.optString("FormURL").isEmpty()) {
                Intent intent = new Intent(currentActivity, AddOtherCard.class);
                intent.putExtra("FormURL", reply.optString("FormURL"));
                currentActivity.startActivity(intent);
            } else {
                createStyledToast(currentActivity, reply.optString("Message", result[1]), Toast.LENGTH_LONG).show();
            }
        });
    }

    // ---------------------------------------------------------------- dialogs

    /** The refresh token is no longer valid: the stored session goes, and the app starts over. */
    public static void showSessionExpiredDialog(String message) {
        currentActivity.runOnUiThread(() -> new AlertDialog.Builder(currentActivity)
                .setTitle(R.string.itscore_session_expired)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    clearCredentials();
                    restartApp();
                })
                .show());
    }

    /** Unbinds this device from the account on the server, then forgets the stored session. */
    public static void showResetDeviceDialog() {
        new AlertDialog.Builder(currentActivity)
                .setMessage(R.string.itscore_reset_device)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    new CallSoap("Reset_User_Device", result -> {
                        if ("1".equals(result[0])) {
                            clearCredentials();
                            restartApp();
                        } else {
                            createStyledToast(currentActivity, result[1], Toast.LENGTH_LONG).show();
                        }
                    });
                })
                .show();
    }

    public static void showNoAccountsMessage() {
        new AlertDialog.Builder(currentActivity)
                .setMessage(R.string.itscore_no_accounts)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The languages of get_Content; a choice is stored and sent to the server, then the app restarts. */
    public static BottomSheetDialog createLanguageDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(currentActivity);
        JSONArray languages;
        try {
            getDatabase().put("isFirstTime", Boolean.FALSE);
            languages = getDatabase().getObject("language", JSONArray.class);
        } catch (SnappydbException e) {
            languages = new JSONArray();
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < languages.length(); i++) names.add(getJsonObjectAt(languages, i).optString("Name"));
        ListView list = new ListView(currentActivity);
        list.setAdapter(new ArrayAdapter<>(currentActivity, android.R.layout.simple_list_item_1, names));
        final JSONArray choices = languages;
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            saveValue("Language_ID", getJsonObjectAt(choices, position).optString("ID"));
            new CallSoap("Change_Language", result -> restartApp());
        });
        dialog.setContentView(list);
        dialog.show();
        return dialog;
    }

    /** Shows the consent text with links to the offer and the privacy policy from the settings. */
    public static void setPrivacyLinks(TextView view) {
        String offer = orDefault(getSetting("Oferta_URL"), "");
        String privacy = orDefault(getSetting("Privacy_Policy_URL"), "");
        String text = appContext().getString(R.string.itscore_privacy_links,
                Html.escapeHtml(offer), Html.escapeHtml(privacy));
        view.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Turns on the launcher alias named enable and off the one named disable. */
    public static void switchAppIcon(Activity activity, String enable, String disable, String option) {
        PackageManager pm = activity.getPackageManager();
        String pkg = activity.getPackageName();
        pm.setComponentEnabledSetting(new ComponentName(pkg, pkg + "." + enable),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(pkg, pkg + "." + disable),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Log.d(TAG, "alternative_icon " + option);
    }
    /** No card is linked: offers the card types that can be added (the login's CardList). */
    public static void showAddCardDialog() {
        new AlertDialog.Builder(currentActivity)
                .setMessage(R.string.itscore_add_card)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        (d, w) -> DashboardCardAdapter.Companion.showCardTypeDialog(ChatState.pendingJson))
                .show();
    }


    // ---------------------------------------------------------------- navigation

    /** Opens the form that serves the payment entry or template (PaymentRouter decides). */
    public static void startPaymentIntent(JSONObject payment) {
        Intent intent = PaymentRouter.INSTANCE.buildIntent(currentActivity, payment);
        if (intent != null) currentActivity.startActivityForResult(intent, 0);
    }

    /** Opens the services of a service group (template "23") by its id. */
    public static void openServiceGroup(String serviceId, String serviceName) {
        Intent intent = new Intent(currentActivity, PaymentServiceList.class);
        intent.putExtra("id", serviceId);
        intent.putExtra("title", serviceName);
        currentActivity.startActivity(intent);
    }

    public static void openPaymentById(String paymentId) {
        JSONObject payment = new TemplateIndex().findById(paymentId);
        if (payment != null) startPaymentIntent(payment);
    }

    /** A scanned QR code: the server says which merchant payment it is, then MerchantActivity takes it. */
    public static void handleQrResult(String qrCode, String sumAutoFocus) {
        if (qrCode == null) return;
        encodedData = qrCode;
        new CallSoap("get_QR_Payment", result -> {
            if ("1".equals(result[0])) {
                Intent intent = new Intent(currentActivity, MerchantActivity.class);
                intent.putExtra("data", result[1]);
                intent.putExtra("sumAutoFocus", sumAutoFocus);
                currentActivity.startActivity(intent);
            } else {
                createStyledToast(currentActivity, result[1], Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Opens what a deep link stored before the session was ready (DeepLinkActivity's keys). */
    public static void handleDeepLinks() {
        SharedPreferences preferences = mainPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        String qr = preferences.getString("deepLinkQR", null);
        String paymentId = preferences.getString("deepLinkPaymentID", null);
        String serviceId = preferences.getString("deepLinkServiceID", null);
        String paymentId2 = preferences.getString("deepLinkPaymentID2", null);
        String sumAutoFocus = preferences.getString("deepLinkSumAutoFocus", "0");
        if (qr != null) {
            handleQrResult(qr, sumAutoFocus);
        } else if (paymentId != null) {
            JSONObject payment = new TemplateIndex().findById(paymentId);
            if (payment != null) {
                try {
                    payment.put("Prefix", preferences.getString("deepLinkApplicationID", ""));
                    payment.put("Sum_Default", preferences.getString("deepLinkSum", ""));
                    payment.put("Sum_Auto_Focus", sumAutoFocus);
                    startPaymentIntent(payment);
                } catch (JSONException e) {
                    Log.e(TAG, "deep link: " + e.getMessage());
                }
            }
        } else if (serviceId != null) {
            openServiceGroup(serviceId, preferences.getString("deepLinkServiceName", ""));
        } else if (paymentId2 != null) {
            openPaymentById(paymentId2);
        }
        for (String key : new String[]{"deepLinkQR", "deepLinkSumAutoFocus", "deepLinkPaymentID",
                "deepLinkApplicationID", "deepLinkSum", "deepLinkServiceID", "deepLinkServiceName",
                "deepLinkPaymentID2"}) {
            editor.remove(key);
        }
        editor.apply();
    }
}
