/*
 * Drives a sign-in screen built on a ViewFlipper with numbered pages; page 1 is shown whenever a
 * server request is pending. Each button handler validates its input, records the current page in
 * pageBeforeRequest, switches to page 1 and creates a CallSoap with soapListener as the callback.
 * The listener then picks the next page from the numeric result code, and it can start a resend
 * countdown, register an SMS Retriever receiver that fills in the code, or open MainActivity.
 * Country choice, the remembered login, the accept-conditions toggle and a first-run language
 * picker rely on the local database and ITSCore settings.
 */
package tj.itservice.banking.beforelogin;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.snappydb.SnappydbException;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.login.RecoveryActivity;
import tj.itservice.banking.login.Register;
import tj.itservice.banking.service.MySMSBroadcastReceiver;
import tj.itservice.banking.service.OtpReceiveInterface;

public class LoginFragment extends Fragment {

    public ViewFlipper flipper;
    /**
     * Page shown before the latest request; result code -2 returns to it.
     */
    int pageBeforeRequest;
    View rootView;
    EditText loginField;

    EditText passwordField;
    EditText phoneField;
    TextInputEditText countryCodeField;
    LinearLayout container;
    EditText codeField;
    Rect screenFrame;

    JSONArray countries;
    ProgressDialog progressDialog;
    Button loginButton;
    Button resendButton;
    ImageView flagImage;
    /**
     * Receiver for SMS Retriever broadcasts; it is null until the first code page is reached, and
     * onStart re-registers it only once it exists.
     */
    public MySMSBroadcastReceiver smsReceiver;

