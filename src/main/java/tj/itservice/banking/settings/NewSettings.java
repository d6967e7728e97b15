/*
 * A settings screen that loads its state from the private "main" SharedPreferences file,
 * ITSCore.secureStorage and ITSCore.cachedArray, and writes each toggle back as it changes.
 * onCreate sets the labels and wires the listeners. onResume re-reads the stored "pin" to show or
 * hide the PIN-dependent rows, then calls refreshPhoneInfo, so changes made in PinCodeActivity or
 * the email dialogs appear on return. Notification switches send change_SMS_Notification and
 * update the cached array once the call finishes. Picking a language stores it, calls
 * Change_Language and hands off to LanguageChangeListener; the value dialogs run through the
 * Phone* listener classes, which end in refreshPhoneInfo.
 */
package tj.itservice.banking.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import accounts.UserProfile;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.ProfileActivity;
import tj.itservice.banking.R;
import tj.itservice.banking.access.PinCodeActivity;
import tj.itservice.banking.access.PinCodeFragment.PinMode;
import tj.itservice.banking.http.CallSoap;

public class NewSettings extends AppCompatActivity {
    /**
     * prefs reads and prefsEditor writes the same "main" file; the keys used here are "second"
     * (auto-lock seconds) and "card_visible".
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Non-cancelable dialog shown while Change_Language runs; LanguageChangeListener dismisses it
     * from its callback.
     */
    ProgressDialog progressDialog;
    /**
     * Filled once in onCreate; autoLock and changeLang size their dialogs to 80% of its width.
     */
    Rect visibleFrame;
    /**
     * Read in onCreate, where "1" hides R.id.tg; onResume also hides R.id.mk for "1". Stays null
     * if the lookup throws.
     */
    String pinObligatory;

    Switch fingerprintSwitch;
    TextView phoneText;
    TextView statusText;
    Switch emailSwitch;
    /**
     * detailsLayout and detailsDivider are shown only when a value is set and the container
     * R.id.Zf is visible; see refreshPhoneInfo.
     */
    LinearLayout detailsLayout;
    View detailsDivider;
    /**
     * Last value read from UserProfile.INSTANCE.getEmail() by refreshPhoneInfo.
     */
    String userPhone;

