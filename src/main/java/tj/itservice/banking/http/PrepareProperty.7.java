package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import com.snappydb.SnappydbException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

/**
 * Builds the SOAP request bodies for payment, token and registration calls. Each public method
 * fills the given request on a new worker thread, configures the shared returnEnvelope and hands
 * it to callb. Both fields must be set before any method is called, because nothing in this class
 * assigns them.
 */
public class PrepareProperty {

    CallSoap callb;
    SoapSerializationEnvelope returnEnvelope;

    /**
     * Reads payment fields from the current activity's intent, in a fixed order. ksoap2 writes
     * properties in the order they are added, so reordering the addProperty calls changes element
     * order in the request.
     */
    public void Payment_Processing(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                String tempString;
                // Captured before any extra is removed below. Every payment-style method
                // overwrites this static field.
                tempBundle = i.getExtras();
                PropertyInfo part = new PropertyInfo();
                part.setName("Currency_DB");
                part.setValue(i.getStringExtra("Currency_DB"));
                // Each extra is removed once it has been read. A second call on the same intent
                // would therefore send null for these fields.
                i.removeExtra("Currency_DB");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Payment_ID");
                // Payment fields are encrypted with cipherKey. Device and registration fields
                // further down use rsaPublicKey instead.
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
                // Unlike most fields, Template_Name and Currency_DB are sent unencrypted.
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
                // Merchant_ID is optional. When the extra is missing or empty, no element is added
                // and the extra is left in place.
                if (i.hasExtra("Merchant_ID")) {
                    tempString = i.getStringExtra("Merchant_ID");
                } else {
                    tempString = "";
                }
                if (!tempString.isEmpty()) {
                    part = new PropertyInfo();
                    part.setName("Merchant_ID");
                    part.setValue(ITSCore.rsaEncrypt(tempString, ITSCore.cipherKey));
                    i.removeExtra("Merchant_ID");
                    part.setType(String.class);
                    req.addProperty(part);
                }
                // These envelope settings are the same in every method. dotNet switches ksoap2 to
                // .NET-style serialization, implicitTypes leaves out xsi:type attributes, and
                // disabling adornments leaves out id/root attributes.
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                // The assignment stores req in bodyOut, and setOutputSoapObject stores the same
                // object again.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                // The callback runs on this worker thread, not the UI thread.
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * Transfer between accounts. The intent extras are named AccountDB and AccountCR, while the
     * SOAP elements are named Account_DB and Account_CR.
     */
    public void Payment_Transfer_Account(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                String tempString;
                tempBundle = i.getExtras();
                PropertyInfo part = new PropertyInfo();
                part.setName("Account_DB");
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
                // Number is always sent. When the extra is absent, an encrypted empty string is
                // sent instead.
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
                // Currency_DB, Favorite_Service and Template_Name are sent as plain text.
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
                // Rate is added only when the extra is non-null. Otherwise the element is omitted
                // entirely.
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
     * Transfer to a card. The AccountCR extra is sent under the element name Card_Number.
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
                part.setValue(ITSCore.rsaEncrypt(i.getStringExtra("AccountCR"), ITSCore.cipherKey));
                i.removeExtra("AccountCR");
                part.setType(String.class);
                req.addProperty(part);
                part = new PropertyInfo();
                part.setName("Sum");
                // The Sum extra is read and removed here, which clears it from the intent even
                // though this value is then replaced.
                part.setValue(i.getStringExtra("Sum"));
                i.removeExtra("Sum");
                // The sum actually sent is the one typed on screen
                part.setValue(ITSCore.rsaEncrypt(((EditText) ITSCore.getCurrentActivity().findViewById(R.id.sumInput)).getText().toString(), ITSCore.cipherKey));
                // Unlike the Sum extra, this value depends on the sumInput view being present in
                // the current activity.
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
     * The request is built on a separate thread, like the other methods.
     */
    public void Referral_Confirm(final SoapObject req) {
        new Thread(() -> buildReferralConfirmRequest(req)).start();
    }

    /**
     * Sends device identifiers, each encrypted with rsaPublicKey, together with the registration
     * id. The Token value is sent unencrypted.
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
     * Only this method adds a SOAP header. Nothing in this class clears headerOut afterwards, so
     * the header stays on the shared returnEnvelope for later calls.
     */
    public void Refresh_Token(final SoapObject req) {
        new Thread(new Runnable() {
            public void run() {
                PropertyInfo obj_request = new PropertyInfo();
                obj_request.setName("Token");
                // When secure storage has no Refresh_Token entry, an empty string is sent in its
                // place.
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
                // Builds the header MyHeader > Request in the "MB/" namespace. The Request
                // element's text is CallSoap.dateToken as it stands at this moment.
                Element[] header = new Element[1];
                header[0] = new Element().createElement("MB/", "MyHeader");
                Node mod = new Element().createElement("MB/", "Request");
                mod.addChild(Node.TEXT, CallSoap.dateToken);
                header[0].addChild(Node.ELEMENT, mod);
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
     * Registration reads its values straight from views in the current activity. That activity
     * must therefore contain every view id used below, or findViewById returns null and the cast
     * or getText call fails on this worker thread.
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
                // This is a view access from a non-UI thread, and only getText() is called on it.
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
                // Email is always sent as an encrypted empty string, with no view read.
                info.setValue(ITSCore.rsaEncrypt("", ITSCore.rsaPublicKey));
                info.setType(String.class);
                req.addProperty(info);
                info = new PropertyInfo();
                info.setName("Language_ID");
                // If the database read throws, the error is only printed. The Language_ID property
                // is still added with no value set.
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
                // This literal is sent as plain text.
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
     * Sends only the APP extra, encrypted with cipherKey, and removes it from the intent.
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

    /**
     * This field is static and shared by all instances and threads. It holds the extras of
     * whichever intent was read most recently.
     */
    public static Bundle tempBundle;
}
