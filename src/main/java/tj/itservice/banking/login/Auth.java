/*
 * Runs the login screen: it checks the login and password against minimum lengths taken from
 * settings, requires the phone state permission, then sends SOAP requests and acts on their status
 * codes in onFinished. Each CallSoap gets this activity as its listener, so every request outcome
 * comes back through onFinished. The flipper switches between panels: child 1 is shown while a
 * request is pending, and each result picks the next child. countdown and countdownTimer are
 * shared between onFinished and the timer task that re-enables the resend button. A remembered
 * login is kept under the database key "login".
 */
package tj.itservice.banking.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.snappydb.SnappydbException;

import java.util.Timer;
import java.util.TimerTask;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

public class Auth extends AppCompatActivity implements SoapListener {

	/**
	 * Static, so it can be reached without an instance; child 0 is restored on status 0, 1 or a
	 * null result, child 2 follows status 2 or 3, and child 3 follows status 5.
	 */
	public static ViewFlipper flipper;
	TextView infoText;
	/**
	 * Seconds left before resend is allowed again; set from the server reply and lowered by one on
	 * each timer tick on the UI thread.
	 */
	int countdown = 0;
	/**
	 * Latest countdown timer, kept so it can be cancelled before a new one starts and in
	 * onDestroy.
	 */
	Timer countdownTimer;
	EditText loginInput, passwordInput, smsCodeInput;
	Button loginButton;
	Button resendButton;

