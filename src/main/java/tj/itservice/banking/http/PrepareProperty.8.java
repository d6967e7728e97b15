package tj.itservice.banking.http;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import java.io.File;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

/**
 * Builds SOAP requests for the "MB/" service. Every builder adds its fields to req, sets up the
 * shared returnEnvelope and passes it to callb. Both fields must be assigned before any builder
 * runs, because each one dereferences them.
 */
public class PrepareProperty {
    CallSoap callb;
    SoapSerializationEnvelope returnEnvelope;
    /**
     * Snapshot of the current activity's intent extras, taken before a builder removes the keys it
     * used. It is static and written by every builder, so only the most recent request's extras
     * are kept.
     */
    public static Bundle tempBundle;

    /**
     * The work runs on a new thread, so callb.callback is invoked off the caller's thread. The
     * same applies to every builder that starts a Thread.
     */
    public void confirm_Card_Product_CBT(final SoapObject req) {
        new Thread(()->confirm_Card_Product_CBT_Body(req)).start();
    }


    public void change_SMS_Notification(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The intent belongs to whichever activity ITSCore reports as current when this
                // thread runs, which may not be the one that started the request.
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("ID");
                pi.setValue(ITSCore.rsaEncrypt(i.getStringExtra("id"),ITSCore.cipherKey));
                // Each extra is removed after it is read so that a later request built from the
                // same intent does not pick up a stale value. Reading the key again returns null.
                i.removeExtra("id");
                pi.setType(String.class);
                req.addProperty(pi);

                PropertyInfo status = new PropertyInfo();
                status.setName("Status");
                Log.e("#change_sms_id",String.valueOf(i.getBooleanExtra("status",false)));
                // A missing status extra is sent as false.
                status.setValue(i.getBooleanExtra("status",false));
                i.removeExtra("status");
                status.setType(String.class);
                req.addProperty(status);

                // dotNet writes the body in the .NET style, implicitTypes leaves out the xsi:type
                // attributes, and disabling adornments leaves out the id and root attributes.
                // Every builder uses the same three settings.
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                // The assignment and setOutputSoapObject both point bodyOut at req.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    /**
     * The body is built on a background thread by User_Identification_Request_Body.
     */
    public void User_Identification_Request(final SoapObject req) {
        new Thread(()->User_Identification_Request_Body(req)).start();
    }


    /**
     * Nothing is added to req. It is sent exactly as passed in, with only the envelope settings
     * applied.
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

    public void Validate_Token(final SoapObject req) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo token = new PropertyInfo();
                token.setName("Token");
                // Falls back to an empty token when secure storage has no Access_Token, so the
                // Token element is always present.
                String access_token = "";
                if(ITSCore.secureStorage.hasSetting("Access_Token")){
                    access_token = ITSCore.secureStorage.getSetting("Access_Token");
                }
                token.setValue(access_token);
                token.setType(String.class);
                req.addProperty(token);

                PropertyInfo os_id = new PropertyInfo();
                os_id.setName("OS_ID");

                // The device identifiers are encrypted with rsaPublicKey, while the other builders
                // use cipherKey.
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

                // The header is MyHeader containing a Request element whose text is
                // CallSoap.dateToken, read at the moment this request is built.
                Element h = new Element().createElement("MB/", "MyHeader");
                Element x = new Element().createElement("MB/", "Request");

                x.addChild(Node.TEXT, CallSoap.dateToken);
                h.addChild(Node.ELEMENT, x);

                // This replaces any headers already on the shared envelope with this single
                // header.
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

    public void Upload_User_Docs_For_Request(final SoapObject req) {
        new Thread(()->Upload_User_Docs_For_Request_Body(req)).start();
    }


    /**
     * The three photo URIs map to document types 01, 02 and 03 in that order. The order of the
     * Online_Identification_Doc entries follows the same order.
     */
    public void Send_User_Identification_Docs_CBT(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                // The boolean argument to addIntentExtraProperty is true for APP and false for
                // needToIdentifyOnline. Its effect is decided inside ITSCore.
                ITSCore.addIntentExtraProperty(i, "APP", req, true);
                ITSCore.addIntentExtraProperty(i, "needToIdentifyOnline", req, false);
                // Defaults to 0 when typeDoc is absent.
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
                // If reading or encoding a photo throws, the trace is printed and that document
                // goes out with docType only and no base64 field.
                try {
                    // Base64.DEFAULT inserts a line break every 76 output characters, so the
                    // payload spans several lines.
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

                // Adding the same property name three times produces three sibling
                // Online_Identification_Doc elements instead of overwriting one.
                soapObject.addProperty("Online_Identification_Doc", sf1);

                soapObject.addProperty("Online_Identification_Doc", sf2);

                soapObject.addProperty("Online_Identification_Doc", sf3);

                req.addSoapObject(soapObject);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void check_Tax_Number(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Tax_Number");
                // The tax number is encrypted with cipherKey and then removed from the intent.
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

    public void Remove_Favorites_Payment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Payment_ID");
                // Payment_ID is sent as read from the intent, without rsaEncrypt.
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
     * Unlike most builders, this runs on the calling thread. callb.callback is invoked before the
     * method returns, and the body comes from ITSCore.prepareRequest instead of req.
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
     * Runs on the calling thread. Cell_Phone is not removed from the intent here, unlike the keys
     * used by the threaded builders.
     */
    public void Reset_User_Device(SoapObject req) {
        Intent i = ITSCore.getCurrentActivity().getIntent();
        tempBundle = i.getExtras();
        String cellPhone;
        // A missing or null Cell_Phone becomes a single space, so rsaEncrypt always receives a
        // non-null string.
        if (i.hasExtra("Cell_Phone") && i.getStringExtra("Cell_Phone") != null) {
            cellPhone = i.getStringExtra("Cell_Phone");
        } else {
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

    public void Rule_Account_Settings(final SoapObject req) {
        new Thread(()->Rule_Account_Settings_Body(req)).start();
    }

    public void Rule_Favorites_Payment(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Payment_ID");
                // The value is read from the intent key "Pay_id" but sent as Payment_ID.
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
                // The value is the encrypted string returned by rsaEncrypt, labelled here with
                // type Double.
                sum.setType(Double.class);
                req.addProperty(sum);

                PropertyInfo favoriteService = new PropertyInfo();
                favoriteService.setName("Favorite_Service");
                // Favorite_Service and Template_Name are sent as read, while APP, Account, Sum and
                // Security_SMS go through rsaEncrypt first.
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

    public void Stop_Car_Charging(final SoapObject req) {
        new Thread(()->Stop_Car_Charging_Body(req)).start();
    }

    public void Update_Alias_Credentials(final SoapObject req) {
        new Thread(()->Update_Alias_Credentials_Body(req)).start();
    }

    public void Validation_Payment_Transfer_Info(final SoapObject req) {
        new Thread(()->Validation_Payment_Transfer_Info_Body(req)).start();
    }

    public void add_Service_Bucket(final SoapObject req) {
        new Thread(()->add_Service_Bucket_Body(req)).start();
    }

    public void change_User_Cell_Phone(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The phone number and SMS code come from views on the current activity, not from
                // intent extras. That activity must contain phone_number_input and
                // security_sms_input, or findViewById returns null.
                PropertyInfo phone = new PropertyInfo();
                phone.setName("Phone_Number");
                phone.setValue(ITSCore.rsaEncrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.phone_number_input)).getText().toString(),
                        ITSCore.cipherKey));
                phone.setType(String.class);
                req.addProperty(phone);

                PropertyInfo securitySms = new PropertyInfo();
                securitySms.setName("Security_SMS");
                securitySms.setValue(ITSCore.rsaEncrypt(((TextView) ITSCore.getCurrentActivity().findViewById(R.id.security_sms_input)).getText().toString(),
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

    public void change_User_Password(final SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The current activity must contain password_input, or findViewById returns null.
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
     * The req argument is not used. A new change_User_Password_SMS request is built and tagged
     * with the mode "pass".
     */
    public void change_pass(SoapObject req) {
        change_User_Password_SMS("pass", new SoapObject("MB/", "change_User_Password_SMS"));
    }

    /**
     * The req argument is not used. A new change_User_Password_SMS request is built and tagged
     * with the mode "sms".
     */
    public void change_pass_sms(SoapObject req) {
        change_User_Password_SMS("sms", new SoapObject("MB/", "change_User_Password_SMS"));
    }

}
