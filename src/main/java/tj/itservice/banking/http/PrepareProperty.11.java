package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Bundle;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import tj.itservice.banking.ITSCore;

// Adds the request properties of each SOAP call and hands the prepared envelope to the callback
public class PrepareProperty {

    /**
     * Must be set before any method runs. Otherwise the worker thread throws a
     * NullPointerException at callb.callback, that thread dies, and no callback happens.
     */
    CallSoap callb;
    /**
     * One envelope is shared by every call on this instance. Two calls in flight at once both
     * write bodyOut, so a callback can get the body of the other request.
     */
    SoapSerializationEnvelope returnEnvelope;
    /**
     * This is static and is overwritten by every worker that reads the intent. With several
     * requests running, it holds the extras of whichever worker ran last.
     */
    public static Bundle tempBundle;


    public void get_Request_Module(SoapObject request) {
        // The intent is read when the worker runs, not when this method is called. The callback
        // also runs on that worker thread, not on the UI thread.
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // If no activity is current when the thread starts, this throws inside the worker
                // and the callback is never reached.
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo ID = new PropertyInfo();
                ID.setName("ID");
                ID.setValue(i.getStringExtra("ID"));
                // The extra is removed after it is read, so it goes into one request only. A
                // second call on the same intent sends a null ID unless the caller puts it back.
                i.removeExtra("ID");
                ID.setType(String.class);
                request.addProperty(ID);

                SoapObject bodyOut = request;
                // dotNet, implicitTypes and no adornments are set again on every call because the
                // envelope is shared. They keep the shape of the body the same whichever method
                // ran before.
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                // The assignment sets the envelope's bodyOut field and also passes the same object
                // to setOutputSoapObject.
                returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
                callb.callback(returnEnvelope);
            }
        });
        workerThread.start();
    }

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

    public void request_Deposit_Product(SoapObject request) {
        PrepareProperty property = this;
        // The helper runs on a new thread created for each call. Nothing waits for it, so this
        // method returns before the request is built.
        Thread workerThread = new Thread(() -> property.runRequestDepositProduct(request));
        workerThread.start();
    }

    public void request_Loan_Product(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runRequestLoanProduct(request));
        workerThread.start();
    }

    public void request_Card_Product(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runRequestCardProduct(request));
        workerThread.start();
    }

    public void request_Card_Product_Amonat(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runRequestCardProductAmonat(request));
        workerThread.start();
    }

    public void request_Card_Product_CBT(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runRequestCardProductCbt(request));
        workerThread.start();
    }

    public void get_Product_Loan_Regular(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetProductLoanRegular(request));
        workerThread.start();
    }

    public void get_Product_Loan_Line(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetProductLoanLine(request));
        workerThread.start();
    }

    public void get_Service_History(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetServiceHistory(request));
        workerThread.start();
    }

    public void repeat_Service_Order(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runRepeatServiceOrder(request));
        workerThread.start();
    }

    public void open_Service_Bucket(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runOpenServiceBucket(request));
        workerThread.start();
    }

    public void remove_Service_Bucket(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runRemoveServiceBucket(request));
        workerThread.start();
    }

    public void get_Payment_Purpose(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetPaymentPurpose(request));
        workerThread.start();
    }

    public void get_Template_Payment(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo template = new PropertyInfo();
                template.setName("Top");
                // Top is always "all". The intent is not read, so tempBundle is not updated by
                // this call.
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
                // Unlike most properties here, no type is set on Node before it is added.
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

    public void get_Payment_Settings_By_ID(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetPaymentSettingsById(request));
        workerThread.start();
    }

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
                // Payment_ID is always sent as "1". The Payment_ID extra is only cleared, never
                // read.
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

    public void get_Payment_Service_Info(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo node = new PropertyInfo();
                node.setName("Node");
                // Node is encrypted with ITSCore.cipherKey before sending. It is removed from the
                // intent only after the encrypted value is taken.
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

    public void get_User_Payment(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo trID = new PropertyInfo();
                trID.setName("Trans_ID");
                // Trans_ID comes from shared state in ITSCore, not from the intent, so nothing is
                // consumed for it.
                trID.setValue(ITSCore.payload);
                request.addProperty(trID);

                PropertyInfo account = new PropertyInfo();
                account.setName("Account");
                account.setValue(i.getStringExtra("sel_acc"));
                i.removeExtra("sel_acc");
                request.addProperty(account);

                PropertyInfo status = new PropertyInfo();
                status.setName("Status");
                String rndString = null;
                try {
                    // Status holds a fresh random number, encrypted with CallSoap.dateToken. If
                    // encPub throws, the stack trace is printed and Status is still added, with a
                    // null value.
                    rndString = ITSCore.encPub("" + Math.random(), CallSoap.dateToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The value set here may be null, as described above.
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

    public void get_User_Payment_Top_Filter(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetUserPaymentTopFilter(request));
        workerThread.start();
    }

    public void get_User_Payment_Statistics(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetUserPaymentStatistics(request));
        workerThread.start();
    }

    public void get_Pre_Request_Payment(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetPreRequestPayment(request));
        workerThread.start();
    }


    public void get_QR_Payment(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo source = new PropertyInfo();
                source.setName("Source");
                // Source comes from ITSCore.encodedData. The intent is read only to refresh
                // tempBundle.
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

    public void get_Queue(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo office_id = new PropertyInfo();
                office_id.setName("Office_ID");
                // All four queue fields are encrypted with ITSCore.cipherKey and removed from the
                // intent. A repeat call needs them to be put back first.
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
                // The properties are added in this order: Office_ID, Service_ID, Date_Time_From,
                // Date_Time_End.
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

    public void get_Queue_User(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The request is sent as the caller built it. No intent extras are read or
                // consumed.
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

    public void set_Queue_Mark(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent i = ITSCore.getCurrentActivity().getIntent();
                tempBundle = i.getExtras();

                PropertyInfo mark_id = new PropertyInfo();
                mark_id.setName("Mark_ID");
                // Mark_ID and Queue_ID are each encrypted with ITSCore.cipherKey and removed once
                // used.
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

    public void get_Regions(SoapObject request) {
        PrepareProperty property = this;
        Thread workerThread = new Thread(() -> property.runGetRegions(request));
        workerThread.start();
    }

    public void get_User_Notification(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Like get_Queue_User, this adds nothing to the request.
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

    public void get_User_Message(SoapObject request) {
        Thread workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Like get_Queue_User, this adds nothing to the request.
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
        // The request argument is ignored. A new "login" element in namespace "MB/" is filled by
        // ITSCore.addAuthProperties.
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
        // This also builds a "login" element in namespace "MB/". Only the "sms" mode passed to
        // addAuthProperties sets it apart from login.
        SoapObject bodyOut = ITSCore.addAuthProperties("sms", new SoapObject("MB/", "login"));

        returnEnvelope.dotNet = true;
        returnEnvelope.implicitTypes = true;
        returnEnvelope.setAddAdornments(false);
        returnEnvelope.setOutputSoapObject(returnEnvelope.bodyOut = bodyOut);
        callb.callback(returnEnvelope);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and has no effect at run time, so checked exceptions get past the
        // compiler. The return type lets callers write "throw sneakyThrow(e)". The method never
        // returns normally.
        throw (T) thrown;
    }
}
