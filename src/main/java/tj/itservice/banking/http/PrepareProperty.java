package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

/**
 * Builds the SOAP request bodies for the account, loan, template and password calls. Each builder
 * fills the request from the current activity's intent extras and passes one shared envelope to
 * the callback.
 */
public class PrepareProperty {
	private final String NAMESPACE ="MB/";
	CallSoap callb;
	/**
	 * Static, so each builder overwrites the snapshot left by the previous one. Intent.getExtras
	 * returns a copy, so the snapshot keeps values that are removed from the intent afterwards.
	 */
	public static Bundle tempBundle;//Сохраним бандл
	public PrepareProperty(CallSoap c){
		callb = c;
	}
	/**
	 * One envelope per instance, reused by every builder. Each call replaces its body, so a
	 * request must be handed on before the next builder runs on the same instance.
	 */
	SoapSerializationEnvelope returnEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);

	/**
	 * Upper-cases the first letter at the start of the string and after each whitespace, e.g. "abc
	 * def" becomes "Abc Def". A leading non-letter does not use up the capital: "1abc" becomes
	 * "1Abc". Null or empty input is returned unchanged.
	 */
	private static String capitalize(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		char[] arr = s.toCharArray();
		boolean capitalizeNext = true;
		String phrase = "";
		for (char c : arr) {
			// The letter is appended in upper case here, and continue skips the plain append below
			// so it is not added twice.
			if (capitalizeNext && Character.isLetter(c)) {
				phrase += Character.toUpperCase(c);
				capitalizeNext = false;
				continue;
			} else if (Character.isWhitespace(c)) {
				capitalizeNext = true;
			}
			phrase += c;
		}
		return phrase;
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Some models already begin with the maker's name, so this check keeps the name from being
		// repeated. Manufacturer "abc" with model "abc x1" gives "Abc X1". Otherwise the result is
		// "Abc " plus the model, and the model is not capitalized.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		}
		return capitalize(manufacturer) + " " + model;
	}
//*****************************************************************************START PROPERTY****************************************************************************
	private void changePincode(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		// The snapshot must be taken before any removeExtra below, or the values sent would be
		// missing from it.
		tempBundle = i.getExtras();
        PropertyInfo pin = new PropertyInfo();
        pin.setName("Account");
        // Each value is encrypted with ITSCore.cipherKey before it is sent. The properties go out
        // in the order they are added: Account, Security_SMS, Pincode, Sum.
        pin.setValue(ITSCore.rsaEncrypt(i.getStringExtra("Account"), ITSCore.cipherKey));
        // The extra is removed once it has been read. A later request built from the same intent
        // then cannot send it again.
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
		// ksoap2 settings: .NET-style serialization, no xsi:type attributes, and no id/root
		// adornments in the body.
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	private void confirmAction(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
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

	private void createPaymentTemplate(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();

        PropertyInfo pin = new PropertyInfo();
        pin.setName("Trans_ID");
		// Trans_ID and Template_Name are declared as strings, so the encrypted values are typed as
		// String in the request.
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

	private void createPaymentTemplateSum(final SoapObject request) {
		final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        // Sends the same two properties, in the same order, as createPaymentTemplate.
        PropertyInfo pin = new PropertyInfo();
        pin.setName("Trans_ID");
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

	private void emailVerification(final SoapObject request) {
        final Intent i = ITSCore.getCurrentActivity().getIntent();
		tempBundle = i.getExtras();
        PropertyInfo pin = new PropertyInfo();
        pin.setName("is_Bind");
        // is_Bind is sent as a plain int, not encrypted. It defaults to 1 when the extra is
        // absent.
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

	private void getCarChargingInfo(final SoapObject request) {
		// The request goes out exactly as passed in: no intent values are added. The extras are
		// still snapshotted into tempBundle.
		tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

	private void getChargingStationsInfo(final SoapObject request) {
		tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();
		returnEnvelope.dotNet = true;
		returnEnvelope.implicitTypes = true;
		returnEnvelope.setAddAdornments(false);
		returnEnvelope.bodyOut = request;
		returnEnvelope.setOutputSoapObject(request);
		callb.callback(returnEnvelope);
	}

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
	 * Runs on a new thread, so callb.callback is invoked off the calling thread. The password
	 * views are read from that thread as well.
	 */
	private void change_User_Password_SMS(final String type, final SoapObject request) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PropertyInfo pin = new PropertyInfo();
				pin.setName("Old_Password");
				// All three values come from the views on screen, not from intent extras. This
				// builder never updates tempBundle.
				TextView oldTxView = (TextView)ITSCore.getCurrentActivity().findViewById(R.id.oldPasswordId);
				pin.setValue(ITSCore.rsaEncrypt(oldTxView.getText().toString(),ITSCore.cipherKey));
				pin.setType(String.class);
				request.addProperty(pin);
				pin = new PropertyInfo();
				pin.setName("New_Password");
				TextView passwordTextView = (TextView)ITSCore.getCurrentActivity().findViewById(R.id.newPasswordId);
				pin.setValue(ITSCore.rsaEncrypt(passwordTextView.getText().toString(),ITSCore.cipherKey));
				pin.setType(String.class);
				request.addProperty(pin);
				pin = new PropertyInfo();
				pin.setName("Security_SMS");
				// For "pass", an encrypted empty string is sent in place of an SMS code. For any
				// other type the property is still added, but no value is set.
				if("sms".equals(type)){
					TextView smsTextView = (TextView)ITSCore.getCurrentActivity().findViewById(R.id.smsCodeId);
					pin.setValue(ITSCore.rsaEncrypt(smsTextView.getText().toString(),ITSCore.cipherKey));
				}else{
					if("pass".equals(type)){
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
//********************************************************************************END PROPERTY*************************************************************************

}
