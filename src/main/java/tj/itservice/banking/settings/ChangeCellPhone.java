/*
 * Runs the screen for changing the user's cell phone through a ViewFlipper: page 0 takes the
 * number, page 1 takes the SMS code, and page 2 is shown while a request is out. Each of the three
 * sending buttons creates a CallSoap for "change_User_Cell_Phone" with this activity as listener.
 * onFinished then switches pages, shows the reply text and starts the resend countdown according
 * to the numeric status in result[0]. Statuses 4 and 5 hand the typed number back to the caller
 * through setResult and close the screen. The countdown value and its Timer are shared by
 * onFinished, the timer ticks and onDestroy.
 */
package tj.itservice.banking.settings;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Timer;
import java.util.TimerTask;

import accounts.UserProfile;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

public class ChangeCellPhone extends androidx.appcompat.app.AppCompatActivity
        implements SoapListener {
    ViewFlipper flipper;
    EditText codeInput;
    /**
     * Bound to the resend-code button; disabled when a number is sent and re-enabled by the
     * countdown that onFinished starts.
     */
    Button submitButton;
    EditText phoneInput;
    TextView versionText;
    /**
     * Asks for confirmation before leaving; only the positive button finishes the activity, and
     * the negative one just lets the dialog close.
     */
    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(ITSCore.getLocalizedString(79))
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
                        })
        ;
        builder.show();
    }
    /**
     * Seeds the number field with "+992" and keeps that prefix: whenever an edit leaves text that
     * does not start with "+992", the watcher replaces the whole text with just the prefix. For
     * example, deleting the "+" of "+992123" leaves "+992". The setText inside afterTextChanged
     * fires the watcher again, but the new text starts with the prefix, so it stops after one
     * round.
     */
    private void setupPhonePrefix() {
        EditText phoneField = findViewById(R.id.phoneInput);
        phoneField.setText("+992");

        // Puts the cursor after the prefix so typing appends digits.
        Selection.setSelection(phoneField.getText(), phoneField.getText().length());

        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (!value.startsWith("+992")) {
                    phoneField.setText("+992");
                    Selection.setSelection(phoneField.getText(), phoneField.getText().length());
                }
            }
        });
    }
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityChangeCellPhone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TextView title = toolbar.findViewById(R.id.toolbarTitle);
        title.setText(this.getIntent().getStringExtra("title"));

        versionText = findViewById(R.id.infoText);
        // Shows localized text 205 followed by the profile's birth date.
        versionText.setText(ITSCore.getLocalizedString(205) + " " + UserProfile.INSTANCE.getBirthDate());

        // Makes this screen ITSCore's current activity, which other code reads, for example
        // CrashHandler.restartApp.
        ITSCore.setCurrentActivity(this);
        // setupPhonePrefix looks the field up itself, so it works before phoneInput is assigned
        // below.
        setupPhonePrefix();
        flipper = findViewById(R.id.viewFlipper);
        codeInput = findViewById(R.id.smsCodeInput);
        phoneInput = findViewById(R.id.phoneInput);
        submitButton = findViewById(R.id.resendCodeButton);
        ((Button) findViewById(R.id.sendPhoneButton)).setText(ITSCore.getLocalizedString(25));
        ((TextView) findViewById(R.id.phoneDescriptionText)).setText(ITSCore.getLocalizedString(204));
        ((TextInputLayout) findViewById(R.id.phoneInputLayout)).setHint(ITSCore.getLocalizedString(105));

        findViewById(R.id.sendPhoneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The length counts the 4-character "+992" prefix and the 9 digits of the number.
                if (phoneInput.getText().toString().length() == 13) {
                    // Sending a number blocks resending until the countdown started in onFinished
                    // re-enables the button.
                    submitButton.setEnabled(false);
                    flipper.setDisplayedChild(2);
                    CallSoap ts = new CallSoap("change_User_Cell_Phone", ChangeCellPhone.this);
                }
                else {
                    ITSCore.createStyledToast(ChangeCellPhone.this, ITSCore.getLocalizedString(78), Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.editPhoneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipper.setDisplayedChild(0);
                codeInput.setText("");
            }
        });

        // Resends the same request without checking the number's length.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitButton.setEnabled(false);
                flipper.setDisplayedChild(2);
                CallSoap ts = new CallSoap("change_User_Cell_Phone", ChangeCellPhone.this);
            }
        });

        ((Button) findViewById(R.id.confirmCodeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Requires at least 6 characters in the number field and at least 4 in the code;
                // otherwise it shows toast 78. Since the prefix is always there, 6 means the
                // prefix plus two digits, e.g. "+99212".
                if (phoneInput.getText().toString().length() >= 6 && codeInput.getText().toString().length() >= 4) {
                    flipper.setDisplayedChild(2);
                    CallSoap ts = new CallSoap("change_User_Cell_Phone", ChangeCellPhone.this);
                } else {
                    ITSCore.createStyledToast(ChangeCellPhone.this, ITSCore.getLocalizedString(78), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Seconds left before resending is allowed; each timer tick decrements it on the UI thread.
     */
    int countdown = 0;
    /**
     * Latest countdown Timer, kept so a new status-2 reply and onDestroy can cancel it.
     */
    Timer countdownTimer;
    /**
     * Handles a CallSoap reply: result[0] is parsed as an integer status, result[1] is the message
     * to show, and for status 2 result[2] holds the countdown in seconds. A status other than -2,
     * -1 and 1 to 5 matches no case and leaves the flipper where it was. A non-numeric result[0]
     * makes Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void onFinished(String[] result) {

        findViewById(R.id.confirmCodeButton).setEnabled(true);

        switch (Integer.parseInt(result[0])) {
            case -2:
                // -2 only reports the message and stays on the current page.
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                // -1 restarts at Splash in a new, cleared task and closes this screen.
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

                break;
            case 1:
                // 1 returns to number entry.
                flipper.setDisplayedChild(0);
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 2:
                flipper.setDisplayedChild(1);
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                // Example: result[2] "3" shows 3, 2 and 1 at 0, 1 and 2 seconds, then at 3 seconds
                // restores the plain label, enables the button and cancels the timer.
                countdown = Integer.parseInt(result[2]);
                // Cancels a previous countdown so two timers never decrement the shared counter
                // together.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                Timer timer = new Timer();
                countdownTimer = timer;
                // Counts down once per second until resending is allowed again.
                timer.schedule(new TimerTask() {
                    public void run() {
                        // TimerTask runs on the Timer's background thread, so the button updates
                        // are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (countdown > 0) {
                                    submitButton.setText(ITSCore.getLocalizedString(11) + " (" + countdown + " " + ITSCore.getLocalizedString(12) + ")");
                                    countdown--;
                                }
                                else {
                                    submitButton.setText(ITSCore.getLocalizedString(11));
                                    submitButton.setEnabled(true);
                                    // Cancels the timer this tick belongs to, which stops further
                                    // ticks.
                                    timer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 1000);
                break;
            case 3:
                // 3 shows the code page again with the server's message.
                flipper.setDisplayedChild(1);
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                break;
            case 4:
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                // 4 returns the full number, prefix included, as extra "name" with result code 2.
                Intent intent2 = new Intent();
                intent2.putExtra("name", ((TextView) findViewById(R.id.phoneInput)).getText().toString());
                setResult(2, intent2);
                finish();
                break;
            case 5:
                flipper.setDisplayedChild(1);
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show();
                // 5 returns the number the same way with result code 1, after flipping to the code
                // page.
                Intent intent3 = new Intent();
                intent3.putExtra("name", ((TextView) findViewById(R.id.phoneInput)).getText().toString());
                setResult(1, intent3);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow asks the same confirmation as the back button.
        if (item.getItemId() == android.R.id.home) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage(ITSCore.getLocalizedString(79))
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
                            })
            ;
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no later tick updates views of a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
