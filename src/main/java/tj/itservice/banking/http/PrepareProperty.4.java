package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;

/**
 * Builds the SOAP request bodies for individual operations from the extras of the current
 * activity's intent, then hands a prepared envelope to callb. callb and returnEnvelope must be set
 * before any builder runs.
 */
public class PrepareProperty {

    /**
     * Shared across all instances and overwritten by every builder, so it only reflects the most
     * recent request.
     */
    public static Bundle tempBundle;
    CallSoap callb;
    SoapSerializationEnvelope returnEnvelope;


    private void buildRequestCardProductBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        // Taken before any removeExtra call below, so it still holds every field that this builder
        // later consumes.
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Product_ID");
        soapProperty.setValue(intent.getStringExtra("Product_ID"));
        // Each extra is removed once it is read, so a later request built from the same activity
        // intent does not reuse the old value.
        intent.removeExtra("Product_ID");
        // Properties are written to the body in the order they are added, so keep this sequence
        // when adding or moving fields.
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("SecretWord");
        // SecretWord and Account are passed through rsaEncrypt with ITSCore.cipherKey; the other
        // fields are sent as read.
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

        // Every builder ends with the same setup. dotNet selects .NET-style element encoding,
        // implicitTypes leaves out xsi:type attributes, and disabling adornments leaves out id and
        // root attributes.
        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.bodyOut = or;
        returnEnvelope.setOutputSoapObject(or);
        // The request is handed on synchronously, on the caller's thread.
        callb.callback(returnEnvelope);
    }
    private void buildRequestCardProductAmonatBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();


        // The last argument is true only for Account and SecretWord, the same fields that other
        // builders pass through rsaEncrypt. Here Account comes before SecretWord, unlike in
        // buildRequestCardProductBody.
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
    private void buildRequestCardProductCbtBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();

        // Only Account is flagged; the region, phone and address fields are passed without that
        // flag.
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
    private void buildRequestDepositProductBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Product_ID");
        soapProperty.setValue(intent.getStringExtra("Product_ID"));
        intent.removeExtra("Product_ID");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        // The element is named Currency_ID, but the value is read from the extra "CurrencyID". The
        // loan builder reads "Currency_ID", so callers must use the key that matches each builder.
        soapProperty.setName("Currency_ID");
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
        // AdditionalAccount is encrypted the same way as Account.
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
    private void buildRepeatServiceOrderBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Service_ID");
        soapProperty.setValue(intent.getStringExtra("Service_ID"));
        intent.removeExtra("Service_ID");
        // These properties are declared as String explicitly, while most other builders leave the
        // type unset.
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
        // Delete_All is sent as whatever string the caller put in the extra; it is not parsed
        // here.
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
    private void buildUserPaymentTopFilterBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Trans_ID");
        // Trans_ID comes from ITSCore.payload rather than from the intent, so nothing is removed
        // for it.
        soapProperty.setValue(ITSCore.payload);
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Status");
        // Status carries a random number encrypted with encPub under CallSoap.dateToken. If that
        // throws, the trace is printed and the property is still added, with no value set here.
        try {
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
        // The filter fields below are copied without encryption. Account is sent as read here,
        // unlike in the product builders.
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

        soapProperty.setName("Account");
        soapProperty.setValue(intent.getStringExtra("Account"));
        intent.removeExtra("Account");
        or.addProperty(soapProperty);
        soapProperty = new PropertyInfo();

        soapProperty.setName("Search");
        String search = intent.getStringExtra("Search");
        // A missing Search extra is sent as an empty string, so the element always has a value.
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
    private void buildUserPaymentStatisticsBody(SoapObject or){
        Intent intent = ITSCore.getCurrentActivity().getIntent();
        tempBundle = intent.getExtras();
        PropertyInfo soapProperty = new PropertyInfo();

        soapProperty.setName("Type");
        Log.e("#Statistics_Type", intent.getStringExtra("Type"));
        // Only Type is encrypted; the two dates are sent as read.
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
     * Public entry point that builds and sends its body on a new thread and returns at once. The
     * current activity is looked up only when the thread runs, so its intent may differ from the
     * one at call time. The callback then fires on that background thread.
     */
    public void Activate_Overdraft(SoapObject or){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();
                PropertyInfo soapProperty = new PropertyInfo();

                soapProperty.setName("ID");

                // ID and Account are encrypted with rsaEncrypt; Sum is sent as read.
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
                // Sets bodyOut and the output object in one expression, the same as the separate
                // steps in the other builders.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = or);
                callb.callback(returnEnvelope);
            }
        }).start();

    }
}
