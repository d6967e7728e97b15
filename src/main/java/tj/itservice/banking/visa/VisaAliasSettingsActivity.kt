/*
 * Shows and changes which of the customer's cards receives Visa+ transfers sent to their phone
 * number. On start, loadAliases asks the server for the current alias, rebuilds the card list from
 * ChatState.draftText through loadCards, and sets mode to one of three screen states. That mode
 * drives every view's visibility and what the main button does. From the no-cards state the user
 * is sent to the add-card screen; from the pick state a card chosen in the bottom sheet is linked
 * by createAlias; from the linked state another card can replace it through updateAlias, or the
 * link can be removed through deleteAlias. Each call either succeeds at once, fails with a toast,
 * or asks for SMS confirmation, whose result returns through smsLauncher and ends in the same
 * success dialogs.
 */
package tj.itservice.banking.visa

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.radiobutton.MaterialRadioButton
import accounts.UserProfile
import databinding.VisaAliasSettingsBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.AccountsAmonatActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.InsetsUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class VisaAliasSettingsActivity : AppCompatActivity() {

    /**
     * Set as content in onCreate before any other view work; every method that touches the screen
     * reads it, so none of them may run before that.
     */
    private lateinit var binding: VisaAliasSettingsBinding

    /**
     * Declared ahead of smsLauncher because property initializers run in order, and the launcher
     * registration needs this contract already set.
     */
    private var helper = ActivityResultContracts.StartActivityForResult()
    /**
     * Shown at the start of each server call and dismissed first thing in its callback; it is
     * built in onCreate, so the API methods depend on onCreate having run.
     */
    private lateinit var progressDialog: LoadingDialog
    /**
     * The card whose Account field the next createAlias or updateAlias sends, and whose title and
     * holder the success dialog shows; null after each reload until the user picks one.
     */
    private var selectedCard: Card? = null
    /**
     * Visa+ enabled cards from the last loadCards run; loadAliases clears it first, because
     * loadCards only appends.
     */
    private val cards = ArrayList<Card>()

    // For linked mode - the account of the linked card
    private var linkedAccount: String? = null
    /**
     * Last four digits of the linked card as the server reports them; fills #current in the change
     * text and #number in the unlink dialog.
     */
    private var lastFourDigits: String? = null

    // Track which card is selected in the list (-1 = none)
    private var selectedIndex = -1

    // Screen state
    var mode = STATE_NO_CARDS

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Only resultCode 1 is handled; any other result is ignored. The
     * request_code extra, -1 when absent, picks which flow finished, and a code of "1" means the
     * SMS-confirmed call succeeded; otherwise its mess text is toasted.
     */
    private val smsLauncher = registerForActivityResult(helper) { result: ActivityResult ->
        if (result.resultCode == 1) {
            val res = result.data?.getStringExtra("code")
            val mess = result.data?.getStringExtra("mess")
            val requestCode = result.data?.getIntExtra("request_code", -1)
            if (requestCode == REQUEST_DELETE) {
                if (res == "1") {
                    showLinkSuccessDialog()
                } else {
                    ITSCore.createStyledToast(this, mess, Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == REQUEST_CREATE) {
                if (res == "1") {
                    // REQUEST_CREATE makes showSuccessDialog pick the "ready to receive" text.
                    // Any other code gets the "updated" text.
                    showSuccessDialog(REQUEST_CREATE)
                } else {
                    ITSCore.createStyledToast(this, mess, Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == REQUEST_UPDATE) {
                if (res == "1") {
                    showSuccessDialog(REQUEST_UPDATE)
                } else {
                    ITSCore.createStyledToast(this, mess, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The one button changes meaning with mode: in the no-cards state it leaves for the add-card
     * screen, in the pick state it asks for consent before createAlias, and in the linked state it
     * opens the card list so another card can replace the linked one. In the pick state
     * loadAliases disables it until selectCard enables it, so a card has been chosen before
     * createAlias runs.
     */
    private val mainClickListener = View.OnClickListener {
        when (mode) {
            STATE_NO_CARDS -> {
                openAddCardScreen()
            }

            STATE_PICK_CARD -> {
                showConfirmDialog(
                    ITSCore.getLocalizedStringOrDefault(472, "Подтверждение"),
                    ITSCore.getLocalizedStringOrDefault(
                        1082,
                        "Нажав «Подтвердить», Вы соглашаетесь предоставить ваше имя и контактные данные отправителю для получения переводов по номеру телефона Visa+."
                    )
                ) { createAlias() }
            }

            STATE_LINKED -> {
                showCardPicker()
            }
        }
    }

    // ─── Navigation ──────────────────────────────────────────────────────────

    private fun openAddCardScreen() {
        // The addCardSheet extra goes to AccountsAmonatActivity and this screen finishes, so
        // coming back later starts it afresh through onCreate and loadAliases.
        val intent = Intent(this, AccountsAmonatActivity::class.java)
        intent.putExtra("addCardSheet", true)
        startActivity(intent)
        finish()
    }

    // ─── Card model ──────────────────────────────────────────────────────────

    class Card(
        var icon: String,
        var title: String,
        var subTitle: String,
        var job: JSONObject
    )

    // ─── Cards list population ────────────────────────────────────────────────

    private fun loadCards() {

        /**
         * The card data is taken from ChatState.draftText and parsed as a JSON array; anything
         * that is not a valid array throws, which loadAliases catches and reports with a toast.
         * Only entries whose VisaPlusEnabled is 1 are kept, a missing key counting as 0. The title
         * joins Type_Name and the last four digits of Card_Number, so a type "Visa Classic" with a
         * number ending 4321 gives "Visa Classic *4321"; the holder name becomes the subtitle and
         * the whole object is kept as job for its Account field.
         */
        val cardData = ChatState.draftText

        val accArr = JSONArray(cardData)
        for (i in 0 until accArr.length()) {
            val acc = accArr.getJSONObject(i)
            val isVisaPlus = acc.optInt("VisaPlusEnabled", 0)
            if (isVisaPlus == 1) {
                // Only Visa+ enabled cards are added
                val icon = acc.optString("Icon")
                val typeName = acc.optString("Type_Name")
                val cardNumber = acc.optString("Card_Number")
                val lastFour = cardNumber.takeLast(4)
                val name = "$typeName *$lastFour"
                val holder = acc.optString("Card_Holder_Name")
                cards.add(Card(icon, name, holder, acc))
            }
        }
    }

    // ─── No cards state ───────────────────────────────────────────────────────

    private fun showEmptyState() {
        // Sets only the texts of the no-cards block; whether the block is visible is decided in
        // loadAliases from mode.
        binding.tvNoCardsTitle.text = ITSCore.getLocalizedStringOrDefault(1063,
            "У вас нет карт Visa"
        )
        binding.tvNoCardsHint.text = ITSCore.getLocalizedStringOrDefault(1064,
            "Чтобы добавить или заказать карту, нажмите на кнопку ниже"
        )
    }

    // ─── Card picker – selects a card visually, does NOT call API ────────────

    private fun selectCard(index: Int) {
        // Only marks a card as chosen and fills the wallet row; no server call happens until the
        // main button is confirmed. The guard returns on an empty list, but a non-empty list still
        // needs index in range. The subtitle row is hidden when the holder name is empty, and
        // enabling the main button here is what lets the pick state go on to createAlias.
        if (cards.isEmpty()) return
        selectedCard = cards[index]
        selectedIndex = index

        binding.tvCardName.text = cards[index].title
        binding.tvCardSubtitle.text = cards[index].subTitle

        Glide.with(this)
            .load(cards[index].icon)
            .centerCrop()
            .into(binding.ivCardIcon)

        binding.tvCardSubtitle.visibility =
            if (binding.tvCardSubtitle.text.isEmpty()) View.GONE else View.VISIBLE
        binding.btnAddOrNextOrChange.isEnabled = true
    }

    /**
     * Builds a fresh bottom sheet on each call with one row per card. Tapping a row depends on
     * mode: in the pick state it selects the card and closes the sheet; in the linked state it
     * starts a card change only when the row's Account differs from linkedAccount, so tapping the
     * linked card does nothing, and the sheet stays open behind the confirmation. The empty text
     * and add button appear only in the linked state with no cards, since the pick state is only
     * reached with at least one card.
     */
    @SuppressLint("InflateParams")
    private fun showCardPicker() {
        val sheet = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_cards, null)

        val listContainer = view.findViewById<LinearLayout>(R.id.llContainer)

        // Header
        view.findViewById<TextView>(R.id.tvTitle).text =
            ITSCore.getLocalizedStringOrDefault(65, "Карты")

        // Empty state
        val tvEmpty = view.findViewById<TextView>(R.id.tvEmpty)
        tvEmpty.text = ITSCore.getLocalizedStringOrDefault(957, "Нет добавленных карт")
        tvEmpty.visibility = if (mode == STATE_LINKED && cards.isEmpty()) View.VISIBLE else View.GONE

        // "Добавить или Заказать" button
        view.findViewById<TextView>(R.id.btnAdd).apply {
            text = ITSCore.getLocalizedStringOrDefault(1069, "Добавить или Заказать")
            setOnClickListener { openAddCardScreen() }
            visibility = if (mode == STATE_LINKED && cards.isEmpty()) View.VISIBLE else View.GONE
        }

        // Fill card rows
        for (i in cards.indices) {
            val row = View.inflate(ITSCore.getCurrentActivity(), R.layout.item_card, null)

            val iconView = row.findViewById<ImageView>(R.id.ivIcon)
            val nameView = row.findViewById<TextView>(R.id.tvName)
            val subView = row.findViewById<TextView>(R.id.tvText)
            val radioView = row.findViewById<MaterialRadioButton>(R.id.rbSelect)
            val divider = row.findViewById<View>(R.id.divider)

            Glide.with(this).load(cards[i].icon).into(iconView)
            nameView.text = cards[i].title
            subView.text = cards[i].subTitle

            // Read once per row so the click handler and the radio state compare the same value;
            // optString gives an empty string when the key is missing.
            val account = cards[i].job.optString("Account")

            row.setOnClickListener {
                if (mode == STATE_PICK_CARD) {
                    // No API call here – just update the UI and close sheet
                    selectCard(i)
                    sheet.dismiss()
                } else if (mode == STATE_LINKED && account != linkedAccount) {

                    selectedCard = cards[i]
                    confirmCardChange(cards[i])
                }
            }

            // Every row but the last shows a divider; with three cards, rows 0 and 1 show one.
            divider.visibility = if (i < cards.size - 1) View.VISIBLE else View.GONE

            // Radio checked state
            radioView.isChecked = if (mode == STATE_LINKED) {
                linkedAccount == account
            } else {
                i == selectedIndex
            }

            listContainer.addView(row)
        }

        sheet.setContentView(view)
        sheet.show()
    }

    // ─── Change card confirmation ─────────────────────────────────────────────

    private fun confirmCardChange(card: Card) {
        // The localized template holds #new and #current markers that are replaced by last-four
        // digits: with lastFourDigits "1234" and a chosen card number ending 5678, the text says
        // the card ending 5678 will replace the one ending 1234. A null lastFourDigits leaves
        // #current empty. selectedCard was already set by the row tap, and that is the card
        // updateAlias sends.
        var text = ITSCore.getLocalizedStringOrDefault(1075,
            "Ваша карта, номер которой заканчивается на #new, заменит карту, номер которой заканчивается на #current, в качестве основной для получения переводов по номеру телефона Visa+."
        )
        val newLast4 = card.job.optString("Card_Number").takeLast(4)
        text = text.replace("#current", lastFourDigits ?: "")
        text = text.replace("#new", newLast4)
        showConfirmDialog(
            ITSCore.getLocalizedStringOrDefault(472, "Подтверждение"),
            text,
            isRed = false
        ) { updateAlias() }
    }

    // ─── Confirmation dialog ──────────────────────────────────────────────────

    private fun showConfirmDialog(
        title: String,
        message: String,
        isRed: Boolean = false,
        onConfirm: () -> Unit = {}
    ) {
        // The positive button runs onConfirm before dismissing, so the action starts even though
        // the dialog closes right after. With isRed, the positive button text is recoloured in an
        // OnShowListener, because AlertDialog only has its buttons once it is shown.
        val builder = MaterialAlertDialogBuilder(this, R.style.ConfirmDialogTheme)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(ITSCore.getLocalizedStringOrDefault(10, "Подтвердить")) { d, _ ->
            onConfirm(); d.dismiss()
        }
        builder.setNegativeButton(ITSCore.getLocalizedStringOrDefault(217, "Отмена")) { d, _ -> d.dismiss() }

        val dialog = builder.create()

        if (isRed) {
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor("#BA1A1A"))
            }
        }
        dialog.show()
    }

    // ─── Success dialog (custom layout) ──────────────────────────────────────

    private fun showSuccessDialog(code: Int) {
        // A code equal to REQUEST_CREATE selects the ready-to-receive text; any other value, as
        // passed for updates, selects the updated-data text. Card title and holder come from
        // selectedCard, empty if it is null, and the holder is cut by shortenName. The dialog
        // cannot be cancelled, so the home button is the only way out, and it finishes this
        // activity.
        val dialogView = View.inflate(this, R.layout.dialog_alias_success, null)

        // Description text
        dialogView.findViewById<TextView>(R.id.tvText).text = if (code == REQUEST_CREATE) {
            ITSCore.getLocalizedStringOrDefault(
                1079, "Вы готовы получать денежные средства по номеру телефона Visa+."
            )
        } else {
            ITSCore.getLocalizedStringOrDefault(
                1080,
                "Ваши привязанные платежные данные обновлены. Вы можете получать денежные средства по номеру телефона Visa+."
            )
        }

        // Payment data section title
        dialogView.findViewById<TextView>(R.id.tvPaymentDataTitle).text =
            ITSCore.getLocalizedStringOrDefault(1081, "Платежные данные")

        // Card data
        val cardTitle = selectedCard?.title ?: ""
        val cardHolder = selectedCard?.subTitle ?: ""
        val shortName = shortenName(cardHolder)

        dialogView.findViewById<TextView>(R.id.tvHolderName).text = shortName
        dialogView.findViewById<TextView>(R.id.tvPhone).text =
            UserProfile.cellPhone
        dialogView.findViewById<TextView>(R.id.tvCardTitle).text = cardTitle

        // Button
        val btnHome = dialogView.findViewById<TextView>(R.id.btnHome)
        btnHome.text = ITSCore.getLocalizedStringOrDefault(515, "На главную")

        val builder = AlertDialog.Builder(this, R.style.CustomDialogTheme)
        builder.setCancelable(false)
        val dialog = builder.create()

        dialog.setView(dialogView)
        dialog.show()

        btnHome.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        // The width is set after show, as 85% of the visible frame of the current activity's
        // window: a frame 1080 px wide gives a 918 px dialog, with height wrapping its content.
        val displayRectangle = Rect()
        val window = ITSCore.getCurrentActivity().window
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        dialog.window!!.setLayout(
            (displayRectangle.width() * 0.85f).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    // ─── Card delete success dialog (custom layout) ───────────────────────────

    private fun showLinkSuccessDialog() {
        // Shown after a deletion, whether direct or after SMS confirmation. #number in the
        // template becomes an asterisk followed by lastFourDigits, so digits 1234 give *1234. Like
        // the success dialog it cannot be cancelled: the home button finishes the activity, while
        // the create-link button reloads the screen through loadAliases, which resets the list and
        // mode from the server.
        val dialogView = View.inflate(this, R.layout.dialog_alias_deleted, null)

        // Title
        dialogView.findViewById<TextView>(R.id.tvDialogTitle).text =
            ITSCore.getLocalizedStringOrDefault(1076, "Успех")

        // Description with card number
        val desc = ITSCore.getLocalizedStringOrDefault(
            1077,
            "Карта #number отвязана от вашего номера телефона Visa+. Вы всегда можете создать новую связку."
        ).replace("#number", "*$lastFourDigits")
        dialogView.findViewById<TextView>(R.id.tvDialogMessage).text = desc

        // Main button
        val btnHome = dialogView.findViewById<MaterialButton>(R.id.btnHome)
        btnHome.text = ITSCore.getLocalizedStringOrDefault(515, "На главную")

        // Create link button
        val btnCreate = dialogView.findViewById<MaterialButton>(R.id.btnCreateLink)
        btnCreate.text = ITSCore.getLocalizedStringOrDefault(1078, "Создать связку")

        val builder = AlertDialog.Builder(this, R.style.CustomDialogTheme)
        builder.setCancelable(false)
        val dialog = builder.create()

        dialog.setView(dialogView)
        dialog.show()

        btnCreate.setOnClickListener {
            dialog.dismiss()
            // Reload screen
            loadAliases()
        }

        btnHome.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        // Width
        val displayRectangle = Rect()
        val window = (ITSCore.getCurrentActivity()).window
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        // Same 85% width rule as in showSuccessDialog, applied after show.
        dialog.window!!.setLayout(
            (displayRectangle.width() * 0.85f).toInt(),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    // ─── API calls ────────────────────────────────────────────────────────────

    private fun updateAlias() {
        // Replaces the linked card with selectedCard. Its Account and an empty Security_SMS are
        // put on the current activity's intent before CallSoap runs, and the same bundle goes with
        // the SMS screen if one is needed. In the callback, result[0] is the status: "1" shows the
        // updated dialog; "2" toasts result[1] and opens SmsConfirmActivity with result[2] as
        // timeWait plus the request code and method name, whose outcome returns to smsLauncher;
        // anything else toasts result[1]. An array too short for the indexes used throws and is
        // only printed.
        progressDialog.show()
        val extras = Bundle()
        extras.putString("AccountCard", selectedCard?.job?.optString("Account"))
        extras.putString("Security_SMS", "")
        ITSCore.getCurrentActivity().intent.putExtras(extras)

        CallSoap("Update_Alias_Credentials") { result ->
            Log.e("#result_update_alias", result.contentToString())
            progressDialog.dismiss()
            try {
                val status = result[0]
                val msg = result[1]
                when (status) {
                    "1" -> {
                        // Success – custom dialog
                        showSuccessDialog(REQUEST_UPDATE)
                    }

                    "2" -> {
                        // SMS confirmation required
                        val toast = ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG)
                        toast.show()
                        val nextIntent = Intent(this, SmsConfirmActivity::class.java)
                        nextIntent.putExtra("Security_SMS", "")
                        nextIntent.putExtra("timeWait", result[2])
                        nextIntent.putExtra("request_code", REQUEST_UPDATE)
                        nextIntent.putExtra("MethodName", "Update_Alias_Credentials")
                        nextIntent.putExtras(extras)
                        smsLauncher.launch(nextIntent)
                    }

                    else -> {
                        val toast = ITSCore.createStyledToast(ITSCore.getCurrentActivity(), msg, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Links selectedCard for the first time; same flow as updateAlias, but with the Create_Alias
     * method and REQUEST_CREATE, so both the direct success and the SMS-confirmed success show the
     * ready-to-receive text.
     */
    private fun createAlias() {
        progressDialog.show()
        val extras = Bundle()
        extras.putString("AccountCard", selectedCard?.job?.optString("Account"))
        extras.putString("Security_SMS", "")
        ITSCore.getCurrentActivity().intent.putExtras(extras)

        CallSoap("Create_Alias") { result ->
            Log.e("#result_create_alias", result.contentToString())
            progressDialog.dismiss()
            try {
                val status = result[0]
                val msg = result[1]
                when (status) {
                    "1" -> {
                        // Success – custom dialog
                        showSuccessDialog(REQUEST_CREATE)
                    }

                    "2" -> {
                        // SMS confirmation required
                        val toast = ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG)
                        toast.show()
                        val nextIntent = Intent(this, SmsConfirmActivity::class.java)
                        nextIntent.putExtra("Security_SMS", "")
                        nextIntent.putExtra("timeWait", result[2])
                        nextIntent.putExtra("request_code", REQUEST_CREATE)
                        nextIntent.putExtra("MethodName", "Create_Alias")
                        nextIntent.putExtras(extras)
                        smsLauncher.launch(nextIntent)
                    }

                    else -> {
                        val toast = ITSCore.createStyledToast(ITSCore.getCurrentActivity(), msg, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the link. No card account is sent, only the empty Security_SMS; status "1" goes
     * straight to the unlink dialog, "2" goes through SMS confirmation with REQUEST_DELETE, and
     * other statuses are toasted.
     */
    private fun deleteAlias() {
        progressDialog.show()
        val extras = Bundle()
        extras.putString("Security_SMS", "")
        ITSCore.getCurrentActivity().intent.putExtras(extras)

        CallSoap("Delete_Alias_Credentials") { result ->
            Log.e("#result_delete_alias", result.contentToString())
            progressDialog.dismiss()
            try {
                val status = result[0]
                val msg = result[1]
                when (status) {
                    "1" -> {
                        // Deleted successfully – show unlink dialog
                        showLinkSuccessDialog()
                    }

                    "2" -> {
                        // SMS confirmation required
                        val toast = ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG)
                        toast.show()
                        val nextIntent = Intent(this, SmsConfirmActivity::class.java)
                        nextIntent.putExtra("Security_SMS", "")
                        nextIntent.putExtra("timeWait", result[2])
                        nextIntent.putExtra("request_code", REQUEST_DELETE)
                        nextIntent.putExtra("MethodName", "Delete_Alias_Credentials")
                        nextIntent.putExtras(extras)
                        smsLauncher.launch(nextIntent)
                    }

                    else -> {
                        val toast = ITSCore.createStyledToast(ITSCore.getCurrentActivity(), msg, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the first word and the first letter of the second, so "AAA BBB CCC" becomes "AAA B.";
     * a single word or an empty string is returned as given, untrimmed.
     */
    private fun shortenName(fullName: String): String {
        val parts = fullName.trim().split(" ")
        return if (parts.size > 1) "${parts[0]} ${parts[1][0]}." else fullName
    }

    // ─── Load aliases ─────────────────────────────────────────────────────────
    @SuppressLint("SetTextI18n")
    private fun loadAliases() {
        // Reloads everything from the server and is the only place that sets mode. PhoneNumber is
        // put on the current activity's intent as an empty string before the call. The cards,
        // selectedIndex and selectedCard are cleared before parsing, so a failed or rejected
        // response leaves no old selection behind. result[1] must be a JSON object with Code and
        // Message; only Code "1" rebuilds the screen, any other code toasts Message, and a parse
        // failure toasts a localized error.
        progressDialog.show()
        ITSCore.getCurrentActivity().intent.putExtra("PhoneNumber", "")

        CallSoap("get_Alias_Credentials") { result ->
            Log.e("#result[1]", result[1])
            progressDialog.dismiss()
            try {
                // Reset state
                cards.clear()
                selectedIndex = -1
                selectedCard = null

                val obj = JSONObject(result[1])
                val code = obj.getString("Code")
                val mess = obj.getString("Message")
                if (code == "1") {
                    loadCards()
                    val hasAlias = obj.optBoolean("HasPreferred", false)
                    val isCurrentBankPreferred = obj.optBoolean("CurrentBankIsPreferred", false)
                    val notCurrentBankPreferredMessage = obj.optString("NotCurrentBankPreferredMessage")
                    val nameOnCard = obj.optString("NameOnCard")
                    // optString yields an empty string, not null, when AccountCard is missing, so
                    // the linked branch below then only matches a card whose Account is also empty
                    // or missing.
                    linkedAccount = obj.optString("AccountCard")
                    val cardTypeWithLast4 = obj.optString("CardTypeName")
                    lastFourDigits = obj.optString("LastFourDigits")
                    // The states are checked in order: an existing alias wins even with no local
                    // cards, then any Visa+ card gives the pick state, and otherwise the no-cards
                    // state applies. For example, HasPreferred false with two enabled cards gives
                    // STATE_PICK_CARD.
                    mode = when {
                        hasAlias -> STATE_LINKED
                        cards.size > 0 -> STATE_PICK_CARD
                        else -> STATE_NO_CARDS
                    }
                    binding.llNoCardsInfo.visibility =
                        if (mode == STATE_NO_CARDS) View.VISIBLE else View.GONE
                    // Disabled only in the pick state, where selectCard turns it back on once a
                    // card is chosen.
                    binding.btnAddOrNextOrChange.isEnabled = (mode != STATE_PICK_CARD)
                    binding.ivLink.visibility =
                        if (mode == STATE_LINKED) View.VISIBLE else View.GONE
                    binding.walletPickerTitle.visibility =
                        if (mode == STATE_NO_CARDS) View.GONE else View.VISIBLE
                    binding.ivWalletArrow.visibility =
                        if (mode == STATE_PICK_CARD) View.VISIBLE else View.GONE
                    // When the linked card is in the local list, its own icon and texts are shown;
                    // otherwise a placeholder icon and the server's CardTypeName, LastFourDigits
                    // and NameOnCard describe it.
                    if (mode == STATE_LINKED && linkedAccount != null) {
                        val acc = findCardByAccount(linkedAccount!!)
                        if (acc != null) {
                            Glide.with(this).load(acc.icon).into(binding.ivCardIcon)
                            binding.tvCardName.text = acc.title
                            binding.tvCardSubtitle.text = acc.subTitle
                        } else {
                            binding.ivCardIcon.setImageResource(R.drawable.ic_card_placeholder)
                            binding.tvCardName.text = "$cardTypeWithLast4 *$lastFourDigits"
                            binding.tvCardSubtitle.text = nameOnCard
                        }

                    } else if (mode == STATE_PICK_CARD) {
                        binding.tvCardName.text =
                            ITSCore.getLocalizedStringOrDefault(1065, "Карты не выбрана")
                        binding.tvCardSubtitle.text = ITSCore.getLocalizedStringOrDefault(
                            1066,
                            "Нажмите для выбора карты"
                        )
                    }
                    binding.clWallet.visibility =
                        if (mode == STATE_NO_CARDS) View.GONE else View.VISIBLE

                    binding.tvAttention.text = notCurrentBankPreferredMessage
                    // The attention text shows only when a link exists but CurrentBankIsPreferred
                    // is false, the same condition under which the deactivate button below stays
                    // hidden.
                    binding.tvAttention.visibility =
                        if (mode == STATE_LINKED && !isCurrentBankPreferred) View.VISIBLE else View.GONE

                    binding.tvDescription.text = ITSCore.getLocalizedStringOrDefault(1067,
                        "Карта будет использоваться в качестве основной для получения переводов по номеру телефона Visa+."
                    )
                    binding.tvDescription.visibility =
                        if (mode == STATE_NO_CARDS) View.GONE else View.VISIBLE

                    binding.btnAddOrNextOrChange.text = when (mode) {
                        STATE_PICK_CARD -> ITSCore.getLocalizedStringOrDefault(343, "Далее")
                        STATE_LINKED -> ITSCore.getLocalizedStringOrDefault(1068, "Изменить связанную карту")
                        else -> ITSCore.getLocalizedStringOrDefault(1069, "Добавить или Заказать")
                    }
                    binding.walletPickerTitle.text =
                        if (mode == STATE_LINKED) ITSCore.getLocalizedStringOrDefault(1070,
                            "Привязанная карта Visa"
                        ) else ITSCore.getLocalizedStringOrDefault(1071, "Карта Visa")

                    binding.btnAddOrNextOrChange.visibility = View.VISIBLE
                    // The wallet row opens the picker only in the pick state with cards; in the
                    // linked state, changes go through the main button instead. The check reads
                    // mode at click time, so a later reload changes its behaviour without
                    // registering the listener again.
                    binding.clWallet.setOnClickListener {
                        if (mode != STATE_PICK_CARD || cards.isEmpty()) {
                            return@setOnClickListener
                        }
                        showCardPicker()
                    }
                    binding.btnDeactivate.text = ITSCore.getLocalizedStringOrDefault(1072,
                        "Деактивировать Visa+"
                    )
                    binding.btnDeactivate.visibility =
                        if (mode == STATE_LINKED && isCurrentBankPreferred) View.VISIBLE else View.GONE
                    // Deactivation is confirmed with the positive button recoloured through isRed,
                    // and then deleteAlias runs.
                    binding.btnDeactivate.setOnClickListener {
                        showConfirmDialog(
                            ITSCore.getLocalizedStringOrDefault(1073, "Деаквтивация"),
                            ITSCore.getLocalizedStringOrDefault(1074,
                                "Вы уверены, что хотите удалить связанную карту? После удаления клиент больше не будет получать переводы по номеру телефона Visa+ на эту карту."
                            ),
                            isRed = true
                        ) { deleteAlias() }
                    }
                } else {
                    val toast = ITSCore.createStyledToast(ITSCore.getCurrentActivity(), mess, Toast.LENGTH_SHORT)
                    toast.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception in parsing or in the view updates lands here, after the state was
                // already reset above.
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), ITSCore.getLocalizedString(60), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Linear search that returns the first card whose Account equals preferredAccount, or null; a
     * card without Account compares as an empty string.
     */
    private fun findCardByAccount(preferredAccount: String): Card? {
        for (card in cards) {
            val account = card.job.optString("Account", "")
            if (account == preferredAccount) return card
        }
        return null
    }

    /**
     * The binding must be set as content before the views are touched, and progressDialog must
     * exist before loadAliases shows it. The main listener is attached once and reads mode at
     * click time, so it follows every reload. The phone field shows UserProfile.cellPhone, the
     * same number the success dialog prints.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = VisaAliasSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsUtils.applyVerticalInsets(binding.root)
        OtherUtils.setupToolbar(this, binding.toolbar, ITSCore.getLocalizedStringOrDefault(1061, "Настройки Visa+"))
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        showEmptyState()
        binding.btnAddOrNextOrChange.setOnClickListener(mainClickListener)

        binding.phoneInput.topTitle.text = ITSCore.getLocalizedStringOrDefault(1062,
            "Ваш номер телефона"
        )
        binding.phoneInput.editText.setText(UserProfile.cellPhone)

        loadAliases()
    }

    /**
     * Request codes travel to SmsConfirmActivity as request_code and come back to smsLauncher;
     * they share numeric values with the states but are a separate set and are never compared with
     * mode.
     */
    companion object {
        // States: 1 = No cards, 2 = Picking card (not saved yet), 3 = Linked
        const val STATE_NO_CARDS = 1
        const val STATE_PICK_CARD = 2
        const val STATE_LINKED = 3
        const val REQUEST_DELETE = 1
        const val REQUEST_CREATE = 2
        const val REQUEST_UPDATE = 3
    }
}
