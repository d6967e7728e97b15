package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Bundle;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.chat.ChatState;

/**
 * Builds SOAP requests for the server and sends each one from its own worker thread. All methods
 * share the two instance fields below. Start a new request on the same instance only after the
 * previous callback has run, or two threads will write to the same envelope.
 */
public class PrepareProperty {       //подготовка данных для отправки на сервер(Thread)


    /**
     * Holds the current activity's extras as they were when the last request was built. These are
     * read before any removeExtra call. It is static and every intent-reading method overwrites
     * it, so the thread that ran last decides its value.
     */
    public static Bundle tempBundle; //Переменная для хранения запакованного интента
    CallSoap callb;
    SoapSerializationEnvelope returnEnvelope;

    /**
     * Adds the encrypted "APP" extra from the current activity's intent to req, then sends it.
     * ITSCore.getCurrentActivity() must return a live activity when the thread runs.
     */
    public void Confirm_Overdraft(final SoapObject req) {
        // The request runs on a separate thread because Android does not allow network calls on
        // the main thread. The callback therefore also runs off the main thread, so any UI work
        // must be posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent dataIntent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = dataIntent.getExtras();

                final PropertyInfo APP = new PropertyInfo();
                APP.setName("APP");
                APP.setValue(ITSCore.rsaEncrypt(dataIntent.getStringExtra("APP"),ITSCore.cipherKey));
                // The extra is removed once read so a later request from the same activity does
                // not pick up a stale value. A missing extra reaches encrypt as null.
                dataIntent.removeExtra("APP");
                APP.setType(String.class);
                req.addProperty(APP);

                // The same four steps end every method. dotNet selects .NET-style serialization,
                // implicitTypes leaves out xsi:type attributes, and setAddAdornments(false) leaves
                // out the id/root attributes. req becomes the body that is sent.
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = req);

                // The whole envelope goes to the callback, which does the network call and reads
                // the response from the same envelope object.
                callb.callback(returnEnvelope);

            }
        }).start();
    }

    /**
     * These one-line methods only move the named send method onto a new thread. Everything said
     * above about threads applies to them.
     */
    public void Confirm_Overdraft_Contract(final SoapObject objectIn) {
        new Thread(() -> {
            sendConfirmOverdraftContract(objectIn);
        }).start();
    }

    public void Create_Alias(final SoapObject objectIn) {
        new Thread(() -> {
            sendCreateAlias(objectIn);
        }).start();
    }

    public void Create_Loan_Line_Tranch(final SoapObject objectIn) {
        new Thread(() -> {
            sendCreateLoanLineTranch(objectIn);
        }).start();
    }

    public void Create_Loan_Regular(final SoapObject objectIn) {
        new Thread(() -> {
            sendCreateLoanRegular(objectIn);
        }).start();
    }

    /**
     * Adds ChatState.serverUrl, encrypted, under the name "Subject_ID". Nothing is read from the
     * intent here.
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

    public void Create_Payment_Template(final SoapObject objectIn) {
        new Thread(() -> {
            sendCreatePaymentTemplate(objectIn);
        }).start();
    }

    public void Create_Payment_Template_Sum(final SoapObject objectIn) {
        new Thread(() -> {
            sendCreatePaymentTemplateSum(objectIn);
        }).start();
    }

    public void Delete_Alias_Credentials(final SoapObject objectIn) {
        new Thread(() -> {
            sendDeleteAliasCredentials(objectIn);
        }).start();
    }

    public void Delete_Loan_Line_Tranch(final SoapObject objectIn) {
        new Thread(() -> {
            sendDeleteLoanLineTranch(objectIn);
        }).start();
    }

    public void Delete_Loan_Regular(final SoapObject objectIn) {
        new Thread(() -> {
            sendDeleteLoanRegular(objectIn);
        }).start();
    }

    public void Email_Verification(final SoapObject objectIn) {
        new Thread(() -> {
            sendEmailVerification(objectIn);
        }).start();
    }

    public void Get_Car_Charging_Info(final SoapObject objectIn) {
        new Thread(() -> {
            sendGetCarChargingInfo(objectIn);
        }).start();
    }

    public void Get_Charging_Stations_Info(final SoapObject objectIn) {
        new Thread(() -> {
            sendGetChargingStationsInfo(objectIn);
        }).start();
    }

    /**
     * Sends req exactly as the caller built it, with no extra properties and nothing read from the
     * intent.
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

    public void Get_Loan_Contracts(final SoapObject objectIn) {
        new Thread(() -> {
            sendGetLoanContracts(objectIn);
        }).start();
    }

    public void Get_Loan_Product_Name_Or_Purpose(final SoapObject objectIn) {
        new Thread(() -> {
            sendGetLoanProductNameOrPurpose(objectIn);
        }).start();
    }

    /**
     * Sends req unchanged, the same way as Get_Contacts.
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
     * Reads "PAN" from the intent, encrypts it, and removes it from the intent before sending.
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

    public void Identification_Payment_Number(final SoapObject objectIn) {
        new Thread(()->{
            sendIdentificationPaymentNumber(objectIn);
        }).start();
    }

    /**
     * Each property name carries a ChatState value, regardless of what the name suggests. Chat_ID
     * holds token, Comment_Text holds deviceId, Type holds sessionId, file holds login, and
     * Stiker_ID holds password. Every value except the login is encrypted.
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

                // The property name sent is "file", not the variable name. This value is added as
                // plain text without going through encrypt.
                final PropertyInfo Img_File = new PropertyInfo();
                Img_File.setName("file");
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

    public void Payment_Agent_Trans_Cancel(final SoapObject objectIn) {
        new Thread(() -> {
            sendPaymentAgentTransCancel(objectIn);
        }).start();
    }

    /**
     * Properties are written in the order they are added, so this sequence sets the element order
     * of the request body. Keep new fields in the position the service expects.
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
                // Unlike the other fields, this one reads the intent again through
                // getCurrentActivity(). It then removes the extra from dataIntent.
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

                // Sum, Favorite_Service and Template_Name are sent as plain strings. Only the
                // account, payment ID, phone, purpose and SMS code are encrypted.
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
     * Encrypts only the card "ID". The IsLock and UnLink flags go out as plain strings taken
     * straight from the intent.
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
     * Reads every value from the intent held in dataIntent and removes each extra right after
     * reading it. The debit and credit accounts, Sum and the SMS code are encrypted. Is_Buy,
     * Favorite_Service and Template_Name are sent as plain strings.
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
     * Sends the counterparty's details. All five fields are read from the intent, encrypted, and
     * then removed from it.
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

}
