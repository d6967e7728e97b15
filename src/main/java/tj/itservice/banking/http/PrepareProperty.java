/*
 * Turns a server operation into a ready SOAP 1.2 envelope. Each request method is named after its
 * operation and takes a ksoap2 SoapObject for it. It appends PropertyInfo children read from the
 * current activity's intent extras, its views, the local database or ITSCore state, then hands the
 * shared returnEnvelope to CallSoap.callback. Most request methods do this on a new Thread, inline
 * or through a private fill or build helper; Reset_Password, Reset_User_Device, login and sms run
 * on the calling thread. Most values pass through ITSCore.rsaEncrypt with ITSCore.cipherKey,
 * device and registration fields use ITSCore.rsaPublicKey, and some identifiers go out as plain
 * text. Extras are usually removed right after they are read, and the static tempBundle keeps a
 * snapshot of the extras taken before those removals.
 */
package tj.itservice.banking.http;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.snappydb.SnappydbException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.utils.StringChecks;

/**
 * Keeps no per-request state besides returnEnvelope and the static tempBundle. Request methods
 * never return a result: whatever the server answers reaches the caller only through the CallSoap
 * passed to the constructor.
 */
public class PrepareProperty {
	private final String NAMESPACE ="MB/";
	/**
	 * The CallSoap that receives every prepared envelope. Request methods end by passing
	 * returnEnvelope to its callback, and from that point the network exchange belongs to
	 * CallSoap, still on the thread that built the body.
	 */
	CallSoap callb;
	/**
	 * Static, so one snapshot is shared by every PrepareProperty instance and every worker thread.
	 * Request methods that touch the intent overwrite it with getExtras() before they remove
	 * anything, and it becomes null when the intent carries no extras at all.
	 */
	public static Bundle tempBundle;//Сохраним бандл
	/**
	 * The given CallSoap is the only way results leave this object; if it is null, every request
	 * method fails with a NullPointerException at its final callback call, after the body has been
	 * built and the extras removed.
	 */
	public PrepareProperty(CallSoap c){
		callb = c;
	}
	/**
	 * One SOAP 1.2 envelope per instance, reused by every request method. Each call rewrites
	 * bodyOut and the three encoding flags, but headerOut is only assigned by Refresh_Token,
	 * Validate_Token and get_Content, and no other method clears it.
	 */
	SoapSerializationEnvelope returnEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

