package tj.itservice.banking.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankserver.BankServer;
import tj.itservice.banking.money_transfer.TransferMainActivity;
import tj.itservice.banking.start.Screen;

/**
 * Transfers through the program's screens, from the launcher and the login to the banking tab's
 * "Переводы" group, against the replacement server: each form, its confirmation and SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferScreensTest {

    private final Screen screen = new Screen();

    @Test
    public void betweenMyAccountsWithTheRateAndToAnotherClientsAccount() {
        double tjs = logInForMySomoni();
        tap("Между своими счетами");
        tap("source_wallet_picker");
        tap("20216643100000001003");
        assertEquals("1 RUB = 0.134 TJS", text("summary_time"));
        type("note_input", "1000");
        tap("submit_button");
        assertEquals("7462.69 RUB", confirmRow("К зачислению"));
        confirmWithCode();
        tap("Клиенту банка по номеру счёта");
        type("recipient_input", "20216972100000002001");
        type("note_input", "200");
        tap("submit_button");
        assertEquals("Саидова М.", confirmRow("Получатель"));
        confirmWithCode();
        assertEquals(tjs - 1200, mySomoni(), 0.001);
    }

    @Test
    public void aDepositToppedUpFromAnAccountAndTransferredBack() {
        logIn();
        tap("Продукты");
        tap("AllDepositsButton");
        tap("42305972100000001008");
        double before = Double.parseDouble(text("balance").split(" ")[0]);
        tap("replenishButton");
        type("note_input", "100");
        tap("submit_button");
        confirmWithCode();
        tap("depositTransferButton");
        type("note_input", "40");
        tap("submit_button");
        assertEquals("Текущий счёт 20216972100000001001", confirmRow("Получатель"));
        confirmWithCode();
        screen.back();
        screen.settle();
        tap("42305972100000001008");
        assertEquals(before + 60, Double.parseDouble(text("balance").split(" ")[0]), 0.001);
    }

    @Test
    public void toAClientByPhone() {
        double tjs = logInForMySomoni();
        tap("Клиенту банка по номеру телефона");
        type("inputCode", "+992900000002");
        tap("btnCancel");
        assertEquals("Саидова М. · Текущий счёт TJS", ((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) screen.find("walletfrom"))
                .getChildAt(0)).getChildAt(1)).getChildAt(1)).getText().toString());
        type("inputAmount", "150");
        tap("btnConfirm");
        confirmWithCode();
        assertEquals(tjs - 150, mySomoni(), 0.001);
    }

    @Test
    public void throughTheFastPaymentSystem() {
        open("СБП по номеру телефона");
        type("currency_dropdown", "+79161234567");
        type("amount_input", "2000");
        tap("helper_text");
        tap("Сбербанк");
        tap("action_button");
        assertEquals("+79161234567 · Сбербанк", confirmRow("Получатель"));
        assertEquals("268.00 TJS", confirmRow("Сумма"));
        confirmInDialog();
    }

    @Test
    public void toACard() {
        double tjs = logInForMySomoni();
        tap("На карту");
        type("editText", "100");
        type("editText5", "9762000000000207");
        tap("USD");
        tap("button");
        assertEquals("1102.00 TJS", text("value_text"));
        confirmWithCode();
        assertEquals(tjs - 1102, mySomoni(), 0.001);
    }

    @Test
    public void fromARussianCardToTajikistan() {
        open("С российской карты в Таджикистан");
        type("form3_input1", "9762000000000207");
        type("form3_input2", "+992900000002");
        tap("form3_submit_button");
        type("dropdown_input", "+992900000002");
        type("third_input", "1000");
        assertEquals("Саидова М.", text("valueText"));
        assertEquals("128.00 TJS", text("error_text"));
        tap("submit_button");
        assertEquals("Саидова М. 9762 **** **** 0207", confirmRow("Получатель"));
        confirmWithCode();
    }

    @Test
    public void visaTransferInSomoni() {
        double tjs = logInForMySomoni();
        tap("Перевод на карту Visa");
        type("wallet_dropdown", "4111111111111103");
        type("reference_input", "100");
        assertEquals("4111 **** **** 1103", text("infoValue"));
        tap("spinner");
        tap("TJS");
        assertEquals("9.07 USD", text("amount_receiver_text"));
        tap("submit_button");
        tap("button1");
        enterCode();
        assertEquals("Перевод выполнен", text("alertTitle"));
        tap("button1");
        assertEquals(tjs - 100, mySomoni(), 0.001);
    }

    @Test
    public void sendAndReceiveMoneyTransfersAndSeeTheRequests() {
        open("Денежные переводы");
        tap("btnSendMoney");
        tap("tvSystemTransferValue");
        tap("Мировой перевод");
        type("eReceiverNameTransfer", "Каримова Зарина");
        type("eReceiverPhoneTransfer", "+79161234567");
        tap("tvCurrencyTransferValue");
        tap("USD");
        type("eSumTransfer", "100");
        tap("btnTransfer");
        confirmInDialog();
        assertTrue(screen.current() instanceof TransferMainActivity);
        assertEquals("-100.00 USD", text("amount"));
        tap("btnReceiveMoney");
        tap("tvSystemTransferValue");
        tap("Быстрый перевод");
        type("eCodeTransfer", "4455667788");
        tap("tvCurrencyTransferValue");
        tap("USD");
        type("eSumTransfer", "150");
        tap("btnTransfer");
        confirmInDialog();
        assertEquals("+150.00 USD", text("amount"));
        tap("amount");
        assertEquals("4455667788", screen.find("Код перевода").getParent() instanceof ViewGroup
                ? ((TextView) ((ViewGroup) screen.find("Код перевода").getParent()).getChildAt(1)).getText().toString() : "");
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefusedAndAWrongCodeMovesNothing() {
        double tjs = logInForMySomoni();
        tap("Между своими счетами");
        type("note_input", "20000");
        tap("submit_button");
        assertEquals("Недостаточно средств на счёте", text("value_label"));
        screen.back();
        screen.settle();
        type("note_input", "10");
        tap("submit_button");
        tap("confirm_button");
        type("inputEditText", "0000");
        tap("actionButton");
        assertEquals("Неверный код подтверждения", screen.newToast());
        for (int i = 0; i < 3; i++) {
            screen.back();
            screen.settle();
        }
        assertEquals(tjs, mySomoni(), 0.001);
    }

    @Test
    public void aMoneyTransferIsReceivedOnceWithItsCodeAndSum() {
        open("Денежные переводы");
        tap("btnReceiveMoney");
        tap("tvSystemTransferValue");
        tap("Мировой перевод");
        type("eCodeTransfer", "1122334455");
        tap("tvCurrencyTransferValue");
        tap("RUB");
        type("eSumTransfer", "100");
        tap("btnTransfer");
        assertEquals("Данные перевода 1122334455 не совпадают", text("param_value"));
        screen.back();
        screen.settle();
        type("eSumTransfer", "12000");
        tap("btnTransfer");
        confirmInDialog();
        tap("btnReceiveMoney");
        tap("tvSystemTransferValue");
        tap("Мировой перевод");
        type("eCodeTransfer", "1122334455");
        tap("tvCurrencyTransferValue");
        tap("RUB");
        type("eSumTransfer", "12000");
        tap("btnTransfer");
        assertEquals("Перевод с кодом 1122334455 не найден", text("param_value"));
    }

    @Test
    public void aRussianCardIsCheckedAgainstItsHoldersPhone() {
        open("С российской карты в Таджикистан");
        type("form3_input1", "9762000000000207");
        type("form3_input2", "+992900000001");
        tap("form3_submit_button");
        assertEquals("Карта 9762 **** **** 0207 не найдена", screen.newToast());
        tap("На кошелёк");
        type("form3_input3", "900000002");
        tap("form3_submit_button");
        assertTrue(screen.describe().startsWith("== RusCardToTajActivity"));
    }

    // ---------------------------------------------------------------- steps

    /** From the launcher through the login to the banking tab's transfer named name. */
    private void open(String name) {
        logIn();
        tap(name);
    }

    private void logIn() {
        BankServer.start();
        screen.launch();
        screen.settle();
        screen.logIn("900000001", "123456");
        tap("button2");
        tap("navigation_banking");
    }

    private double logInForMySomoni() {
        logIn();
        return mySomoni();
    }

    /** My somoni account's balance as the transfer form shows it once it has reloaded the accounts. */
    private double mySomoni() {
        tap("Между своими счетами");
        tap("logo_image");
        double sum = balance("target_wallet_picker");
        screen.back();
        screen.settle();
        return sum;
    }

    /** Confirms the server's rows and gives the SMS code that reaches the phone. */
    private void confirmWithCode() {
        tap("confirm_button");
        enterCode();
    }

    /** Confirms the rows of the dialog over the form, gives the code, and takes the form's result (OK). */
    private void confirmInDialog() {
        tap("button1");
        enterCode();
        tap("button1");
    }

    private void enterCode() {
        screen.settle(5000, () -> text("inputEditText").length() > 0);
        tap("actionButton");
    }

    private void tap(String key) {
        screen.tap(key);
        screen.settle();
    }

    private void type(String key, String value) {
        screen.type(key, value);
        screen.settle();
    }

    private String text(String key) {
        return ((TextView) screen.find(key)).getText().toString();
    }

    /** The value beside a key on the confirmation screen. */
    private String confirmRow(String key) {
        View k = screen.find(key);
        return ((TextView) ((ViewGroup) k.getParent()).getChildAt(1)).getText().toString();
    }

    /** The balance a wallet picker shows for its chosen account ("5250.0 TJS"). */
    private double balance(String picker) {
        TextView sum = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) screen.find(picker)).getChildAt(0)).getChildAt(1)).getChildAt(1);
        return Double.parseDouble(sum.getText().toString().split(" ")[0]);
    }
}
