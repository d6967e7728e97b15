package tj.itservice.banking.http;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.io.File;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;

/**
 * Builds SOAP request bodies from the extras of the current activity's intent and hands the
 * finished envelope to callb. Nothing here assigns callb or returnEnvelope, so both must be set
 * before any fill method runs. Every fill method reuses and overwrites the same envelope.
 */
public class PrepareProperty {
    CallSoap callb;
    SoapSerializationEnvelope returnEnvelope;
    /**
     * Shared by every instance. Each fill method overwrites it with the extras of the intent it is
     * about to consume.
     */
    public static Bundle tempBundle;

    private void fillValidationPaymentTransferInfo(SoapObject bodyOut){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        // Captured before any removeExtra call below, so it is read while every extra the request
        // uses is still on the intent.
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Type");
        Log.e("#Valid_Type", intent.getStringExtra("Type"));
        pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("Type"),ITSCore.cipherKey));
        // Each extra is removed once it is read. The activity's intent outlives the request, and a
        // later request built from it must not pick up this value again.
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
        // Phone is optional. When the extra is absent, an encrypted empty string is sent, so the
        // Phone property is always present in the body.
        String phone = "";
        if (intent.hasExtra("Phone")) {
            phone = intent.getStringExtra("Phone");
            Log.e("#Valid_Phone", phone);
        }
        pi.setValue(ITSCore.rsaEncrypt(phone, ITSCore.cipherKey));
        intent.removeExtra("Phone");
        bodyOut.addProperty(pi);
        // These envelope settings repeat in every fill method. dotNet selects the .NET SOAP
        // encoding style, implicitTypes leaves out xsi:type attributes, and disabling adornments
        // drops the id/root attributes. Keep them in line with the other methods unless the
        // service changes.
        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        // This is the only hand-off of the prepared envelope. A method that returns before this
        // line sends no request.
        callb.callback(returnEnvelope);
    }

    private void fillStopCarCharging(SoapObject bodyOut){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        ITSCore.addIntentExtraProperty(intent,"PosId", bodyOut, false);

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);
        callb.callback(returnEnvelope);
    }

    private void fillAddServiceBucket(SoapObject bodyOut){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        // Unlike most requests here, every value in this body goes out unencrypted, each declared
        // as String. Quantity and Unit_Price are read with getStringExtra, so callers must put
        // them on the intent as strings.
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

    private void fillConfirmServiceBucket(SoapObject bodyOut){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        // Service_ID and Comment are sent in plain text. Account, Address and Phone_Number are
        // encrypted.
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

    private void fillUserIdentificationRequest(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();


        // typeDoc is 0 when the extra is absent. Only the value 1 adds the fourth document below.
        int typeDoc = intent.getIntExtra("typeDoc", 0);

        // The first three photo extras are read unconditionally and passed to Uri.parse, so all
        // three must be present. Only the path component of each URI is used as a file path.
        String firstPhotoUri = intent.getStringExtra("firstPhotoUri");
        String secondPhotoUri = intent.getStringExtra("secondPhotoUri");
        String thirdPhotoUri = intent.getStringExtra("thirdPhotoUri");
        intent.removeExtra("firstPhotoUri");
        intent.removeExtra("secondPhotoUri");
        intent.removeExtra("thirdPhotoUri");

        File firstDoc = new File(Uri.parse(firstPhotoUri).getPath());
        File secondDoc = new File(Uri.parse(secondPhotoUri).getPath());
        File thirdDoc = new File(Uri.parse(thirdPhotoUri).getPath());

        // Wrapper element that holds one Online_Identification_Doc child per photo. Children are
        // serialized in the order they are added, so docType 01, 02, 03 and then the optional 04
        // appear in that order.
        SoapObject docsTITLES = new SoapObject("MB/", "documents");

        SoapObject docs = new SoapObject("MB/", "Online_Identification_Doc");
        docs.addProperty("docType", "01");
        // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks every 76 characters.
        docs.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(firstDoc), 0));

        SoapObject docs2 = new SoapObject("MB/", "Online_Identification_Doc");
        docs2.addProperty("docType", "02");
        docs2.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(secondDoc), 0));

        SoapObject docs3 = new SoapObject("MB/", "Online_Identification_Doc");
        docs3.addProperty("docType", "03");
        docs3.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(thirdDoc), 0));

        docsTITLES.addProperty("Online_Identification_Doc", docs);
        docsTITLES.addProperty("Online_Identification_Doc", docs2);
        docsTITLES.addProperty("Online_Identification_Doc", docs3);

        // document type 1 needs a fourth photo
        if (typeDoc == 1) {
            File fourthDoc;
            String fourthPhotoUri = intent.getStringExtra("fourthPhotoUri");
            intent.removeExtra("fourthPhotoUri");
            fourthDoc = new File(Uri.parse(fourthPhotoUri).getPath());
            SoapObject docs4 = new SoapObject("MB/", "Online_Identification_Doc");
            docs4.addProperty("docType", "04");
            docs4.addProperty("base64", Base64.encodeToString(fullyReadFileToBytes(fourthDoc), 0));
            docsTITLES.addProperty("Online_Identification_Doc", docs4);
        }

        // The documents element goes into the body before Security_SMS, so it precedes
        // Security_SMS in the request.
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

    private void fillGetCardProducts(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        // This request carries no parameters; only the envelope is configured and sent.
        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = bodyOut;
        returnEnvelope.setOutputSoapObject(bodyOut);

        callb.callback(returnEnvelope);
    }

    private void fillGetCardProductsOptions(SoapObject bodyOut) {
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        PropertyInfo pi = new PropertyInfo();
        pi.setName("Product_ID");
        // Sent unencrypted, with no explicit type.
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

    private void fillUploadUserDocsForRequest(SoapObject bodyOut) {

        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        // Base64 and DocType are passed with false and ActionID with true. Keep each flag with its
        // key when adding fields.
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

    private void fillGetDepositList(SoapObject bodyOut) {
        try {
            Intent intent = ITSCore.getCurrentActivity().getIntent();
            tempBundle = intent.getExtras();

            // the account filter is optional
            if (intent.hasExtra("account")) {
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
            // The intent keys here are lowercase ("account", "type", "status"), while the property
            // names sent are capitalized. Type and Status are always added, even when the extra is
            // absent.
            pi.setValue(ITSCore.rsaEncrypt(intent.getExtras().getString("type"),ITSCore.cipherKey));
            intent.removeExtra("type");
            pi.setType(String.class);
            bodyOut.addProperty(pi);

            pi = new PropertyInfo();
            pi.setName("Status");
            pi.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("status"),ITSCore.cipherKey));
            intent.removeExtra("status");
            pi.setType(String.class);
            bodyOut.addProperty(pi);

            returnEnvelope.dotNet = true;
            returnEnvelope.implicitTypes = true;
            returnEnvelope.setAddAdornments(false);
            returnEnvelope.bodyOut = bodyOut;
            returnEnvelope.setOutputSoapObject(bodyOut);

            callb.callback(returnEnvelope);

        } catch (Exception ignored) {
        }
    }
}
