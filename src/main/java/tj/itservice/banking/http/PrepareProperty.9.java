package tj.itservice.banking.http;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.google.android.material.tabs.TabLayout;
import com.snappydb.SnappydbException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.utils.StringChecks;

/**
 * Builds the outgoing body and headers for each SOAP operation. Every public method starts its own
 * thread, adds that operation's properties to src, sets up returnEnvelope, and hands it to
 * callb.callback. Property order follows the order of addProperty calls.
 */
public class PrepareProperty {
    CallSoap callb;
    public static Bundle tempBundle;
    SoapSerializationEnvelope returnEnvelope;

    public void confirm_Service_Bucket(final SoapObject src) {
        new Thread(() -> runConfirmServiceBucket(src)).start();
    }

    public void get_Alias_Credentials(final SoapObject src) {
        new Thread(() -> runGetAliasCredentials(src)).start();
    }

    public void get_Card_Products(final SoapObject src) {
        new Thread(() -> runGetCardProducts(src)).start();
    }

    public void get_Card_Products_Options(final SoapObject src) {
        new Thread(() -> runGetCardProductsOptions(src)).start();
    }

    public void get_Deposit_Contract(final SoapObject src) {
        new Thread(() -> runGetDepositContract(src)).start();
    }

    public void get_Deposit_List(final SoapObject src) {
        new Thread(() -> runGetDepositList(src)).start();
    }

    public void get_Deposit_List_Requests(final SoapObject src) {
        new Thread(() -> runGetDepositListRequests(src)).start();
    }

    public void get_Deposit_Product_Options(final SoapObject src) {
        new Thread(() -> runGetDepositProductOptions(src)).start();
    }

    public void get_Deposit_Products(final SoapObject src) {
        new Thread(() -> runGetDepositProducts(src)).start();
    }

    public void get_Deposit_Statement_Document(final SoapObject src) {
        new Thread(() -> runGetDepositStatementDocument(src)).start();
    }

    public void get_Exchange_Rate_By_Payment(final SoapObject src) {
        new Thread(() -> runGetExchangeRateByPayment(src)).start();
    }

    public void get_Frequent_Payment(final SoapObject src) {
        new Thread(() -> runGetFrequentPayment(src)).start();
    }