	/**
	 * Upper-cases the first letter of the string and the first letter after each run of
	 * whitespace, leaving every other character as it is; null or empty input comes back
	 * unchanged. A digit does not end the wait for a letter, so "1st gen" becomes "1St Gen".
	 */
	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] arr = s.toCharArray();
		// True at the start and after every whitespace character, and false again once a letter
		// has been upper-cased, so only one letter per word changes.
		boolean capitalizeNext = true;
		String phrase = "";
		for (char c : arr) {
			if (capitalizeNext && Character.isLetter(c)) {
				phrase += Character.toUpperCase(c);
				capitalizeNext = false;
				// The continue skips the append below, because the upper-cased letter has already
				// been added to phrase; without it the letter would appear twice.
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase += c;
		}
		return phrase;
	}

	/**
	 * Builds the model_phone value that get_Content sends. The startsWith test is case-sensitive:
	 * maker "maker" with model "maker x1" gives "Maker X1", while maker "maker" with model "x1"
	 * gives "Maker x1", since only the maker is capitalized in the second case.
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// When the model text already begins with the maker name, only the model is returned, so
		// the maker does not appear twice in the result.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		}
		return capitalize(manufacturer) + " " + model;
	}
//*****************************************************************************START PROPERTY****************************************************************************
	private void changePincode(final SoapObject request) {
		// Runs on the thread started by Change_Pincode. The four extras are read in a fixed order,
		// and each is removed as soon as it has been encrypted, so calling this again on the same
		// intent finds none of them.
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		// Snapshot taken before the removals below, so after this method tempBundle still holds
		// Account, Security_SMS, Pincode and Sum while the intent no longer does.
		tempBundle = i.getExtras();
        // A fresh PropertyInfo is created for every value, because the request keeps a reference
        // to the one just added; changing that object after addProperty would change the property
        // already in the body.
        PropertyInfo pin = new PropertyInfo();
        pin.setName("Account");
        // Each value is encrypted with ITSCore.cipherKey before it is sent. The properties go out
        // in the order they are added: Account, Security_SMS, Pincode, Sum.
        pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Account"), ITSCore.cipherKey));
        // Removed once read, so the account number leaves the intent and survives only in the
        // tempBundle snapshot taken above.
        i.removeExtra("Account");
        request.addProperty(pin);
        pin = new PropertyInfo();
        pin.setName("Security_SMS");
        pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Security_SMS"), ITSCore.cipherKey));
        i.removeExtra("Security_SMS");
        request.addProperty(pin);
		pin = new PropertyInfo();
		pin.setName("Pincode");
		pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Pincode"), ITSCore.cipherKey));
		i.removeExtra("Pincode");
		request.addProperty(pin);
		pin = new PropertyInfo();
		pin.setName("Sum");
		pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Sum"), ITSCore.cipherKey));
		i.removeExtra("Sum");
		request.addProperty(pin);
		// The three encoding settings are written on every request because returnEnvelope is
		// shared: dotNet selects ksoap2's .NET-style element encoding, implicitTypes drops the
		// xsi:type attributes, and turning adornments off drops the id and root attributes.
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		// Control passes to CallSoap here, still on the worker thread from Change_Pincode; nothing
		// in this method runs after the callback returns.
		callb.callback(returnEnvelope);
	}

	/**
	 * Confirms a pending action by moving ActionID, Security_SMS and Type from the intent into the
	 * body through ITSCore.addIntentExtraProperty, each with the flag true. The call order is the
	 * order of the elements in the body.
	 */
	private void confirmAction(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		// The snapshot is taken first, before the helper calls below work on the intent, so
		// tempBundle reflects the extras as the screen left them.
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "ActionID", request, true);
        ITSCore.addIntentExtraProperty(i, "Security_SMS", request, true);
        ITSCore.addIntentExtraProperty(i, "Type", request, true);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Body for the tranche confirmation started by Confirm_Loan_Line_Tranch: App, then
	 * Security_SMS, both passed with the flag false, whereas confirmAction passes true for its
	 * Security_SMS.
	 */
	private void confirmLoanLineTranch(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "App", request, false);
        ITSCore.addIntentExtraProperty(i, "Security_SMS", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Takes the same two extras with the same false flags as confirmLoanLineTranch; the two bodies
	 * differ only in the operation name of the SoapObject the caller built.
	 */
	private void confirmLoanRegular(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "App", request, false);
        ITSCore.addIntentExtraProperty(i, "Security_SMS", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Contract_Number, then Security_SMS, both with the flag false; reached only through
	 * Confirm_Overdraft_Contract on its own thread.
	 */
	private void confirmOverdraftContract(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "Contract_Number", request, false);
        ITSCore.addIntentExtraProperty(i, "Security_SMS", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * AccountCard, then Security_SMS, both with the flag true. fillUpdateAliasCredentials sends
	 * the same two extras with the same flags, so these operations differ only in the SoapObject
	 * name.
	 */
	private void createAlias(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "AccountCard", request, true);
        ITSCore.addIntentExtraProperty(i, "Security_SMS", request, true);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Five loan parameters, Account, Sum, Period, DiscountPeriod and CreditID, each added with the
	 * flag false in that order. No Security_SMS is read here.
	 */
	private void createLoanLineTranch(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "Account", request, false);
        ITSCore.addIntentExtraProperty(i, "Sum", request, false);
        ITSCore.addIntentExtraProperty(i, "Period", request, false);
        ITSCore.addIntentExtraProperty(i, "DiscountPeriod", request, false);
        ITSCore.addIntentExtraProperty(i, "CreditID", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Like createLoanLineTranch, but Product_ID follows Account and PurposeID replaces CreditID;
	 * all six calls pass the flag false, and the body order follows the call order.
	 */
	private void createLoanRegular(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "Account", request, false);
        ITSCore.addIntentExtraProperty(i, "Product_ID", request, false);
        ITSCore.addIntentExtraProperty(i, "Sum", request, false);
        ITSCore.addIntentExtraProperty(i, "Period", request, false);
        ITSCore.addIntentExtraProperty(i, "DiscountPeriod", request, false);
        ITSCore.addIntentExtraProperty(i, "PurposeID", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Saves a past transaction as a template: Trans_ID and Template_Name are each logged,
	 * encrypted with cipherKey, removed and typed as String. Started by Create_Payment_Template.
	 */
	private void createPaymentTemplate(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();

        PropertyInfo pin = new PropertyInfo();
        pin.setName("Trans_ID");
		// Trans_ID must be present: Log.e throws on a null message, which would end this worker
		// thread before any property is added or the callback runs.
		Log.e("#Trans_ID",i.getStringExtra("Trans_ID"));
		pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Trans_ID"), ITSCore.cipherKey));
        i.removeExtra("Trans_ID");
		pin.setType(String.class);
		request.addProperty(pin);

		pin = new PropertyInfo();
		pin.setName("Template_Name");
		// Template_Name carries the same precondition as Trans_ID, because it too is logged before
		// it is encrypted.
		Log.e("#Template_Name",i.getStringExtra("Template_Name"));
		pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Template_Name"), ITSCore.cipherKey));
		i.removeExtra("Template_Name");
		pin.setType(String.class);
		request.addProperty(pin);

		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Builds exactly the body of createPaymentTemplate, Trans_ID and then Template_Name, with the
	 * same logging and encryption; only the operation name of the SoapObject passed in differs.
	 */
	private void createPaymentTemplateSum(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        PropertyInfo pin = new PropertyInfo();
        pin.setName("Trans_ID");
		// As in createPaymentTemplate, a missing Trans_ID makes Log.e throw and ends the thread
		// before anything is sent.
		Log.e("#Trans_ID",i.getStringExtra("Trans_ID"));
		pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Trans_ID"), ITSCore.cipherKey));
        i.removeExtra("Trans_ID");
		pin.setType(String.class);
		request.addProperty(pin);

		pin = new PropertyInfo();
		pin.setName("Template_Name");
		Log.e("#Template_Name",i.getStringExtra("Template_Name"));
		pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Template_Name"), ITSCore.cipherKey));
		i.removeExtra("Template_Name");
		pin.setType(String.class);
		request.addProperty(pin);

		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Only Security_SMS is read from the intent, with the flag true. Anything else the server
	 * needs must already be in the SoapObject the caller passes to Delete_Alias_Credentials.
	 */
	private void deleteAliasCredentials(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "Security_SMS", request, true);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Sends the App extra alone with the flag false; deleteLoanRegular and getLoanContracts build
	 * the identical body.
	 */
	private void deleteLoanLineTranch(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "App", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * App extra alone with the flag false, exactly as deleteLoanLineTranch builds it.
	 */
	private void deleteLoanRegular(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "App", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Builds is_Bind, Email and Code in that order. is_Bind goes out as an int without encryption;
	 * Email and Code are encrypted with cipherKey, and all three extras are removed after they are
	 * read.
	 */
	private void emailVerification(final SoapObject request) {
        final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        PropertyInfo pin = new PropertyInfo();
        pin.setName("is_Bind");
        // getIntExtra returns the default 1 both when is_Bind is missing and when it was stored
        // under another type, so an intent without it still sends 1.
        pin.setValue(i.getIntExtra("is_Bind", 1));
        i.removeExtra("is_Bind");
        request.addProperty(pin);
        pin = new PropertyInfo();
        pin.setName("Email");
        pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Email"), ITSCore.cipherKey));
        i.removeExtra("Email");
        request.addProperty(pin);
        pin = new PropertyInfo();
        pin.setName("Code");
        pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Code"), ITSCore.cipherKey));
		i.removeExtra("Code");
        request.addProperty(pin);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Adds nothing to the body: only the tempBundle snapshot is refreshed, so the SoapObject the
	 * caller built for Get_Car_Charging_Info is sent unchanged.
	 */
	private void getCarChargingInfo(final SoapObject request) {
		tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Same shape as getCarChargingInfo: snapshot, encoding flags and callback, with no properties
	 * taken from the intent.
	 */
	private void getChargingStationsInfo(final SoapObject request) {
		tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Sends only the App extra with the flag false, as deleteLoanLineTranch and deleteLoanRegular
	 * do.
	 */
	private void getLoanContracts(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "App", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * NameOrPurpose, then ProductID, both with the flag false. The key here is ProductID, while
	 * the other loan bodies read Product_ID, so callers must put the extra under this exact
	 * spelling.
	 */
	private void getLoanProductNameOrPurpose(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        ITSCore.addIntentExtraProperty(i, "NameOrPurpose", request, false);
        ITSCore.addIntentExtraProperty(i, "ProductID", request, false);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Encrypts and removes the Number extra as the only property. No String type is set on it,
	 * unlike the template bodies above.
	 */
	private void identificationPaymentNumber(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        PropertyInfo pin = new PropertyInfo();
        pin.setName("Number");
        pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Number"), ITSCore.cipherKey));
		i.removeExtra("Number");
        request.addProperty(pin);
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	/**
	 * Shared by change_pass, change_pass_sms and change_pass_sms_resend. The old and new passwords
	 * come from the currentPasswordInput and newPasswordInput views rather than from extras. The
	 * type argument decides Security_SMS: "sms" reads the smsCodeInput view, "pass" sends an
	 * encrypted empty string.
	 */
	private void change_User_Password_SMS(final String type, final SoapObject request) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PropertyInfo pin = new PropertyInfo();
				pin.setName("Old_Password");
				// The view lookups run on this worker thread against whatever activity ITSCore
				// reports as current when the thread starts, so the password screen must still be
				// showing by then.
				TextView oldTxView = (TextView)ITSCore.getCurrentActivity().findViewById(R.id.currentPasswordInput);
				pin.setValue(ITSCore.rsaEncrypt(oldTxView.getText().toString(),ITSCore.cipherKey));
				pin.setType(String.class);
				request.addProperty(pin);
				pin = new PropertyInfo();
				pin.setName("New_Password");
				TextView passwordTextView = (TextView)ITSCore.getCurrentActivity().findViewById(R.id.newPasswordInput);
				pin.setValue(ITSCore.rsaEncrypt(passwordTextView.getText().toString(),ITSCore.cipherKey));
				pin.setType(String.class);
				request.addProperty(pin);
				pin = new PropertyInfo();
				pin.setName("Security_SMS");
				// A type other than "sms" or "pass" still adds the Security_SMS element, but with
				// no value set, because addProperty sits after both branches.
				if("sms".equals(type)){
					TextView smsTextView = (TextView)ITSCore.getCurrentActivity().findViewById(R.id.smsCodeInput);
					pin.setValue(ITSCore.rsaEncrypt(smsTextView.getText().toString(),ITSCore.cipherKey));
				}else{
					if("pass".equals(type)){
						// The element still goes out in the "pass" case, carrying the encryption
						// of an empty string rather than being left out.
						pin.setValue(ITSCore.rsaEncrypt("",ITSCore.cipherKey));
					}
				}
				pin.setType(String.class);
				request.addProperty(pin);
				returnEnvelope.dotNet = true;
				returnEnvelope.implicitTypes = true;
				returnEnvelope.setAddAdornments(false);
				returnEnvelope.bodyOut = request;
				returnEnvelope.setOutputSoapObject(request);
				callb.callback(returnEnvelope);
			}
		}).start();
	}

// ---- from PrepareProperty.2.java ----

    private void fillValidationPaymentTransferInfo(SoapObject bodyOut){
        // Run by Validation_Payment_Transfer_Info on its own thread. Type and Account are
        // required: each is passed to Log.e, which throws on a null message and ends the thread
        // before the callback. Phone is optional and becomes an encrypted empty string when
        // absent.
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Type");
        // A missing Type extra stops the request here, because Log.e rejects a null message.
        Log.e("#Valid_Type", intent.getStringExtra("Type"));
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Type"),ITSCore.cipherKey));
        intent.removeExtra("Type");
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Account");
        Log.e("#Valid_Account", intent.getStringExtra("Account"));
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Account"),ITSCore.cipherKey));
        intent.removeExtra("Account");
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Phone");
        String phone = "";
        // hasExtra guards the log call as well as the read, so a missing phone number never
        // reaches Log.e.
        if (intent.hasExtra("Phone")) {
            phone = intent.getStringExtra("Phone");
            Log.e("#Valid_Phone", phone);
        }
        pi.setValue(ITSCore.rsaEncrypt(phone, ITSCore.cipherKey));
        // removeExtra on an absent key does nothing, so this line is correct for both branches
        // above.
        intent.removeExtra("Phone");
        bodyOut.addProperty(pi);
        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * PosId is the only extra, passed with the flag false; started from Stop_Car_Charging.
     */
    private void fillStopCarCharging(SoapObject bodyOut){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        // Nothing else is added, so the charge point id is the whole body beyond what the caller
        // put in the SoapObject.
        ITSCore.addIntentExtraProperty(intent,"PosId", bodyOut, false);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * Seven basket fields, from Service_ID to Unit_Price, are sent as plain strings with no
     * encryption, each read, removed and typed String. fillConfirmServiceBucket, by contrast,
     * encrypts Account, Address and Phone_Number.
     */
    private void fillAddServiceBucket(SoapObject bodyOut){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Service_ID");
        pi.setValue(intent.getStringExtra("Service_ID"));
        intent.removeExtra("Service_ID");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Product_ID");
        pi.setValue(intent.getStringExtra("Product_ID"));
        intent.removeExtra("Product_ID");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Product_Type_ID");
        pi.setValue(intent.getStringExtra("Product_Type_ID"));
        intent.removeExtra("Product_Type_ID");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Quantity");
        // Quantity, and Unit_Price below, are passed on as whatever strings the screen stored;
        // nothing in this class parses or checks them.
        pi.setValue(intent.getStringExtra("Quantity"));
        intent.removeExtra("Quantity");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Product_Name");
        pi.setValue(intent.getStringExtra("Product_Name"));
        intent.removeExtra("Product_Name");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Product_Title");
        pi.setValue(intent.getStringExtra("Product_Title"));
        intent.removeExtra("Product_Title");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Unit_Price");
        pi.setValue(intent.getStringExtra("Unit_Price"));
        intent.removeExtra("Unit_Price");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * Sets one account parameter: Account, Parameter and Value are each encrypted with cipherKey
     * and removed, with no explicit type set. Started from Rule_Account_Settings.
     */
    private void fillRuleAccountSettings(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Account");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Account"),ITSCore.cipherKey));
        intent.removeExtra("Account");
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Parameter");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Parameter"),ITSCore.cipherKey));
        intent.removeExtra("Parameter");
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Value");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Value"),ITSCore.cipherKey));
        intent.removeExtra("Value");
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }
    /**
     * Only Wallet, encrypted with cipherKey and removed once read; started from Referral_Confirm.
     */
    private void fillReferralConfirm(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Wallet");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Wallet"),ITSCore.cipherKey));
        intent.removeExtra("Wallet");
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * APP, then Security_SMS, both with the flag true. Both confirm_Card_Product_CBT and
     * confirm_Loan_Product start this helper, so the two operations send the same body under
     * different SoapObject names. The key is upper-case APP, not the App used by the loan helpers.
     */
    private void fillConfirmCardProductCbt(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        ITSCore.addIntentExtraProperty(intent, "APP", bodyOut, true);
        ITSCore.addIntentExtraProperty(intent, "Security_SMS", bodyOut, true);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * Cancels by Trans_ID, encrypted and removed; started from Payment_Agent_Trans_Cancel.
     */
    private void fillPaymentAgentTransCancel(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Trans_ID");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Trans_ID"),ITSCore.cipherKey));
        intent.removeExtra("Trans_ID");
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * Five fields in order: Service_ID and Comment go out as plain strings, while Account, Address
     * and Phone_Number are encrypted. Started from confirm_Service_Bucket.
     */
    private void fillConfirmServiceBucket(SoapObject bodyOut){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Service_ID");
        pi.setValue(intent.getStringExtra("Service_ID"));
        intent.removeExtra("Service_ID");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Account");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Account"),ITSCore.cipherKey));
        intent.removeExtra("Account");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Address");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Address"),ITSCore.cipherKey));
        intent.removeExtra("Address");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Phone_Number");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Phone_Number"),ITSCore.cipherKey));
        intent.removeExtra("Phone_Number");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("Comment");
        // Comment is sent without encryption, like Service_ID at the top of this body.
        pi.setValue(intent.getStringExtra("Comment"));
        intent.removeExtra("Comment");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * Run from User_Identification_Request. Photo file URIs in the extras become a documents
     * element with one Online_Identification_Doc child per photo, each holding a docType code and
     * the file's Base64 text, followed by Security_SMS. Three photos are always read; a fourth is
     * added only when typeDoc is 1.
     */
    private void fillUserIdentificationRequest(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();


        // typeDoc defaults to 0 when absent, which selects the three-photo body.
        int typeDoc = intent.getIntExtra("typeDoc", 0);

        String firstPhotoUri = intent.getStringExtra("firstPhotoUri");
        String secondPhotoUri = intent.getStringExtra("secondPhotoUri");
        String thirdPhotoUri = intent.getStringExtra("thirdPhotoUri");
        // The URIs are removed before any file is read, so they leave the intent even if reading
        // fails later; tempBundle still holds them.
        intent.removeExtra("firstPhotoUri");
        intent.removeExtra("secondPhotoUri");
        intent.removeExtra("thirdPhotoUri");

        // Uri.getPath keeps only the path part, so these File objects point at real files only for
        // path-style URIs. For a path that does not exist, File.length is 0 and
        // fullyReadFileToBytes returns an empty array.
        File firstDoc = new File(Uri.parse(firstPhotoUri).getPath());
        File secondDoc = new File(Uri.parse(secondPhotoUri).getPath());
        File thirdDoc = new File(Uri.parse(thirdPhotoUri).getPath());

        // Wrapper element named documents; the per-photo objects are added to it below, and it is
        // then attached to the body as one nested object.
        SoapObject docsTITLES = new SoapObject("MB/", "documents");

        SoapObject docs = new SoapObject("MB/", "Online_Identification_Doc");
        docs.addProperty("docType", "01");
        // Flag 0 is Base64.DEFAULT, the flag Send_User_Identification_Docs_CBT names explicitly,
        // so both bodies encode photos the same way, with line breaks in the output.
        docs.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(firstDoc), 0));

        SoapObject docs2 = new SoapObject("MB/", "Online_Identification_Doc");
        docs2.addProperty("docType", "02");
        docs2.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(secondDoc), 0));

        SoapObject docs3 = new SoapObject("MB/", "Online_Identification_Doc");
        docs3.addProperty("docType", "03");
        docs3.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(thirdDoc), 0));

        // The three children share the name Online_Identification_Doc and stay separate elements
        // in insertion order, so the server sees docType 01, 02 and 03 in sequence.
        docsTITLES.addProperty("Online_Identification_Doc", docs);
        docsTITLES.addProperty("Online_Identification_Doc", docs2);
        docsTITLES.addProperty("Online_Identification_Doc", docs3);

        // document type 1 needs a fourth photo
        if (typeDoc == 1) {
            // Only this branch reads fourthPhotoUri, so with any other typeDoc that extra stays on
            // the intent.
            File fourthDoc;
            String fourthPhotoUri = intent.getStringExtra("fourthPhotoUri");
            intent.removeExtra("fourthPhotoUri");
            fourthDoc = new File(Uri.parse(fourthPhotoUri).getPath());
            SoapObject docs4 = new SoapObject("MB/", "Online_Identification_Doc");
            docs4.addProperty("docType", "04");
            docs4.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(fourthDoc), 0));
            docsTITLES.addProperty("Online_Identification_Doc", docs4);
        }

        // The documents element is attached before Security_SMS is added, so it comes first in the
        // body.
        bodyOut.addSoapObject(docsTITLES);

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Security_SMS");
        pi.setValue(ITSCore.rsaEncrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Security_SMS"),ITSCore.cipherKey));
        intent.removeExtra("Security_SMS");
        pi.setType(String.class);
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    /**
     * Adds no properties: only the tempBundle snapshot is refreshed before the caller's body is
     * sent.
     */
    private void fillGetCardProducts(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    /**
     * Product_ID as plain text with no type set; fillDepositProductOptions builds the identical
     * property.
     */
    private void fillGetCardProductsOptions(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Product_ID");
        pi.setValue(intent.getStringExtra("Product_ID"));
        intent.removeExtra("Product_ID");
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    /**
     * Base64 and DocType are passed with the flag false and ActionID with true, in that order. The
     * document arrives already Base64-encoded in the Base64 extra, unlike the identification
     * bodies, which read files themselves.
     */
    private void fillUploadUserDocsForRequest(SoapObject bodyOut) {

        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        ITSCore.addIntentExtraProperty(intent,"Base64", bodyOut, false);
        ITSCore.addIntentExtraProperty(intent,"DocType", bodyOut, false);
        ITSCore.addIntentExtraProperty(intent,"ActionID", bodyOut, true);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    /**
     * PhoneNumber, with the flag false, is the only field taken from the intent.
     */
    private void fillGetAliasCredentials(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        ITSCore.addIntentExtraProperty(intent,"PhoneNumber", bodyOut, false);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    /**
     * Sends the same AccountCard and Security_SMS pair, both with the flag true, that createAlias
     * sends.
     */
    private void fillUpdateAliasCredentials(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        ITSCore.addIntentExtraProperty(intent,"AccountCard", bodyOut, true);
        ITSCore.addIntentExtraProperty(intent,"Security_SMS", bodyOut, true);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    /**
     * Account encrypted and removed. get_Deposit_Property also sends an Account element but fills
     * it from the app extra instead.
     */
    private void fillGetDepositContract(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Account");
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Account"),ITSCore.cipherKey));
        intent.removeExtra("Account");
        bodyOut.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    /**
     * Extras here use lower-case keys, account, type and status, while the element names are
     * capitalized. The whole build sits in a try block: any exception, such as getExtras returning
     * null, is printed, and the envelope still goes out with whatever properties were added before
     * it.
     */
    private void fillGetDepositList(SoapObject bodyOut) {
        try {
            Intent intent = ITSCore.getCurrentActivity().getIntent();
            tempBundle = intent.getExtras();

            // the account filter is optional
            if (intent.hasExtra("account")) {
                // Account is added only when the extra exists and is non-null, so the element is
                // left out of the body rather than sent empty, and the extra is removed only in
                // that case.
                if (intent.getExtras().getString("account") != null) {
                    PropertyInfo pi = new PropertyInfo();
                    pi.setName("Account");
                    pi.setValue(ITSCore.rsaEncrypt(intent.getExtras().getString("account"),ITSCore.cipherKey));
                    intent.removeExtra("account");
                    pi.setType(String.class);
                    bodyOut.addProperty(pi);
                }
            }

            PropertyInfo pi = new PropertyInfo();
            pi.setName("Type");
            // Type is read through getExtras().getString; on an intent with no extras getExtras
            // returns null, and the call throws into the catch below.
            pi.setValue(ITSCore.rsaEncrypt(intent.getExtras().getString("type"),ITSCore.cipherKey));
            intent.removeExtra("type");
            pi.setType(String.class);
            bodyOut.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Status");
            // Status uses getStringExtra, unlike Type above, but reads the same extras.
            pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("status"),ITSCore.cipherKey));
            intent.removeExtra("status");
            pi.setType(String.class);
            bodyOut.addProperty(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

// ---- from PrepareProperty.3.java ----

	private void fillFrequentPayment(final SoapObject bodyIn) {


			// Payment_ID, then Number, both with the flag true; started from get_Frequent_Payment.
			// The parameter is named bodyIn but is the outgoing body.
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			ITSCore.addIntentExtraProperty(mIntent,"Payment_ID", bodyIn, true);
			ITSCore.addIntentExtraProperty(mIntent,"Number", bodyIn, true);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);
			callb.callback(returnEnvelope);

	}

	/**
	 * Payment_ID with the flag true, Currency with false, then Account with true, in that order.
	 * get_Payment_Exchange_Rate sends Currency and Account through its own inline code instead.
	 */
	private void fillExchangeRateByPayment(final SoapObject bodyIn) {

		Intent mIntent = ITSCore.getCurrentActivity().getIntent();
		tempBundle = mIntent.getExtras();

		ITSCore.addIntentExtraProperty(mIntent,"Payment_ID", bodyIn, true);
		ITSCore.addIntentExtraProperty(mIntent, "Currency", bodyIn, false);
		ITSCore.addIntentExtraProperty(mIntent,"Account", bodyIn, true);

		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = bodyIn;
		returnEnvelope.setOutputSoapObject(bodyIn);
		callb.callback(returnEnvelope);

	}

	/**
	 * App extra alone with the flag false; started from get_Overdraft_Contract.
	 */
	private void fillOverdraftContract(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			ITSCore.addIntentExtraProperty(mIntent, "App", bodyIn, false);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);
			callb.callback(returnEnvelope);
	}

	/**
	 * Service_ID as a plain String, read and removed; started from get_Service_History.
	 */
	private void fillServiceHistory(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Service_ID");
			s.setValue(mIntent.getStringExtra("Service_ID"));
			mIntent.removeExtra("Service_ID");
			s.setType(String.class);
			bodyIn.addProperty(s);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);
			callb.callback(returnEnvelope);
		}


	/**
	 * Reads nothing: tempBundle is not refreshed here, unlike the other empty-body helpers, and
	 * the body goes out exactly as the caller built it.
	 */
	private void fillIdentificationForm(final SoapObject bodyIn) {


			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}


	/**
	 * Region_ID with the flag false; started from get_Offices_By_Region.
	 */
	private void fillOfficesByRegion(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();


			ITSCore.addIntentExtraProperty(mIntent, "Region_ID", bodyIn, false);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}


	/**
	 * Adds no properties; refreshes tempBundle and sends the body as given.
	 */
	private void fillRegions(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();


			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}

	/**
	 * Account is required, since Log.e throws on a null message before anything is added; it is
	 * then encrypted, removed and typed String.
	 */
	private void fillPaymentCardRequisite(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Account");
			// The raw account is logged before encryption, so a missing extra ends the thread on
			// this line.
			Log.e("#Requisite_Account", mIntent.getStringExtra("Account"));
			s.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Account"), ITSCore.cipherKey));
			mIntent.removeExtra("Account");
			s.setType(String.class);
			bodyIn.addProperty(s);


			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}


	/**
	 * Payment_ID encrypted with cipherKey and added without a type; started from
	 * get_Payment_Purpose.
	 */
	private void fillPaymentPurpose(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Payment_ID");
			s.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Payment_ID"), ITSCore.cipherKey));
			mIntent.removeExtra("Payment_ID");
			bodyIn.addProperty(s);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}

	/**
	 * Payment_ID goes out as plain text here, while fillPaymentPurpose encrypts the same key;
	 * started from get_Payment_Settings_By_ID.
	 */
	private void fillPaymentSettingsById(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Payment_ID");
			s.setValue(mIntent.getStringExtra("Payment_ID"));
			mIntent.removeExtra("Payment_ID");
			bodyIn.addProperty(s);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}

	/**
	 * Payment pre-check, run from get_Pre_Request_Payment. Eight properties are built in a fixed
	 * order. Account_Sender, Account_Receiver, Payment_ID, Number, Sum and Currency_Sender are
	 * logged first and so must be present, as Log.e throws on null. Country_ID and City_ID are not
	 * logged.
	 */
	private void fillPrePaymentRequest(final SoapObject bodyIn) {


			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();



			// Each property gets its own final PropertyInfo, s through s7, instead of one reused
			// variable; the body is the same either way.
			final PropertyInfo s = new PropertyInfo();
			s.setName("Account_Sender");
			Log.e("#pre_req_Account_Sen", mIntent.getStringExtra("Account_Sender"));
			s.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Account_Sender"), ITSCore.cipherKey));
			mIntent.removeExtra("Account_Sender");
			s.setType(String.class);
			bodyIn.addProperty(s);


			final PropertyInfo s1 = new PropertyInfo();
			s1.setName("Account_Receiver");
			Log.e("#pre_req_Account_Rec", mIntent.getStringExtra("Account_Receiver"));
			s1.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Account_Receiver"), ITSCore.cipherKey));
			mIntent.removeExtra("Account_Receiver");
			s1.setType(String.class);
			bodyIn.addProperty(s1);


			final PropertyInfo s2 = new PropertyInfo();
			s2.setName("Payment_ID");
			Log.e("#pre_req_Payment_ID", mIntent.getStringExtra("Payment_ID"));
			s2.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Payment_ID"), ITSCore.cipherKey));
			mIntent.removeExtra("Payment_ID");
			s2.setType(String.class);
			bodyIn.addProperty(s2);


			final PropertyInfo s3 = new PropertyInfo();
			s3.setName("Number");
			Log.e("#pre_req_Number", mIntent.getStringExtra("Number"));
			s3.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Number"), ITSCore.cipherKey));
			mIntent.removeExtra("Number");
			s3.setType(String.class);
			bodyIn.addProperty(s3);


			final PropertyInfo s4 = new PropertyInfo();
			s4.setName("Sum");
			Log.e("#pre_req_Sum", mIntent.getStringExtra("Sum"));
			s4.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Sum"), ITSCore.cipherKey));
			mIntent.removeExtra("Sum");
			s4.setType(String.class);
			bodyIn.addProperty(s4);


			// optional extras are sent as empty strings when absent
			final PropertyInfo s5 = new PropertyInfo();
			s5.setName("Country_ID");
			s5.setValue(ITSCore.rsaEncrypt(mIntent.hasExtra("Country_ID")? mIntent.getStringExtra("Country_ID") : "", ITSCore.cipherKey));
			mIntent.removeExtra("Country_ID");
			s5.setType(String.class);
			bodyIn.addProperty(s5);


			final PropertyInfo s6 = new PropertyInfo();
			s6.setName("City_ID");
			s6.setValue(ITSCore.rsaEncrypt(mIntent.hasExtra("City_ID")? mIntent.getStringExtra("City_ID") : "", ITSCore.cipherKey));
			mIntent.removeExtra("City_ID");
			s6.setType(String.class);
			bodyIn.addProperty(s6);


			final PropertyInfo s7 = new PropertyInfo();
			s7.setName("Currency_Sender");
			Log.e("#pre_req_Cur", mIntent.getStringExtra("Currency_Sender"));
			s7.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Currency_Sender"), ITSCore.cipherKey));
			mIntent.removeExtra("Currency_Sender");
			s7.setType(String.class);
			bodyIn.addProperty(s7);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);


		callb.callback(returnEnvelope);

	}

	/**
	 * Name encrypted and removed; started from get_Payment_Cashback_Reference.
	 */
	private void fillPaymentCashbackReference(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();

			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Name");
			s.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Name"), ITSCore.cipherKey));
			mIntent.removeExtra("Name");
			s.setType(String.class);
			bodyIn.addProperty(s);


			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}


	/**
	 * Five filter fields, City, Category, Sort, Filter and Last, each encrypted and removed. None
	 * is guarded with hasExtra, so an absent extra reaches rsaEncrypt as null.
	 */
	private void fillPaymentCashback(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("City");
			s.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("City"), ITSCore.cipherKey));
			mIntent.removeExtra("City");
			s.setType(String.class);
			bodyIn.addProperty(s);


			final PropertyInfo s1 = new PropertyInfo();
			s1.setName("Category");
			s1.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Category"), ITSCore.cipherKey));
			mIntent.removeExtra("Category");
			s1.setType(String.class);
			bodyIn.addProperty(s1);


			final PropertyInfo s2 = new PropertyInfo();
			s2.setName("Sort");
			s2.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Sort"), ITSCore.cipherKey));
			mIntent.removeExtra("Sort");
			s2.setType(String.class);
			bodyIn.addProperty(s2);


			final PropertyInfo s3 = new PropertyInfo();
			s3.setName("Filter");
			s3.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Filter"), ITSCore.cipherKey));
			mIntent.removeExtra("Filter");
			s3.setType(String.class);
			bodyIn.addProperty(s3);


			final PropertyInfo s4 = new PropertyInfo();
			// Last is encrypted here, while buildUserPaymentTopFilterBody and get_User_Payment
			// send their Last as plain text.
			s4.setName("Last");
			s4.setValue(ITSCore.rsaEncrypt(mIntent.getStringExtra("Last"), ITSCore.cipherKey));
			mIntent.removeExtra("Last");
			s4.setType(String.class);
			bodyIn.addProperty(s4);



			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}


	/**
	 * Account with the flag true and nothing else; fillPaymentCardRequisite handles the same key
	 * inline with a log call first.
	 */
	private void fillPaymentCardRequisiteDocument(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();

			tempBundle = mIntent.getExtras();
			ITSCore.addIntentExtraProperty(mIntent, "Account", bodyIn, true);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}

	/**
	 * Account with the flag true, then Date1, Date2 and LanguageID with false. The dates must
	 * already be in the extras, unlike get_Deposit_Statement, which can take them from the screen.
	 */
	private void fillDepositStatementDocument(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();
			ITSCore.addIntentExtraProperty(mIntent, "Account", bodyIn, true);
			ITSCore.addIntentExtraProperty(mIntent, "Date1", bodyIn, false);
			ITSCore.addIntentExtraProperty(mIntent, "Date2", bodyIn, false);
			ITSCore.addIntentExtraProperty(mIntent, "LanguageID", bodyIn, false);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}

	/**
	 * Adds no properties; only the snapshot is refreshed. The capitalized parameter name BodyIn is
	 * the outgoing body.
	 */
	private void fillLoanProducts(final SoapObject BodyIn) {
			tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);

			callb.callback(returnEnvelope);

	}

	/**
	 * Same empty-body shape as fillLoanProducts.
	 */
	private void fillDepositProducts(final SoapObject BodyIn) {
			tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);

			callb.callback(returnEnvelope);

	}
	/**
	 * Product_ID with the flag false as the only extra.
	 */
	private void fillProductLoanRegular(final SoapObject BodyIn) {
		Intent mIntent = ITSCore.getCurrentActivity().getIntent();
		tempBundle = mIntent.getExtras();

		ITSCore.addIntentExtraProperty(mIntent, "Product_ID", BodyIn, false);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);

			callb.callback(returnEnvelope);

	}
	/**
	 * Adds no properties, unlike fillProductLoanRegular, which sends Product_ID.
	 */
	private void fillProductLoanLine(final SoapObject BodyIn) {
			tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);
			callb.callback(returnEnvelope);
	}

	/**
	 * Empty body with a fresh snapshot; started from get_Deposit_List_Requests.
	 */
	private void fillDepositListRequests(final SoapObject BodyIn) {
			tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);
			callb.callback(returnEnvelope);
	}

	/**
	 * Product_ID as plain text with no type, read and removed, the same property
	 * fillGetCardProductsOptions builds.
	 */
	private void fillDepositProductOptions(final SoapObject BodyIn) {


			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Product_ID");
			s.setValue(mIntent.getStringExtra("Product_ID"));
			mIntent.removeExtra("Product_ID");
			BodyIn.addProperty(s);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);
			callb.callback(returnEnvelope);

	}

