/*
 * Locks the app behind a four-digit PIN. Each keypad tap goes through NumberClick, which builds
 * the entry, redraws the dot text with updateDots and, at four digits, compares the entry with the
 * stored "pin" setting. A match finishes the screen, and each miss counts toward a limit after
 * which the app restarts at Splash with its task cleared. On API 23 and up, when the
 * "fingerprint_enable" setting is "1", onCreate also starts fingerprint authentication through a
 * FingerprintHandler built with this activity. The back key must be pressed twice within two
 * seconds to leave, and that exit also goes to Splash.
 */
package tj.itservice.banking.access;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.chat.ChatState;

public class PincodeActivity extends AppCompatActivity
  implements PinCallback
{
  TextView pinDisplay;
  /**
   * Digits typed so far, from zero to four characters; cleared after every complete attempt.
   */
  String enteredPin = "";
  /**
   * Count of wrong complete entries; reset to zero when the PIN matches.
   */
  int failedAttempts;
  int maxAttempts;
  ArrayList<ImageView> dotViews = new ArrayList();
  /**
   * Position, 0 to 3, of the single filled dot drawn by the lock timer on each tick.
   */
  int blinkIndex = 0;
  /**
   * While true, NumberClick ignores every tap.
   */
  Boolean inputLocked = Boolean.valueOf(false);
  CountDownTimer lockTimer;
  LinearLayout dotsContainer;
  /**
   * True for two seconds after a first back press; a second press inside that window exits to
   * Splash.
   */
  boolean exitPending = false;
  
  public PincodeActivity()
  {
    this.failedAttempts = 0;
    this.maxAttempts = 4;
  }
  
  /**
   * Returns true only when hardware is present, the permission is granted, at least one
   * fingerprint is enrolled and the keyguard is secure; any exception in these checks gives false.
   */
  @RequiresApi(api=Build.VERSION_CODES.M)
  private boolean canUseFingerprint(FingerprintManager paramFingerprintManager)
  {
    boolean keyguardSecure;
    try
    {
      KeyguardManager localKeyguardManager = (KeyguardManager)getSystemService("keyguard");
      if (!paramFingerprintManager.isHardwareDetected()) {
        return false;
      }
      if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED)
      {
        // A missing permission is requested with request code 1, but this call still returns
        // false, so fingerprint authentication does not start on this pass.
        ActivityCompat.requestPermissions(this, new String[] { "android.permission.USE_FINGERPRINT" }, 1);
        return false;
      }
      if (!paramFingerprintManager.hasEnrolledFingerprints()) {
        return false;
      }
      keyguardSecure = localKeyguardManager.isKeyguardSecure();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return false;
    }
    if (!keyguardSecure) {
      return false;
    }
    return true;
  }
  
  // Filled dots for the entered digits, empty dots for the rest
  public void updateDots()
  {
    String str1 = "";
    String str2 = "";
    // Example: with two digits entered, this loop adds two empty dots and the next adds two filled
    // ones, which gives "● ● ○ ○" after trimming.
    for (int i = 4; i > this.enteredPin.length(); i--) {
      str2 = str2 + "○ ";
    }
    for (int i = 0; i < this.enteredPin.length(); i++) {
      str1 = str1 + "● ";
    }
    str2 = str1 + str2;
    this.pinDisplay.setText(str2.trim());
  }
  
  @RequiresApi(api=Build.VERSION_CODES.M)
  public void startFingerprintAuth()
  {
    FingerprintManager localFingerprintManager = (FingerprintManager)getSystemService("fingerprint");
    // The icon changes and authentication starts only when every check passes; otherwise the
    // keypad is the only way in.
    if (canUseFingerprint(localFingerprintManager))
    {
      ((ImageView)findViewById(R.id.fingerprintImage)).setImageResource(R.drawable.fingerprintIcon);
      new FingerprintHandler(this).startAuth(localFingerprintManager, null);
    }
  }
  
  public void createLockTimer()
  {
    // Runs for 30 seconds with a tick every 100 ms; onFinish does nothing, so the dots from the
    // last tick stay until something redraws the display.
    this.lockTimer = new CountDownTimer(30000L, 100L)
    {
      @Override
      public void onFinish() {}
      
      // Moves a single filled dot across the four positions
      @Override
      public void onTick(long paramAnonymousLong)
      {
        String str = "";
        for (int i = 0; i < 4; i++)
        {
          if (PincodeActivity.this.blinkIndex == i) {
            str = new StringBuilder().append(str).append("● ").toString();
          } else {
            str = new StringBuilder().append(str).append("○ ").toString();
          }
        }
        // Wraps blinkIndex from 3 back to 0, so the filled dot cycles through all four positions
        // every 400 ms.
        if (PincodeActivity.this.blinkIndex == 3) {
          PincodeActivity.this.blinkIndex = 0;
        } else {
          PincodeActivity.this.blinkIndex += 1;
        }
        PincodeActivity.this.pinDisplay.setText(str.trim());
      }
    };
  }
  
  public void resetHint(TextView paramTextView) {}
  
  public void shakeView(TextView paramTextView)
  {
    paramTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
  }
  
  /**
   * A tap on any ImageView counts as backspace; any other view is cast to Button and its label is
   * appended as a digit.
   */
  public void NumberClick(View paramView)
  {
    if (this.inputLocked.booleanValue()) {
      return;
    }
    String str;
    if ((paramView instanceof ImageView)) {
      str = "<";
    } else {
      str = ((Button)paramView).getText().toString();
    }
    if (str.equals("<"))
    {
      // Backspace on an empty entry changes nothing.
      if (!this.enteredPin.equals(""))
      {
        this.enteredPin = this.enteredPin.substring(0, this.enteredPin.length() - 1);
        updateDots();
      }
    }
    else
    {
      this.enteredPin += str;
      updateDots();
      // Only a full four-digit entry is checked; shorter entries only redraw the dots.
      if (this.enteredPin.length() == 4)
      {
        if (ITSCore.secureStorage.getSetting("pin").equals(this.enteredPin))
        {
          this.failedAttempts = 0;
          finish();
        }
        else
        {
          // The counter is raised only after this check, so with maxAttempts 4 the successive
          // wrong entries show 4, 3, 2 and 1 remaining, and the fifth wrong entry goes to Splash.
          if (this.failedAttempts < this.maxAttempts)
          {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(475) + " " + Math.abs(this.maxAttempts - this.failedAttempts), Toast.LENGTH_SHORT).show();
            this.enteredPin = "";
            updateDots();
          }
          else
          {
            // Too many wrong attempts: restart from the splash screen
            Intent localIntent = new Intent(getApplicationContext(), Splash.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
            // return to a screen behind the lock.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(localIntent);
            finish();
          }
          this.failedAttempts += 1;
          ((TextView)findViewById(R.id.hintText)).setText(ITSCore.getLocalizedString(247));
          shakeView(this.pinDisplay);
        }
        // Clears the entry after every complete attempt, including the branch above that has
        // already cleared it.
        this.enteredPin = "";
      }
    }
  }
  
  @Override
  public void closeScreen()
  {
    finish();
  }
  
  @Override
  public void showError(String paramString)
  {
    // Shows the message in the hint line and shakes it, leaving the typed entry as it is.
    TextView localTextView = (TextView)findViewById(R.id.hintText);
    localTextView.setText(paramString);
    shakeView(localTextView);
  }
  
  @Override
  public void onBackPressed()
  {
    // Marks the PIN screen as dismissed before the default back handling finishes the activity.
    ChatState.pinDismissed = Boolean.valueOf(true);
    super.onBackPressed();
  }
  
  @Override
  @SuppressLint({"MissingInflatedId"})
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activityPincode);
    ITSCore.setCurrentActivity(this);
    this.dotsContainer = ((LinearLayout)findViewById(R.id.dotsContainer));
    this.pinDisplay = ((TextView)findViewById(R.id.pinDisplay));
    this.pinDisplay.setText("○ ○ ○ ○");
    // The container stays hidden; progress is shown as dot characters in pinDisplay instead.
    this.dotsContainer.setVisibility(View.GONE);
    TextView localTextView = (TextView)findViewById(R.id.hintText);
    resetHint(localTextView);
    localTextView.setText(ITSCore.getLocalizedString(249));
    // The timer is only created here, not started.
    createLockTimer();
    // FingerprintManager needs API 23, so older devices stop here and use PIN entry only.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    if (ITSCore.secureStorage.getSetting("fingerprint_enable").equals("1")) {
      startFingerprintAuth();
    }
  }
  
  // A second back press within two seconds returns to the splash screen
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      if (this.exitPending)
      {
        Intent localIntent = new Intent(getApplicationContext(), Splash.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(localIntent);
        finish();
        return true;
      }
      this.exitPending = true;
      ITSCore.createStyledToast(this, ITSCore.getLocalizedString(13), Toast.LENGTH_SHORT).show();
      // The new Handler uses the current thread's looper, and the posted runnable clears
      // exitPending after 2000 ms.
      new Handler().postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          PincodeActivity.this.exitPending = false;
        }
      }, 2000L);
      // Consumes the first back press, so the default back handling does not run for it.
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