    public void get_Deposit_Balance(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo _description = new PropertyInfo();
                _description.setName("Status");
                try {
                    // If encPub throws, the stack trace is printed and "Status" is still added
                    // with no value set.
                    _description.setValue(ITSCore.encPub("text",CallSoap.dateToken));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                _description.setType(String.class);
                src.addProperty(_description);

                // dotNet, implicitTypes and no adornments shape the XML for a .NET-style service:
                // no xsi:type attributes and no id/root markers. The same three settings are
                // repeated in every method below.
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Deposit_Property(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                // tempBundle is taken before removeExtra runs, so it is read while the extras
                // still hold the value.
                tempBundle = intent.getExtras();

                PropertyInfo p1 = new PropertyInfo();
                p1.setName("Account");
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("app"),ITSCore.cipherKey));
                // The extra is removed after it is read, so a later request on the same activity
                // intent no longer finds "app".
                intent.removeExtra("app");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_AutoPayment_History(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();
                PropertyInfo p1 = new PropertyInfo();
                p1.setName("ID");
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("ID"),ITSCore.cipherKey));
                // "ID" is consumed the same way: encrypted, sent, then removed from the intent.
                intent.removeExtra("ID");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void getLoan_Repayment(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo p1 = new PropertyInfo();
                // This is the same intent extra "app" as the deposit property call, but it is sent
                // under the name "APP".
                p1.setName("APP");
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("app"),ITSCore.cipherKey));
                intent.removeExtra("app");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Auto_Payment(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Auto_Payment_Regular(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }


    public void get_Currency_Rate(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo num = new PropertyInfo();
                num.setName("Language_ID");
                // Fixed values are sent here; get_Content reads these from the database instead.
                num.setValue("1");
                num.setType(String.class);
                src.addProperty(num);

                PropertyInfo p2 = new PropertyInfo();
                p2.setName("currency_version_nbt");
                p2.setValue("1");
                p2.setType(String.class);
                src.addProperty(p2);
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);

                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Banks(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Content(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PropertyInfo num = new PropertyInfo();
                    num.setName("platform");
                    // The platform code is the fixed string "01", not derived from the device.
                    num.setValue("01");
                    num.setType(String.class);
                    src.addProperty(num);

                    PropertyInfo model_phone = new PropertyInfo();
                    model_phone.setName("model_phone");
                    model_phone.setValue(getDeviceName());
                    model_phone.setType(String.class);
                    src.addProperty(model_phone);

                    PropertyInfo version_os = new PropertyInfo();
                    version_os.setName("version_os");
                    version_os.setValue(Build.VERSION.RELEASE + "");
                    version_os.setType(String.class);
                    src.addProperty(version_os);

                    PropertyInfo language_id = new PropertyInfo();
                    language_id.setName("Language_ID");
                    // Each database get runs inside the try. A SnappydbException from any of them
                    // ends the thread before callb.callback, so the caller never receives an
                    // envelope.
                    language_id.setValue(ITSCore.getDatabase().get("Language_ID"));
                    language_id.setType(String.class);
                    src.addProperty(language_id);

                    PropertyInfo currency_nbt_version = new PropertyInfo();
                    currency_nbt_version.setName("currency_version_nbt");
                    currency_nbt_version.setValue(ITSCore.getDatabase().get("currency_nbt_version"));
                    currency_nbt_version.setType(String.class);
                    src.addProperty(currency_nbt_version);

                    PropertyInfo currency_bank_version = new PropertyInfo();
                    currency_bank_version.setName("currency_bank_version");
                    currency_bank_version.setValue(ITSCore.getDatabase().get("currency_bank_version"));
                    currency_bank_version.setType(String.class);
                    src.addProperty(currency_bank_version);

                    PropertyInfo news_version = new PropertyInfo();
                    news_version.setName("news_version");
                    news_version.setValue(ITSCore.getDatabase().get("news_version"));
                    news_version.setType(String.class);
                    src.addProperty(news_version);

                    PropertyInfo atm_version = new PropertyInfo();
                    atm_version.setName("atm_version");
                    atm_version.setValue(ITSCore.getDatabase().get("atm_version"));
                    atm_version.setType(String.class);
                    src.addProperty(atm_version);

                    PropertyInfo service_version = new PropertyInfo();
                    service_version.setName("service_version");
                    service_version.setValue(ITSCore.getDatabase().get("service_version"));
                    service_version.setType(String.class);
                    src.addProperty(service_version);

                    PropertyInfo app_version = new PropertyInfo();
                    app_version.setName("application_version");
                    // The application version is a literal and must be changed by hand with each
                    // release.
                    app_version.setValue("1.0.59");
                    app_version.setType(String.class);
                    src.addProperty(app_version);

                    PropertyInfo options_version = new PropertyInfo();
                    options_version.setName("options_version");
                    options_version.setValue(ITSCore.getDatabase().get("options_version"));
                    options_version.setType(String.class);
                    src.addProperty(options_version);

                    PropertyInfo dictionary_version = new PropertyInfo();
                    dictionary_version.setName("dictionary_version");
                    dictionary_version.setValue(ITSCore.getDatabase().get("dictionary_version"));
                    dictionary_version.setType(String.class);
                    src.addProperty(dictionary_version);

                    PropertyInfo language_version = new PropertyInfo();
                    language_version.setName("language_version");
                    language_version.setValue(ITSCore.getDatabase().get("language_version"));
                    language_version.setType(String.class);
                    src.addProperty(language_version);

                    PropertyInfo info_product_version = new PropertyInfo();
                    info_product_version.setName("info_product_version");
                    // Only this version is checked with exists first. A missing key sends "0"
                    // instead of ending the request.
                    info_product_version.setValue(ITSCore.getDatabase().exists("info_product_version") ? ITSCore.getDatabase().get("info_product_version") : "0");
                    info_product_version.setType(String.class);
                    src.addProperty(info_product_version);

                    // SOAP header carrying the session token
                    Element hReq = new Element();
                    Element[] header = new Element[1];
                    // Only this operation sets headerOut. The Request element carries
                    // CallSoap.dateToken as text in the "MB/" namespace.
                    header[0] = hReq.createElement("MB/", "MyHeader");
                    Element item = new Element().createElement("MB/", "Request");
                    item.addChild(Element.TEXT, CallSoap.dateToken);
                    header[0].addChild(Element.ELEMENT, item);
                    returnEnvelope.headerOut = header;

                    returnEnvelope.dotNet = true;
                    returnEnvelope.implicitTypes = true;
                    returnEnvelope.setAddAdornments(false);
                    returnEnvelope.bodyOut = src;
                    returnEnvelope.setOutputSoapObject(src);
                    callb.callback(returnEnvelope);
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void get_Identification_Form(final SoapObject src) {
        new Thread(() -> runGetIdentificationForm(src)).start();
    }

    public void get_Deposit_Statement(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent intent = ITSCore.getCurrentActivity().getIntent();
                tempBundle = intent.getExtras();

                PropertyInfo p1 = new PropertyInfo();
                p1.setName("Account");
                // Account and Type are encrypted with cipherKey, but Date1 and Date2 are always
                // sent as plain text.
                p1.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("sellAPP"),ITSCore.cipherKey));
                intent.removeExtra("sellAPP");
                p1.setType(String.class);
                src.addProperty(p1);
                // In this branch both dates come from the intent extras unchanged, and those
                // extras are not removed.
                if (StringChecks.isMatch("amonatbonk")) {
                    PropertyInfo p2 = new PropertyInfo();
                    p2.setName("Date1");
                    p2.setValue(intent.getStringExtra("Date1"));
                    p2.setType(String.class);
                    src.addProperty(p2);

                    PropertyInfo p3 = new PropertyInfo();
                    p3.setName("Date2");
                    p3.setValue(intent.getStringExtra("Date2"));
                    p3.setType(String.class);
                    src.addProperty(p3);
                } else {
                    // Both dates default to today in yyyy-MM-dd. If the tab or button lookup
                    // throws, they stay at today.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();
                    c.setTime(new Date());
                    String current_tripple_day = sdf.format(c.getTime());
                    String current_tripple_day2 = sdf.format(c.getTime());
                    try {
                        // Period tabs: today, last week, or custom range from the date buttons
                        TabLayout tabLayout = ITSCore.getCurrentActivity().findViewById(R.id.statement_period_tabs);
                        // Tab 0 sends the same day as both start and end.
                        if (tabLayout.getSelectedTabPosition() == 0) {
                            current_tripple_day = sdf.format(c.getTime());
                            current_tripple_day2 = sdf.format(c.getTime());

                        } else if (tabLayout.getSelectedTabPosition() == 1) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(new Date());
                            // Tab 1 starts seven calendar days before today and ends today.
                            // Calendar handles month and year boundaries.
                            cal.add(Calendar.DATE, -7);

                            current_tripple_day = sdf.format(cal.getTime());
                            current_tripple_day2 = sdf.format(c.getTime());
                        } else {
                            Button b1 = ITSCore.getCurrentActivity().findViewById(R.id.statement_date_from);
                            Button b2 = ITSCore.getCurrentActivity().findViewById(R.id.statement_date_to);

                            // Any other tab sends the button labels as-is, so they must already
                            // read as yyyy-MM-dd.
                            current_tripple_day = b1.getText().toString();
                            current_tripple_day2 = b2.getText().toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    PropertyInfo p2 = new PropertyInfo();
                    p2.setName("Date1");
                    p2.setValue(current_tripple_day);
                    p2.setType(String.class);
                    src.addProperty(p2);

                    PropertyInfo p3 = new PropertyInfo();
                    p3.setName("Date2");
                    p3.setValue(current_tripple_day2);
                    p3.setType(String.class);
                    src.addProperty(p3);
                }
                PropertyInfo p4 = new PropertyInfo();
                p4.setName("Type");
                // Type is read and removed only after the date branch, so both branches send it.
                p4.setValue(ITSCore.rsaEncrypt(intent.getStringExtra("type"),ITSCore.cipherKey));
                intent.removeExtra("type");
                p4.setType(String.class);
                src.addProperty(p4);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }

    public void get_Favorite_Payment(final SoapObject src) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PropertyInfo p1 = new PropertyInfo();
                p1.setName("Top");
                // "all" is sent as the Top value, with no count limit applied here.
                p1.setValue("all");
                p1.setType(String.class);
                src.addProperty(p1);

                returnEnvelope.dotNet = true;
                returnEnvelope.implicitTypes = true;
                returnEnvelope.setAddAdornments(false);
                returnEnvelope.bodyOut = src;
                returnEnvelope.setOutputSoapObject(src);
                callb.callback(returnEnvelope);
            }
        }).start();
    }


    // Returns an empty array when the file is empty or cannot be read
    byte[] fullyReadFileToBytes(File file) {
        // The length is cast to int, so this method is only meant for files under 2 GB. A zero
        // length returns before any stream is opened.
        int size = (int) file.length();
        if (size == 0) {
            return new byte[0];
        }
        byte[] bytes = new byte[size];
        // A single read may return fewer bytes than asked for. Later reads land in tmpBuff and are
        // copied to the next free offset in bytes. Example: size 10, first read 6, remain 4; the
        // next read of up to 4 bytes is copied starting at offset 6.
        byte[] tmpBuff = new byte[size];
        FileInputStream fis = null;
        try {
            try {
                fis = new FileInputStream(file);
                int read = fis.read(bytes, 0, size);
                if (read < size) {
                    int remain = size - read;
                    while (remain > 0) {
                        read = fis.read(tmpBuff, 0, remain);
                        // If end of stream comes early, the loop stops and the unread tail of
                        // bytes stays zero-filled.
                        if (read == -1)
                            break;
                        System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                        remain -= read;
                    }
                }
            } catch (IOException e) {
                Log.e("exception", e.toString());
                // On any read failure, partial data is thrown away, so callers get either the
                // whole buffer or an empty one.
                bytes = new byte[0];
            }
        } finally {
            // The stream is closed in finally on every path. A failure while closing is only
            // logged and does not change the returned bytes.
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                Log.e("exception", e.toString());
            }
        }
        return bytes;
    }
}