// ---- from PrepareProperty.4.java ----

    private void buildRequestCardProductBody(SoapObject or){
        // Run from request_Card_Product. Five fields in order; only SecretWord and Account are
        // encrypted, while Product_ID, CardHolderName and Office_ID go out as plain text with no
        // type set.
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Product_ID");
        soapProperty.setValue(intent.getStringExtra("Product_ID"));
        intent.removeExtra("Product_ID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("SecretWord");
        soapProperty.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("SecretWord"), ITSCore.cipherKey));
        intent.removeExtra("SecretWord");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("CardHolderName");
        soapProperty.setValue(intent.getStringExtra("CardHolderName"));
        intent.removeExtra("CardHolderName");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Office_ID");
        soapProperty.setValue(intent.getStringExtra("Office_ID"));
        intent.removeExtra("Office_ID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Account");
        soapProperty.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Account"), ITSCore.cipherKey));
        intent.removeExtra("Account");
        or.addProperty(soapProperty);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Same five keys as buildRequestCardProductBody, but added through addIntentExtraProperty with
     * Account and SecretWord flagged true, and with Account placed second, right after Product_ID,
     * instead of last.
     */
    private void buildRequestCardProductAmonatBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();


        ITSCore.addIntentExtraProperty(intent, "Product_ID", or, false);
        ITSCore.addIntentExtraProperty(intent, "Account", or, true);
        ITSCore.addIntentExtraProperty(intent, "SecretWord", or, true);
        ITSCore.addIntentExtraProperty(intent, "CardHolderName", or, false);
        ITSCore.addIntentExtraProperty(intent, "Office_ID", or, false);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Seven fields, with Account the only one flagged true: Product_ID, Account, Region_ID,
     * PhoneNumber, DistrictID, ToAddress and Address, in that order.
     */
    private void buildRequestCardProductCbtBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        ITSCore.addIntentExtraProperty(intent, "Product_ID", or, false);
        ITSCore.addIntentExtraProperty(intent, "Account", or, true);
        ITSCore.addIntentExtraProperty(intent, "Region_ID", or, false);
        ITSCore.addIntentExtraProperty(intent, "PhoneNumber", or, false);
        ITSCore.addIntentExtraProperty(intent, "DistrictID", or, false);
        ITSCore.addIntentExtraProperty(intent, "ToAddress", or, false);
        ITSCore.addIntentExtraProperty(intent, "Address", or, false);


        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Seven fields, of which only Account and AdditionalAccount are encrypted; Product_ID,
     * Currency_ID, Amount, Period and Office_ID are plain.
     */
    private void buildRequestDepositProductBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Product_ID");
        soapProperty.setValue(intent.getStringExtra("Product_ID"));
        intent.removeExtra("Product_ID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Currency_ID");
        // The extra key is CurrencyID while the element is Currency_ID;
        // buildRequestLoanProductBody reads the extra under Currency_ID, so the two screens must
        // use different keys.
        soapProperty.setValue(intent.getStringExtra("CurrencyID"));
        intent.removeExtra("CurrencyID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Amount");
        soapProperty.setValue(intent.getStringExtra("Amount"));
        intent.removeExtra("Amount");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Period");
        soapProperty.setValue(intent.getStringExtra("Period"));
        intent.removeExtra("Period");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Office_ID");
        soapProperty.setValue(intent.getStringExtra("Office_ID"));
        intent.removeExtra("Office_ID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Account");
        soapProperty.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Account"), ITSCore.cipherKey));
        intent.removeExtra("Account");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("AdditionalAccount");
        soapProperty.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("AdditionalAccount"), ITSCore.cipherKey));
        intent.removeExtra("AdditionalAccount");
        or.addProperty(soapProperty);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Five plain-text fields, PurposeID, Currency_ID, Amount, Period and Office_ID, none encrypted
     * and none typed.
     */
    private void buildRequestLoanProductBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("PurposeID");
        soapProperty.setValue(intent.getStringExtra("PurposeID"));
        intent.removeExtra("PurposeID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Currency_ID");
        soapProperty.setValue(intent.getStringExtra("Currency_ID"));
        intent.removeExtra("Currency_ID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Amount");
        soapProperty.setValue(intent.getStringExtra("Amount"));
        intent.removeExtra("Amount");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Period");
        soapProperty.setValue(intent.getStringExtra("Period"));
        intent.removeExtra("Period");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Office_ID");
        soapProperty.setValue(intent.getStringExtra("Office_ID"));
        intent.removeExtra("Office_ID");
        or.addProperty(soapProperty);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Service_ID and Order_ID as plain String properties, each removed after reading.
     */
    private void buildRepeatServiceOrderBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Service_ID");
        soapProperty.setValue(intent.getStringExtra("Service_ID"));
        intent.removeExtra("Service_ID");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Order_ID");
        soapProperty.setValue(intent.getStringExtra("Order_ID"));
        intent.removeExtra("Order_ID");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Four plain strings naming what to remove: Service_ID, Product_ID, Product_Type_ID and the
     * Delete_All extra, which is passed on unchecked.
     */
    private void buildRemoveServiceBucketBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Service_ID");
        soapProperty.setValue(intent.getStringExtra("Service_ID"));
        intent.removeExtra("Service_ID");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Product_ID");
        soapProperty.setValue(intent.getStringExtra("Product_ID"));
        intent.removeExtra("Product_ID");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Product_Type_ID");
        soapProperty.setValue(intent.getStringExtra("Product_Type_ID"));
        intent.removeExtra("Product_Type_ID");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Delete_All");
        soapProperty.setValue(intent.getStringExtra("Delete_All"));
        intent.removeExtra("Delete_All");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Service_ID alone, plain and typed String.
     */
    private void buildOpenServiceBucketBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Service_ID");
        soapProperty.setValue(intent.getStringExtra("Service_ID"));
        intent.removeExtra("Service_ID");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Filtered payment history, run from get_User_Payment_Top_Filter. Trans_ID and Status do not
     * come from extras; the other filter fields are plain strings read and removed in a fixed
     * order, and Search becomes an empty string when absent.
     */
    private void buildUserPaymentTopFilterBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Trans_ID");
        // Trans_ID carries ITSCore.payload as it is, the same value get_User_Payment sends.
        soapProperty.setValue(ITSCore.payload);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Status");
        try {
            // Status is ITSCore.encPub of fresh Math.random() text, such as "0.4821...", with
            // CallSoap.dateToken. If encPub throws, the trace is printed and the property is still
            // added with no value set.
            soapProperty.setValue(ITSCore.encPub(Math.random() + "", CallSoap.dateToken));
        }catch (Exception e){
            e.printStackTrace();
        }
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("AmountFrom");
        soapProperty.setValue(intent.getStringExtra("AmountFrom"));
        intent.removeExtra("AmountFrom");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("AmountTo");
        soapProperty.setValue(intent.getStringExtra("AmountTo"));
        intent.removeExtra("AmountTo");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Operation");
        soapProperty.setValue(intent.getStringExtra("Operation"));
        intent.removeExtra("Operation");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Date1");
        soapProperty.setValue(intent.getStringExtra("Date1"));
        intent.removeExtra("Date1");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Date2");
        soapProperty.setValue(intent.getStringExtra("Date2"));
        intent.removeExtra("Date2");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("PaymentMethod");
        soapProperty.setValue(intent.getStringExtra("PaymentMethod"));
        intent.removeExtra("PaymentMethod");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Last");
        soapProperty.setValue(intent.getStringExtra("Last"));
        intent.removeExtra("Last");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        // Account is plain text in this body, while most other bodies encrypt their Account.
        soapProperty.setName("Account");
        soapProperty.setValue(intent.getStringExtra("Account"));
        intent.removeExtra("Account");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Search");
        String search = intent.getStringExtra("Search");
        // An absent Search extra becomes an empty string, so the element carries a value instead
        // of null.
        soapProperty.setValue(search != null ? search : "");
        intent.removeExtra("Search");
        or.addProperty(soapProperty);


        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }
    /**
     * Type is encrypted and Date1 and Date2 are plain; all three are logged first, so each must be
     * present or Log.e ends the thread before the callback.
     */
    private void buildUserPaymentStatisticsBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Type");
        Log.e("#Statistics_Type", intent.getStringExtra("Type"));
        soapProperty.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Type"), ITSCore.cipherKey));
        intent.removeExtra("Type");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Date1");
        Log.e("#Statistics_Date1", intent.getStringExtra("Date1"));
        soapProperty.setValue(intent.getStringExtra("Date1"));
        intent.removeExtra("Date1");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Date2");
        Log.e("#Statistics_Date2", intent.getStringExtra("Date2"));
        soapProperty.setValue(intent.getStringExtra("Date2"));
        intent.removeExtra("Date2");
        soapProperty.setType(String.class);
        or.addProperty(soapProperty);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        callb.callback(returnEnvelope);
    }

    /**
     * Starts its own thread inline rather than through a helper. ID and Account are encrypted, Sum
     * is plain, and all three are typed String and removed after reading.
     */
    public void Activate_Overdraft(SoapObject or){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();
                PropertyInfo soapProperty = new PropertyInfo();

                soapProperty.setName("ID");

                soapProperty.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("ID"), ITSCore.cipherKey));

                intent.removeExtra("ID");
                soapProperty.setType(String.class);
                or.addProperty(soapProperty);
                soapProperty = new PropertyInfo();

                soapProperty.setName("Account");
                soapProperty.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Account"), ITSCore.cipherKey));
                intent.removeExtra("Account");
                soapProperty.setType(String.class);
                or.addProperty(soapProperty);
                soapProperty = new PropertyInfo();

                soapProperty.setName("Sum");
                soapProperty.setValue(intent.getStringExtra("Sum"));
                intent.removeExtra("Sum");
                soapProperty.setType(String.class);
                or.addProperty(soapProperty);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                // The assignment inside the call sets bodyOut and passes the same object to
                // setOutputSoapObject in one expression.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = or);
                callb.callback(returnEnvelope);
            }
        }).start();

    }