    /**
     * Registered as a field initializer because the Activity Result API requires launchers to be
     * registered before the fragment is started.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

    /**
     * Shared callback for the login, sms, change_User_Password and resend requests. result[0] is
     * the status code, result[1] the message toasted after every non-null result, and for code 2
     * result[2] is the countdown length in seconds.
     */
    SoapListener soapListener = new SoapListener() {
        @Override
        public void onFinished(String[] result) {
            // Re-enabled for every outcome, including a null result.
            rootView.findViewById(R.id.sendCodeButton).setEnabled(true);
            if (result != null) {
                switch (Integer.parseInt(result[0])) {
                    // Returns to whatever page was showing before the request.
                    case -2 -> {
                        flipper.setDisplayedChild(pageBeforeRequest);
                    }
                    case -1 -> {
                        // Clearing the task restarts the app from Splash and discards this screen.
                        Intent intent = new Intent(getContext(), Splash.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    case 0, 1 -> {
                        flipper.setDisplayedChild(0);
                    }
                    // The code page with a resend countdown; the resend button stays disabled
                    // until the countdown runs out.
                    case 2 -> {
                        registerSmsReceiver(ITSCore.getCurrentActivity(), codeField);
                        flipper.setDisplayedChild(2);
                        countdown = Integer.parseInt(result[2]);
                        resendButton.setEnabled(false);
                        // Cancelling the previous timer keeps a single timer updating the button,
                        // so a second code-2 result does not make the count run twice as fast.
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        Timer timer = new Timer();
                        countdownTimer = timer;
                        timer.schedule(new TimerTask() {
                            // With countdown 60, the first tick at time 0 shows 60 and each later
                            // tick shows one less, down to 1. The tick about 60 seconds after the
                            // start finds 0, restores the plain label, enables the button and
                            // stops the timer.
                            private void tick(Timer timer) {
                                if (countdown > 0) {
                                    resendButton.setText(ITSCore.getLocalizedString(11) + " (" + countdown + " " + ITSCore.getLocalizedString(12) + ")");
                                    countdown--;
                                } else {
                                    resendButton.setText(ITSCore.getLocalizedString(11));
                                    resendButton.setEnabled(true);
                                    timer.cancel();
                                }
                            }
                            @Override
                            public void run() {
                                try {
                                    // Ticks run on the UI thread because they change the button.
                                    // If the fragment has no activity, the timer is cancelled.
                                    getActivity().runOnUiThread(() -> {
                                        tick(timer);
                                    });
                                } catch (Exception ignored) {
                                    timer.cancel();
                                }
                            }
                        }, 0, 1000);
                    }
                    // Shows the code page without starting a countdown or changing the resend
                    // button.
                    case 3 -> {
                        registerSmsReceiver(ITSCore.getCurrentActivity(), codeField);
                        flipper.setDisplayedChild(2);
                    }
                    // Success: the login is stored only if "remember" is checked at this point,
                    // the code field is cleared for the next sign-in, and the flipper resets to
                    // page 0 behind MainActivity.
                    case 4 -> {
                        try {
                            CheckedTextView rememberCheckBox = rootView.findViewById(R.id.rememberLoginCheck);
                            if (rememberCheckBox.isChecked())
                                ITSCore.getDatabase().put("login", loginField.getText().toString().trim());
                        } catch (SnappydbException e) {
                            e.printStackTrace();
                        }
                        codeField.setText("");
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        startActivity(intent);
                        flipper.setDisplayedChild(0);
                    }
                    case 5 -> {
                        flipper.setDisplayedChild(3);
                    }


                }
                ITSCore.createStyledToast(getContext(), result[1], Toast.LENGTH_LONG).show();
            } else {
                flipper.setDisplayedChild(0);
                ITSCore.createStyledToast(getContext(), ITSCore.getLocalizedString(60), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Seconds left before the resend button is enabled again; the timer ticks on the UI thread
     * change it.
     */
    int countdown = 0;
    Timer countdownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds all views, localized labels and listeners, then restores the remembered login and
        // may show the first-run language dialog.
        rootView = inflater.inflate(R.layout.fragment_login, container, false);

        flagImage = rootView.findViewById(R.id.flagImage);
        this.container = rootView.findViewById(R.id.loginContainer);

        countryCodeField = rootView.findViewById(R.id.countryCodeInput);
        screenFrame = new Rect();
        // The visible frame is measured once and later used to size every dialog to 80% of its
        // width; for example, a width of 1080 gives 864 pixels.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(screenFrame);
        Drawable drawable = getResources().getDrawable(R.drawable.country_picker_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        countryCodeField.setCompoundDrawables(null, null, drawable, null);
        phoneField = rootView.findViewById(R.id.loginInput);
        try {
            // The first country is the default: its code is shown and its Login_Length limits the
            // phone input. If reading or parsing fails, the error is printed and the field has no
            // limit.
            countries = ITSCore.getDatabase().getObject("countries", JSONArray.class);
            int loginLength = Integer.parseInt(countries.getJSONObject(0).getString("Login_Length"));
            phoneField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(loginLength)});
            String selectedCode = countries.getJSONObject(0).getString("Code");
            countryCodeField.setText(selectedCode);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        countryCodeField.setOnClickListener(this::showCountryPicker);
        // loginField is looked up by the same id as phoneField, so both refer to one input, and
        // the country length filter also applies to the login text.
        loginField = rootView.findViewById(R.id.loginInput);
        passwordField = rootView.findViewById(R.id.passwordInput);
        codeField = rootView.findViewById(R.id.smsCodeInput);


        final TextInputLayout textInputLayout = rootView.findViewById(R.id.infoInputLayout);
        textInputLayout.setHint(ITSCore.getLocalizedString(2));
        textInputLayout.setEndIconOnClickListener(this::showInfoDialog);
        final TextInputLayout loginLayout = rootView.findViewById(R.id.loginLayout);
        loginLayout.setHint(ITSCore.getLocalizedString(7));
        final TextInputLayout passwordLayout = rootView.findViewById(R.id.passwordLayout);
        passwordLayout.setHint(ITSCore.getLocalizedString(29));
        final TextInputLayout codeLayout = rootView.findViewById(R.id.codeLayout);
        codeLayout.setHint(ITSCore.getLocalizedString(30));
        final TextInputLayout phoneLayout = rootView.findViewById(R.id.phoneLayout);
        phoneLayout.setHint(ITSCore.getLocalizedString(9));

        loginButton = rootView.findViewById(R.id.loginButton);
        loginButton.setText(ITSCore.getLocalizedString(8));
        // The gray tint marks the button as unavailable while the conditions are not accepted. The
        // button stays clickable, so onLoginClick checks the checkbox again.
        loginButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        ((Button) rootView.findViewById(R.id.sendCodeButton)).setText(ITSCore.getLocalizedString(10));
        final Button changePasswordButton = rootView.findViewById(R.id.changePasswordButton);
        changePasswordButton.setText(ITSCore.getLocalizedString(25));
        flipper = rootView.findViewById(R.id.viewFlipper);
        resendButton = rootView.findViewById(R.id.resendButton);
        resendButton.setText(ITSCore.getLocalizedString(11));

        passwordField.setOnEditorActionListener(this::onEditorAction);

        final TextView openRegister = rootView.findViewById(R.id.registerLink);
        openRegister.setText(ITSCore.getLocalizedString(145));
        openRegister.setOnClickListener(this::openRegister);
        final TextView openRecovery = rootView.findViewById(R.id.recoveryLink);
        openRecovery.setText(ITSCore.getLocalizedString(164));
        openRecovery.setOnClickListener(this::openRecovery);
        // The literal is compared first, so a missing setting also hides the recovery link.
        if(!"1".equals(ITSCore.getSetting("Recovery_Password"))) {
            openRecovery.setVisibility(View.GONE);
        }
        final AppCompatCheckedTextView acceptConditionsCheckbox = rootView.findViewById(R.id.acceptConditionsCheck);
        acceptConditionsCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is toggled by hand on each click.
                acceptConditionsCheckbox.setChecked(!acceptConditionsCheckbox.isChecked());

                if (acceptConditionsCheckbox.isChecked()) {
                    loginButton.getBackground().setColorFilter(null);
                } else {
                    loginButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        final TextView privacyText = rootView.findViewById(R.id.privacyText);
        // Tapping the privacy text toggles the same accept-conditions checkbox as the checkbox
        // itself.
        privacyText.setOnClickListener(this::toggleShowPassword);
        ITSCore.setPrivacyLinks(privacyText);

        if (loginButton != null) {
            loginButton.setOnClickListener(this::onLoginClick);
        }
        final Button sendCodeButton = rootView.findViewById(R.id.sendCodeButton);
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(this::onSendSmsClick);
        }
        if (resendButton != null) {
            resendButton.setOnClickListener(this::onResendClick);
        }
        changePasswordButton.setOnClickListener(this::onChangePasswordClick);
        try {
            // A stored login means "remember" was on, so the field is prefilled and focus moves
            // straight to the password.
            if (ITSCore.getDatabase().exists("login")) {
                CheckedTextView cb = rootView.findViewById(R.id.rememberLoginCheck);
                cb.setChecked(true);
                loginField.setText(ITSCore.getDatabase().get("login"));
                passwordField.requestFocus();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        rootView.findViewById(R.id.rememberLoginCheck).setOnClickListener(v -> {
            CheckedTextView cb = (CheckedTextView) v;
            // Unchecking deletes the stored login at once. Checking writes nothing; the login is
            // saved only after a successful sign-in in result case 4.
            if (cb.isChecked()) {
                cb.setChecked(false);
                try {
                    ITSCore.getDatabase().del("login");
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
            } else {
                cb.setChecked(true);
            }
        });
        ((CheckedTextView) rootView.findViewById(R.id.rememberLoginCheck)).setText(ITSCore.getLocalizedString(194));
        progressDialog = new ProgressDialog(ITSCore.getCurrentActivity());
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        try {
            // The first-run flag is cleared inside showLanguageDialog, so this dialog appears at
            // most once; it is skipped when the device language is Russian.
            if (ITSCore.getDatabase().getBoolean("isFirstTime") && !Locale.getDefault().getLanguage().equals("ru")) {
                showLanguageDialog();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        return rootView;
    }


    private void onPermissionResult(Boolean isGranted) {
        // If permission is granted, the login click is replayed so that all validation runs again
        // before the request.
        if (!isGranted) {
            PublicMain.Companion.showPermissionDialog(requireContext());
        } else {
            loginButton.performClick();
        }
    }

    private void onCountrySelected(DialogInterface dialog, int which) {
        try {
            String selectedCode = countries.getJSONObject(which).getString("Code");
            countryCodeField.setText(selectedCode);

            int loginLength = Integer.parseInt(countries.getJSONObject(which).getString("Login_Length"));
            // The field is cleared because a new length filter only limits later edits and would
            // not shorten a number that is already longer.
            phoneField.setText("");
            phoneField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(loginLength)});
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onSendSmsClick(View v) {
        hideKeyboard();
        // The code must be at least 4 characters: "1234" is sent, but "123" only shows a toast.
        if (codeField.getText().toString().length() > 3) {
            pageBeforeRequest = flipper.getDisplayedChild();
            flipper.setDisplayedChild(1);
            new CallSoap("sms", soapListener);
        } else {
            ITSCore.createStyledToast(getContext(), ITSCore.getLocalizedString(184), Toast.LENGTH_LONG).show();

        }
    }

    private void onResendClick(View v) {
        hideKeyboard();
        codeField.setText("");
        try {
            // The old receiver is dropped and a new one registered before the new SMS is
            // requested, so the code is not filled in twice; an unregister failure is ignored.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {}
        registerSmsReceiver(ITSCore.getCurrentActivity(), codeField);
        pageBeforeRequest = flipper.getDisplayedChild();
        flipper.setDisplayedChild(1);
        new CallSoap("sms", soapListener);
        // The button is disabled until a countdown started by result case 2 enables it again.
        v.setEnabled(false);
    }

    private void onChangePasswordClick(View v) {

        hideKeyboard();
        pageBeforeRequest = flipper.getDisplayedChild();
        flipper.setDisplayedChild(1);
        new CallSoap("change_User_Password", soapListener);
    }

    private void showCountryPicker(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        // Each entry is the decoded flag text, a space and the country name. If one entry fails to
        // parse, it stays null in the array.
        String[] countryList = new String[countries.length()];
        for (int i = 0; i < countries.length(); i++) {
            try {
                countryList[i] = unescapeUnicode(countries.getJSONObject(i).getString("Flag")) + " " + countries.getJSONObject(i).getString("Name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The chosen index maps straight back into countries in onCountrySelected.
        builder.setItems(countryList, this::onCountrySelected);
        final AlertDialog dialog = builder.create();

        dialog.show();
        dialog.getWindow().setLayout((int) (screenFrame.width() * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void showInfoDialog(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setMessage(ITSCore.getLocalizedString(359))
                .setPositiveButton("\u041e\u041a", (dialog, which) -> dialog.dismiss());
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setLayout((int) (screenFrame.width() * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * The keyboard's done action on the password field submits the form. Returning false leaves
     * the event unconsumed, so default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (loginButton.isClickable()) {
                loginButton.performClick();
            }
        }
        return false;
    }

    private void openRegister(View v) {
        Intent intent = new Intent(getContext(), Register.class);
        startActivityForResult(intent, 1);
    }

    private void openRecovery(View v) {
        Intent intent = new Intent(getContext(), RecoveryActivity.class);
        startActivityForResult(intent, 1);
    }

    private void toggleShowPassword(View v) {
        // Toggles the accept-conditions checkbox and the button tint, the same way clicking the
        // checkbox does.
        final AppCompatCheckedTextView acceptConditionsCheckbox = rootView.findViewById(R.id.acceptConditionsCheck);
        acceptConditionsCheckbox.setChecked(!acceptConditionsCheckbox.isChecked());

        if (acceptConditionsCheckbox.isChecked()) {
            loginButton.getBackground().setColorFilter(null);
        } else {
            loginButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void onLoginClick(View v) {
        final AppCompatCheckedTextView acceptConditionsCheckbox = rootView.findViewById(R.id.acceptConditionsCheck);
        hideKeyboard();
        // A missing setting falls back to 6 characters; for example, a trimmed login "abc12" of
        // length 5 fails against 6 and shows the minimum-length toast.
        String loginLength = ITSCore.getSetting("Login_Length");
        if (loginLength == null) {
            loginLength = "6";

        } else {
            loginLength = ITSCore.getSetting("Login_Length");
        }
        String passwordLength = ITSCore.getSetting("Password_Length");
        if (passwordLength == null) {
            passwordLength = "6";
        } else {
            passwordLength = ITSCore.getSetting("Password_Length");
        }
        if (loginField.getText().toString().trim().length() < Integer.parseInt(loginLength)) {

            ITSCore.createStyledToast(getContext(), ITSCore.getLocalizedString(181) + " " + loginLength + " " + ITSCore.getLocalizedString(183), Toast.LENGTH_LONG).show();
        } else if (passwordField.getText().toString().trim().length() < Integer.parseInt(passwordLength)) {

            ITSCore.createStyledToast(getContext(), ITSCore.getLocalizedString(182) + " " + passwordLength + " " + ITSCore.getLocalizedString(183), Toast.LENGTH_LONG).show();
        } else if (!acceptConditionsCheckbox.isChecked()) {
            ITSCore.createStyledToast(getContext(), ITSCore.getLocalizedString(713), Toast.LENGTH_LONG).show();
        } else {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            if (!ITSCore.hasPermissions(getContext(), permissions)) {
                permissionLauncher.launch(permissions[0]);

            } else {
                // The cached payment service is cleared before a new login request.
                ITSCore.isLoaded = true;
                pageBeforeRequest = flipper.getDisplayedChild();
                flipper.setDisplayedChild(1);
                ITSCore.clearCachedPaymentService();
                new CallSoap("login", soapListener);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registers the receiver that onStop removed, as long as a code page has created one.
        if (smsReceiver != null) {
            registerSmsRetrievedReceiver();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Stopping always unregisters the SMS receiver, and onStart registers it again. If it
            // was never registered, the exception is ignored.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {}
    }

    /**
     * Replaces unicode escape sequences in the text with the characters they encode.
     */
    public static String unescapeUnicode(CharSequence msg) {
        StringBuffer result = new StringBuffer();
        // Matches a backslash, "u", four letters or digits and a word boundary, and replaces it
        // with the char for that hex value. For example, a backslash-u0041 followed by a space
        // becomes "A ". When a letter or digit follows the four characters there is no boundary,
        // and the text is left unchanged.
        Matcher m = Pattern.compile("\\\\u([0-9a-zA-Z]{4})\\b").matcher(msg);
        while (m.find()) {
            m.appendReplacement(result, String.valueOf((char) Integer.parseInt(m.group(1), 16)));
        }
        m.appendTail(result);
        return result.toString();
    }

    /**
     * Hides the soft keyboard from whatever view has focus. It does nothing when there is no
     * activity or no focused view, and errors are only printed.
     */
    private void hideKeyboard() {
        try {
            if (getActivity() != null) {
                InputMethodManager imm = null;

                imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null & getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the language change: it restarts from Splash in a cleared task, whatever the
     * result is.
     */
    private void restartApp(String[] args) {
        Intent intent = new Intent(ITSCore.getCurrentActivity(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ITSCore.getCurrentActivity().finish();
    }

    private void onLanguageSelected(JSONArray languages, int i, View v) {
        try {
            // Four version keys are reset to "0" and the chosen language ID is stored before the
            // server is asked to change the language.
            ITSCore.getDatabase().put("dictionary_version", "0");
            ITSCore.getDatabase().put("info_product_version", "0");
            ITSCore.getDatabase().put("news_version", "0");
            ITSCore.getDatabase().put("service_version", "0");
            ITSCore.getDatabase().put("Language_ID", languages.getJSONObject(i).getString("ID"));
            new CallSoap("Change_Language", this::restartApp);
        } catch (JSONException | SnappydbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the SMS Retriever and replaces any earlier receiver with a new one that writes the
     * received code into codeField. The retriever task's success and failure are ignored.
     */
    public void registerSmsReceiver(Context context,TextView codeField) {
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {});
        task.addOnFailureListener(e -> {});

        try {
            // Unregistering first keeps at most one receiver registered; an error from a receiver
            // that was never registered is ignored.
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {}
        smsReceiver = new MySMSBroadcastReceiver(new OtpReceiveInterface() {
            @Override
            public void onOtpReceived(String otp) {
                // The code is the text after the first ": " up to the next newline; for example,
                // "Code: 1234\nabc" gives "1234".
                String code = otp.split(": ")[1].split("\n")[0];
                codeField.setText(code);
            }

            @Override
            public void onTimeout() {
            }
        });
        registerSmsRetrievedReceiver();
    }

    /** Registers smsReceiver for the SMS Retriever's broadcast: from registerSmsReceiver and onStart. */
    private void registerSmsRetrievedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Play services sends this broadcast from outside the app, so from Android O on the
        // receiver is registered with the exported flag. SEND_PERMISSION limits senders to holders
        // of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }
    public void showLanguageDialog() {
        try {
            // The flag is cleared before the dialog is built, so a failure while building it still
            // stops it from being offered again.
            ITSCore.getDatabase().put("isFirstTime", Boolean.FALSE);
            AlertDialog dialog = new AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.AlertDialogTheme).create();
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_language, null);
            ((TextView) dialogView.findViewById(R.id.dialogTitle)).setText(ITSCore.getLocalizedString(18));
            LinearLayout container = (LinearLayout) dialogView.findViewById(R.id.languageContainer);
            JSONArray languages = ITSCore.getDatabase().getObject("language", JSONArray.class);
            for (int i = 0; i < languages.length(); i++) {
                View languageView = LayoutInflater.from(getActivity()).inflate(R.layout.item_language, null);
                ((TextView) languageView.findViewById(R.id.languageName)).setText(languages.getJSONObject(i).getString("Name"));
                View v = languageView.findViewById(R.id.languageDivider);
                // The divider is hidden on the last row only.
                if (i == languages.length() - 1) {
                    v.setVisibility(View.GONE);
                }
                ImageView imageView = languageView.findViewById(R.id.languageIcon);
                // Copies the loop index into a local that the click lambda can capture.
                int index = i;
                // Loads each icon as a bitmap in the background with submit(). The listener puts
                // the image on the UI thread and returns true to mark the result as handled.
                Glide.with(requireActivity())
                        .asBitmap()
                        .load(languages.getJSONObject(i).getString("Icon"))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                ITSCore.getCurrentActivity().runOnUiThread(() -> {
                                    imageView.setImageBitmap(resource);
                                });
                                return true;
                            }
                        }).submit();

                languageView.setOnClickListener(v2 -> {
                    onLanguageSelected(languages, index, v2);
                });

                container.addView(languageView);
            }

            dialog.setView(dialogView);
            // The dialog is shown only while the activity is alive, avoiding a window on a
            // finishing activity.
            if (getActivity() != null && !getActivity().isFinishing()) {
                dialog.show();
                dialog.getWindow().setLayout((int) (screenFrame.width() * 0.8F), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
