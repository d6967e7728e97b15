package tj.itservice.banking.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;
import tj.itservice.banking.GroupPaymentActivity;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.MerchantActivity;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.WebPaymentActivity;
import tj.itservice.banking.payment.form.ConfirmPaymentActivity;
import tj.itservice.banking.payment.form.PaymentChequeActivity;
import tj.itservice.banking.payment.form.PaymentSotovaya;
import tj.itservice.banking.start.Screen;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * The payments part through the program's own screens, from the launcher and the login, against
 * the replacement server: the catalogue, paying a service, a payee found by phone, insurance, a
 * partner's page, a cash-out code, a merchant's QR link, a number from the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private Screen screen;

    @Before
    public void logIn() {
        BankServer.start();
        screen = new Screen();
        screen.launch();
        screen.settle();
        screen.logIn("900000001", "123456");
    }

    private String text(String key) {
        return ((TextView) screen.find(key)).getText().toString();
    }

    private void tap(String key) {
        screen.tap(key);
        screen.settle();
    }

    private void type(String key, String text) {
        screen.type(key, text);
        screen.settle();
    }

    /** What the form's account picker shows of the chosen account. */
    private double balance(String picker) {
        return Double.parseDouble(((WalletPicker) screen.find(picker)).selectedWallet.json.optString("Sum"));
    }

    /** Taps the confirmation, waits for the SMS code that reaches the phone and sends it (or a wrong one). */
    private void confirmWithCode(String confirm, boolean wrong) {
        screen.tap(confirm);
        screen.settle(20000, () -> screen.current() instanceof SmsConfirmActivity && text("inputEditText").length() == 4);
        String code = BankServer.lastSmsCode("900000001");
        if (wrong) screen.type("inputEditText", "0000".equals(code) ? "1111" : "0000");
        tap("actionButton");
    }

    @Test
    public void catalogueGroupsAndSearchByName() {
        tap("navigation_payments");
        tap("Интернет и ТВ");
        assertEquals(GroupPaymentActivity.class, screen.current().getClass());
        screen.find("Домашний интернет");
        screen.find("Кабельное ТВ");
        screen.back();
        screen.settle();
        tap("Налоги и штрафы"); // a group that the server hands out by its node
        screen.find("Штрафы за нарушение ПДД");
        screen.find("Налог на имущество");
        screen.back();
        screen.settle();
        tap("SearchText");
        type("search_edittext", "вод");
        screen.find("Водоснабжение");
        screen.find("Перевод по номеру телефона");
    }

    @Test
    public void payServiceThePayeeCheckedWithSmsCodeAndFavourite() {
        tap("navigation_payments");
        tap("Электроэнергия");
        double before = balance("walletPicker");
        type("numberInput", "1002004");
        type("sumInput", "");
        screen.find("Каримов А. Р."); // the server names the number's payee (and fills its debt)
        type("sumInput", "10");
        tap("favoritesSwitch");
        tap("payButton");
        assertEquals(ConfirmPaymentActivity.class, screen.current().getClass());
        assertEquals("10.00 TJS", text("value_text"));
        confirmWithCode("confirm_button", false);
        assertEquals(MainActivity.class, screen.current().getClass());
        assertEquals("Платёж на 10.00 TJS проведён", screen.newToast());
        tap("Электроэнергия");
        assertEquals(before - 10, balance("walletPicker"), 0.001);
        screen.back();
        screen.settle();
        tap("navigation_home");
        assertTrue(shows("chat_title", "Электроэнергия")); // among the home screen's favourites
        // the receipt of the operation, to share
        tap("-10.00");
        tap("btn_open_cheque");
        assertEquals(PaymentChequeActivity.class, screen.current().getClass());
        screen.find("Каримов А. Р.");
        screen.find("10.00 TJS");
        tap("action_bar_button");
    }

    /** Whether a view with this id shows this text on the current screen. */
    private boolean shows(String id, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.current().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (v.isShown() && v.getId() == v.getResources().getIdentifier(id, "id", v.getContext().getPackageName())) return true;
        return false;
    }

    @Test
    public void findWhatCanBePaidToAPhoneAndPay() {
        tap("navigation_payments");
        tap("Поиск по номеру");
        type("search_edit_text", "900000002");
        tap("search_button");
        screen.find("Мобильный оператор");
        tap("Водоснабжение");
        assertEquals("2003001", text("numberInput"));
        double before = balance("walletPicker");
        type("sumInput", "38");
        tap("payButton");
        confirmWithCode("button1", false); // the form's own question, then the code
        assertEquals("Платёж на 38.00 TJS проведён", text("message"));
        tap("button1");
        tap("Электроэнергия");
        tap("depositButton"); // the accounts as the server has them now
        assertEquals(before - 38, balance("walletPicker"), 0.001);
    }

    @Test
    public void payInsurance() {
        tap("navigation_payments");
        tap("Страхование");
        type("note_edit", "1234567");
        type("phone_input", "350");
        screen.find("Каримов А. Р.");
        tap("button");
        confirmWithCode("confirm_button", false);
        assertEquals("Платёж на 350.00 TJS проведён", screen.newToast());
    }

    @Test
    public void partnersPageOpensAndIsLeft() {
        tap("navigation_payments");
        tap("Оплата на сайте партнёра");
        assertEquals(WebPaymentActivity.class, screen.current().getClass());
        assertEquals("https://mobile.examplebank.example/partner/shop",
                ((WebView) screen.current().findViewById(tj.itservice.banking.R.id.web_view3_web_view)).getUrl());
        screen.back();
        screen.settle();
        tap("button1");
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void cashOutCodeForAnAllowedSum() {
        tap("navigation_payments");
        tap("Снятие наличных без карты");
        type("amount_input", "5000");
        tap("submit_button");
        assertEquals("Сумма", screen.newToast()); // word 192, with the service's bounds where it has #min / #max
        type("amount_input", "200");
        tap("submit_button");
        confirmWithCode("button1", false);
        assertTrue(text("result_message"), text("result_message").matches("Код для снятия наличных в банкомате: \\d{6}"));
    }

    @Test
    public void payMerchantByItsQrLink() {
        screen.open("https://mobile.examplebank.example/pay?view=merchant&qr=EXB-M-0001");
        screen.settle();
        assertEquals(MerchantActivity.class, screen.current().getClass());
        screen.find("Получатель: ООО «Сафо»");
        type("etSum", "75");
        confirmWithCode("btnPay", false);
        assertEquals("Платёж на 75.00 TJS проведён", text("message"));
    }

    @Test
    public void numberFromThePhonesContacts() {
        tap("navigation_payments");
        tap("Мобильный оператор");
        tap("numberActionButton");
        tap("Саидова Мадина");
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
        assertEquals("900000002", text("numberInput"));
    }

    /** What the server and the forms refuse: an unknown payee, a wrong code, a QR code of no merchant. */
    @Test
    public void refusals() {
        tap("navigation_payments");
        tap("Водоснабжение");
        double before = balance("walletPicker");
        type("numberInput", "9999999");
        type("sumInput", "5");
        tap("payButton");
        tap("button1");
        assertEquals("Получатель 9999999 не найден", screen.newToast());
        type("numberInput", "2003002");
        tap("payButton");
        confirmWithCode("button1", true);
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.back();
        screen.settle();
        assertEquals(before, balance("walletPicker"), 0.001);
        screen.open("https://mobile.examplebank.example/pay?view=merchant&qr=EXB-M-9999");
        screen.settle();
        assertEquals("QR-код не распознан", screen.newToast());
    }
}
