package tj.itservice.banking.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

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
 * Payments through the program's own screens, from the launcher and the login, against
 * the replacement server: the catalogue, paying a service, a payee found by phone, insurance, a
 * partner's page, a cash-out code, a merchant's QR link, a number from the contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private final Screen screen = new Screen();

    @Before
    public void logIn() {
        screen.startApp();
        screen.logIn("900000001", "123456");
    }

    /** What the form's account picker shows of the chosen account. */
    private double balance(String picker) {
        return Double.parseDouble(((WalletPicker) screen.find(picker)).selectedWallet.json.optString("Sum"));
    }

    /** Taps the confirmation, waits for the SMS code that reaches the phone and sends it (or a wrong one). */
    private void confirmWithCode(String confirm, boolean wrong) {
        screen.tap(confirm);
        screen.settle(20000, () -> screen.current() instanceof SmsConfirmActivity && screen.text("inputEditText").length() == 4);
        String code = BankServer.lastSmsCode("900000001");
        if (wrong) screen.type("inputEditText", "0000".equals(code) ? "1111" : "0000");
        screen.taps("actionButton");
    }

    @Test
    public void catalogueGroupsAndSearchByName() {
        screen.taps("navigation_payments", "Интернет и ТВ");
        assertEquals(GroupPaymentActivity.class, screen.current().getClass());
        screen.find("Домашний интернет");
        screen.find("Кабельное ТВ");
        screen.back();
        screen.settle();
        screen.taps("Налоги и штрафы"); // a group that the server hands out by its node
        screen.find("Штрафы за нарушение ПДД");
        screen.find("Налог на имущество");
        screen.back();
        screen.settle();
        screen.taps("SearchText");
        screen.types("search_edittext", "вод");
        screen.find("Водоснабжение");
        screen.find("Перевод по номеру телефона");
    }

    @Test
    public void payServiceThePayeeCheckedWithSmsCodeAndFavourite() {
        screen.taps("navigation_payments", "Электроэнергия");
        double before = balance("walletPicker");
        screen.types("numberInput", "1002004");
        screen.types("sumInput", "");
        screen.find("Каримов А. Р."); // the server names the number's payee (and fills its debt)
        screen.types("sumInput", "10");
        screen.taps("favoritesSwitch", "payButton");
        assertEquals(ConfirmPaymentActivity.class, screen.current().getClass());
        assertEquals("10.00 TJS", screen.text("value_text"));
        confirmWithCode("confirm_button", false);
        assertEquals(MainActivity.class, screen.current().getClass());
        assertEquals("Платёж на 10.00 TJS проведён", screen.newToast());
        screen.taps("Электроэнергия");
        assertEquals(before - 10, balance("walletPicker"), 0.001);
        screen.back();
        screen.settle();
        screen.taps("navigation_home");
        assertTrue(shows("chat_title", "Электроэнергия")); // among the home screen's favourites
        // the receipt of the operation, to share
        screen.taps("-10.00", "btn_open_cheque");
        assertEquals(PaymentChequeActivity.class, screen.current().getClass());
        screen.find("Каримов А. Р.");
        screen.find("10.00 TJS");
        screen.taps("action_bar_button");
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
        screen.taps("navigation_payments", "Поиск по номеру");
        screen.types("search_edit_text", "900000002");
        screen.taps("search_button");
        screen.find("Мобильный оператор");
        screen.taps("Водоснабжение");
        assertEquals("2003001", screen.text("numberInput"));
        double before = balance("walletPicker");
        screen.types("sumInput", "38");
        screen.taps("payButton");
        confirmWithCode("button1", false); // the form's own question, then the code
        assertEquals("Платёж на 38.00 TJS проведён", screen.text("message"));
        screen.taps("button1", "Электроэнергия");
        screen.taps("depositButton"); // the accounts as the server has them now
        assertEquals(before - 38, balance("walletPicker"), 0.001);
    }

    @Test
    public void payInsurance() {
        screen.taps("navigation_payments", "Страхование");
        screen.types("note_edit", "1234567");
        screen.types("phone_input", "350");
        screen.find("Каримов А. Р.");
        screen.taps("button");
        confirmWithCode("confirm_button", false);
        assertEquals("Платёж на 350.00 TJS проведён", screen.newToast());
    }

    @Test
    public void partnersPageOpensAndIsLeft() {
        screen.taps("navigation_payments", "Оплата на сайте партнёра");
        assertEquals(WebPaymentActivity.class, screen.current().getClass());
        assertEquals("https://mobile.examplebank.example/partner/shop",
                ((WebView) screen.current().findViewById(tj.itservice.banking.R.id.web_view3_web_view)).getUrl());
        screen.back();
        screen.settle();
        screen.taps("button1");
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    /** The partner's page (the server's) pays by the card: more than its 1200.00 TJS is refused there. */
    @Test
    public void payOnThePartnersPage() {
        screen.taps("navigation_payments", "Оплата на сайте партнёра");
        screen.types("number", "9762000000000001");
        screen.types("month", "12");
        screen.types("year", "29");
        screen.types("sum", "1500");
        screen.taps("Оплатить");
        assertTrue(screen.describe().contains("Недостаточно средств на счёте"));
        screen.types("sum", "150");
        screen.taps("Оплатить");
        assertEquals("Оплачено", screen.newToast()); // word 457: the screen saw the success address and closed
        assertEquals(MainActivity.class, screen.current().getClass());
    }

    @Test
    public void cashOutCodeForAnAllowedSum() {
        screen.taps("navigation_payments", "Снятие наличных без карты");
        screen.types("amount_input", "5000");
        screen.taps("submit_button");
        assertEquals("Сумма: 20.00 – 3000.00", screen.newToast()); // word 192 with the service's bounds
        screen.types("amount_input", "200");
        screen.taps("submit_button");
        confirmWithCode("button1", false);
        assertTrue(screen.text("result_message"), screen.text("result_message").matches("Код для снятия наличных в банкомате: \\d{6}"));
    }

    @Test
    public void payMerchantByItsQrLink() {
        screen.open("https://mobile.examplebank.example/pay?view=merchant&qr=EXB-M-0001");
        screen.settle();
        assertEquals(MerchantActivity.class, screen.current().getClass());
        screen.find("Получатель: ООО «Сафо»");
        screen.types("etSum", "75");
        confirmWithCode("btnPay", false);
        assertEquals("Платёж на 75.00 TJS проведён", screen.text("message"));
    }

    @Test
    public void numberFromThePhonesContacts() {
        screen.taps("navigation_payments", "Мобильный оператор", "numberActionButton", "Саидова Мадина");
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
        assertEquals("900000002", screen.text("numberInput"));
    }

    /** A form that asks the server first (its rows before the confirmation): a payee it refuses is told, and the form stays. */
    @Test
    public void refusedPayeeBeforeTheConfirmation() {
        screen.taps("navigation_payments", "Электроэнергия");
        screen.types("numberInput", "9999999");
        screen.types("sumInput", "50");
        screen.taps("payButton");
        assertEquals("Получатель 9999999 не найден", screen.newToast());
        assertEquals(PaymentSotovaya.class, screen.current().getClass());
    }

    /** What the server and the forms refuse: an unknown payee, a wrong code, a QR code of no merchant. */
    @Test
    public void refusals() {
        screen.taps("navigation_payments", "Водоснабжение");
        double before = balance("walletPicker");
        screen.types("numberInput", "9999999");
        screen.types("sumInput", "5");
        screen.taps("payButton", "button1");
        assertEquals("Получатель 9999999 не найден", screen.newToast());
        screen.types("numberInput", "2003002");
        screen.taps("payButton");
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
