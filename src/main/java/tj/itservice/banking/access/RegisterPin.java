/*
 * Creates a new four-digit PIN, which NumberClick asks for twice. The first complete entry is held
 * in firstPin. A matching second entry stores the "pin" setting, turns on "fingerprint_enable",
 * reports the change with a change_SMS_Notification SOAP request and closes the screen, while a
 * mismatch restarts from the first entry. Back is refused when the "PinObligatory" setting is "1",
 * unless the screen was opened with a can_exist extra.
 */
package tj.itservice.banking.access;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import tj.itservice.banking.AppLog;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.PinHolder;
import tj.itservice.banking.R;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;

public class RegisterPin
  extends AppCompatActivity
{
  public static PinHolder pinHolder = new PinHolder();
  TextView hintView;
  TextView pinDisplay;
  /**
   * First complete entry, or empty while waiting for it; an empty value marks the first of the two
   * steps.
   */
  String firstPin = "";
  String enteredPin = "";
  ArrayList<ImageView> dotViews = new ArrayList();
  LinearLayout dotsContainer;
  LinearLayout bottomBar;
  /**
   * Null when reading the setting fails, which onBackPressed treats as not obligatory.
   */
  String pinObligatory;
  /**
   * Set to true whenever a can_exist extra is present, whatever its value.
   */
  Boolean canExist = Boolean.valueOf(false);
  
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
  
  public void NumberClick(View paramView)
  {
    String str;
    if ((paramView instanceof ImageView)) {
      // A tap on an ImageView is backspace; other views are read as Button labels.
      str = "<";
    } else {
      str = ((Button)paramView).getText().toString();
    }
    if (str.equals("<"))
    {
      if (this.enteredPin.equals("")) {
        return;
      }
      this.enteredPin = this.enteredPin.substring(0, this.enteredPin.length() - 1);
    }
    else
    {
      this.enteredPin += str;
      if (this.enteredPin.length() == 4)
      {
        // The PIN is entered twice; it is saved only when both entries match
        if (this.firstPin.equals(""))
        {
          // Example: entering 1234 stores it here and asks again. A second 1234 saves it, while
          // 1243 clears firstPin, so the next entry starts over as the first.
          this.firstPin = this.enteredPin;
          this.hintView.setText(ITSCore.getLocalizedString(246));
        }
        else if (this.firstPin.equals(this.enteredPin))
        {
          ITSCore.secureStorage.putSetting("pin", this.enteredPin);
          ITSCore.secureStorage.putSetting("fingerprint_enable", "1");
          // The listener only logs the status and message; the screen finishes right away without
          // waiting for the response.
          new CallSoap("change_SMS_Notification", Boolean.valueOf(true), "Pin_Code", new SoapListener()
          {
            @Override
            public void onFinished(String[] paramAnonymousArrayOfString)
            {
              AppLog.log(paramAnonymousArrayOfString[0] + ": " + paramAnonymousArrayOfString[1]);
            }
          });
          finish();
        }
        else
        {
          this.firstPin = "";
          this.hintView.setText(ITSCore.getLocalizedString(247) + "\n " + ITSCore.getLocalizedString(245));
          Animation localAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
          ((TextView)findViewById(R.id.pinDisplay)).startAnimation(localAnimation);
        }
        // The entry is cleared before updateDots, so every complete entry ends with four empty
        // dots.
        this.enteredPin = "";
      }
    }
    updateDots();
  }
  
  @Override
  public void onBackPressed()
  {
    // When opened from PincodeValidate in change mode, canExist is true, so Back works even if
    // PinObligatory is "1".
    if ((this.pinObligatory != null) && (!this.canExist.booleanValue()) && (this.pinObligatory.equals("1")))
    {
      ITSCore.createStyledToast(this, ITSCore.getLocalizedString(331), Toast.LENGTH_SHORT).show();
      return;
    }
    super.onBackPressed();
  }
  
  @Override
  @SuppressLint({"MissingInflatedId"})
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activityRegisterPin);
    ITSCore.setCurrentActivity(this);
    this.dotsContainer = ((LinearLayout)findViewById(R.id.dotsContainer));
    try
    {
      // Any exception here leaves pinObligatory null.
      this.pinObligatory = ITSCore.getSetting("PinObligatory");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    if (getIntent().hasExtra("can_exist")) {
      this.canExist = Boolean.valueOf(true);
    }
    try
    {
      RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(R.id.pinLayout);
      this.hintView = ((TextView)findViewById(R.id.hintText));
      resetHint(this.hintView);
      this.hintView.setText(ITSCore.getLocalizedString(245));
      this.pinDisplay = ((TextView)findViewById(R.id.pinDisplay));
      this.pinDisplay.setText("○ ○ ○ ○");
      this.dotsContainer.setVisibility(View.GONE);
      ImageView localImageView = (ImageView)findViewById(R.id.pinImage);
      this.bottomBar = ((LinearLayout)findViewById(R.id.bottomBar));
      this.bottomBar.setBackgroundColor(getResources().getColor(R.color.accent));
    }
    catch (Exception localException) {}
  }
}
