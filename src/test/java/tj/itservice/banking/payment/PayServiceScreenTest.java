package tj.itservice.banking.payment;

import static tj.itservice.banking.http.SoapCalls.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import bankserver.BankServer;
import payment.launcher.PaymentRouter;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.payment.form.ConfirmPaymentActivity;
import tj.itservice.banking.payment.form.PaymentSotovaya;

/**
 * Paying a service through the app's screens: the service form (PaymentSotovaya) asks the server
 * for the rows to confirm, the confirmation screen sends Payment_Processing, the SMS screen sends
 * it again with the code, and the form hears that the payment went through.
 */
@RunWith(RobolectricTestRunner.class)
public class PayServiceScreenTest {

    @Test
    public void payMobileOperatorWithSmsCode() throws Exception {
        logIn();
        JSONObject service = new JSONArray(call("get_Payment_Service")[1]).getJSONObject(0)
                .getJSONArray("Child").getJSONObject(0);

        // The catalogue entry opens its form through the router, as the payments tab does.
        Intent open = PaymentRouter.INSTANCE.buildIntent(ITSCore.getCurrentActivity(), service);
        assertEquals(PaymentSotovaya.class.getName(), open.getComponent().getClassName());
        PaymentSotovaya form = Robolectric.buildActivity(PaymentSotovaya.class, open).setup().get();
        ((EditText) form.findViewById(R.id.numberInput)).setText("900000002");
        ((EditText) form.findViewById(R.id.sumInput)).setText("100");
        form.findViewById(R.id.payButton).performClick();
        Intent confirmIntent = waitForStart(form);
        assertEquals(ConfirmPaymentActivity.class.getName(), confirmIntent.getComponent().getClassName());

        ConfirmPaymentActivity confirm = Robolectric.buildActivity(ConfirmPaymentActivity.class, confirmIntent).setup().get();
        ITSCore.setCurrentActivity(confirm);
        confirm.findViewById(R.id.confirm_button).performClick();
        Intent smsIntent = waitForStart(confirm);
        assertEquals(SmsConfirmActivity.class.getName(), smsIntent.getComponent().getClassName());

        SmsConfirmActivity sms = Robolectric.buildActivity(SmsConfirmActivity.class, smsIntent).setup().get();
        ((EditText) sms.findViewById(R.id.inputEditText)).setText(BankServer.lastSmsCode("900000001"));
        sms.findViewById(R.id.actionButton).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (!sms.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ShadowActivity shadow = shadowOf(sms);
        assertTrue(sms.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadow.getResultCode());
        assertEquals("1", shadow.getResultIntent().getStringExtra("code"));
    }

    @After
    public void dropSession() {
        ITSCore.headers.clear();
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull("nothing started from " + activity + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " dialog=" + org.robolectric.shadows.ShadowDialog.getLatestDialog(), started);
        return started;
    }

    private static void logIn() throws Exception {
        BankServer.start();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout fields = new LinearLayout(screen);
        EditText login = field(fields, R.id.loginInput), country = field(fields, R.id.countryCodeInput),
                password = field(fields, R.id.passwordInput), code = field(fields, R.id.smsCodeInput);
        screen.setContentView(fields);
        ITSCore.setCurrentActivity(screen);
        ITSCore.getDatabase().put("Language_ID", "1");
        for (String v : new String[]{"currency_nbt_version", "currency_bank_version", "news_version", "atm_version",
                "service_version", "options_version", "dictionary_version", "language_version"})
            ITSCore.getDatabase().put(v, "0");
        assertEquals("ok", call("get_Content")[0]);
        login.setText("900000001");
        country.setText("+992");
        password.setText("123456");
        assertEquals("2", call("login")[0]);
        code.setText(BankServer.lastSmsCode("900000001"));
        assertEquals("4", call("sms")[0]);
        // The accounts the main screen keeps for the payment forms (get_Deposit_List).
        ChatState.draftText = new JSONArray().put(new JSONObject().put("Account", "20216972100000001001")
                .put("Type", "1").put("Name", "Текущий счёт").put("Mnemonic", "TJS").put("Currency", "972")
                .put("Sum", "5250.00").put("is_Default", "1")).toString();
    }

    private static String[] call(String method) throws InterruptedException {
        AtomicReference<String[]> result = new AtomicReference<>();
        new CallSoap(method, result::set);
        long end = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer for " + method, result.get());
        return result.get();
    }
}
