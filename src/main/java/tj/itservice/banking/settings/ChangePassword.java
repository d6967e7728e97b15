/*
 * Runs the password-change screen as a ViewFlipper flow: page 0 takes the current, new and
 * confirmed password, page 1 takes the SMS code, and page 2 is shown while a request is out. The
 * change button sends "change_pass", the verify button "change_pass_sms" and the resend button
 * "change_pass_sms_resend", each through a CallSoap whose reply reaches onFinished. Statuses 2, 3
 * and 4 start the SMS Retriever so an incoming code fills smsCodeInput, and status 2 also starts
 * the resend countdown. smsReceiver is registered on ITSCore's current activity, unregistered in
 * onStop and re-registered in onStart. resendTimer is cancelled on a new countdown and in
 * onDestroy.
 */
package tj.itservice.banking.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Timer;
import java.util.TimerTask;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.service.MySMSBroadcastReceiver;
import tj.itservice.banking.service.OtpReceiveInterface;

public class ChangePassword extends androidx.appcompat.app.AppCompatActivity
        implements SoapListener {
    ViewFlipper flipper;
    EditText currentPassword;
    EditText newPassword;
    EditText confirmPassword;
    EditText smsCodeInput;
    /**
     * Registered by startSmsAutoFill and again in onStart, unregistered in onStop and on reply code 3.
     */
    public MySMSBroadcastReceiver smsReceiver;
    Button confirmButton;
    Button smsButton;
    Button resendButton;

    /**
     * Positive-button handler of the leave dialog; it closes the screen whatever dialog or button
     * id is passed.
     */
    private void closeScreen(DialogInterface dialog, int id) {
        finish();
    }

    @Override
    public void onBackPressed() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.dialogTheme);
        builder.setMessage(ITSCore.getLocalizedString(77))
                .setPositiveButton(ITSCore.getLocalizedString(73), this::closeScreen)
                .setNegativeButton(ITSCore.getLocalizedString(74), (dialog, id1) -> {
                    // removes the dialog from the screen
                });

        Dialog alert = builder.create();
        alert.show();


        // Sizes the dialog to 80% of the visible frame's width, with the height wrapping its
        // content; for example, a 1080 px frame gives 864 px.
        Rect displayRectangle = new Rect();
        Window window = ITSCore.getCurrentActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        alert.getWindow().setLayout((int)(displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityChangePassword);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TextView title = toolbar.findViewById(R.id.toolbarTitle);
        title.setText(this.getIntent().getStringExtra("title"));

        // Makes this screen ITSCore's current activity, which the dialog sizing and the receiver
        // registration read.
        ITSCore.setCurrentActivity(this);

        flipper = (ViewFlipper) findViewById(R.id.viewFlipper);

        currentPassword = (EditText) findViewById(R.id.currentPasswordInput);
        newPassword = (EditText) findViewById(R.id.newPasswordInput);
        confirmPassword = (EditText) findViewById(R.id.confirmPasswordInput);
        smsCodeInput = (EditText) findViewById(R.id.smsCodeInput);
        ((TextInputLayout) findViewById(R.id.smsCodeInputLayout)).setHint(ITSCore.getLocalizedString(184));

        confirmButton = (Button) findViewById(R.id.changePasswordButton);
        smsButton = (Button) findViewById(R.id.verifySmsButton);
        resendButton = (Button) findViewById(R.id.resendSmsButton);

        ((TextInputLayout) findViewById(R.id.currentPasswordLayout)).setHint(ITSCore.getLocalizedString(206));
        ((TextInputLayout) findViewById(R.id.newPasswordLayout)).setHint(ITSCore.getLocalizedString(207));
        ((TextInputLayout) findViewById(R.id.confirmPasswordLayout)).setHint(ITSCore.getLocalizedString(208));

        confirmButton.setText(ITSCore.getLocalizedString(209));

        confirmButton.setOnClickListener(view -> onChangePasswordClick(view));

        smsButton.setOnClickListener(view -> onSmsVerifyClick(view));

        resendButton.setOnClickListener(view -> onResendSmsClick(view));

        // Resend starts disabled; the countdown from a status-2 reply enables it when it reaches
        // zero.
        resendButton.setEnabled(false);
    }

    /**
     * The minimum length comes from setting "Password_Length", defaulting to 6. Both the new and
     * the confirmed password must reach it before equality is checked. Example: with "8", typing
     * "abc12345" twice sends change_pass, "abc1234" gives toast 78, and two different 8-character
     * values give toast 76. A setting that is not a number makes Integer.parseInt throw.
     */
    private void onChangePasswordClick(View view) {
        String length;
        if(ITSCore.getSetting("Password_Length") == null) {
            length = "6";
        }
        else {
            length = ITSCore.getSetting("Password_Length");
        }
        // The single & evaluates both length checks; with booleans the result is the same as with
        // &&.
        if (newPassword.getText().toString().length() >= Integer.parseInt(length) & confirmPassword.getText().toString().length() >= Integer.parseInt(length)) {

            if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {

                flipper.setDisplayedChild(2);
                CallSoap ts = new CallSoap("change_pass", ChangePassword.this);
            }
            else {
                ITSCore.createStyledToast(this, ITSCore.getLocalizedString(76), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(78), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The code's minimum length comes from setting "SMS_Length", default 4, counted after
     * trimming, so " 1234 " passes with the default.
     */
    private void onSmsVerifyClick(View view) {

        String smsLength;
        if(ITSCore.getSetting("SMS_Length") == null) {
            smsLength = "4";
        }
        else {
            smsLength = ITSCore.getSetting("SMS_Length");
        }

        if (smsCodeInput.getText().toString().trim().length() >= Integer.parseInt(smsLength)) {
            flipper.setDisplayedChild(2);
            CallSoap ts = new CallSoap("change_pass_sms", ChangePassword.this);
        }
        else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(78), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the resend request without changing page; the reply arrives in onFinished like the
     * others.
     */
    private void onResendSmsClick(View view) {
        CallSoap ts = new CallSoap("change_pass_sms_resend", ChangePassword.this);
    }

    /**
     * Starts the SMS Retriever and registers a receiver that writes the extracted code into text.
     * Each call unregisters the earlier smsReceiver before it overwrites it.
     */
    public void startSmsAutoFill(Context context, TextView text) {
        // Starting the retriever is asynchronous, and its success and failure callbacks below do
        // nothing, so a failed start only means no code is filled in.
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });

        // Unregistering a receiver that is not registered, including a null one before the first
        // call, can throw; the empty catch ignores that.
        try {
            ITSCore.getCurrentActivity().unregisterReceiver(smsReceiver);
        }
        catch (Exception e) {}
        smsReceiver = new MySMSBroadcastReceiver(new OtpReceiveInterface() {
            @Override
            public void onOtpReceived(String otp) {
                // The code follows ": " and ends at the first line break.
                otp = otp.split(": ")[1].split("\n")[0];
                // Example: for the message "Your code: 4821\nAbCdEf" the field receives "4821".
                text.setText(otp);
            }

            @Override
            public void onTimeout() {

            }
        });

        registerSmsRetrievedReceiver();
    }

    /** Registers smsReceiver for the SMS Retriever's broadcast: from startSmsAutoFill and onStart. */
    private void registerSmsRetrievedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // The overload that takes flags exists from API 26. RECEIVER_EXPORTED lets the broadcast
        // sent from outside the app arrive, and SEND_PERMISSION limits who may send it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ITSCore.getCurrentActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        }
        else {
            ITSCore.getCurrentActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Seconds left before resending is allowed, decremented once per tick on the UI thread.
     */
    int resendCountdown = 0;
    /**
     * Current countdown Timer, cancelled when a new status-2 reply arrives and in onDestroy.
     */
    Timer resendTimer;
    /**
     * Dispatches on the integer status in result[0], shows result[1] as the message, and for
     * status 2 reads result[2] as the countdown seconds. Statuses other than -2, -1 and 1 to 5 do
     * nothing and leave the flipper where it was.
     */
    @Override
    public void onFinished(String[] result) {

        // Re-enables the verify button on every reply.
        findViewById(R.id.verifySmsButton).setEnabled(true);

        switch (Integer.parseInt(result[0])) {
            case -2:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                // -1 sends the user back to Splash in a new, cleared task.
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1:
                flipper.setDisplayedChild(0);
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 2:
                // 2 starts SMS auto-fill, shows the code page and runs the resend countdown from
                // result[2]. For example, "2" shows 2 and then 1, and the third tick restores the
                // label and enables resend.
                startSmsAutoFill(ITSCore.getCurrentActivity(), smsCodeInput);
                flipper.setDisplayedChild(1);
                resendCountdown = Integer.parseInt(result[2]);
                // Cancelling a running countdown keeps two timers from decrementing
                // resendCountdown together.
                if (resendTimer != null) resendTimer.cancel();
                final Timer timer = new Timer();
                resendTimer = timer;
                // Counts down once per second until resending is allowed again.
                timer.schedule(new TimerTask() {
                    public void run() {
                        // Timer ticks run off the UI thread, so the button changes are posted to
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (resendCountdown > 0) {
                                    resendButton.setText(ITSCore.getLocalizedString(11) + " (" + resendCountdown + " " + ITSCore.getLocalizedString(12) + ")");
                                    resendCountdown--;
                                }
                                else {
                                    resendButton.setText(ITSCore.getLocalizedString(11));
                                    resendButton.setEnabled(true);
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 1000);
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 3:
                // 3 clears the typed code and restarts auto-fill with a fresh receiver, so a new
                // SMS can fill the field.
                flipper.setDisplayedChild(1);
                smsCodeInput.setText("");
                try {
                    ITSCore.getCurrentActivity().unregisterReceiver(smsReceiver);
                }
                catch (Exception e) {}
                startSmsAutoFill(ITSCore.getCurrentActivity(), smsCodeInput);

                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 4:
                // 4 restarts auto-fill and shows the code page without a countdown.
                startSmsAutoFill(ITSCore.getCurrentActivity(), smsCodeInput);
                flipper.setDisplayedChild(1);
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 5:
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                // 5 reports success to the caller with result code 1 and an empty intent, then
                // closes.
                setResult(1, new Intent());
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow shows the same 80%-wide leave dialog as the back button.
        if (item.getItemId() == android.R.id.home) {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.dialogTheme);
            builder.setMessage(ITSCore.getLocalizedString(77))
                    .setPositiveButton(ITSCore.getLocalizedString(73),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            })
                    .setNegativeButton(ITSCore.getLocalizedString(74),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // removes the dialog from the screen
                                }
                            });

            Dialog alert = builder.create();
            alert.show();


            Rect displayRectangle = new Rect();
            Window window = ITSCore.getCurrentActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            alert.getWindow().setLayout((int)(displayRectangle.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers only once auto-fill has created a receiver, which pairs with the unregister
        // in onStop.
        if (smsReceiver != null) {
            registerSmsRetrievedReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick updates views of a destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public void onStop() {
        super.onStop();


        // Unregisters on every stop; the empty catch covers stops where nothing is registered,
        // such as before any code was requested.
        try {
            ITSCore.getCurrentActivity().unregisterReceiver(smsReceiver);
        }
        catch (Exception e) {}
    }
}
