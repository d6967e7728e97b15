package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;

/**
 * Each fill method builds one request body from the current activity's intent extras, configures
 * returnEnvelope and hands it to callb. Both fields must be assigned before any fill method runs.
 */
public class PrepareProperty {

	SoapSerializationEnvelope returnEnvelope;

	CallSoap callb;
	/**
	 * Static, so it is shared by every instance and holds the extras of whichever fill method ran
	 * last.
	 */
	public static Bundle tempBundle;

	
	private void fillFrequentPayment(final SoapObject bodyIn) {


			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			// Intent.getExtras() returns a copy, so this snapshot keeps the values that the calls
			// below remove from the intent. It must be taken before any removal.
			tempBundle = mIntent.getExtras();

			ITSCore.addIntentExtraProperty(mIntent,"Payment_ID", bodyIn, true);
			ITSCore.addIntentExtraProperty(mIntent,"Number", bodyIn, true);

			// These envelope settings repeat in every fill method. dotNet and disabled adornments
			// give ksoap2's .NET-style body without id/root attributes, and implicitTypes leaves
			// out xsi:type attributes.
			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);
			callb.callback(returnEnvelope);

	}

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

	private void fillServiceHistory(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Service_ID");
			s.setValue(mIntent.getStringExtra("Service_ID"));
			// The extra is removed once it is copied into the request, so a later request built
			// from the same intent does not pick it up again.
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
	 * Sends bodyIn unchanged and does not refresh tempBundle, so tempBundle still holds the
	 * previous request's snapshot.
	 */
	private void fillIdentificationForm(final SoapObject bodyIn) {


			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}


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

	private void fillPaymentCardRequisite(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("Account");
			Log.e("#Requisite_Account", mIntent.getStringExtra("Account"));
			// Only the rsaEncrypt result goes into the request. The plain value is then dropped
			// from the intent.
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
	 * Properties are serialized in the order they are added, so the order of s through s7 is the
	 * element order the service receives.
	 */
	private void fillPrePaymentRequest(final SoapObject bodyIn) {


			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();



			final PropertyInfo s = new PropertyInfo();
			s.setName("Account_Sender");
			// Log.e throws on a null message, so Account_Sender must be present in the intent
			// before this call. The same holds for each logged extra below.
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
			// Removing an absent extra does nothing, so this step is harmless when Country_ID was
			// never set.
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


		// callb receives the same returnEnvelope instance that every fill method reuses, so its
		// bodyOut is replaced by the next fill call.
		callb.callback(returnEnvelope);

	}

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


	private void fillPaymentCashback(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();
			tempBundle = mIntent.getExtras();

			final PropertyInfo s = new PropertyInfo();
			s.setName("City");
			// All five cashback parameters are sent through rsaEncrypt and each one is removed
			// after it is read.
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


	private void fillPaymentCardRequisiteDocument(final SoapObject bodyIn) {
			Intent mIntent = ITSCore.getCurrentActivity().getIntent();

			tempBundle = mIntent.getExtras();
			// Account is the only parameter. How it is read and added is up to
			// ITSCore.addIntentExtraProperty.
			ITSCore.addIntentExtraProperty(mIntent, "Account", bodyIn, true);

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = bodyIn;
			returnEnvelope.setOutputSoapObject(bodyIn);

			callb.callback(returnEnvelope);

	}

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

	private void fillLoanProducts(final SoapObject BodyIn) {
			// No parameters are added and the intent is not modified. Only the tempBundle snapshot
			// is refreshed before the empty body is sent.
			tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);

			callb.callback(returnEnvelope);

	}

	private void fillDepositProducts(final SoapObject BodyIn) {
			tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);

			callb.callback(returnEnvelope);

	}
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
	private void fillProductLoanLine(final SoapObject BodyIn) {
			tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

			returnEnvelope.dotNet = true;
			returnEnvelope.implicitTypes = true;
			returnEnvelope.setAddAdornments(false);
			returnEnvelope.bodyOut = BodyIn;
			returnEnvelope.setOutputSoapObject(BodyIn);
			callb.callback(returnEnvelope);
	}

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
	 * Product_ID is sent as read from the intent, without rsaEncrypt, and then removed from the
	 * intent.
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
}
