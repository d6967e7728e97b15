package tj.itservice.banking.http;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import com.snappydb.SnappydbException;

import java.io.File;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;

// Builds SOAP request properties from intent extras and starts the network call on a background thread.
public class PrepareProperty {
    /**
     * Static, so it is shared by every instance and thread; each builder that reads intent extras
     * assigns it before any removeExtra call on that intent, and the last request started
     * overwrites it.
     */
    public static Bundle tempBundle;
    /**
     * Must be set before any method here is called; every worker thread configures and hands on
     * this one shared envelope.
     */
    SoapSerializationEnvelope returnEnvelope;
    /**
     * Must be set before any method here is called; it receives the finished envelope on the
     * worker thread, not on the UI thread.
     */
    CallSoap callb;

    /**
     * Runs on a new thread, so it returns before the request is built.
     */
    public void Change_Pincode(final SoapObject body) {
        new Thread(() -> runChangePincode(body)).start();
    }

    public void Confirm_Action(final SoapObject body) {
        new Thread(() -> runConfirmAction(body)).start();
    }

    public void Confirm_Loan_Regular(final SoapObject body) {
        new Thread(() -> runConfirmLoanRegular(body)).start();
    }

    public void Confirm_Loan_Line_Tranch(final SoapObject body) {
        new Thread(() -> runConfirmLoanLineTranch(body)).start();
    }

    /**
     * Property order: Type, Number, Number_Additional, Account, System_ID, Purpose_ID, Country,
     * City, Resident_Code, Full_Name, Sum, Sum_Receive, Currency, Rate, Security_SMS.
     */
    public void Add_User_Request(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                // The intent of the current activity at the time the thread runs supplies every
                // value below.
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                propertyInfo.setName("Type");
                String str11 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Type"), ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                // Each extra is read once and then removed from the current activity's intent, so
                // a second request built from the same intent would find these keys absent.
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

                // Sum, Sum_Receive, Currency and Rate are sent as read, without rsaEncrypt, unlike
                // the fields above.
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
                // Reads the extra from whatever activity is current at this moment rather than
                // through mIntent.
                String str = ITSCore.getCurrentActivity().getIntent().getStringExtra("Security_SMS");
                str11 = ITSCore.rsaEncrypt(str, ITSCore.cipherKey);
                propertyInfo.setValue(str11);
                mIntent.removeExtra("Security_SMS");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                // dotNet selects .NET-style encoding, implicitTypes leaves xsi:type attributes
                // out, and no id or root adornments are added. Every builder in this class uses
                // the same four settings.
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = body;
                returnEnvelope.setOutputSoapObject(body);
                // Called on the worker thread, so it must not touch views without switching to the
                // UI thread.
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Every field of this request is passed through rsaEncrypt, with Security_SMS first.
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

    public void Change_Profile(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                // These four properties are added with no setType call, unlike the other builders
                // in this class.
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
     * Same four profile fields as Change_Profile, followed by the optional Birth_Date and image.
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

                // Birth_Date is optional and is added only when the extra exists, so the request
                // may carry four or five profile fields.
                if (mIntent.hasExtra("Birth_Date")) {
                    propertyInfo = new PropertyInfo();
                    propertyInfo.setName("Birth_Date");
                    Log.e("Ch_Pr_Birth_Date", mIntent.getStringExtra("Birth_Date"));
                    str5 = ITSCore.rsaEncrypt(mIntent.getStringExtra("Birth_Date"), ITSCore.cipherKey);
                    propertyInfo.setValue(str5);
                    mIntent.removeExtra("Birth_Date");
                    body.addProperty(propertyInfo);
                }

                // The image is optional. The extra is removed before the file is read, so a read
                // failure still consumes it; the request is then sent without a base64 property.
                if (mIntent.hasExtra("photoUri")) {
                    String photoUri;
                    try {
                        propertyInfo = new PropertyInfo();
                        propertyInfo.setName("base64");
                        photoUri = mIntent.getStringExtra("photoUri");
                        mIntent.removeExtra("photoUri");
                        // The URI's path is opened as a plain File, so only a URI whose path names
                        // a readable local file can be attached.
                        File from = new File(Uri.parse(photoUri).getPath());
                        // With Base64.DEFAULT the encoded text is wrapped with line breaks, every
                        // 76 characters.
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

    public void Change_Language(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setName("Language_ID");
                // Language_ID comes from the local SnappyDB store, not from the intent.
                try {
                    propertyInfo.setValue(ITSCore.getDatabase().get("Language_ID"));
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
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

    public void Calculate_Payment_Conversion(final SoapObject body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo propertyInfo = new PropertyInfo();
                Intent mIntent = ITSCore.getCurrentActivity().getIntent();
                Bundle bundle = mIntent.getExtras();
                tempBundle = bundle;
                // The order of addProperty calls is the order of the elements in the request body:
                // Account_DB, Payment_ID, Account_KR, Sum, Is_Buy.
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

                // Is_Buy is sent as read, without encryption.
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
     * Sends the body as given, adding no properties; only the envelope settings are applied.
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
     * Mixes encrypted and plain fields; the plain ones are listed below.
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

                // Name, Sum, Date_Pay, ID, Status and Amount_Due are sent without rsaEncrypt; the
                // rest of this request is encrypted.
                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Name");
                propertyInfo.setValue(mIntent.getStringExtra("Name"));
                mIntent.removeExtra("Name");
                propertyInfo.setType(String.class);
                body.addProperty(propertyInfo);

                propertyInfo = new PropertyInfo();
                propertyInfo.setName("Sum");
                // The concatenation turns a missing extra into text: if "Sum" is absent,
                // getStringExtra returns null and the value becomes the string "null".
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
}