// ---- from PrepareProperty.5.java ----
// Builds SOAP request properties from intent extras and starts the network call on a background thread.

    public void Change_Pincode(final SoapObject body) {
        // Returns at once; changePincode reads the intent and builds the body on the new thread,
        // so the extras must still be set when that thread runs.
        new Thread(() -> changePincode(body)).start();
    }

    /**
     * Starts confirmAction on a new thread and returns immediately; the outcome arrives only
     * through the CallSoap callback.
     */
    public void Confirm_Action(final SoapObject body) {
        new Thread(() -> confirmAction(body)).start();
    }

    /**
     * Starts confirmLoanRegular on a new thread; the App and Security_SMS extras are read there,
     * not here.
     */
    public void Confirm_Loan_Regular(final SoapObject body) {
        new Thread(() -> confirmLoanRegular(body)).start();
    }

    /**
     * Starts confirmLoanLineTranch on a new thread, which reads App and Security_SMS when it runs.
     */
    public void Confirm_Loan_Line_Tranch(final SoapObject body) {
        new Thread(() -> confirmLoanLineTranch(body)).start();
    }

    /**
     * Fifteen properties in a fixed order. Type through Full_Name and the final Security_SMS are
     * encrypted, while Sum, Sum_Receive, Currency and Rate go out plain. Every extra is removed
     * once read.
     */
    public void Add_User_Request(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                // The local bundle is only another name for the snapshot stored in tempBundle.
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                propertyInfo.setName("Type");
                String str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Type"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Type");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Number");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Number"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Number");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Number_Additional");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Number_Additional"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Number_Additional");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Account");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Account"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Account");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("System_ID");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("System_ID"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("System_ID");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Purpose_ID");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Purpose_ID"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Purpose_ID");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Country");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Country"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Country");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("City");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("City"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("City");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Resident_Code");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Resident_Code"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Resident_Code");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Full_Name");
                str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Full_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Full_Name");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                // The four amount and rate fields from here on are plain strings, unlike the ten
                // identity fields above them.
                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Sum");
                propertyInfo.setValue(mIntent.getStringExtra("Sum"));
                mIntent.removeExtra("Sum");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Sum_Receive");
                propertyInfo.setValue(mIntent.getStringExtra("Sum_Receive"));
                mIntent.removeExtra("Sum_Receive");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Currency");
                propertyInfo.setValue(mIntent.getStringExtra("Currency"));
                mIntent.removeExtra("Currency");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Rate");
                propertyInfo.setValue(mIntent.getStringExtra("Rate"));
                mIntent.removeExtra("Rate");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Security_SMS");
                String str = ITSCore.getCurrentActivity().getIntent().getStringExtra("Security_SMS");
                str11 = ITSCore.rsaEncrypt(str, ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Security_SMS");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Seven encrypted fields, Security_SMS first, then Card_Holder_Name, Year, Month, CVV, ID and
     * Number. Each extra is removed right after it is encrypted, so the card data leaves the
     * intent as the body is built.
     */
    public void Add_Payment_Card(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                propertyInfo.setName("Security_SMS");
                String str8 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Security_SMS"), ITSCore.cipherKey);
                propertyInfo.setValue(str8);
                mIntent.removeExtra("Security_SMS");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Card_Holder_Name");
                str8 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Card_Holder_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str8);
                mIntent.removeExtra("Card_Holder_Name");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Year");
                str8 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Year"), ITSCore.cipherKey);
                propertyInfo.setValue(str8);
                mIntent.removeExtra("Year");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Month");
                str8 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Month"), ITSCore.cipherKey);
                propertyInfo.setValue(str8);
                mIntent.removeExtra("Month");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("CVV");
                str8 = ITSCore.rsaEncrypt(mIntent.getStringExtra("CVV"), ITSCore.cipherKey);
                propertyInfo.setValue(str8);
                mIntent.removeExtra("CVV");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("ID");
                str8 = ITSCore.rsaEncrypt(mIntent.getStringExtra("ID"), ITSCore.cipherKey);
                propertyInfo.setValue(str8);
                mIntent.removeExtra("ID");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Number");
                str8 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Number"), ITSCore.cipherKey);
                propertyInfo.setValue(str8);
                mIntent.removeExtra("Number");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Gender, Mid_Name, Last_Name and First_Name, each encrypted and removed, with no type set;
     * Change_Profile_With_Img sends the same four first.
     */
    public void Change_Profile(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                propertyInfo.setName("Gender");
                String str3 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Gender"), ITSCore.cipherKey);
                propertyInfo.setValue(str3);
                mIntent.removeExtra("Gender");
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Mid_Name");
                str3 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Mid_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str3);
                mIntent.removeExtra("Mid_Name");
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Last_Name");
                str3 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Last_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str3);
                mIntent.removeExtra("Last_Name");
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("First_Name");
                str3 = ITSCore.rsaEncrypt(mIntent.getStringExtra("First_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str3);
                mIntent.removeExtra("First_Name");
                body.addProperty(propertyInfo);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Same four name fields as Change_Profile, then two optional parts: Birth_Date, logged and
     * encrypted, only when that extra exists, and the photo as a base64 property only when
     * photoUri exists.
     */
    public void Change_Profile_With_Img(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                propertyInfo.setName("Gender");
                String str5 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Gender"), ITSCore.cipherKey);
                propertyInfo.setValue(str5);
                mIntent.removeExtra("Gender");
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Mid_Name");
                str5 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Mid_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str5);
                mIntent.removeExtra("Mid_Name");
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Last_Name");
                str5 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Last_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str5);
                mIntent.removeExtra("Last_Name");
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("First_Name");
                str5 = ITSCore.rsaEncrypt(mIntent.getStringExtra("First_Name"), ITSCore.cipherKey);
                propertyInfo.setValue(str5);
                mIntent.removeExtra("First_Name");
                body.addProperty(propertyInfo);

                // hasExtra guards both the log and the property, so a missing birth date leaves
                // the element out instead of passing null to Log.e.
                if (mIntent.hasExtra("Birth_Date")) {
                    propertyInfo = new PropertyInfo();
                    propertyInfo.setName("Birth_Date");
                    Log.e("Ch_Pr_Birth_Date", mIntent.getStringExtra("Birth_Date"));
                    str5 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Birth_Date"), ITSCore.cipherKey);
                    propertyInfo.setValue(str5);
                    mIntent.removeExtra("Birth_Date");
                    body.addProperty(propertyInfo);
                }

                if (mIntent.hasExtra("photoUri")) {
                    String photoUri;
                    // The try keeps a bad photo from stopping the request: on an exception the
                    // base64 property is skipped and the name fields still go out. A missing or
                    // unreadable file throws nothing, since fullyReadFileToBytes then returns an
                    // empty array and base64 becomes an empty string.
                    try {
                        propertyInfo = new PropertyInfo();
                        propertyInfo.setName("base64");
                        photoUri = mIntent.getStringExtra("photoUri");
                        // Removed before the file is read, so the URI leaves the intent even when
                        // reading fails.
                        mIntent.removeExtra("photoUri");
                        File from = new File(Uri.parse(photoUri).getPath());
                        str5 = Base64.encodeToString(fullyReadFileToBytes(from), Base64.DEFAULT);
                        propertyInfo.setValue(str5);
                        body.addProperty(propertyInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Language_ID comes from the local database, not the intent, and is sent plain. If the read
     * throws SnappydbException, the property is added without a value and the request still goes
     * out.
     */
    public void Change_Language(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("Language_ID");
                try {
                    propertyInfo.setValue(ITSCore.getDatabase().get("Language_ID"));
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
                // Typed String whether or not the database read above succeeded.
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Account_DB, Payment_ID, Account_KR and Sum are encrypted, Is_Buy is plain.
     * Payment_Conversion builds a similar body without Payment_ID but with Favorite_Service,
     * Template_Name and Security_SMS.
     */
    public void Calculate_Payment_Conversion(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                propertyInfo.setName("Account_DB");
                String str4 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Account_DB"), ITSCore.cipherKey);
                propertyInfo.setValue(str4);
                mIntent.removeExtra("Account_DB");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Payment_ID");
                str4 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Payment_ID"), ITSCore.cipherKey);
                propertyInfo.setValue(str4);
                mIntent.removeExtra("Payment_ID");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Account_KR");
                str4 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Account_KR"), ITSCore.cipherKey);
                propertyInfo.setValue(str4);
                mIntent.removeExtra("Account_KR");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Sum");
                str4 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Sum"), ITSCore.cipherKey);
                propertyInfo.setValue(str4);
                mIntent.removeExtra("Sum");
                propertyInfo.setType(Double.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Is_Buy");
                propertyInfo.setValue(mIntent.getStringExtra("Is_Buy"));
                mIntent.removeExtra("Is_Buy");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * No properties and no tempBundle update; only the encoding flags and the body are set before
     * the callback.
     */
    public void Check_Session_User_Test(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Eleven fields. Account, Number, Payment_ID, Number_Additional and Regular_ID are encrypted;
     * Name, Sum, Date_Pay, ID, Status and Amount_Due are plain. Each extra is removed after
     * reading.
     */
    public void Auto_Payment_Rule(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                propertyInfo.setName("Account");
                String str12 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Account"), ITSCore.cipherKey);
                propertyInfo.setValue(str12);
                mIntent.removeExtra("Account");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Number");
                str12 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Number"), ITSCore.cipherKey);
                propertyInfo.setValue(str12);
                mIntent.removeExtra("Number");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Name");
                propertyInfo.setValue(mIntent.getStringExtra("Name"));
                mIntent.removeExtra("Name");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Sum");
                // Appending "" turns a missing Sum into the text "null" rather than a null value,
                // so the element always carries a string.
                propertyInfo.setValue(mIntent.getStringExtra("Sum") + "");
                mIntent.removeExtra("Sum");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Payment_ID");
                str12 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Payment_ID"), ITSCore.cipherKey);
                propertyInfo.setValue(str12);
                mIntent.removeExtra("Payment_ID");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Number_Additional");
                str12 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Number_Additional"), ITSCore.cipherKey);
                propertyInfo.setValue(str12);
                mIntent.removeExtra("Number_Additional");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Date_Pay");
                propertyInfo.setValue(mIntent.getStringExtra("Date_Pay"));
                mIntent.removeExtra("Date_Pay");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Regular_ID");
                str12 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Regular_ID"), ITSCore.cipherKey);
                propertyInfo.setValue(str12);
                mIntent.removeExtra("Regular_ID");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("ID");
                propertyInfo.setValue(mIntent.getStringExtra("ID"));
                mIntent.removeExtra("ID");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Status");
                propertyInfo.setValue(mIntent.getStringExtra("Status"));
                mIntent.removeExtra("Status");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Amount_Due");
                propertyInfo.setValue(mIntent.getStringExtra("Amount_Due"));
                mIntent.removeExtra("Amount_Due");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

// ---- from PrepareProperty.6.java ----
/*
 * Builds SOAP requests for the server and sends each one from its own worker thread. All methods
 * share the two instance fields below. Start a new request on the same instance only after the
 * previous callback has run, or two threads will write to the same envelope.
 */
//подготовка данных для отправки на сервер(Thread)

    public void Confirm_Overdraft(final SoapObject req) {
        // APP extra encrypted and removed. Reject_Overdraft builds exactly the same body, so only
        // the SoapObject passed in separates the two operations.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent dataIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = dataIntent.getExtras();

                final PropertyInfo APP = new PropertyInfo();
                APP.setName("APP");
                APP.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("APP"),ITSCore.cipherKey));
                dataIntent.removeExtra("APP");
                APP.setType(String.class);
                req.addProperty(APP);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                // bodyOut is assigned inside the argument, so the envelope body and the output
                // object are the same req.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * Starts confirmOverdraftContract on a new thread and returns.
     */
    public void Confirm_Overdraft_Contract(final SoapObject objectIn) {
        new Thread(() -> {
            confirmOverdraftContract(objectIn);
        }).start();
    }

    /**
     * Starts createAlias on a new thread; AccountCard and Security_SMS are read there.
     */
    public void Create_Alias(final SoapObject objectIn) {
        new Thread(() -> {
            createAlias(objectIn);
        }).start();
    }

    /**
     * Starts createLoanLineTranch on a new thread, which reads its five loan extras when it runs.
     */
    public void Create_Loan_Line_Tranch(final SoapObject objectIn) {
        new Thread(() -> {
            createLoanLineTranch(objectIn);
        }).start();
    }

    /**
     * Starts createLoanRegular on a new thread, which reads its six loan extras when it runs.
     */
    public void Create_Loan_Regular(final SoapObject objectIn) {
        new Thread(() -> {
            createLoanRegular(objectIn);
        }).start();
    }

    /**
     * Subject_ID is filled from ChatState.serverUrl, encrypted, not from the intent, and
     * tempBundle is left as it was.
     */
    public void Create_Message_Chat(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final PropertyInfo Subject_ID = new PropertyInfo();
                Subject_ID.setName("Subject_ID");
                Subject_ID.setValue(ITSCore.rsaEncrypt(ChatState.serverUrl,ITSCore.cipherKey));
                Subject_ID.setType(String.class);
                req.addProperty(Subject_ID);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * Starts createPaymentTemplate on a new thread; Trans_ID and Template_Name must be present by
     * then.
     */
    public void Create_Payment_Template(final SoapObject objectIn) {
        new Thread(() -> {
            createPaymentTemplate(objectIn);
        }).start();
    }

    /**
     * Starts createPaymentTemplateSum on a new thread, with the same two required extras.
     */
    public void Create_Payment_Template_Sum(final SoapObject objectIn) {
        new Thread(() -> {
            createPaymentTemplateSum(objectIn);
        }).start();
    }

    /**
     * Starts deleteAliasCredentials on a new thread, which reads only Security_SMS.
     */
    public void Delete_Alias_Credentials(final SoapObject objectIn) {
        new Thread(() -> {
            deleteAliasCredentials(objectIn);
        }).start();
    }

    /**
     * Starts deleteLoanLineTranch on a new thread, which reads only App.
     */
    public void Delete_Loan_Line_Tranch(final SoapObject objectIn) {
        new Thread(() -> {
            deleteLoanLineTranch(objectIn);
        }).start();
    }

    /**
     * Starts deleteLoanRegular on a new thread, which reads only App.
     */
    public void Delete_Loan_Regular(final SoapObject objectIn) {
        new Thread(() -> {
            deleteLoanRegular(objectIn);
        }).start();
    }

    /**
     * Starts emailVerification on a new thread; is_Bind defaults to 1 there.
     */
    public void Email_Verification(final SoapObject objectIn) {
        new Thread(() -> {
            emailVerification(objectIn);
        }).start();
    }

    /**
     * Starts getCarChargingInfo, which sends the caller's body unchanged.
     */
    public void Get_Car_Charging_Info(final SoapObject objectIn) {
        new Thread(() -> {
            getCarChargingInfo(objectIn);
        }).start();
    }

    /**
     * Starts getChargingStationsInfo, which sends the caller's body unchanged.
     */
    public void Get_Charging_Stations_Info(final SoapObject objectIn) {
        new Thread(() -> {
            getChargingStationsInfo(objectIn);
        }).start();
    }

    /**
     * Empty body; neither the intent nor tempBundle is touched.
     */
    public void Get_Contacts(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {


                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * Starts getLoanContracts on a new thread, which reads the App extra.
     */
    public void Get_Loan_Contracts(final SoapObject objectIn) {
        new Thread(() -> {
            getLoanContracts(objectIn);
        }).start();
    }

    /**
     * Starts getLoanProductNameOrPurpose, which reads NameOrPurpose and ProductID.
     */
    public void Get_Loan_Product_Name_Or_Purpose(final SoapObject objectIn) {
        new Thread(() -> {
            getLoanProductNameOrPurpose(objectIn);
        }).start();
    }

    /**
     * Empty body with no intent access, like Get_Contacts.
     */
    public void Get_Payment_Limits(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * PAN encrypted, removed and typed String; identificationPaymentNumber does the same for
     * Number.
     */
    public void Identification_Payment_Card(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent dataIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = dataIntent.getExtras();

                final PropertyInfo PAN = new PropertyInfo();
                PAN.setName("PAN");
                PAN.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("PAN"),ITSCore.cipherKey));
                dataIntent.removeExtra("PAN");
                PAN.setType(String.class);
                req.addProperty(PAN);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * Starts identificationPaymentNumber on a new thread.
     */
    public void Identification_Payment_Number(final SoapObject objectIn) {
        new Thread(()->{
            identificationPaymentNumber(objectIn);
        }).start();
    }

    /**
     * All five values come from ChatState fields rather than the intent: Chat_ID from token,
     * Comment_Text from deviceId, Type from sessionId, file from login and Stiker_ID from
     * password. tempBundle is left as it was.
     */
    public void Insert_Message_Comment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final PropertyInfo Chat_ID = new PropertyInfo();
                Chat_ID.setName("Chat_ID");
                Chat_ID.setValue(ITSCore.rsaEncrypt(ChatState.token,ITSCore.cipherKey));
                Chat_ID.setType(String.class);
                req.addProperty(Chat_ID);

                final PropertyInfo Comment_Text = new PropertyInfo();
                Comment_Text.setName("Comment_Text");
                Comment_Text.setValue(ITSCore.rsaEncrypt(ChatState.deviceId,ITSCore.cipherKey));
                Comment_Text.setType(String.class);
                req.addProperty(Comment_Text);

                final PropertyInfo Type = new PropertyInfo();
                Type.setName("Type");
                Type.setValue(ITSCore.rsaEncrypt(ChatState.sessionId,ITSCore.cipherKey));
                Type.setType(String.class);
                req.addProperty(Type);

                final PropertyInfo Img_File = new PropertyInfo();
                Img_File.setName("file");
                // file is the only one of the five added without encryption.
                Img_File.setValue(ChatState.login);
                Img_File.setType(String.class);
                req.addProperty(Img_File);

                final PropertyInfo Stiker_ID = new PropertyInfo();
                Stiker_ID.setName("Stiker_ID");
                Stiker_ID.setValue(ITSCore.rsaEncrypt(ChatState.password,ITSCore.cipherKey));
                Stiker_ID.setType(String.class);
                req.addProperty(Stiker_ID);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * Starts fillPaymentAgentTransCancel on a new thread.
     */
    public void Payment_Agent_Trans_Cancel(final SoapObject objectIn) {
        new Thread(() -> {
            fillPaymentAgentTransCancel(objectIn);
        }).start();
    }

    /**
     * Eight fields. Account_Sender, Payment_ID, Cell_Phone, Purpose and Security_SMS are
     * encrypted; Sum, Favorite_Service and Template_Name are plain. Each extra is removed after
     * reading.
     */
    public void Payment_By_Number(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent dataIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = dataIntent.getExtras();

                final PropertyInfo Account_Sender = new PropertyInfo();
                Account_Sender.setName("Account_Sender");
                Account_Sender.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Account_Sender"),ITSCore.cipherKey));
                dataIntent.removeExtra("Account_Sender");
                Account_Sender.setType(String.class);
                req.addProperty(Account_Sender);

                final PropertyInfo Payment_ID = new PropertyInfo();
                Payment_ID.setName("Payment_ID");
                // Read through ITSCore.getCurrentActivity() again but removed from dataIntent,
                // which is the intent fetched at the top of run.
                Payment_ID.setValue(ITSCore.rsaEncrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Payment_ID"),ITSCore.cipherKey));
                dataIntent.removeExtra("Payment_ID");
                Payment_ID.setType(String.class);
                req.addProperty(Payment_ID);

                final PropertyInfo Cell_Phone = new PropertyInfo();
                Cell_Phone.setName("Cell_Phone");
                Cell_Phone.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Cell_Phone"),ITSCore.cipherKey));
                dataIntent.removeExtra("Cell_Phone");
                Cell_Phone.setType(String.class);
                req.addProperty(Cell_Phone);

                final PropertyInfo Sum = new PropertyInfo();
                Sum.setName("Sum");
                Sum.setValue(dataIntent.getStringExtra("Sum"));
                dataIntent.removeExtra("Sum");
                Sum.setType(Double.class);
                req.addProperty(Sum);

                final PropertyInfo Purpose = new PropertyInfo();
                Purpose.setName("Purpose");
                Purpose.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Purpose"),ITSCore.cipherKey));
                dataIntent.removeExtra("Purpose");
                Purpose.setType(Double.class);
                req.addProperty(Purpose);

                final PropertyInfo Security_SMS = new PropertyInfo();
                Security_SMS.setName("Security_SMS");
                Security_SMS.setValue(ITSCore.rsaEncrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Security_SMS"),ITSCore.cipherKey));
                dataIntent.removeExtra("Security_SMS");
                Security_SMS.setType(String.class);
                req.addProperty(Security_SMS);

                final PropertyInfo Favorite_Service = new PropertyInfo();
                Favorite_Service.setName("Favorite_Service");
                Favorite_Service.setValue(dataIntent.getStringExtra("Favorite_Service"));
                dataIntent.removeExtra("Favorite_Service");
                Favorite_Service.setType(Double.class);
                req.addProperty(Favorite_Service);

                final PropertyInfo Template_Name = new PropertyInfo();
                Template_Name.setName("Template_Name");
                Template_Name.setValue(dataIntent.getStringExtra("Template_Name"));
                dataIntent.removeExtra("Template_Name");
                Template_Name.setType(Double.class);
                req.addProperty(Template_Name);


                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * ID encrypted; IsLock and UnLink are plain strings taken as the screen stored them.
     */
    public void Payment_Card_Rule(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent dataIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = dataIntent.getExtras();

                final PropertyInfo ID = new PropertyInfo();
                ID.setName("ID");
                ID.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("ID"),ITSCore.cipherKey));
                dataIntent.removeExtra("ID");
                ID.setType(String.class);
                req.addProperty(ID);

                final PropertyInfo IsLock = new PropertyInfo();
                IsLock.setName("IsLock");
                IsLock.setValue(dataIntent.getStringExtra("IsLock"));
                dataIntent.removeExtra("IsLock");
                IsLock.setType(String.class);
                req.addProperty(IsLock);

                final PropertyInfo UnLink = new PropertyInfo();
                UnLink.setName("UnLink");
                UnLink.setValue(dataIntent.getStringExtra("UnLink"));
                dataIntent.removeExtra("UnLink");
                UnLink.setType(String.class);
                req.addProperty(UnLink);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * Seven fields: Account_DB, Account_KR, Sum and Security_SMS are encrypted, while Is_Buy,
     * Favorite_Service and Template_Name are plain.
     */
    public void Payment_Conversion(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent dataIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = dataIntent.getExtras();
                final PropertyInfo Account_DB = new PropertyInfo();
                Account_DB.setName("Account_DB");
                Account_DB.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Account_DB"),ITSCore.cipherKey));
                dataIntent.removeExtra("Account_DB");
                Account_DB.setType(String.class);
                req.addProperty(Account_DB);

                final PropertyInfo Account_KR = new PropertyInfo();
                Account_KR.setName("Account_KR");
                Account_KR.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Account_KR"),ITSCore.cipherKey));
                dataIntent.removeExtra("Account_KR");
                Account_KR.setType(String.class);
                req.addProperty(Account_KR);

                final PropertyInfo Sum = new PropertyInfo();
                Sum.setName("Sum");
                Sum.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Sum"),ITSCore.cipherKey));
                dataIntent.removeExtra("Sum");
                Sum.setType(Double.class);
                req.addProperty(Sum);

                final PropertyInfo Is_Buy = new PropertyInfo();
                Is_Buy.setName("Is_Buy");
                Is_Buy.setValue(dataIntent.getStringExtra("Is_Buy"));
                dataIntent.removeExtra("Is_Buy");
                Is_Buy.setType(String.class);
                req.addProperty(Is_Buy);

                final PropertyInfo Favorite_Service = new PropertyInfo();
                Favorite_Service.setName("Favorite_Service");
                Favorite_Service.setValue(dataIntent.getStringExtra("Favorite_Service"));
                dataIntent.removeExtra("Favorite_Service");
                Favorite_Service.setType(String.class);
                req.addProperty(Favorite_Service);

                final PropertyInfo Template_Name = new PropertyInfo();
                Template_Name.setName("Template_Name");
                Template_Name.setValue(dataIntent.getStringExtra("Template_Name"));
                dataIntent.removeExtra("Template_Name");
                Template_Name.setType(String.class);
                req.addProperty(Template_Name);

                final PropertyInfo Security_SMS = new PropertyInfo();
                Security_SMS.setName("Security_SMS");
                Security_SMS.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Security_SMS"),ITSCore.cipherKey));
                dataIntent.removeExtra("Security_SMS");
                Security_SMS.setType(String.class);
                req.addProperty(Security_SMS);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * Five counterparty fields, each encrypted and removed: Tax_number, Name, Bank_BIC,
     * Bank_Account and Number_Additional. The tax key here is Tax_number, while check_Tax_Number
     * reads Tax_Number.
     */
    public void Payment_CounterParty_Request(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent dataIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = dataIntent.getExtras();

                final PropertyInfo Tax_number = new PropertyInfo();
                Tax_number.setName("Tax_number");
                Tax_number.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Tax_number"),ITSCore.cipherKey));
                dataIntent.removeExtra("Tax_number");
                Tax_number.setType(String.class);
                req.addProperty(Tax_number);

                final PropertyInfo Name = new PropertyInfo();
                Name.setName("Name");
                Name.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Name"),ITSCore.cipherKey));
                dataIntent.removeExtra("Name");
                Name.setType(String.class);
                req.addProperty(Name);

                final PropertyInfo Bank_BIC = new PropertyInfo();
                Bank_BIC.setName("Bank_BIC");
                Bank_BIC.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Bank_BIC"),ITSCore.cipherKey));
                dataIntent.removeExtra("Bank_BIC");
                Bank_BIC.setType(String.class);
                req.addProperty(Bank_BIC);

                final PropertyInfo Bank_Account = new PropertyInfo();
                Bank_Account.setName("Bank_Account");
                Bank_Account.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Bank_Account"),ITSCore.cipherKey));
                dataIntent.removeExtra("Bank_Account");
                Bank_Account.setType(String.class);
                req.addProperty(Bank_Account);

                final PropertyInfo Number_Additional = new PropertyInfo();
                Number_Additional.setName("Number_Additional");
                Number_Additional.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("Number_Additional"),ITSCore.cipherKey));
                dataIntent.removeExtra("Number_Additional");
                Number_Additional.setType(String.class);
                req.addProperty(Number_Additional);


                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);

            }
        }).start();
    }


// ---- from PrepareProperty.7.java ----

    public void Payment_Processing(final SoapObject req) {
        // A payment of up to eleven fields. Currency_DB and Template_Name go out plain;
        // Payment_ID, Number, Number_Additional, Account, Sum, Security_SMS, Rate and Purpose are
        // encrypted; Merchant_ID is appended last only when its extra is present and non-empty.
        new Thread(new Runnable() {
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                String tempString;
                tempBundle = i.getExtras();
                PropertyInfo part = new PropertyInfo();
                part.setName("Currency_DB");
                part.setValue(i.getStringExtra("Currency_DB"));
                i.removeExtra("Currency_DB");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Payment_ID");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Payment_ID"), ITSCore.cipherKey));
                i.removeExtra("Payment_ID");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Number");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Number"), ITSCore.cipherKey));
                i.removeExtra("Number");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Number_Additional");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Number_Additional"), ITSCore.cipherKey));
                i.removeExtra("Number_Additional");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Account");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Account"), ITSCore.cipherKey));
                i.removeExtra("Account");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Sum");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Sum"), ITSCore.cipherKey));
                i.removeExtra("Sum");
                part.setType(Double.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Security_SMS");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Security_SMS"), ITSCore.cipherKey));
                i.removeExtra("Security_SMS");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Template_Name");
                part.setValue(i.getStringExtra("Template_Name"));
                i.removeExtra("Template_Name");
                part.setType(Double.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Rate");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Rate"), ITSCore.cipherKey));
                i.removeExtra("Rate");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Purpose");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Purpose"), ITSCore.cipherKey));
                i.removeExtra("Purpose");
                part.setType(String.class);
                req.addProperty(part);
                // A missing Merchant_ID becomes an empty string so the test below decides the
                // single case.
                if (i.hasExtra("Merchant_ID")) {
                    tempString = i.getStringExtra("Merchant_ID");
                } else {
                    tempString = "";
                }
                // An empty Merchant_ID counts as absent: no element is added, and an empty extra
                // stays on the intent, since removeExtra runs only inside this branch.
                if (!tempString.isEmpty()) {
                    part = new PropertyInfo();
                    part.setName("Merchant_ID");
                    part.setValue(ITSCore.rsaEncrypt(tempString, ITSCore.cipherKey));
                    i.removeExtra("Merchant_ID");
                    part.setType(String.class);
                    req.addProperty(part);
                }
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Transfer between accounts. The extras AccountDB and AccountCR are sent as Account_DB and
     * Account_CR. Number is optional, and Rate is added only when present.
     */
    public void Payment_Transfer_Account(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                String tempString;
                tempBundle = i.getExtras();
                PropertyInfo part = new PropertyInfo();
                part.setName("Account_DB");
                // The extra key has no underscore while the element name has one; screens must put
                // AccountDB, not Account_DB.
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("AccountDB"), ITSCore.cipherKey));
                i.removeExtra("AccountDB");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Account_CR");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("AccountCR"), ITSCore.cipherKey));
                i.removeExtra("AccountCR");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Number");
                // A missing Number becomes an encrypted empty string, so the element is in the
                // body either way; the extra is removed only when it existed.
                if (i.hasExtra("Number")) {
                    tempString = i.getStringExtra("Number");
                    i.removeExtra("Number");
                } else {
                    tempString = "";
                }
                part.setValue(ITSCore.rsaEncrypt(tempString, ITSCore.cipherKey));
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Payment_ID");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Payment_ID"), ITSCore.cipherKey));
                i.removeExtra("Payment_ID");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Currency_DB");
                part.setValue(i.getStringExtra("Currency_DB"));
                i.removeExtra("Currency_DB");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Sum");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Sum"), ITSCore.cipherKey));
                i.removeExtra("Sum");
                part.setType(Double.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Purpose");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Purpose"), ITSCore.cipherKey));
                i.removeExtra("Purpose");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Favorite_Service");
                part.setValue(i.getStringExtra("Favorite_Service"));
                i.removeExtra("Favorite_Service");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Template_Name");
                part.setValue(i.getStringExtra("Template_Name"));
                i.removeExtra("Template_Name");
                part.setType(String.class);
                req.addProperty(part);
                // Rate is optional: when the extra is null no Rate element is sent at all, unlike
                // Number, which is sent empty.
                if (ITSCore.getCurrentActivity().getIntent().getStringExtra("Rate") != null) {
                    part = new PropertyInfo();
                    part.setName("Rate");
                    part.setValue(ITSCore.rsaEncrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Rate"), ITSCore.cipherKey));
                    i.removeExtra("Rate");
                    part.setType(String.class);
                    req.addProperty(part);
                }
                part = new PropertyInfo();
                part.setName("Security_SMS");
                part.setValue(ITSCore.rsaEncrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Security_SMS"), ITSCore.cipherKey));
                i.removeExtra("Security_SMS");
                part.setType(String.class);
                req.addProperty(part);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Transfer to a card. Card_Number is filled from the AccountCR extra, the key
     * Payment_Transfer_Account sends as Account_CR. Sum comes from the sumInput view, which must
     * be on the current activity when the thread runs.
     */
    public void Payment_Transfer_To_Card(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo part = new PropertyInfo();
                part.setName("Account_DB");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("AccountDB"), ITSCore.cipherKey));
                i.removeExtra("AccountDB");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Card_Number");
                // The card number is encrypted with cipherKey and removed like the account above.
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("AccountCR"), ITSCore.cipherKey));
                i.removeExtra("AccountCR");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Sum");
                part.setValue(i.getStringExtra("Sum"));
                i.removeExtra("Sum");
                // The sum actually sent is the one typed on screen
                part.setValue(ITSCore.rsaEncrypt(((EditText) ITSCore.getCurrentActivity().findViewById(R.id.sumInput)).getText().toString(), ITSCore.cipherKey));
                part.setType(Double.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Purpose");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Purpose"), ITSCore.cipherKey));
                i.removeExtra("Purpose");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Favorite_Service");
                part.setValue(i.getStringExtra("Favorite_Service"));
                i.removeExtra("Favorite_Service");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Template_Name");
                part.setValue(i.getStringExtra("Template_Name"));
                i.removeExtra("Template_Name");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Security_SMS");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Security_SMS"), ITSCore.cipherKey));
                i.removeExtra("Security_SMS");
                part.setType(String.class);
                req.addProperty(part);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Starts fillReferralConfirm on a new thread, which reads only Wallet.
     */
    public void Referral_Confirm(final SoapObject req) {
        new Thread(() -> fillReferralConfirm(req)).start();
    }

    /**
     * OS_ID, Imei and Sim_ID are encrypted with ITSCore.rsaPublicKey, not cipherKey, and the Token
     * from ITSCore.getRegId goes out plain. Nothing is read from the intent and tempBundle is left
     * as it was.
     */
    public void Refresh_Mobile_Token(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                PropertyInfo obj_request = new PropertyInfo();
                obj_request.setName("OS_ID");
                obj_request.setValue(ITSCore.rsaEncrypt(ITSCore.getAndroidId(), ITSCore.rsaPublicKey));
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                obj_request = new PropertyInfo();
                obj_request.setName("Imei");
                obj_request.setValue(ITSCore.rsaEncrypt(ITSCore.getImei(), ITSCore.rsaPublicKey));
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                obj_request = new PropertyInfo();
                obj_request.setName("Sim_ID");
                obj_request.setValue(ITSCore.rsaEncrypt(ITSCore.getSimId(), ITSCore.rsaPublicKey));
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                obj_request = new PropertyInfo();
                obj_request.setName("Token");
                // The only plain value in this body; the three device fields above are encrypted.
                obj_request.setValue(ITSCore.getRegId());
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Sends the stored refresh token plain, or an empty string when secureStorage has none, then
     * the same three encrypted device fields as Refresh_Mobile_Token, and adds a MyHeader/Request
     * header holding CallSoap.dateToken.
     */
    public void Refresh_Token(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                PropertyInfo obj_request = new PropertyInfo();
                obj_request.setName("Token");
                // hasSetting is checked first, so a device without a stored token sends an empty
                // Token element rather than calling getSetting.
                obj_request.setValue((ITSCore.secureStorage.hasSetting("Refresh_Token")) ? ITSCore.secureStorage.getSetting("Refresh_Token") : "");
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                obj_request = new PropertyInfo();
                obj_request.setName("OS_ID");
                obj_request.setValue(ITSCore.rsaEncrypt(ITSCore.getAndroidId(), ITSCore.rsaPublicKey));
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                obj_request = new PropertyInfo();
                obj_request.setName("Imei");
                obj_request.setValue(ITSCore.rsaEncrypt(ITSCore.getImei(), ITSCore.rsaPublicKey));
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                obj_request = new PropertyInfo();
                obj_request.setName("Sim_ID");
                obj_request.setValue(ITSCore.rsaEncrypt(ITSCore.getSimId(), ITSCore.rsaPublicKey));
                obj_request.setType(String.class);
                req.addProperty(obj_request);
                Element[] header = new Element[1];
                header[0] = new Element().createElement("MB/", "MyHeader");
                Node mod = new Element().createElement("MB/", "Request");
                mod.addChild(Node.TEXT, CallSoap.dateToken);
                header[0].addChild(Node.ELEMENT, mod);
                // No other method in this class resets headerOut except Validate_Token and
                // get_Content, which replace it, so after this the header also goes out with later
                // requests on this instance.
                returnEnvelope.headerOut = header;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Registration reads everything from the registration screen's views and encrypts it all with
     * ITSCore.rsaPublicKey. Email is sent as an encrypted empty string, Language_ID comes from the
     * database, and Platform is a fixed plain code.
     */
    public void Registration_User(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                PropertyInfo info = new PropertyInfo();
                info.setName("OS_ID");
                info.setValue(ITSCore.rsaEncrypt(ITSCore.getAndroidId(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Imei");
                info.setValue(ITSCore.rsaEncrypt(ITSCore.getImei(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Sim_ID");
                info.setValue(ITSCore.rsaEncrypt(ITSCore.getSimId(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                // The password, phone and name fields are looked up from this worker thread on
                // whichever activity is current when it runs.
                EditText reg_password = (EditText) ITSCore.getCurrentActivity().findViewById(R.id.passwordInput);
                info = new PropertyInfo();
                info.setName("Password");
                info.setValue(ITSCore.rsaEncrypt(reg_password.getText().toString(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Country_Code");
                info.setValue(ITSCore.rsaEncrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.countryCodeText)).getText().toString(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Phone_Number");
                info.setValue(ITSCore.rsaEncrypt(((EditText) ITSCore.getCurrentActivity().findViewById(R.id.phoneNumberInput)).getText().toString(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                EditText reg_name = (EditText) ITSCore.getCurrentActivity().findViewById(R.id.firstNameInput);
                info = new PropertyInfo();
                info.setName("First_Name");
                info.setValue(ITSCore.rsaEncrypt(reg_name.getText().toString(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                EditText reg_l_name = (EditText) ITSCore.getCurrentActivity().findViewById(R.id.lastNameInput);
                info = new PropertyInfo();
                info.setName("Last_Name");
                info.setValue(ITSCore.rsaEncrypt(reg_l_name.getText().toString(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                EditText reg_m_name = (EditText) ITSCore.getCurrentActivity().findViewById(R.id.middleNameInput);
                info = new PropertyInfo();
                info.setName("MID_Name");
                info.setValue(ITSCore.rsaEncrypt(reg_m_name.getText().toString(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Email");
                // The registration body always has an Email element, carrying the encryption of an
                // empty string.
                info.setValue(ITSCore.rsaEncrypt("", ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Language_ID");
                // If the database read throws, the Language_ID element is still added, just
                // without a value.
                try {
                    info.setValue(ITSCore.rsaEncrypt(ITSCore.getDatabase().get("Language_ID"), ITSCore.rsaPublicKey));
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Security_SMS");
                info.setValue(ITSCore.rsaEncrypt(((EditText) ITSCore.getCurrentActivity().findViewById(R.id.securitySmsInput)).getText().toString(), ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Platform");
                // Fixed, unencrypted value; get_Content sends the same code as platform.
                info.setValue("01");
                info.setType(String.class);
                req.addProperty(info);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Same encrypted APP body as Confirm_Overdraft.
     */
    public void Reject_Overdraft(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {

                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo part = new PropertyInfo();
                part.setName("APP");
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("APP"), ITSCore.cipherKey));
                i.removeExtra("APP");
                part.setType(String.class);
                req.addProperty(part);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }


// ---- from PrepareProperty.8.java ----

    public void confirm_Card_Product_CBT(final SoapObject req) {
        // Starts fillConfirmCardProductCbt on a new thread; confirm_Loan_Product starts the same
        // helper.
        new Thread(()->fillConfirmCardProductCbt(req)).start();
    }


    /**
     * ID comes from the lower-case id extra and is encrypted; Status is the boolean status extra,
     * passed as a Boolean value although typed String.
     */
    public void change_SMS_Notification(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("ID");
                pi.setValue(ITSCore.rsaEncrypt(i.getStringExtra("id"),ITSCore.cipherKey));
                i.removeExtra("id");
                pi.setType(String.class);
                req.addProperty(pi);

                PropertyInfo status = new PropertyInfo();
                status.setName("Status");
                Log.e("#change_sms_id",String.valueOf(i.getBooleanExtra("status",false)));
                // A missing status extra, or one stored under another type, gives false.
                status.setValue(i.getBooleanExtra("status",false));
                i.removeExtra("status");
                status.setType(String.class);
                req.addProperty(status);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * The body is built on a background thread by fillUserIdentificationRequest.
     */
    public void User_Identification_Request(final SoapObject req) {
        // The photo URIs and Security_SMS must still be on the intent when the new thread runs,
        // because the helper reads them there.
        new Thread(()->fillUserIdentificationRequest(req)).start();
    }


    /**
     * Empty body with no intent access and no tempBundle update.
     */
    public void check_identification_Request(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Sends the stored access token plain, or an empty string, with the three device fields
     * encrypted with rsaPublicKey, and sets the same MyHeader/Request header as Refresh_Token.
     */
    public void Validate_Token(final SoapObject req) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo token = new PropertyInfo();
                token.setName("Token");
                String access_token = "";
                // Checked first so a device with no stored access token still sends a Token
                // element, empty.
                if(ITSCore.secureStorage.hasSetting("Access_Token")){
                    access_token = ITSCore.secureStorage.getSetting("Access_Token");
                }
                token.setValue(access_token);
                token.setType(String.class);
                req.addProperty(token);

                PropertyInfo os_id = new PropertyInfo();
                os_id.setName("OS_ID");

                os_id.setValue(ITSCore.rsaEncrypt(ITSCore.getAndroidId(), ITSCore.rsaPublicKey));
                os_id.setType(String.class);
                req.addProperty(os_id);

                PropertyInfo imei = new PropertyInfo();
                imei.setName("Imei");

                imei.setValue(ITSCore.rsaEncrypt(ITSCore.getImei(), ITSCore.rsaPublicKey));
                imei.setType(String.class);
                req.addProperty(imei);

                PropertyInfo sim_id = new PropertyInfo();
                sim_id.setName("Sim_ID");

                sim_id.setValue(ITSCore.rsaEncrypt(ITSCore.getSimId(), ITSCore.rsaPublicKey));
                sim_id.setType(String.class);
                req.addProperty(sim_id);

                Element h = new Element().createElement("MB/", "MyHeader");
                Element x = new Element().createElement("MB/", "Request");

                x.addChild(Node.TEXT, CallSoap.dateToken);
                h.addChild(Node.ELEMENT, x);

                // A new one-element array each call, replacing any header left by an earlier
                // request on this envelope.
                returnEnvelope.headerOut = new Element[1];
                returnEnvelope.headerOut[0] = h;


                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;

                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Starts fillUploadUserDocsForRequest on a new thread.
     */
    public void Upload_User_Docs_For_Request(final SoapObject req) {
        new Thread(()->fillUploadUserDocsForRequest(req)).start();
    }


    /**
     * Variant of fillUserIdentificationRequest: APP with the flag true and needToIdentifyOnline
     * with false go first, then exactly three documents. No fourth photo and no Security_SMS are
     * sent here.
     */
    public void Send_User_Identification_Docs_CBT(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                ITSCore.addIntentExtraProperty(i, "APP", req, true);
                ITSCore.addIntentExtraProperty(i, "needToIdentifyOnline", req, false);
                // typeDoc is read into certificateType with default 0; the body below has three
                // documents whatever its value.
                int certificateType = i.getIntExtra("typeDoc", 0);
                String firstPhotoUri = i.getStringExtra("firstPhotoUri");
                String secondPhotoUri = i.getStringExtra("secondPhotoUri");
                String thirdPhotoUri = i.getStringExtra("thirdPhotoUri");

                i.removeExtra("firstPhotoUri");
                i.removeExtra("secondPhotoUri");
                i.removeExtra("thirdPhotoUri");
                File file1 = new File(Uri.parse(firstPhotoUri).getPath());
                File file2 = new File(Uri.parse(secondPhotoUri).getPath());
                File file3 = new File(Uri.parse(thirdPhotoUri).getPath());

                SoapObject soapObject = new SoapObject("MB/", "documents");

                SoapObject sf1 = new SoapObject("MB/", "Online_Identification_Doc");
                String docType1 = "01";
                sf1.addProperty("docType",docType1);
                // Each file is encoded inside its own try, so a failure leaves that one document
                // without a base64 child while the other documents and the request still go out.
                try {
                    sf1.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(file1), Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SoapObject sf2 = new SoapObject("MB/", "Online_Identification_Doc");
                String docType2 = "02";
                sf2.addProperty("docType",docType2);
                try {
                    sf2.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(file2), Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SoapObject sf3 = new SoapObject("MB/", "Online_Identification_Doc");
                String docType3 = "03";
                sf3.addProperty("docType", docType3);
                try {
                    sf3.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(file3), Base64.DEFAULT));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                soapObject.addProperty("Online_Identification_Doc", sf1);

                soapObject.addProperty("Online_Identification_Doc", sf2);

                soapObject.addProperty("Online_Identification_Doc", sf3);

                // The documents element is attached after APP and needToIdentifyOnline, so it is
                // the last child of the body.
                req.addSoapObject(soapObject);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Tax_Number encrypted, removed and typed String.
     */
    public void check_Tax_Number(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Tax_Number");
                pi.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Tax_Number"),ITSCore.cipherKey));
                i.removeExtra("Tax_Number");
                pi.setType(String.class);
                req.addProperty(pi);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * ID encrypted and removed as the only field.
     */
    public void Remove_Auto_Payment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("ID");
                pi.setValue(ITSCore.rsaEncrypt(i.getStringExtra("ID"), ITSCore.cipherKey));
                i.removeExtra("ID");
                pi.setType(String.class);
                req.addProperty(pi);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Payment_ID plain, while Rule_Favorites_Payment sends its Payment_ID encrypted.
     */
    public void Remove_Favorites_Payment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Payment_ID");
                pi.setValue(i.getStringExtra("Payment_ID"));
                i.removeExtra("Payment_ID");
                pi.setType(String.class);
                req.addProperty(pi);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Template_Name encrypted, whereas the payment bodies above send Template_Name plain.
     */
    public void Remove_Payment_Template(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Template_Name");
                pi.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Template_Name"), ITSCore.cipherKey));
                i.removeExtra("Template_Name");
                pi.setType(String.class);
                req.addProperty(pi);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Runs on the calling thread: ITSCore.prepareRequest builds the body from the operation name
     * and req, and the callback fires before this method returns.
     */
    public void Reset_Password(SoapObject req) {
        SoapObject body = ITSCore.prepareRequest("Reset_Password", req);
        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = body;
        returnEnvelope.setOutputSoapObject(body);
        callb.callback(returnEnvelope);
    }

    /**
     * Also runs on the calling thread. The phone goes out encrypted as Data, and the Cell_Phone
     * extra is read but not removed.
     */
    public void Reset_User_Device(SoapObject req) {
        Intent i = ITSCore.getCurrentActivity().getIntent();
        tempBundle = i.getExtras();
        String cellPhone;
        if (i.hasExtra("Cell_Phone") && i.getStringExtra("Cell_Phone") != null) {
            cellPhone = i.getStringExtra("Cell_Phone");
        } else {
            // A single space, not an empty string, is encrypted when the phone extra is absent or
            // null.
            cellPhone = " ";
        }
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Data");

        pi.setValue(ITSCore.rsaEncrypt(cellPhone, ITSCore.cipherKey));
        pi.setType(String.class);
        req.addProperty(pi);
        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = req;
        returnEnvelope.setOutputSoapObject(req);
        callb.callback(returnEnvelope);
    }

    /**
     * Starts fillRuleAccountSettings on a new thread.
     */
    public void Rule_Account_Settings(final SoapObject req) {
        new Thread(()->fillRuleAccountSettings(req)).start();
    }

    /**
     * The payment id comes from the Pay_id extra and is sent encrypted as Payment_ID; tempBundle
     * is not updated.
     */
    public void Rule_Favorites_Payment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Payment_ID");
                pi.setValue(ITSCore.rsaEncrypt(ITSCore.getCurrentActivity().getIntent().getStringExtra("Pay_id"), ITSCore.cipherKey));
                ITSCore.getCurrentActivity().getIntent().removeExtra("Pay_id");
                pi.setType(String.class);
                req.addProperty(pi);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Six fields: APP, Account, Sum and Security_SMS are encrypted; Favorite_Service and
     * Template_Name are plain.
     */
    public void SaveLoan_Repayment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo app = new PropertyInfo();
                app.setName("APP");
                app.setValue(ITSCore.rsaEncrypt(i.getStringExtra("APP"), ITSCore.cipherKey));
                i.removeExtra("APP");
                app.setType(String.class);
                req.addProperty(app);

                PropertyInfo account = new PropertyInfo();
                account.setName("Account");
                account.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Account"), ITSCore.cipherKey));
                i.removeExtra("Account");
                account.setType(String.class);
                req.addProperty(account);

                PropertyInfo sum = new PropertyInfo();
                sum.setName("Sum");
                sum.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Sum"), ITSCore.cipherKey));
                i.removeExtra("Sum");
                sum.setType(Double.class);
                req.addProperty(sum);

                PropertyInfo favoriteService = new PropertyInfo();
                favoriteService.setName("Favorite_Service");
                favoriteService.setValue(i.getStringExtra("Favorite_Service"));
                i.removeExtra("Favorite_Service");
                favoriteService.setType(String.class);
                req.addProperty(favoriteService);

                PropertyInfo templateName = new PropertyInfo();
                templateName.setName("Template_Name");
                templateName.setValue(i.getStringExtra("Template_Name"));
                i.removeExtra("Template_Name");
                templateName.setType(String.class);
                req.addProperty(templateName);

                PropertyInfo securitySms = new PropertyInfo();
                securitySms.setName("Security_SMS");
                securitySms.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Security_SMS"), ITSCore.cipherKey));
                i.removeExtra("Security_SMS");
                securitySms.setType(String.class);
                req.addProperty(securitySms);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Starts fillStopCarCharging on a new thread, which reads PosId.
     */
    public void Stop_Car_Charging(final SoapObject req) {
        new Thread(()->fillStopCarCharging(req)).start();
    }

    /**
     * Starts fillUpdateAliasCredentials on a new thread.
     */
    public void Update_Alias_Credentials(final SoapObject req) {
        new Thread(()->fillUpdateAliasCredentials(req)).start();
    }

    /**
     * Starts fillValidationPaymentTransferInfo; Type and Account must be present or the thread
     * ends at Log.e.
     */
    public void Validation_Payment_Transfer_Info(final SoapObject req) {
        new Thread(()->fillValidationPaymentTransferInfo(req)).start();
    }

    /**
     * Starts fillAddServiceBucket on a new thread.
     */
    public void add_Service_Bucket(final SoapObject req) {
        new Thread(()->fillAddServiceBucket(req)).start();
    }

    /**
     * Both values are encrypted with cipherKey; nothing is removed because nothing is read from
     * the intent, and tempBundle is left as it was.
     */
    public void change_User_Cell_Phone(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The phone number and SMS code come from views on the current activity, not from
                // intent extras (ChangeCellPhone's phoneInput and smsCodeInput).
                PropertyInfo phone = new PropertyInfo();
                phone.setName("Phone_Number");
                phone.setValue(ITSCore.rsaEncrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.phoneInput)).getText().toString(),
                        ITSCore.cipherKey));
                phone.setType(String.class);
                req.addProperty(phone);

                PropertyInfo securitySms = new PropertyInfo();
                securitySms.setName("Security_SMS");
                securitySms.setValue(ITSCore.rsaEncrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.smsCodeInput)).getText().toString(),
                        ITSCore.cipherKey));
                securitySms.setType(String.class);
                req.addProperty(securitySms);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * The single Password field is read from the password_input view and encrypted; the other
     * password flows go through change_User_Password_SMS.
     */
    public void change_User_Password(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo password = new PropertyInfo();
                password.setName("Password");
                password.setValue(ITSCore.rsaEncrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.password_input)).getText().toString(),
                        ITSCore.cipherKey));
                password.setType(String.class);
                req.addProperty(password);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Builds a new change_User_Password_SMS SoapObject in the MB/ namespace itself and starts the
     * shared builder with type pass, so no SMS code is read; req plays no part in the body.
     */
    public void change_pass(SoapObject req) {
        change_User_Password_SMS("pass", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    /**
     * Same new body with type sms, so Security_SMS is read from the smsCodeInput view.
     */
    public void change_pass_sms(SoapObject req) {
        change_User_Password_SMS("sms", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    /**
     * Sends what change_pass sends, with no SMS code, so the server sends a new code.
     */
    public void change_pass_sms_resend(SoapObject req) {
        // The same call as change_pass; only the method name differs.
        change_User_Password_SMS("pass", new SoapObject("MB/", "change_User_Password_SMS"));
    }


// ---- from PrepareProperty.9.java ----

    public void confirm_Service_Bucket(final SoapObject src) {
        // Starts fillConfirmServiceBucket on a new thread.
        new Thread(() -> fillConfirmServiceBucket(src)).start();
    }

    public void get_Alias_Credentials(final SoapObject src) {
        // Starts fillGetAliasCredentials, which reads PhoneNumber.
        new Thread(() -> fillGetAliasCredentials(src)).start();
    }

    public void get_Card_Products(final SoapObject src) {
        // Starts fillGetCardProducts, which adds no properties.
        new Thread(() -> fillGetCardProducts(src)).start();
    }

    public void get_Card_Products_Options(final SoapObject src) {
        // Starts fillGetCardProductsOptions, which reads Product_ID.
        new Thread(() -> fillGetCardProductsOptions(src)).start();
    }

    public void get_Deposit_Contract(final SoapObject src) {
        // Starts fillGetDepositContract, which reads Account.
        new Thread(() -> fillGetDepositContract(src)).start();
    }

    public void get_Deposit_List(final SoapObject src) {
        // Starts fillGetDepositList, which reads the lower-case account, type and status extras.
        new Thread(() -> fillGetDepositList(src)).start();
    }

    public void get_Deposit_List_Requests(final SoapObject src) {
        // Starts fillDepositListRequests, which adds no properties.
        new Thread(() -> fillDepositListRequests(src)).start();
    }

    public void get_Deposit_Product_Options(final SoapObject src) {
        // Starts fillDepositProductOptions, which reads Product_ID.
        new Thread(() -> fillDepositProductOptions(src)).start();
    }

    public void get_Deposit_Products(final SoapObject src) {
        // Starts fillDepositProducts, which adds no properties.
        new Thread(() -> fillDepositProducts(src)).start();
    }

    public void get_Deposit_Statement_Document(final SoapObject src) {
        // Starts fillDepositStatementDocument, which reads Account, Date1, Date2 and LanguageID.
        new Thread(() -> fillDepositStatementDocument(src)).start();
    }

    public void get_Exchange_Rate_By_Payment(final SoapObject src) {
        // Starts fillExchangeRateByPayment on a new thread.
        new Thread(() -> fillExchangeRateByPayment(src)).start();
    }

    public void get_Frequent_Payment(final SoapObject src) {
        // Starts fillFrequentPayment on a new thread.
        new Thread(() -> fillFrequentPayment(src)).start();
    }

    /**
     * Status is ITSCore.encPub of the fixed text "text" with CallSoap.dateToken; if encPub throws,
     * the property is added with no value. Nothing is read from the intent.
     */
    public void get_Deposit_Balance(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo _description = new PropertyInfo();
                _description.setName("Status");
                try {
                    _description.setValue(ITSCore.encPub("text",CallSoap.dateToken));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                _description.setType(String.class);
                src.addProperty(_description);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * The Account element is filled from the lower-case app extra, encrypted and then removed.
     */
    public void get_Deposit_Property(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo p1 = new PropertyInfo();
                p1.setName("Account");
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("app"),ITSCore.cipherKey));
                intent.removeExtra("app");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * ID encrypted and removed as the only field.
     */
    public void get_AutoPayment_History(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();
                PropertyInfo p1 = new PropertyInfo();
                p1.setName("ID");
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("ID"),ITSCore.cipherKey));
                intent.removeExtra("ID");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * APP is filled from the lower-case app extra, encrypted and removed.
     */
    public void getLoan_Repayment(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo p1 = new PropertyInfo();
                p1.setName("APP");
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("app"),ITSCore.cipherKey));
                intent.removeExtra("app");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Empty body; only the envelope is configured before the callback.
     */
    public void get_Auto_Payment(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Empty body, like get_Auto_Payment.
     */
    public void get_Auto_Payment_Regular(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }


    /**
     * Both values are fixed strings, unlike get_Content, which takes Language_ID and
     * currency_version_nbt from the database.
     */
    public void get_Currency_Rate(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo num = new PropertyInfo();
                num.setName("Language_ID");
                num.setValue("1");
                num.setType(String.class);
                src.addProperty(num);

                PropertyInfo p2 = new PropertyInfo();
                p2.setName("currency_version_nbt");
                p2.setValue("1");
                p2.setType(String.class);
                src.addProperty(p2);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Empty body; neither the intent nor tempBundle is touched.
     */
    public void get_Banks(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Sends platform, device model and OS release, then version values read from the local
     * database, a fixed application_version, and a MyHeader/Request header with
     * CallSoap.dateToken. The callback sits inside the try, so a SnappydbException from any
     * database read means no envelope is passed on at all.
     */
    public void get_Content(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PropertyInfo num = new PropertyInfo();
                    num.setName("platform");
                    num.setValue("01");
                    num.setType(String.class);
                    src.addProperty(num);

                    PropertyInfo model_phone = new PropertyInfo();
                    model_phone.setName("model_phone");
                    // getDeviceName joins maker and model, such as "Maker x1".
                    model_phone.setValue(getDeviceName());
                    model_phone.setType(String.class);
                    src.addProperty(model_phone);

                    PropertyInfo version_os = new PropertyInfo();
                    version_os.setName("version_os");
                    version_os.setValue(Build.VERSION.RELEASE + "");
                    version_os.setType(String.class);
                    src.addProperty(version_os);

                    PropertyInfo language_id = new PropertyInfo();
                    language_id.setName("Language_ID");
                    language_id.setValue(ITSCore.getDatabase().get("Language_ID"));
                    language_id.setType(String.class);
                    src.addProperty(language_id);

                    PropertyInfo currency_nbt_version = new PropertyInfo();
                    currency_nbt_version.setName("currency_version_nbt");
                    // The database key is currency_nbt_version while the element name is
                    // currency_version_nbt.
                    currency_nbt_version.setValue(ITSCore.getDatabase().get("currency_nbt_version"));
                    currency_nbt_version.setType(String.class);
                    src.addProperty(currency_nbt_version);

                    PropertyInfo currency_bank_version = new PropertyInfo();
                    currency_bank_version.setName("currency_bank_version");
                    currency_bank_version.setValue(ITSCore.getDatabase().get("currency_bank_version"));
                    currency_bank_version.setType(String.class);
                    src.addProperty(currency_bank_version);

                    PropertyInfo news_version = new PropertyInfo();
                    news_version.setName("news_version");
                    news_version.setValue(ITSCore.getDatabase().get("news_version"));
                    news_version.setType(String.class);
                    src.addProperty(news_version);

                    PropertyInfo atm_version = new PropertyInfo();
                    atm_version.setName("atm_version");
                    atm_version.setValue(ITSCore.getDatabase().get("atm_version"));
                    atm_version.setType(String.class);
                    src.addProperty(atm_version);

                    PropertyInfo service_version = new PropertyInfo();
                    service_version.setName("service_version");
                    service_version.setValue(ITSCore.getDatabase().get("service_version"));
                    service_version.setType(String.class);
                    src.addProperty(service_version);

                    PropertyInfo app_version = new PropertyInfo();
                    app_version.setName("application_version");
                    app_version.setValue("1.0.59");
                    app_version.setType(String.class);
                    src.addProperty(app_version);

                    PropertyInfo options_version = new PropertyInfo();
                    options_version.setName("options_version");
                    options_version.setValue(ITSCore.getDatabase().get("options_version"));
                    options_version.setType(String.class);
                    src.addProperty(options_version);

                    PropertyInfo dictionary_version = new PropertyInfo();
                    dictionary_version.setName("dictionary_version");
                    dictionary_version.setValue(ITSCore.getDatabase().get("dictionary_version"));
                    dictionary_version.setType(String.class);
                    src.addProperty(dictionary_version);

                    PropertyInfo language_version = new PropertyInfo();
                    language_version.setName("language_version");
                    language_version.setValue(ITSCore.getDatabase().get("language_version"));
                    language_version.setType(String.class);
                    src.addProperty(language_version);

                    PropertyInfo info_product_version = new PropertyInfo();
                    info_product_version.setName("info_product_version");
                    // Only this key is checked with exists first; when it is missing, "0" is sent
                    // instead of reading it.
                    info_product_version.setValue(ITSCore.getDatabase().exists("info_product_version") ? ITSCore.getDatabase().get("info_product_version") : "0");
                    info_product_version.setType(String.class);
                    src.addProperty(info_product_version);

                    // SOAP header carrying the session token
                    Element hReq = new Element();
                    Element[] header = new Element[1];
                    header[0] = hReq.createElement("MB/", "MyHeader");
                    Element item = new Element().createElement("MB/", "Request");
                    item.addChild(Element.TEXT, CallSoap.dateToken);
                    header[0].addChild(Element.ELEMENT, item);
                    // Like Refresh_Token and Validate_Token, this leaves the header on the shared
                    // envelope for later requests.
                    returnEnvelope.headerOut = header;

                    returnEnvelope.dotNet = true;
                    returnEnvelope.implicitTypes = true;
                    returnEnvelope.setAddAdornments(false);
                    returnEnvelope.bodyOut = src;
                    returnEnvelope.setOutputSoapObject(src);
                    // Reached only when every database read above succeeded.
                    callb.callback(returnEnvelope);
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Starts fillIdentificationForm, which sends the caller's body without touching the intent.
     */
    public void get_Identification_Form(final SoapObject src) {
        new Thread(() -> fillIdentificationForm(src)).start();
    }

    /**
     * Statement for the account in the sellAPP extra. Date1 and Date2 come either from the intent
     * or from the statement screen, and Type from the lower-case type extra, encrypted.
     */
    public void get_Deposit_Statement(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo p1 = new PropertyInfo();
                p1.setName("Account");
                // The account key here is sellAPP, while get_Deposit_Property and the loan calls
                // read app.
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("sellAPP"),ITSCore.cipherKey));
                intent.removeExtra("sellAPP");
                p1.setType(String.class);
                src.addProperty(p1);
                // In this branch both dates come from the intent extras unchanged, and those
                // extras are not removed; MultiHistoryAmonat, the statement screen, puts them there.
                if (StringChecks.isMatch("amonatbonk") || intent.hasExtra("Date1")) {
                    PropertyInfo p2 = new PropertyInfo();
                    p2.setName("Date1");
                    p2.setValue(intent.getStringExtra("Date1"));
                    p2.setType(String.class);
                    src.addProperty(p2);

                    PropertyInfo p3 = new PropertyInfo();
                    p3.setName("Date2");
                    p3.setValue(intent.getStringExtra("Date2"));
                    p3.setType(String.class);
                    src.addProperty(p3);
                } else {
                    // Both dates start as today in yyyy-MM-dd; if the tab or button lookup throws,
                    // they are sent that way.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();
                    c.setTime(new Date());
                    String current_tripple_day = sdf.format(c.getTime());
                    String current_tripple_day2 = sdf.format(c.getTime());
                    try {
                        // Period tabs: today, last week, or custom range from the date buttons
                        TabLayout tabLayout = ITSCore.getCurrentActivity().findViewById(R.id.statement_period_tabs);
                        // Tab position 0 keeps both dates at today, which they already hold.
                        if (tabLayout.getSelectedTabPosition() == 0) {
                            current_tripple_day = sdf.format(c.getTime());
                            current_tripple_day2 = sdf.format(c.getTime());

                        } else if (tabLayout.getSelectedTabPosition() == 1) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(new Date());
                            // With the clock reading day D, Date1 becomes D minus seven days and
                            // Date2 stays D, both formatted yyyy-MM-dd.
                            cal.add(Calendar.DATE, -7);

                            current_tripple_day = sdf.format(cal.getTime());
                            current_tripple_day2 = sdf.format(c.getTime());
                        } else {
                            Button b1 = ITSCore.getCurrentActivity().findViewById(R.id.statement_date_from);
                            Button b2 = ITSCore.getCurrentActivity().findViewById(R.id.statement_date_to);

                            // The button captions are sent as they are, so they must already be in
                            // the format the server expects.
                            current_tripple_day = b1.getText().toString();
                            current_tripple_day2 = b2.getText().toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    PropertyInfo p2 = new PropertyInfo();
                    p2.setName("Date1");
                    p2.setValue(current_tripple_day);
                    p2.setType(String.class);
                    src.addProperty(p2);

                    PropertyInfo p3 = new PropertyInfo();
                    p3.setName("Date2");
                    p3.setValue(current_tripple_day2);
                    p3.setType(String.class);
                    src.addProperty(p3);
                }
                PropertyInfo p4 = new PropertyInfo();
                p4.setName("Type");
                // Type is encrypted and removed after the dates, so it is the last element.
                p4.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("type"),ITSCore.cipherKey));
                intent.removeExtra("type");
                p4.setType(String.class);
                src.addProperty(p4);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Top is the fixed text all; get_Template_Payment builds the same property.
     */
    public void get_Favorite_Payment(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo p1 = new PropertyInfo();
                p1.setName("Top");
                p1.setValue("all");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }


    // Returns an empty array when the file is empty or cannot be read
    byte[] fullyReadFileToBytes(File file) {
        // Used for the identification photos and the profile image. The size comes from
        // File.length before opening. One read may return fewer bytes, so the loop reads the rest
        // into tmpBuff and copies it in at offset size - remain: for a 10-byte file whose first
        // read returns 6, remain is 4 and the next read fills bytes 6 to 9.
        int size = (int) file.length();
        if (size == 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[size];
        byte[] tmpBuff = new byte[size];
        FileInputStream fis = null;
        try {
            try {
                fis = new FileInputStream(file);
                // The first read goes straight into bytes; only a short read enters the loop
                // below.
                int read = fis.read(bytes, 0, size);
                if (read < size) {
                    int remain = size - read;
                    while (remain > 0) {
                        read = fis.read(tmpBuff, 0, remain);
                        // End of stream before size bytes leaves the unread tail of bytes as
                        // zeros.
                        if (read == -1)
                            break;
                        System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                        remain -= read;
                    }
                }
            } catch (IOException e) {
                Log.e("exception", e.toString());
                // Any read failure discards the partial data and yields an empty array, which
                // Base64-encodes to an empty string.
                bytes = new byte[0];
            }
        } finally {
            try {
                // Closed in finally so the stream is released on every path; a failure to close is
                // only logged.
                if (fis != null) fis.close();
            } catch (IOException e) {
                Log.e("exception", e.toString());
            }
        }
        return bytes;
    }

// ---- from PrepareProperty.10.java ----

public void get_Loan_Balance(SoapObject req) {
     // APP comes from the sel_acc extra, encrypted and removed; get_Loan_Shedule sends the same.
     new Thread(new Runnable() {
         @Override
         public void run() {
             Intent x = ITSCore.getCurrentActivity().getIntent();
             tempBundle = x.getExtras();
             PropertyInfo pi = new PropertyInfo();
             pi.setName("APP");
             pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("sel_acc"), ITSCore.cipherKey));
             x.removeExtra("sel_acc");
             pi.setType(String.class);
             req.addProperty(pi);

             returnEnvelope.dotNet = true;
             returnEnvelope.implicitTypes = true;
             returnEnvelope.setAddAdornments(false);
             // Only setOutputSoapObject is called here, which sets the envelope body to req.
             returnEnvelope.setOutputSoapObject(req);
             callb.callback(returnEnvelope);

         }
         }).start();
}

/**
 * APP from the lower-case app extra, as get_Loan_Plan_Fact and get_Loan_Property do.
 */
public void get_Loan_History_Payment(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
        Intent x = ITSCore.getCurrentActivity().getIntent();
        tempBundle = x.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("APP");
        pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("app"), ITSCore.cipherKey));
        x.removeExtra("app");
        pi.setType(String.class);
        req.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(req);
        callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Status is filled from the isOld extra, encrypted and removed.
     */
    public void get_Loan_List(SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
        Intent x = ITSCore.getCurrentActivity().getIntent();
        tempBundle = x.getExtras();
        PropertyInfo pi = new PropertyInfo();
        pi.setName("Status");
        pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("isOld"),ITSCore.cipherKey));
        x.removeExtra("isOld");
        pi.setType(String.class);
        req.addProperty(pi);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(req);
        callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * APP from the lower-case app extra, encrypted and removed.
     */
    public void get_Loan_Plan_Fact(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("app"),ITSCore.cipherKey));
                x.removeExtra("app");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }
    public void get_Loan_Products(SoapObject req){
        // The request body is built on the new thread inside fillLoanProducts, not here.
        new Thread(() -> fillLoanProducts(req)).start();
    }

    /**
     * APP from the app extra; the encrypted value is already set before removeExtra runs.
     */
    public void get_Loan_Property(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("app"), ITSCore.cipherKey));
                try {
                    // The try around removeExtra means a failure there is printed and the request
                    // still goes out with APP in it.
                    x.removeExtra("app");
                } catch (Exception e){
                    e.printStackTrace();
                }
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * APP from the sel_acc extra, as get_Loan_Balance builds it.
     */
    public void get_Loan_Shedule(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("sel_acc"), ITSCore.cipherKey));
                x.removeExtra("sel_acc");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }
    /**
     * Empty body; neither the intent nor tempBundle is touched.
     */
    public void get_Message_Chat(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Chat_ID from ChatState.token and Comment_ID from ChatState.language, both encrypted; no
     * intent is read.
     */
    public void get_Message_Comment(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Chat_ID");
                pi.setValue(ITSCore.rsaEncrypt(ChatState.token, ITSCore.cipherKey));
                pi.setType(String.class);
                req.addProperty(pi);

                PropertyInfo pi2 = new PropertyInfo();
                pi2.setName("Comment_ID");
                pi2.setValue(ITSCore.rsaEncrypt(ChatState.language, ITSCore.cipherKey));
                pi2.setType(String.class);
                req.addProperty(pi2);


                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Empty body, like get_Message_Chat.
     */
    public void get_Message_Subject(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Starts fillOfficesByRegion, which reads Region_ID.
     */
    public void get_Offices_By_Region(SoapObject req){
        new Thread(() -> fillOfficesByRegion(req)).start();
     }

    /**
     * APP encrypted and removed, the same body get_Overdraft_History and get_Overdraft_Property
     * build.
     */
    public void get_Overdraft_Condition(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("APP"), ITSCore.cipherKey));
                x.removeExtra("APP");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Starts fillOverdraftContract, which reads App.
     */
    public void get_Overdraft_Contract(SoapObject req) {
        new Thread(() -> fillOverdraftContract(req)).start();
    }

    /**
     * APP encrypted and removed.
     */
    public void get_Overdraft_History(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("APP"),ITSCore.cipherKey));
                x.removeExtra("APP");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Empty body; only the snapshot is refreshed.
     */
    public void get_Overdraft_Info(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Status is encrypted from the extra when present; otherwise the code "2" is encrypted
     * instead.
     */
    public void get_Overdraft_List(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Status");
                String data = x.getStringExtra("Status");
               // A null check, so a missing extra and an extra holding null both take the else
               // branch.
               if(data != null) {
                   pi.setValue(ITSCore.rsaEncrypt(data, ITSCore.cipherKey));
               } else pi.setValue(ITSCore.rsaEncrypt("2", ITSCore.cipherKey));
                x.removeExtra("Status");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * APP encrypted and removed.
     */
    public void get_Overdraft_Property(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("APP"),ITSCore.cipherKey));
                x.removeExtra("APP");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Phone_Number encrypted and removed.
     */
    public void get_Payment_Account(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Phone_Number");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("Phone_Number"),ITSCore.cipherKey));
                x.removeExtra("Phone_Number");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Empty body with no intent access.
     */
    public void get_Payment_Card(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }
    /**
     * CardID plain, removed after reading.
     */
    public void get_Payment_Card_Bind_URL(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("CardID");
                pi.setValue(x.getStringExtra("CardID"));
                x.removeExtra("CardID");
                pi.setType(String.class);
                req.addProperty(pi);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Starts fillPaymentCardRequisite, which needs the Account extra.
     */
    public void get_Payment_Card_Requisite(SoapObject req) {
        new Thread(() -> fillPaymentCardRequisite(req)).start();
    }

    /**
     * Starts fillPaymentCardRequisiteDocument on a new thread.
     */
    public void get_Payment_Card_Requisite_Document(SoapObject req) {
        new Thread(() -> fillPaymentCardRequisiteDocument(req)).start();
    }

    /**
     * Starts fillPaymentCashback, which reads five filter extras.
     */
    public void get_Payment_Cashback(SoapObject req) {
        new Thread(() -> fillPaymentCashback(req)).start();
    }

    /**
     * Starts fillPaymentCashbackReference, which reads Name.
     */
    public void get_Payment_Cashback_Reference(SoapObject req) {
        new Thread(() -> fillPaymentCashbackReference(req)).start();
    }

    /**
     * Currency plain, then Account. The Account extra must be present, even as an empty string,
     * because equals is called on it directly; a missing extra throws and ends the thread before
     * the callback.
     */
    public void get_Payment_Exchange_Rate(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Currency");
                pi.setValue(x.getStringExtra("Currency"));
                x.removeExtra("Currency");
                pi.setType(String.class);
                req.addProperty(pi);

                PropertyInfo pi1 = new PropertyInfo();
                pi1.setName("Account");

                // An empty account goes out unencrypted as an empty string; any other value is
                // encrypted.
                if (x.getStringExtra("Account").equals("")) {
                    pi1.setValue("");
                } else pi1.setValue(ITSCore.rsaEncrypt(x.getStringExtra("Account"), ITSCore.cipherKey));

                x.removeExtra("Account");
                pi1.setType(String.class);
                req.addProperty(pi1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Payment_ID plain and Account encrypted inside a try; on an exception the request still goes
     * out with whatever was added before it.
     */
    public void get_Payment_Inform(SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                // The try covers both properties, so a failure on Account leaves Payment_ID in the
                // body.
                try {
                    PropertyInfo pi = new PropertyInfo();
                    pi.setName("Payment_ID");
                    pi.setValue(x.getStringExtra("Payment_ID"));
                    x.removeExtra("Payment_ID");
                    pi.setType(String.class);
                    req.addProperty(pi);

                    PropertyInfo pi1 = new PropertyInfo();
                    pi1.setName("Account");
                    pi1.setValue(ITSCore.rsaEncrypt(x.getStringExtra("Account"), ITSCore.cipherKey));
                    x.removeExtra("Account");
                    pi1.setType(String.class);
                    req.addProperty(pi1);
                } catch (Exception e){
                    e.printStackTrace();
                }
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

// ---- from PrepareProperty.11.java ----
// Adds the request properties of each SOAP call and hands the prepared envelope to the callback

    public void get_Request_Module(SoapObject request) {
        // ID as a plain String, read and removed; get_User_Requests_Module builds the identical
        // body.
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo ID = new PropertyInfo();
                ID.setName("ID");
                ID.setValue(i.getStringExtra("ID"));
                i.removeExtra("ID");
                ID.setType(String.class);
                request.addProperty(ID);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Same ID body as get_Request_Module.
     */
    public void get_User_Requests_Module(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo id = new PropertyInfo();
                id.setName("ID");
                id.setValue(i.getStringExtra("ID"));
                i.removeExtra("ID");
                id.setType(String.class);

                request.addProperty(id);
                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Service_ID plain and typed String.
     */
    public void get_Service_Products(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo service_id = new PropertyInfo();
                service_id.setName("Service_ID");
                service_id.setValue(i.getStringExtra("Service_ID"));
                i.removeExtra("Service_ID");
                service_id.setType(String.class);

                request.addProperty(service_id);
                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Starts buildRequestDepositProductBody on a new thread and returns before any extra is read,
     * so the extras must stay on the intent until that thread runs.
     */
    public void request_Deposit_Product(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildRequestDepositProductBody(request));
        workerThread.start();
    }

    /**
     * Starts buildRequestLoanProductBody on a new thread, with the same rule about extras.
     */
    public void request_Loan_Product(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildRequestLoanProductBody(request));
        workerThread.start();
    }

    /**
     * Starts buildRequestCardProductBody on a new thread.
     */
    public void request_Card_Product(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildRequestCardProductBody(request));
        workerThread.start();
    }

    /**
     * Starts buildRequestCardProductAmonatBody on a new thread.
     */
    public void request_Card_Product_Amonat(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildRequestCardProductAmonatBody(request));
        workerThread.start();
    }

    /**
     * Starts buildRequestCardProductCbtBody on a new thread.
     */
    public void request_Card_Product_CBT(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildRequestCardProductCbtBody(request));
        workerThread.start();
    }

    /**
     * Starts fillProductLoanRegular, which reads Product_ID.
     */
    public void get_Product_Loan_Regular(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.fillProductLoanRegular(request));
        workerThread.start();
    }

    /**
     * Starts fillProductLoanLine, which adds no properties.
     */
    public void get_Product_Loan_Line(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.fillProductLoanLine(request));
        workerThread.start();
    }

    /**
     * Starts fillServiceHistory, which reads Service_ID.
     */
    public void get_Service_History(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.fillServiceHistory(request));
        workerThread.start();
    }

    /**
     * Starts buildRepeatServiceOrderBody, which reads Service_ID and Order_ID.
     */
    public void repeat_Service_Order(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildRepeatServiceOrderBody(request));
        workerThread.start();
    }

    /**
     * Starts buildOpenServiceBucketBody, which reads Service_ID.
     */
    public void open_Service_Bucket(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildOpenServiceBucketBody(request));
        workerThread.start();
    }

    /**
     * Starts buildRemoveServiceBucketBody, which reads four extras.
     */
    public void remove_Service_Bucket(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildRemoveServiceBucketBody(request));
        workerThread.start();
    }

    /**
     * Starts fillPaymentPurpose, which reads Payment_ID.
     */
    public void get_Payment_Purpose(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.fillPaymentPurpose(request));
        workerThread.start();
    }

    /**
     * Top is the fixed text all, as in get_Favorite_Payment; no intent is read.
     */
    public void get_Template_Payment(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo template = new PropertyInfo();
                template.setName("Top");
                template.setValue("all");
                template.setType(String.class);
                request.addProperty(template);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Node plain with no type; get_Payment_Service_Info encrypts the same Node extra.
     */
    public void get_Payment_Service(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo node = new PropertyInfo();
                node.setName("Node");
                node.setValue(i.getStringExtra("Node"));
                i.removeExtra("Node");
                request.addProperty(node);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Starts fillPaymentSettingsById, which reads Payment_ID.
     */
    public void get_Payment_Settings_By_ID(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.fillPaymentSettingsById(request));
        workerThread.start();
    }

    /**
     * Name plain from the intent; Payment_ID is the fixed "1", and the Payment_ID extra is removed
     * without being read.
     */
    public void get_Payment_Service_By_Name(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo name = new PropertyInfo();
                name.setName("Name");
                name.setValue(i.getStringExtra("Name"));
                i.removeExtra("Name");
                request.addProperty(name);

                PropertyInfo payment_id = new PropertyInfo();
                payment_id.setName("Payment_ID");
                // The value is fixed regardless of any Payment_ID extra.
                payment_id.setValue("1");
                i.removeExtra("Payment_ID");
                request.addProperty(payment_id);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Node encrypted, removed and typed String.
     */
    public void get_Payment_Service_Info(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo node = new PropertyInfo();
                node.setName("Node");
                node.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Node"), ITSCore.cipherKey));
                i.removeExtra("Node");
                node.setType(String.class);
                request.addProperty(node);


                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Trans_ID from ITSCore.payload, Account from the sel_acc extra as plain text, Status as an
     * encPub token of a random number, and Last plain.
     */
    public void get_User_Payment(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo trID = new PropertyInfo();
                trID.setName("Trans_ID");
                // Same ITSCore.payload value that buildUserPaymentTopFilterBody sends as Trans_ID.
                trID.setValue(ITSCore.payload);
                request.addProperty(trID);

                PropertyInfo account = new PropertyInfo();
                account.setName("Account");
                account.setValue(i.getStringExtra("sel_acc"));
                i.removeExtra("sel_acc");
                request.addProperty(account);

                PropertyInfo status = new PropertyInfo();
                status.setName("Status");
                // Stays null when encPub throws, so Status is then added with a null value.
                String rndString = null;
                try {
                    rndString = ITSCore.encPub("" + Math.random(), CallSoap.dateToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                status.setValue(rndString);
                status.setType(String.class);
                request.addProperty(status);

                PropertyInfo last = new PropertyInfo();
                last.setName("Last");
                last.setValue(i.getStringExtra("Last"));
                i.removeExtra("Last");
                request.addProperty(last);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Starts buildUserPaymentTopFilterBody on a new thread.
     */
    public void get_User_Payment_Top_Filter(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildUserPaymentTopFilterBody(request));
        workerThread.start();
    }

    /**
     * Starts buildUserPaymentStatisticsBody; Type, Date1 and Date2 must be present.
     */
    public void get_User_Payment_Statistics(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.buildUserPaymentStatisticsBody(request));
        workerThread.start();
    }

    /**
     * Starts fillPrePaymentRequest; six of its extras must be present.
     */
    public void get_Pre_Request_Payment(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.fillPrePaymentRequest(request));
        workerThread.start();
    }


    /**
     * Source is ITSCore.encodedData as it is; the intent is only snapshotted.
     */
    public void get_QR_Payment(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo source = new PropertyInfo();
                source.setName("Source");
                // Not encrypted here, whatever ITSCore.encodedData holds.
                source.setValue(ITSCore.encodedData);
                source.setType(String.class);
                request.addProperty(source);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Office_ID, Service_ID and the Date_Time_From to Date_Time_End range, each encrypted, removed
     * and typed String.
     */
    public void get_Queue(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo office_id = new PropertyInfo();
                office_id.setName("Office_ID");
                office_id.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Office_ID"), ITSCore.cipherKey));
                i.removeExtra("Office_ID");
                office_id.setType(String.class);
                request.addProperty(office_id);

                PropertyInfo serv_id = new PropertyInfo();
                serv_id.setName("Service_ID");
                serv_id.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Service_ID"), ITSCore.cipherKey));
                i.removeExtra("Service_ID");
                serv_id.setType(String.class);
                request.addProperty(serv_id);

                PropertyInfo start = new PropertyInfo();
                start.setName("Date_Time_From");
                start.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Date_Time_From"), ITSCore.cipherKey));
                i.removeExtra("Date_Time_From");
                start.setType(String.class);
                request.addProperty(start);

                PropertyInfo end = new PropertyInfo();
                end.setName("Date_Time_End");
                end.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Date_Time_End"), ITSCore.cipherKey));
                i.removeExtra("Date_Time_End");
                end.setType(String.class);
                request.addProperty(end);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Office_ID encrypted and removed as the only field.
     */
    public void get_Queue_Service(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo office_id = new PropertyInfo();
                office_id.setName("Office_ID");
                office_id.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Office_ID"), ITSCore.cipherKey));
                i.removeExtra("Office_ID");
                office_id.setType(String.class);
                request.addProperty(office_id);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Empty body; neither the intent nor tempBundle is touched.
     */
    public void get_Queue_User(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Mark_ID and Queue_ID encrypted and removed.
     */
    public void set_Queue_Mark(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo mark_id = new PropertyInfo();
                mark_id.setName("Mark_ID");
                mark_id.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Mark_ID"), ITSCore.cipherKey));
                i.removeExtra("Mark_ID");
                mark_id.setType(String.class);
                request.addProperty(mark_id);

                PropertyInfo queue_id = new PropertyInfo();
                queue_id.setName("Queue_ID");
                queue_id.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Queue_ID"), ITSCore.cipherKey));
                i.removeExtra("Queue_ID");
                queue_id.setType(String.class);
                request.addProperty(queue_id);

                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Starts fillRegions, which adds no properties.
     */
    public void get_Regions(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.fillRegions(request));
        workerThread.start();
    }

    /**
     * Empty body with no intent access.
     */
    public void get_User_Notification(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Empty body with no intent access.
     */
    public void get_User_Message(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                SoapObject bodyOut = request;
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

    /**
     * Builds the login body on the calling thread and passes the envelope, without adornments, to the callback.
     */
    public void login(SoapObject request) {
        // The body is a new login SoapObject filled by ITSCore.addAuthProperties for mode login;
        // request takes no part in it.
        SoapObject bodyOut = ITSCore.addAuthProperties("login", new SoapObject("MB/", "login"));

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
        callb.callback(returnEnvelope);
    }

    /**
     * Builds the SMS body on the calling thread and passes the envelope, without adornments, to the callback.
     */
    public void sms(SoapObject request) {
        // The element is still named login; only the mode passed to addAuthProperties differs from
        // login().
        SoapObject bodyOut = ITSCore.addAuthProperties("sms", new SoapObject("MB/", "login"));

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
        callb.callback(returnEnvelope);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable can be thrown without a
        // throws clause; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Node is the group whose services PaymentServiceList shows: its "id" extra, absent for the
     * top level.
     */
    public void get_Payment_Info(final SoapObject req) {
        // The id extra is sent plain and left on the intent, so repeated calls from the same
        // screen send the same node.
        new Thread(() -> {
            Intent i = ITSCore.getCurrentActivity().getIntent();
            tempBundle = i.getExtras();
            PropertyInfo node = new PropertyInfo();
            node.setName("Node");
            // A missing id gives a null Node value rather than an empty string.
            node.setValue(i.getStringExtra("id"));
            node.setType(String.class);
            req.addProperty(node);
            returnEnvelope.dotNet = true;
            returnEnvelope.implicitTypes = true;
            returnEnvelope.setAddAdornments(false);
            returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
            callb.callback(returnEnvelope);
        }).start();
    }

    /**
     * The loan product request confirmed with its APP and Security_SMS extras, the fields of
     * confirm_Card_Product_CBT.
     */
    public void confirm_Loan_Product(final SoapObject req) {
        // Shares the helper with confirm_Card_Product_CBT, so a change to
        // fillConfirmCardProductCbt changes both requests.
        new Thread(() -> fillConfirmCardProductCbt(req)).start();
    }

    /**
     * Reads the PaymentZayavkaDP screen: the transfer system, the receiving deposit, the currency,
     * the amount, the description and the comment. They are put on the intent as extras, so
     * tempBundle holds them, and sent encrypted.
     */
    public void Payment_Receive_Money_Transfer(final SoapObject req) {
        new Thread(() -> {
            android.app.Activity a = ITSCore.getCurrentActivity();
            Intent i = a.getIntent();
            // Spinner items may be JSONObjects or other values: a JSONObject gives its dpName or
            // Account field, with optString returning an empty string when the key is missing, and
            // anything else goes through String.valueOf, so no selection becomes the text "null".
            Object bank = ((Spinner) a.findViewById(R.id.bankSpinner)).getSelectedItem();
            Object deposit = ((Spinner) a.findViewById(R.id.depositSpinner)).getSelectedItem();
            i.putExtra("System", bank instanceof JSONObject ? ((JSONObject) bank).optString("dpName") : String.valueOf(bank));
            i.putExtra("Account", deposit instanceof JSONObject ? ((JSONObject) deposit).optString("Account") : String.valueOf(deposit));
            i.putExtra("Currency", String.valueOf(((Spinner) a.findViewById(R.id.currencySpinner)).getSelectedItem()));
            i.putExtra("Sum", ((TextView) a.findViewById(R.id.amountInput)).getText().toString());
            i.putExtra("Description", ((TextView) a.findViewById(R.id.sumInput)).getText().toString());
            i.putExtra("Comment", ((TextView) a.findViewById(R.id.commentInput)).getText().toString());
            // Snapshot taken after the six extras are put, so tempBundle holds them.
            tempBundle = i.getExtras();
            // The elements follow this array's order, each added through addIntentExtraProperty
            // with the flag true.
            for (String name : new String[]{"System", "Account", "Currency", "Sum", "Description", "Comment"})
                ITSCore.addIntentExtraProperty(i, name, req, true);
            returnEnvelope.dotNet = true;
            returnEnvelope.implicitTypes = true;
            returnEnvelope.setAddAdornments(false);
            returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
            callb.callback(returnEnvelope);
        }).start();
    }
//********************************************************************************END PROPERTY*************************************************************************

}
