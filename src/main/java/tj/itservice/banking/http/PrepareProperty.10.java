package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Bundle;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.chat.ChatState;

/**
 * Builds the request body for each SOAP method and hands the finished envelope to callb. Every
 * get_* method returns at once and does its work on a new thread. Those threads share
 * returnEnvelope, callb and the static tempBundle, so overlapping calls write to the same envelope
 * and the same bundle.
 */
public class PrepareProperty {
    /**
     * Overwritten by every method that reads the current activity's intent, so it only holds the
     * extras seen by the most recent such call.
     */
    public static Bundle tempBundle;
    SoapSerializationEnvelope returnEnvelope;

    CallSoap callb;

public void get_Loan_Balance(SoapObject req) {
     new Thread(new Runnable() {
         @Override
         public void run() {
             // The intent is read when the thread runs, not when get_Loan_Balance is called. If
             // the user has moved on by then, the extras come from whichever activity is current
             // at that moment.
             Intent x = ITSCore.getCurrentActivity().getIntent();
             // Taken before removeExtra below, while "sel_acc" is still among the extras.
             tempBundle = x.getExtras();
             PropertyInfo pi = new PropertyInfo();
             pi.setName("APP");
             pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("sel_acc"), ITSCore.cipherKey));
             // Consumes the extra, so a later request built from the same intent does not pick up
             // a stale "sel_acc" value.
             x.removeExtra("sel_acc");
             pi.setType(String.class);
             req.addProperty(pi);

             // The same three flags are set in every method because the envelope is one shared
             // object. Each request must leave it in the same state before it is sent.
             returnEnvelope.dotNet = true;
             returnEnvelope.implicitTypes = true;
             returnEnvelope.setAddAdornments(false);
             // The body must be attached before the callback. Otherwise callb receives the
             // envelope with the previous request's body still in it.
             returnEnvelope.setOutputSoapObject(req);
             callb.callback(returnEnvelope);

         }
         }).start();
}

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

    public void get_Loan_List(SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
        Intent x = ITSCore.getCurrentActivity().getIntent();
        tempBundle = x.getExtras();
        PropertyInfo pi = new PropertyInfo();
        // Sent under the name "Status", although the value comes from the "isOld" extra.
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
        // The request body is built on the new thread inside sendLoanProducts, not here.
        new Thread(() -> sendLoanProducts(req)).start();
    }

    public void get_Loan_Property(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                pi.setValue(ITSCore.rsaEncrypt(x.getStringExtra("app"), ITSCore.cipherKey));
                // Only the removal is guarded. If it fails, the trace is printed and the request
                // is still sent with "APP" already added.
                try {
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
    public void get_Message_Chat(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends req exactly as the caller built it. No intent extras are read and
                // tempBundle is left unchanged.
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Message_Comment(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both values come from ChatState rather than from the intent, so tempBundle is
                // not updated here.
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Chat_ID");
                pi.setValue(ITSCore.rsaEncrypt(ChatState.token, ITSCore.cipherKey));
                pi.setType(String.class);
                req.addProperty(pi);

                PropertyInfo pi2 = new PropertyInfo();
                pi2.setName("Comment_ID");
                // "Comment_ID" carries ChatState.language, not an id from the intent.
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

    public void get_Offices_By_Region(SoapObject req){
        new Thread(() -> sendOfficesByRegion(req)).start();
     }

    public void get_Overdraft_Condition(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("APP");
                // This method and the other overdraft methods read and remove the upper-case "APP"
                // key. The loan methods use lower-case "app" or "sel_acc".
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

    public void get_Overdraft_Contract(SoapObject req) {
        new Thread(() -> sendOverdraftContract(req)).start();
    }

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

    public void get_Overdraft_Info(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Refreshes tempBundle without adding any property or removing any extra.
                tempBundle = ITSCore.getCurrentActivity().getIntent().getExtras();

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.setOutputSoapObject(req);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Overdraft_List(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                PropertyInfo pi = new PropertyInfo();
                pi.setName("Status");
                String data = x.getStringExtra("Status");
               // If the caller set no "Status", the encrypted value "2" is sent instead, so the
               // property is always present.
               if(data != null) {
                   pi.setValue(ITSCore.rsaEncrypt(data, ITSCore.cipherKey));
               } else pi.setValue(ITSCore.rsaEncrypt("2", ITSCore.cipherKey));
                // Removing a key that was never set is allowed, so this runs on both branches.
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

    public void get_Payment_Card(SoapObject req){
        // Sends req as the caller built it. tempBundle is not touched.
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
    public void get_Payment_Card_Bind_URL(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("CardID");
                // Unlike most properties in this class, CardID is sent without rsaEncrypt.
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

    public void get_Payment_Card_Requisite(SoapObject req) {
        new Thread(() -> sendPaymentCardRequisite(req)).start();
    }

    public void get_Payment_Card_Requisite_Document(SoapObject req) {
        new Thread(() -> sendPaymentCardRequisiteDocument(req)).start();
    }

    public void get_Payment_Cashback(SoapObject req) {
        new Thread(() -> sendPaymentCashback(req)).start();
    }

    public void get_Payment_Cashback_Reference(SoapObject req) {
        new Thread(() -> sendPaymentCashbackReference(req)).start();
    }

    public void get_Payment_Exchange_Rate(SoapObject req){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();

                PropertyInfo pi = new PropertyInfo();
                pi.setName("Currency");
                // Currency is sent as is; only Account is encrypted.
                pi.setValue(x.getStringExtra("Currency"));
                x.removeExtra("Currency");
                pi.setType(String.class);
                req.addProperty(pi);

                PropertyInfo pi1 = new PropertyInfo();
                pi1.setName("Account");

                // The "Account" extra is required here, because .equals is called on the value
                // directly. An empty string is sent as an empty value rather than being encrypted.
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

    public void get_Payment_Inform(SoapObject req) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent x = ITSCore.getCurrentActivity().getIntent();
                tempBundle = x.getExtras();
                // Both properties share one try block. If anything fails after Payment_ID is
                // added, Account is skipped and the request is still sent with only the properties
                // added so far.
                try {
                    PropertyInfo pi = new PropertyInfo();
                    pi.setName("Payment_ID");
                    // Payment_ID is sent in plain text; Account below is encrypted.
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
}
