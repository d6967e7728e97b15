/*
 * Runs each transfer form from the banking tab through its confirmation and SMS code under
 * Robolectric, checking rates, payee names, credited amounts and the balances that result. The
 * private steps chain together: open calls logIn and taps a form by name, logIn goes to the
 * banking tab, and mySomoni reads the somoni balance by opening the own-accounts form and going
 * back. Confirmation uses either confirm_button on its own screen (confirmWithCode) or button1 in
 * a dialog (confirmInDialog). Both end in enterCode. confirmRow and balance read values by their
 * position in the view tree.
 */
package tj.itservice.banking.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tj.itservice.banking.ITSCore;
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
        // The balance is read before any transfer, so the end of the test can check the total
        // taken from it.
        double tjs = logInForMySomoni();
        screen.taps("Между своими счетами");
        // The rate line follows the chosen source account: picking the second account changes it
        // from USD to RUB.
        assertEquals("1 USD = 11.02 TJS", screen.text("summary_time"));
        screen.taps("source_wallet_picker", "20216643100000001003");
        assertEquals("1 RUB = 0.134 TJS", screen.text("summary_time"));
        screen.types("note_input", "1000");
        screen.taps("submit_button");
        // Worked number: 1000 at 1 RUB = 0.134 TJS gives 1000 / 0.134 = 7462.686…, shown rounded
        // as 7462.69 RUB.
        assertEquals("7462.69 RUB", confirmRow("К зачислению"));
        confirmWithCode();
        screen.taps("Клиенту банка по номеру счёта");
        screen.types("recipient_input", "20216972100000002001");
        screen.types("note_input", "200");
        screen.taps("submit_button");
        assertEquals("Саидова М.", confirmRow("Получатель"));
        confirmWithCode();
        // The test expects the two transfers, 1000 and 200, to take 1200 off the somoni balance in
        // all.
        assertEquals(tjs - 1200, mySomoni(), 0.001);
    }

    @Test
    public void aDepositToppedUpFromAnAccountAndTransferredBack() {
        logIn();
        screen.taps("Продукты", "AllDepositsButton", "42305972100000001008");
        // The balance text is a number, a space and the currency; the part before the first space
        // is parsed.
        double before = Double.parseDouble(screen.text("balance").split(" ")[0]);
        screen.taps("replenishButton");
        screen.types("note_input", "100");
        screen.taps("submit_button");
        confirmWithCode();
        screen.taps("depositTransferButton");
        screen.types("note_input", "40");
        screen.taps("submit_button");
        assertEquals("Текущий счёт 20216972100000001001", confirmRow("Получатель"));
        confirmWithCode();
        screen.back();
        screen.settle();
        screen.taps("42305972100000001008");
        // The deposit gains 100 and gives back 40, so its balance ends 60 higher.
        assertEquals(before + 60, Double.parseDouble(screen.text("balance").split(" ")[0]), 0.001);
    }

    @Test
    public void toAClientByPhone() {
        double tjs = logInForMySomoni();
        screen.taps("Клиенту банка по номеру телефона");
        screen.types("inputCode", "+992900000002");
        screen.taps("btnCancel");
        // The label is reached by position: the picker's first child, that child's second child,
        // and then that one's second child.
        assertEquals("Саидова М. · Текущий счёт TJS", ((TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) screen.find("walletfrom"))
                .getChildAt(0)).getChildAt(1)).getChildAt(1)).getText().toString());
        screen.types("inputAmount", "150");
        screen.taps("btnConfirm");
        confirmWithCode();
        assertEquals(tjs - 150, mySomoni(), 0.001);
    }

    @Test
    public void throughTheFastPaymentSystem() {
        open("СБП по номеру телефона");
        screen.types("currency_dropdown", "+79161234567");
        screen.types("amount_input", "268");
        // the form's rate and credit are the confirmation's: 268 TJS at 1 RUB = 0.1340 TJS
        assertEquals("1 RUB = 0.1340 TJS 2000.00 RUB 268.00 TJS", screen.text("label_two") + " " + screen.text("error_text") + " " + screen.text("fee_value"));
        screen.taps("helper_text", "Сбербанк", "action_button");
        assertEquals("+79161234567 · Сбербанк", confirmRow("Получатель"));
        assertEquals("1 RUB = 0.1340 TJS 2000.00 RUB 268.00 TJS", confirmRow("Курс") + " " + confirmRow("К зачислению") + " " + confirmRow("Сумма"));
        confirmInDialog();
    }

    @Test
    public void toACard() {
        double tjs = logInForMySomoni();
        screen.taps("На карту");
        assertEquals("Номер карты", screen.text("tvTargetTitle2"));
        screen.types("editText", "100");
        screen.types("editText5", "976200000000020");
        // A 15-digit card number is sent on through the confirmation, and the server refuses it
        // with a toast.
        screen.taps("USD", "button", "confirm_button");
        assertEquals("Карта 976200000000020 не найдена", screen.newToast());
        screen.back();
        screen.settle();
        screen.types("editText5", "9762000000000207");
        screen.taps("button");
        // 100 USD at the 1 USD = 11.02 TJS rate seen on the own-accounts form gives 1102.00 TJS,
        // the amount later taken from the somoni account.
        assertEquals("1102.00 TJS", screen.text("value_text"));
        confirmWithCode();
        assertEquals(tjs - 1102, mySomoni(), 0.001);
    }

    @Test
    public void fromARussianCardToTajikistan() {
        open("С российской карты в Таджикистан");
        screen.types("form3_input1", "9762000000000207");
        screen.types("form3_input2", "+992900000002");
        screen.taps("form3_submit_button");
        assertEquals("+992900000002", screen.text("dropdown_input")); // the phone typed on the first screen
        screen.types("dropdown_input", "+992900000002");
        screen.types("third_input", "1000");
        assertEquals("Саидова М.", screen.text("valueText"));
        // The credited figure is checked right after typing, before submit is tapped.
        assertEquals("128.00 TJS", screen.text("error_text"));
        screen.taps("submit_button");
        // The card number is masked down to its first and last four digits.
        assertEquals("Саидова М. 9762 **** **** 0207", confirmRow("Получатель"));
        confirmWithCode();
    }

    @Test
    public void visaTransferInSomoni() {
        double tjs = logInForMySomoni();
        screen.taps("Перевод на карту Visa");
        screen.types("wallet_dropdown", "4111111111111103");
        screen.types("reference_input", "100");
        assertEquals("4111 **** **** 1103", screen.text("infoValue"));
        screen.taps("spinner", "TJS");
        // Worked number: 100 TJS at 11.02 TJS per USD is 9.0744…, shown as 9.07 USD.
        assertEquals("9.07 USD", screen.text("amount_receiver_text"));
        screen.taps("submit_button", "button1");
        enterCode();
        assertEquals("Перевод выполнен", screen.text("alertTitle"));
        screen.taps("button1");
        assertEquals(tjs - 100, mySomoni(), 0.001);
    }

    @Test
    public void sendAndReceiveMoneyTransfersAndSeeTheRequests() {
        open("Денежные переводы");
        screen.taps("btnSendMoney", "tvSystemTransferValue", "Мировой перевод");
        screen.types("eReceiverNameTransfer", "Каримова Зарина");
        screen.types("eReceiverPhoneTransfer", "+79161234567");
        screen.taps("tvCurrencyTransferValue", "USD");
        screen.types("eSumTransfer", "100");
        screen.taps("btnTransfer");
        confirmInDialog();
        assertTrue(screen.current() instanceof TransferMainActivity);
        // Back on TransferMainActivity, the list shows the sent money as an outgoing amount.
        assertEquals("-100.00 USD", screen.text("amount"));
        screen.taps("btnReceiveMoney", "tvSystemTransferValue", "Быстрый перевод");
        screen.types("eCodeTransfer", "4455667788");
        screen.taps("tvCurrencyTransferValue", "USD");
        screen.types("eSumTransfer", "150");
        screen.taps("btnTransfer");
        confirmInDialog();
        assertEquals("+150.00 USD", screen.text("amount"));
        screen.taps("amount");
        // The value is read as the second child of the key label's parent; when the parent is no
        // ViewGroup, the expected code is compared with an empty string and the check fails.
        assertEquals("4455667788", screen.find("Код перевода").getParent() instanceof ViewGroup
                ? ((TextView) ((ViewGroup) screen.find("Код перевода").getParent()).getChildAt(1)).getText().toString() : "");
    }

    @Test
    public void aTransferBeyondTheBalanceIsRefusedAndAWrongCodeMovesNothing() {
        double tjs = logInForMySomoni();
        screen.taps("Между своими счетами");
        screen.types("note_input", "20000");
        screen.taps("submit_button");
        // 20000 is more than the account holds, so the refusal appears on the next screen instead
        // of a confirmation.
        assertEquals("Недостаточно средств на счёте", screen.text("value_label"));
        screen.back();
        screen.settle();
        screen.types("note_input", "10");
        screen.taps("submit_button", "confirm_button");
        // The wrong code 0000 is typed into the code field directly, and enterCode is not used.
        screen.types("inputEditText", "0000");
        screen.taps("actionButton");
        assertEquals("Неверный код подтверждения", screen.newToast());
        // Three steps back lead from the code screen through the confirmation and the form to the
        // banking tab, where mySomoni can tap its entry again.
        for (int i = 0; i < 3; i++) {
            screen.back();
            screen.settle();
        }
        assertEquals(tjs, mySomoni(), 0.001);
    }

    @Test
    public void aMoneyTransferIsReceivedOnceWithItsCodeAndSum() {
        open("Денежные переводы");
        screen.taps("btnReceiveMoney", "tvSystemTransferValue", "Мировой перевод");
        screen.types("eCodeTransfer", "1122334455");
        screen.taps("tvCurrencyTransferValue", "RUB");
        screen.types("eSumTransfer", "100");
        screen.taps("btnTransfer");
        // A sum of 100 that doesn't match the transfer is refused; after going back, the matching
        // 12000 is received.
        assertEquals("Данные перевода 1122334455 не совпадают", screen.text("param_value"));
        screen.back();
        screen.settle();
        screen.types("eSumTransfer", "12000");
        screen.taps("btnTransfer");
        confirmInDialog();
        screen.taps("btnReceiveMoney", "tvSystemTransferValue", "Мировой перевод");
        screen.types("eCodeTransfer", "1122334455");
        screen.taps("tvCurrencyTransferValue", "RUB");
        screen.types("eSumTransfer", "12000");
        screen.taps("btnTransfer");
        // Receiving the same code a second time finds nothing, so a transfer can be received only
        // once.
        assertEquals("Перевод с кодом 1122334455 не найден", screen.text("param_value"));
    }

    @Test
    public void aRussianCardIsCheckedAgainstItsHoldersPhone() {
        open("С российской карты в Таджикистан");
        screen.types("form3_input1", "9762000000000207");
        screen.types("form3_input2", "+992900000001");
        screen.taps("form3_submit_button");
        assertEquals("Карта 9762 **** **** 0207 не найдена", screen.newToast());
        screen.taps("На кошелёк");
        screen.types("form3_input3", "900000002");
        screen.taps("form3_submit_button");
        // The describe() dump starting with this activity's name shows that the next form opened.
        assertTrue(screen.describe().startsWith("== RusCardToTajActivity"));
    }

    @Test
    public void aSumThatIsNoNumberIsRefusedFromARussianCard() {
        open("С российской карты в Таджикистан");
        screen.types("form3_input1", "9762000000000207");
        screen.types("form3_input2", "+992900000002");
        screen.taps("form3_submit_button");
        screen.types("third_input", ".");
        screen.taps("submit_button");
        // The expected toast is localized string 192 with #min and #max replaced by the bounds
        // 100.00 and 75000.00.
        assertEquals(ITSCore.getLocalizedString(192).replace("#min", "100.00").replace("#max", "75000.00"), screen.newToast());
    }

    // ---------------------------------------------------------------- steps

    /** From the launcher through the login to the banking tab's transfer named name. */
    private void open(String name) {
        logIn();
        screen.taps(name);
    }

    private void logIn() {
        screen.logInHome();
        screen.taps("navigation_banking");
    }

    private double logInForMySomoni() {
        logIn();
        return mySomoni();
    }

    /** My somoni account's balance as the transfer form shows it once it has reloaded the accounts. */
    private double mySomoni() {
        // The target picker is read after logo_image is tapped.
        screen.taps("Между своими счетами", "logo_image");
        double sum = balance("target_wallet_picker");
        screen.back();
        screen.settle();
        return sum;
    }

    /** Confirms the server's rows and gives the SMS code that reaches the phone. */
    private void confirmWithCode() {
        screen.taps("confirm_button");
        enterCode();
    }

    /** Confirms the rows of the dialog over the form, gives the code, and takes the form's result (OK). */
    private void confirmInDialog() {
        screen.taps("button1");
        enterCode();
        screen.taps("button1");
    }

    private void enterCode() {
        // This waits until the code field holds any text; the length of the code is not checked
        // here.
        screen.settle(5000, () -> screen.text("inputEditText").length() > 0);
        screen.taps("actionButton");
    }

    /** The value beside a key on the confirmation screen. */
    private String confirmRow(String key) {
        View k = screen.find(key);
        // A row is a key label and its value as the second child of a shared parent; a row built
        // any other way fails the cast.
        return ((TextView) ((ViewGroup) k.getParent()).getChildAt(1)).getText().toString();
    }

    /** The balance a wallet picker shows for its chosen account ("5250.0 TJS"). */
    private double balance(String picker) {
        TextView sum = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) screen.find(picker)).getChildAt(0)).getChildAt(1)).getChildAt(1);
        // A text such as "5250.0 TJS" is split at the first space, and 5250.0 is parsed.
        return Double.parseDouble(sum.getText().toString().split(" ")[0]);
    }
}
