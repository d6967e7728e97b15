/*
 * Asks for the stored four-digit PIN before a PIN-related action, which the "mode" intent extra
 * selects. NumberClick builds the entry and, at four digits, compares it with the "pin" setting.
 * On a match, "change" mode opens RegisterPin with a can_exist extra, "remove" mode sends a
 * change_SMS_Notification SOAP request and clears the stored tokens and PIN when the status is
 * "2", and "valid" mode just finishes. Wrong entries count toward a limit, and reaching it
 * restarts the app at Splash with its task cleared.
 */
package tj.itservice.banking.access;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

public class PincodeValidate
  extends AppCompatActivity
{
  TextView pinDisplay;
  String enteredPin = "";
  int failedAttempts = 0;
  int maxAttempts = 4;
  /**
   * Replaced in onCreate by the "mode" extra, which selects the action taken after a correct PIN.
   */
  String mode = "valid";
  ArrayList<ImageView> dotViews = new ArrayList();
  LinearLayout dotsContainer;
  
  // Colors the first characters of the text; a length of 8 is colored as 7
  public static SpannableStringBuilder buildColoredPin(String paramString, Integer paramInteger)
  {
    // Example: ("123456789", 8) colors characters 0 to 6. The color comes from the resources of
    // ITSCore's current activity, so one must be set before this is called.
    Integer localInteger = paramInteger;
    if (paramInteger.intValue() == 8) {
      localInteger = Integer.valueOf(7);
    }
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(paramString);
    int i = ITSCore.getCurrentActivity().getResources().getColor(R.color.accent);
    localSpannableStringBuilder.setSpan(new ForegroundColorSpan(i), 0, localInteger.intValue(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return localSpannableStringBuilder;
  }
  
  // Filled dots for the entered digits, empty dots for the rest
  public void updateDots()
  {
    String str1 = "";
    String str2 = "";
    for (int i = 4; i > this.enteredPin.length(); i--) {
      str2 = str2 + "○ ";
    }
    for (int i = 0; i < this.enteredPin.length(); i++) {
      str1 = str1 + "● ";
    }
    str2 = str1 + str2;
    this.pinDisplay.setText(str2.trim());
  }
  
  public void resetHint(TextView paramTextView) {}
  
  public void shakeView(TextView paramTextView)
  {
    paramTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
  }
  
  public void NumberClick(View paramView)
  {
    String str;
    // A tap on an ImageView is backspace; other views are read as Button labels.
    if ((paramView instanceof ImageView)) {
      str = "<";
    } else {
      str = ((Button)paramView).getText().toString();
    }
    if (str.equals("<"))
    {
      if (this.enteredPin.equals("")) {
        return;
      }
      // Backspace falls through to the updateDots call at the end of the method.
      this.enteredPin = this.enteredPin.substring(0, this.enteredPin.length() - 1);
    }
    else
    {
      this.enteredPin += str;
      // Redraws before the length check, so the fourth dot appears filled while the result is
      // handled.
      updateDots();
      if (this.enteredPin.length() != 4) {
        return;
      }
      if (ITSCore.secureStorage.getSetting("pin").equals(this.enteredPin))
      {
        this.failedAttempts = 0;
        if (this.mode.equals("change"))
        {
          Intent localIntent = new Intent(this, RegisterPin.class);
          // The can_exist extra lets RegisterPin allow Back even when a PIN is obligatory.
          localIntent.putExtra("can_exist", 1);
          startActivity(localIntent);
          finish();
        }
        else if (this.mode.equals("remove"))
        {
          // Sends false with "Pin_Code"; the screen stays open until the listener runs with the
          // result array.
          new CallSoap("change_SMS_Notification", Boolean.valueOf(false), "Pin_Code", new SoapListener()
          {
            @Override
            public void onFinished(String[] paramAnonymousArrayOfString)
            {
              Log.e("#result", Arrays.toString(paramAnonymousArrayOfString));
              // The second result element is shown as a message; only a first element of "2"
              // deletes the access token, refresh token and PIN and closes the screen.
              ITSCore.createStyledToast(PincodeValidate.this, paramAnonymousArrayOfString[1], Toast.LENGTH_SHORT).show();
              if (paramAnonymousArrayOfString[0].equals("2"))
              {
                ITSCore.secureStorage.deleteSetting("Access_Token");
                ITSCore.secureStorage.deleteSetting("Refresh_Token");
                ITSCore.secureStorage.deleteSetting("pin");
                PincodeValidate.this.finish();
              }
            }
          });
        }
        else if (this.mode.equals("valid"))
        {
          finish();
        }
      }
      else
      {
        // With maxAttempts 4, the counts shown are 4, 3, 2 and 1 remaining, and the fifth wrong
        // entry goes to Splash.
        if (this.failedAttempts < this.maxAttempts)
        {
          ITSCore.createStyledToast(this, ITSCore.getLocalizedString(475) + " " + Math.abs(this.maxAttempts - this.failedAttempts), Toast.LENGTH_SHORT).show();
        }
        else
        {
          // Too many wrong attempts: restart from the splash screen
          Intent localIntent = new Intent(getApplicationContext(), Splash.class);
          localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(localIntent);
          finish();
        }
        this.failedAttempts += 1;
        TextView localTextView = (TextView)findViewById(R.id.hintText);
        resetHint(localTextView);
        localTextView.setText(ITSCore.getLocalizedString(247));
        shakeView(this.pinDisplay);
      }
      // Cleared after every complete attempt; the updateDots call below then redraws four empty
      // dots.
      this.enteredPin = "";
    }
    updateDots();
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activityPincodeValidate);
    ITSCore.setCurrentActivity(this);
    this.dotsContainer = ((LinearLayout)findViewById(R.id.dotsContainer));
    RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(R.id.pinLayout);
    ImageView localImageView = (ImageView)findViewById(R.id.pinImage);
    this.pinDisplay = ((TextView)findViewById(R.id.pinDisplay));
    this.pinDisplay.setText("○ ○ ○ ○");
    this.dotsContainer.setVisibility(View.GONE);
    TextView localTextView = (TextView)findViewById(R.id.hintText);
    resetHint(localTextView);
    localTextView.setText(ITSCore.getLocalizedString(249));
    this.mode = getIntent().getStringExtra("mode");
  }
}