    /**
     * Matches each cachedArray entry's "ID" to one of the three switches and sets it from "Value".
     * Entries with other IDs are skipped, and a switch with no entry keeps its layout state. This
     * runs before the listeners are attached, so these setChecked calls send no requests.
     */
    private void loadNotificationStates(Switch switchSms, Switch switchOperation, Switch emailSwitch) {
        try {
            for (int i = 0; i < ITSCore.cachedArray.length(); i++) {
                if (ITSCore.cachedArray.getJSONObject(i).getString("ID").equals("SMS_Connect")) {
                    switchSms.setChecked(ITSCore.cachedArray.getJSONObject(i).getBoolean("Value"));
                } else if (ITSCore.cachedArray.getJSONObject(i).getString("ID").equals("SMS_Operation")) {
                    switchOperation.setChecked(ITSCore.cachedArray.getJSONObject(i).getBoolean("Value"));
                } else if (ITSCore.cachedArray.getJSONObject(i).getString("ID").equals("Email")) {
                    emailSwitch.setChecked(ITSCore.cachedArray.getJSONObject(i).getBoolean("Value"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the list position from autoLock to seconds. For example, which=2 stores 300, which
     * refreshAutoLockText shows as 5 plus string 381. Index 3 stores 6547, which is not one of the
     * presets, so it gets the string-297 label.
     */
    private void onAutoLockSelected(DialogInterface dialog, int which) {
        if (which == 0)
            setLockSeconds(1 * 60);
        else if (which == 1)
            setLockSeconds(3 * 60);
        else if (which == 2)
            setLockSeconds(5 * 60);
        else if (which == 3)
            setLockSeconds(6547);
        // The new label shows at once because SharedPreferences apply() updates the in-memory
        // values before writing to disk.
        refreshAutoLockText();

        ITSCore.createStyledToast(this,
                ITSCore.getLocalizedString(379),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets four stored version keys to "0" and stores the "ID" of langArray[which] as
     * Language_ID, then starts Change_Language. If a database write or JSON read throws, nothing
     * after it runs and the progress dialog never appears.
     */
    private void onLanguageSelected(JSONArray langArray, DialogInterface dialog, int which) {
        try {
            ITSCore.getDatabase().put("dictionary_version", "0");
            ITSCore.getDatabase().put("info_product_version", "0");
            ITSCore.getDatabase().put("news_version", "0");
            ITSCore.getDatabase().put("service_version", "0");
            ITSCore.getDatabase().put("Language_ID", langArray.getJSONObject(which).getString("ID"));

            progressDialog.show();
            new CallSoap("Change_Language", new LanguageChangeListener(this));
        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the dialog flow from the shown text. Empty text opens mode 1 with PhoneInputListener;
     * otherwise mode 2 opens prefilled with the current value and PhoneEditListener. Both chains
     * end in refreshPhoneInfo.
     */
    private void onPhoneClicked(View v) {
        String phone = this.phoneText.getText().toString().trim();
        if (phone.equals(""))
            ProfileActivity.showEmailDialog(true, 1, "", "", new PhoneInputListener(this), null);
        else
            ProfileActivity.showEmailDialog(true, 2, phone, "", new PhoneEditListener(this), null);
    }

    /**
     * A tap only opens PinCodeActivity: DISABLE mode if a "pin" setting exists, otherwise CREATE.
     * The switch's checked state is reset from storage in onResume when the user returns.
     */
    private void onPinClicked(View v) {
        if (ITSCore.secureStorage.hasSetting("pin")) {
            Intent intent = new Intent(this, PinCodeActivity.class);
            intent.putExtra("mode", PinMode.DISABLE.name());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PinCodeActivity.class);
            intent.putExtra("mode", PinMode.CREATE.name());
            startActivity(intent);
        }
    }

    private void onCardVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        setCardVisible(isChecked);
    }


    /**
     * Item order must match the indexes in onAutoLockSelected: 1, 3 and 5 each followed by string
     * 381, then string 297.
     */
    public void autoLock(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.h);
        dialogBuilder.setTitle(ITSCore.getLocalizedString(380));

        String[] second = new String[]{"1" + ITSCore.getLocalizedString(381), "3" + ITSCore.getLocalizedString(381), "5" + ITSCore.getLocalizedString(381), ITSCore.getLocalizedString(297)};
        dialogBuilder.setItems(second, (dialog, which) -> onAutoLockSelected(dialog, which));

        Dialog dialog = dialogBuilder.create();
        dialog.show();
        // The size is set after show(). For a frame 1080 px wide, the dialog becomes 864 px wide.
        dialog.getWindow().setLayout((int) (visibleFrame.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Names are built index for index from the database "language" array, so the tapped position
     * selects the same entry in onLanguageSelected. Any failure, such as a missing array or an
     * entry without "Name", is printed and no dialog opens.
     */
    public void changeLang(View view) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.h);
            dialogBuilder.setTitle(ITSCore.getLocalizedString(289));

            JSONArray langArray = ITSCore.getDatabase().getObject("language", JSONArray.class);
            String[] langNames = new String[langArray.length()];
            for (int i = 0; i < langArray.length(); i++) {
                langNames[i] = langArray.getJSONObject(i).getString("Name");
            }
            dialogBuilder.setItems(langNames, (dialog, which) -> onLanguageSelected(langArray, dialog, which));

            Dialog dialog = dialogBuilder.create();
            dialog.show();
            dialog.getWindow().setLayout((int) (visibleFrame.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void changeNumber(View view) {
        Intent intent = new Intent(this, ChangeCellPhone.class);
        intent.putExtra("title", ITSCore.getLocalizedString(33));
        // Opens ChangeCellPhone titled with localized string 33, request code 0.
        startActivityForResult(intent, 0);
    }

    public void changePass(View view) {
        Intent intent = new Intent(getApplicationContext(), ChangePassword.class);
        intent.putExtra("title", ITSCore.getLocalizedString(35));
        // Opens ChangePassword titled with localized string 35, request code 0.
        startActivityForResult(intent, 0);
    }

    public void changePin(View view) {
        Intent intent = new Intent(this, PinCodeActivity.class);
        intent.putExtra("mode", PinMode.CHANGE.name());
        startActivity(intent);
    }

    /**
     * Only the presets 60, 180 and 300 get a number in the label; any other stored value shows
     * string 297.
     */
    public void refreshAutoLockText() {
        TextView autoLockText = findViewById(R.id.Tl);
        int seconds = getLockSeconds();

        if (seconds == 60) {
            autoLockText.setText(1 + " " + ITSCore.getLocalizedString(381) + ".");
        } else if (seconds == 180) {
            autoLockText.setText(3 + " " + ITSCore.getLocalizedString(381) + ".");
        } else if (seconds == 300) {
            autoLockText.setText(5 + " " + ITSCore.getLocalizedString(381) + ".");
        } else
            autoLockText.setText(ITSCore.getLocalizedString(297) + ".");
    }

    public int getLockSeconds() {
        // Defaults to 180 when nothing is stored, so the label reads 3 plus string 381.
        return prefs.getInt("second", 180);
    }

    public boolean isCardVisible() {
        // Defaults to true; ensureCardVisibleDefault also writes true on first run.
        return prefs.getBoolean("card_visible", true);
    }


    /**
     * Syncs the status text, value text and detail rows with UserProfile's email value. With no
     * value, it hides them and unchecks emailSwitch. That setChecked runs the listener attached in
     * onCreate whenever the state actually changes.
     */
    void refreshPhoneInfo() {

        userPhone = UserProfile.INSTANCE.getEmail();
        if (userPhone.equals("")) {
            statusText.setText(ITSCore.getLocalizedString(742));
            phoneText.setText("");
            phoneText.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
            detailsDivider.setVisibility(View.GONE);

            emailSwitch.setChecked(false);
        } else {
            statusText.setText(ITSCore.getLocalizedString(743));
            phoneText.setText(userPhone);
            phoneText.setVisibility(View.VISIBLE);
            // The detail rows follow the mail container's visibility, which onCreate hides when
            // Email_Settings is off.
            boolean mailShown = findViewById(R.id.Zf).getVisibility() == View.VISIBLE;
            detailsLayout.setVisibility(mailShown ? View.VISIBLE : View.GONE);
            detailsDivider.setVisibility(mailShown ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets default for "card_visible" once, when the pref key doesn't exist yet. */
    public void ensureCardVisibleDefault() {
        if (!prefs.contains("card_visible")) {
            prefsEditor.putBoolean("card_visible", true);
            prefsEditor.apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.u0);

        prefs = getSharedPreferences("main", MODE_PRIVATE);
        prefsEditor = getSharedPreferences("main", MODE_PRIVATE).edit();
        // Must run after prefs and prefsEditor are assigned, since it reads one and writes the
        // other.
        ensureCardVisibleDefault();

        Toolbar toolbar = findViewById(R.id.Kp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView titleText = toolbar.findViewById(R.id.Mp);
        // The title comes from the caller's "title" extra; a missing extra leaves the text empty.
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        // Set up front, so the caller receives result code 1 whenever this screen finishes.
        setResult(1);

        visibleFrame = new Rect();
        // Measured from the window of ITSCore.getCurrentActivity(). It must be filled before
        // autoLock or changeLang runs, or their dialog sizing fails.
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        findViewById(R.id.bg).setOnClickListener(view -> ITSCore.showResetDeviceDialog());


        ((TextView) findViewById(R.id.ed)).setText(ITSCore.getLocalizedString(18));
        ((TextView) findViewById(R.id.Uj)).setText(ITSCore.getLocalizedString(31));
        ((TextView) findViewById(R.id.B3)).setText(ITSCore.getLocalizedString(35));
        ((TextView) findViewById(R.id.A3)).setText(ITSCore.getLocalizedString(26));
        ((TextView) findViewById(R.id.Ej)).setText(ITSCore.getLocalizedString(242));
        ((TextView) findViewById(R.id.F7)).setText(ITSCore.getLocalizedString(567));
        ((TextView) findViewById(R.id.z7)).setText(ITSCore.getLocalizedString(17));
        ((TextView) findViewById(R.id.C3)).setText(ITSCore.getLocalizedString(252));
        ((TextView) findViewById(R.id.K)).setText(ITSCore.getLocalizedString(352));
        ((TextView) findViewById(R.id.I)).setText(ITSCore.getDictionaryValue("SMS_Connect_Desc"));
        ((TextView) findViewById(R.id.bj)).setText(ITSCore.getDictionaryValue("SMS_Operation"));
        ((TextView) findViewById(R.id.P6)).setText(ITSCore.getLocalizedString(746));
        ((TextView) findViewById(R.id.Nu)).setText(ITSCore.getLocalizedString(730));

        LinearLayout connectionLayout = findViewById(R.id.Bf);

        LinearLayout operationLayout = findViewById(R.id.uf);
        findViewById(R.id.qB);

        Switch enablePinCode = findViewById(R.id.Fj);
        Switch switchSms = findViewById(R.id.sm);
        Switch switchOperation = findViewById(R.id.rm);
        emailSwitch = findViewById(R.id.pn);
        fingerprintSwitch = findViewById(R.id.G7);

        // A missing "fingerprint_enable" is stored as "1", so it defaults to enabled. Any stored
        // value other than "0" counts as enabled.
        boolean fingerprintEnabled = true;
        if (ITSCore.secureStorage.hasSetting("fingerprint_enable")) {
            fingerprintEnabled = !ITSCore.secureStorage.getSetting("fingerprint_enable").equals("0");
        } else {
            ITSCore.secureStorage.putSetting("fingerprint_enable", "1");
        }
        fingerprintSwitch.setChecked(fingerprintEnabled);

        // Attached after the initial setChecked, so loading the state does not write the setting
        // again.
        fingerprintSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked)
                ITSCore.secureStorage.putSetting("fingerprint_enable", "1");
            else
                ITSCore.secureStorage.putSetting("fingerprint_enable", "0");
        });

        loadNotificationStates(switchSms, switchOperation, emailSwitch);

        // Each notification switch puts its setting ID and new state into the current activity's
        // intent extras, then sends change_SMS_Notification. The matching cachedArray entry
        // changes only in the callback, after the call finishes. The SMS_Operation and Email
        // switches below repeat this pattern.
        switchSms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ITSCore.getCurrentActivity().getIntent().putExtra("id", "SMS_Connect");
            ITSCore.getCurrentActivity().getIntent().putExtra("status", isChecked);

            new CallSoap("change_SMS_Notification", strings -> {
                try {
                    for (int i = 0; i < ITSCore.cachedArray.length(); i++) {
                        if (ITSCore.cachedArray.getJSONObject(i).getString("ID").equals("SMS_Connect")) {
                            ITSCore.cachedArray.getJSONObject(i).put("Value", isChecked);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });


        switchOperation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ITSCore.getCurrentActivity().getIntent().putExtra("id", "SMS_Operation");
            ITSCore.getCurrentActivity().getIntent().putExtra("status", isChecked);

            new CallSoap("change_SMS_Notification", strings -> {
                try {
                    for (int i = 0; i < ITSCore.cachedArray.length(); i++) {
                        if (ITSCore.cachedArray.getJSONObject(i).getString("ID").equals("SMS_Operation")) {
                            ITSCore.cachedArray.getJSONObject(i).put("Value", isChecked);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        emailSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ITSCore.getCurrentActivity().getIntent().putExtra("id", "Email");
            ITSCore.getCurrentActivity().getIntent().putExtra("status", isChecked);

            new CallSoap("change_SMS_Notification", strings -> {
                try {
                    for (int i = 0; i < ITSCore.cachedArray.length(); i++) {
                        if (ITSCore.cachedArray.getJSONObject(i).getString("ID").equals("Email")) {
                            ITSCore.cachedArray.getJSONObject(i).put("Value", isChecked);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        // The PIN flow uses a click listener, not check-change; onPinClicked picks the mode from
        // storage.
        enablePinCode.setOnClickListener(v -> onPinClicked(v));

        Switch cardVisibilitySwitch = findViewById(R.id.on);
        cardVisibilitySwitch.setChecked(isCardVisible());
        cardVisibilitySwitch.setOnCheckedChangeListener(this::onCardVisibilityChanged);

        boolean isMailFeatureReady;
        // A missing Email_Settings counts as "0"; any other value enables the mail rows.
        String emailSettings = ITSCore.getSetting("Email_Settings") != null ? ITSCore.getSetting("Email_Settings") : "0";
        isMailFeatureReady = !emailSettings.equals("0");

        LinearLayout changeMailContiner = findViewById(R.id.Zf);
        View changeMailTopDivider = findViewById(R.id.wB);
        detailsLayout = findViewById(R.id.Yf);
        detailsDivider = findViewById(R.id.xB);

        // With the feature off, the container, its divider and the detail rows are hidden.
        // refreshPhoneInfo keeps the details hidden, because it checks the container's visibility.
        if (!isMailFeatureReady) {
            changeMailContiner.setVisibility(View.GONE);
            changeMailTopDivider.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.GONE);
            detailsDivider.setVisibility(View.GONE);
        }

        statusText = findViewById(R.id.Q6);
        phoneText = findViewById(R.id.Tv);
        changeMailContiner.setOnClickListener(v -> onPhoneClicked(v));

        // Shows the stored auto-lock value, or the 180-second default.
        refreshAutoLockText();

        try {
            // Read once here; onResume relies on this field, since it runs after onCreate.
            pinObligatory = ITSCore.getSetting("PinObligatory");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pinObligatory != null && pinObligatory.equals("1"))
            findViewById(R.id.tg).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        Switch enablePinCode = findViewById(R.id.Fj);
        // Each resume re-reads "pin", so the rows match what PinCodeActivity stored before
        // returning here.
        LinearLayout changePin = (LinearLayout) findViewById(R.id.z3);
        LinearLayout autoLock = (LinearLayout) findViewById(R.id.J);
        LinearLayout changeLang = (LinearLayout) findViewById(R.id.eg);

        //if pin is enable, enable related fields
        if (ITSCore.secureStorage.hasSetting("pin")) {
            enablePinCode.setChecked(true);
            changePin.setVisibility(View.VISIBLE);
            autoLock.setVisibility(View.VISIBLE);
            changeLang.setVisibility(View.VISIBLE);

            findViewById(R.id.mk).setVisibility(View.VISIBLE);
            findViewById(R.id.nk).setVisibility(View.VISIBLE);
            findViewById(R.id.ok).setVisibility(View.VISIBLE);
        }
        //if pin is disable, disable related fields
        else {
            enablePinCode.setChecked(false);
            changePin.setVisibility(View.GONE);
            autoLock.setVisibility(View.GONE);
            changeLang.setVisibility(View.GONE);

            findViewById(R.id.mk).setVisibility(View.GONE);
            findViewById(R.id.nk).setVisibility(View.GONE);
            findViewById(R.id.ok).setVisibility(View.GONE);
        }

        // Applied after the PIN branch, so an obligatory PIN keeps R.id.mk hidden even when a PIN
        // exists.
        if (pinObligatory != null && pinObligatory.equals("1"))
            findViewById(R.id.mk).setVisibility(View.GONE);

        // Picks up value changes made while this screen was in the background.
        refreshPhoneInfo();
        super.onResume();
    }

    public void profile(View view) {
        // Opens ProfileActivity with request code 1.
        startActivityForResult(new Intent(this, ProfileActivity.class), 1);
    }

    /**
     * The stored seconds are read back by getLockSeconds and labelled by refreshAutoLockText.
     */
    public void setLockSeconds(int second) {
        prefsEditor.putInt("second", second);
        prefsEditor.apply();
    }

    /**
     * Besides storing the flag, it sets the shared ITSCore.isReady to true.
     */
    public void setCardVisible(boolean visible) {
        ITSCore.isReady = true;
        prefsEditor.putBoolean("card_visible", visible);
        prefsEditor.apply();
    }
}