	// Retries the login once the phone state permission is granted
	private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),
			isGranted -> {
				// Runs when the request started from the login click returns its result.
				handlePermissionResult(isGranted);
			}
	);

	/**
	 * Uses the focused view's window token, so nothing happens when no view has focus.
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context
				.INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * On denial shows the shared permission dialog; on grant it re-runs the login click, which now
	 * passes the permission check and sends the request.
	 */
	private void handlePermissionResult(Boolean isGranted) {
		if (!isGranted) {
			PublicMain.showPermissionDialog(this);
		} else loginButton.performClick();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both Register and RecoveryActivity are started with request code 1, so either one can
		// return a "phone" extra that fills the login field.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			loginInput.setText(data.getStringExtra("phone"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth);

		// Registers this screen as the current activity, and onRestart repeats this when the
		// screen comes back.
		ITSCore.setCurrentActivity(this);

		loginInput = findViewById(R.id.login_input);

		passwordInput = findViewById(R.id.password_input);
		infoText = findViewById(R.id.info_text);

		smsCodeInput = findViewById(R.id.sms_code_input);
		((TextInputLayout) findViewById(R.id.login_layout)).setHint(ITSCore.getLocalizedString(2));
		((TextInputLayout) findViewById(R.id.password_layout)).setHint(ITSCore.getLocalizedString(7));
		((TextInputLayout) findViewById(R.id.new_password_layout)).setHint(ITSCore.getLocalizedString(29));
		((TextInputLayout) findViewById(R.id.repeat_password_layout)).setHint(ITSCore.getLocalizedString(30));
		((TextInputLayout) findViewById(R.id.sms_code_layout)).setHint(ITSCore.getLocalizedString(9));
		loginButton = findViewById(R.id.login_button);
		loginButton.setText(ITSCore.getLocalizedString(8));
		((Button) findViewById(R.id.sms_button)).setText(ITSCore.getLocalizedString(10));
		Button changePasswordButton = findViewById(R.id.change_password_button);
		changePasswordButton.setText(ITSCore.getLocalizedString(25));

		flipper = findViewById(R.id.auth_flipper);
		resendButton = findViewById(R.id.resend_button);
		resendButton.setText(ITSCore.getLocalizedString(11));
		// The Done key starts login only while the button is clickable, and returning false lets
		// the keyboard's default handling go on.
		passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (loginButton.isClickable()) loginButton.performClick();
				}
				return false;
			}
		});
		final TextView registerButton = (TextView) findViewById(R.id.register_button);
		registerButton.setText(ITSCore.getLocalizedString(145));
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Auth.this, Register.class), 1);

			}
		});

		final TextView recoveryButton = findViewById(R.id.recovery_button);
		recoveryButton.setText(ITSCore.getLocalizedString(164));
		recoveryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Auth.this, RecoveryActivity.class), 1);

			}
		});

		// The recovery link stays visible only when the setting is exactly "1"; a missing setting
		// hides it.
		if (!"1".equals(ITSCore.getSetting("Recovery_Password"))) recoveryButton.setVisibility(View.GONE);

		if (loginButton != null) {
			loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both minimums default to "6" when the setting is absent. For example, with
					// Login_Length "9" and a trimmed login of 8 characters, the toast joins
					// strings 181, "9" and 183 and the click stops there.
					String minLogin = (ITSCore.getSetting("Login_Length") == null ? "6" : ITSCore.getSetting("Login_Length"));
					String minPassword = (ITSCore.getSetting("Password_Length") == null ? "6" : ITSCore.getSetting("Password_Length"));
					if (loginInput.getText().toString().trim().length() < Integer.parseInt(minLogin)) {
						final Toast toast = ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(181) + minLogin + ITSCore.getLocalizedString(183), Toast.LENGTH_LONG);
						toast.show();
						return;
					} else if (passwordInput.getText().toString().trim().length() < Integer.parseInt(minPassword)) {
						final Toast toast = ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(182) + minPassword + ITSCore.getLocalizedString(183), Toast.LENGTH_LONG);
						toast.show();
						return;
					} else {
						String permission = "android.permission.READ_PHONE_STATE";
						if (!ITSCore.hasPermissions(Auth.this, new String[]{permission})) {
							// The permission request is asynchronous, so this click ends at the
							// check below and the launcher callback retries the click after the
							// user answers.
							permissionLauncher.launch(permission);
						}
					}

					// Login only proceeds once the phone state permission is granted
					if (androidx.core.content.ContextCompat.checkSelfPermission(Auth.this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
						return;
					}

					// The keyboard is hidden and the pending panel shown before the request
					// starts, so the form can't be used while it runs.
					hideKeyboard();
					ITSCore.loginInProgress = true;
					flipper.setDisplayedChild(1);
					// The login request reports back through onFinished, where strings[0] decides
					// the next panel.
					new CallSoap("login", Auth.this);
				}
			});
		}

		Button smsButton = findViewById(R.id.sms_button);
		if (smsButton != null) {
			smsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideKeyboard();
					// The code needs at least 4 characters; a shorter one shows string 184 and
					// leaves the panel unchanged.
					if (smsCodeInput.getText().toString().length() > 3) {
						flipper.setDisplayedChild(1);
						new CallSoap("sms", Auth.this);
					} else {
						ITSCore.createStyledToast(getApplicationContext(), ITSCore.getLocalizedString(184), Toast.LENGTH_LONG).show();
					}
				}
			});
		}
		if (resendButton != null) {
			resendButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideKeyboard();
					flipper.setDisplayedChild(1);
					new CallSoap("sms", Auth.this);
					// The button stays disabled until a countdown tick finds countdown at 0 and
					// enables it again.
					v.setEnabled(false);
				}
			});
		}
		changePasswordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				flipper.setDisplayedChild(1);
				new CallSoap("change_User_Password", Auth.this);
			}
		});

		// Requested at startup with code 1; onRequestPermissionsResult reacts only to code 120, so
		// this answer gets no toast.
		String[] permissions = new String[]{"android.permission.INTERNET", "android.permission.READ_PHONE_STATE"};

		if (!ITSCore.hasPermissions(this, permissions))
			ActivityCompat.requestPermissions(this, permissions, 1);
		try {
			// A stored login fills the field, checks the box and moves focus to the password.
			if (ITSCore.getDatabase().exists("login")) {
				((CheckedTextView) findViewById(R.id.remember_login)).setChecked(true);
				loginInput.setText(ITSCore.getDatabase().get("login"));
				passwordInput.requestFocus();
			}
		} catch (SnappydbException e) {
			e.printStackTrace();
		}
		findViewById(R.id.remember_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unchecking deletes the stored login at once, while checking stores nothing; the
				// login is saved only when the server returns status 4.
				if (((CheckedTextView) v).isChecked()) {
					((CheckedTextView) v).setChecked(false);
					try {
						ITSCore.getDatabase().del("login");
					} catch (SnappydbException e) {
						e.printStackTrace();
					}
				} else {
					((CheckedTextView) v).setChecked(true);
				}
			}
		});
		((CheckedTextView) findViewById(R.id.remember_login)).setText(ITSCore.getLocalizedString(194));


	}

	@Override
	public void onFinished(String[]  strings) {
		findViewById(R.id.sms_button).setEnabled(true);
		String text;
		if (strings != null) {
			Intent intent;
			// strings[0] is parsed as the status, so a non-numeric value throws. After the switch,
			// strings[1] is always shown as a toast.
			switch (Integer.parseInt(strings[0])) {
				case 1:
				case 0:
					flipper.setDisplayedChild(0);
					break;
				case 2:
					flipper.setDisplayedChild(2);
					// strings[2] holds the countdown seconds. With "3", ticks at 0, 1 and 2 s show
					// 3, 2 and 1, and the tick at 3 s restores the label, enables the button and
					// cancels the timer.
					countdown = Integer.parseInt(strings[2]);
					if (countdownTimer != null) {
						// Cancelling the old timer keeps two tasks from lowering the same counter
						// at once.
						countdownTimer.cancel();
					}
					final Timer timer = new Timer();
					countdownTimer = timer;
					final TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {
							// TimerTask runs on the timer's own thread, so the button is only
							// changed through runOnUiThread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (countdown > 0) {
										resendButton.setText(ITSCore.getLocalizedString(11) + " " + "(" + countdown + " " +
												ITSCore.getLocalizedString(12) + ")");
										countdown = countdown - 1;
									} else {
										resendButton.setText(ITSCore.getLocalizedString(11));
										resendButton.setEnabled(true);
										timer.cancel();
									}

								}
							});
						}
					};
					timer.schedule(timerTask, 0, 1000);
					break;

				case 3:
					// Status 3 shows the SMS panel again without starting a new countdown.
					flipper.setDisplayedChild(2);
					break;
				case -1:
					// Status -1 shows the message, then restarts at Splash with the task cleared,
					// so Back can't return here.
					Toast toast = ITSCore.createStyledToast(getApplicationContext(), strings[1],
							Toast.LENGTH_LONG);
					toast.show();
					intent = new Intent(getApplicationContext(), Splash.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
							Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
					break;
				case 4:
					try {
						// Status 4 means login succeeded: the trimmed login is saved only if the
						// box is checked, then MainActivity opens and this screen closes.
						if (((CheckedTextView) findViewById(R.id.remember_login)).isChecked()) {
							ITSCore.getDatabase().put("login", loginInput.getText().toString().trim());
						}
					} catch (SnappydbException e) {
						e.printStackTrace();
					}
					intent = new Intent(this, MainActivity.class); startActivity(intent);
					finish();
					break;
				case 5:
					flipper.setDisplayedChild(3);
					break;
				case -2:
					ITSCore.createStyledToast(getApplicationContext(), strings[1], Toast.LENGTH_LONG).show();
					break;
			}
			text = strings[1];
		} else {
			// A null result returns to the form with the localized string 60.
			flipper.setDisplayedChild(0);
			text = ITSCore.getLocalizedString(60);
		}
		final Toast toast = ITSCore.createStyledToast(this, text, Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only request code 120 is handled; if the first result is a denial, string 185 is shown.
		if (requestCode == 120) {
			boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager
					.PERMISSION_GRANTED;
			if (!permissionGranted) {
				ITSCore.createStyledToast(Auth.this, ITSCore.getLocalizedString(185), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ITSCore.setCurrentActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no tick reaches the views after they are destroyed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}
}
