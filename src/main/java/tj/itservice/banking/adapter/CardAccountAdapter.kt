/*
 * Binds a mutable list of account JSON objects into card-style RecyclerView rows. Each row shows a
 * balance, a name line and a number line, plus menu items that open other screens or send server
 * requests. Each server request follows one pattern: parameters are put as extras on the current
 * activity's intent, and then a CallSoap method name is issued. Its callback gets a string array
 * with a status at index 0 and a message or payload at index 1. onBindViewHolder resets the
 * card-detail views to a masked state on every bind, and fetchDeposits replaces matching list
 * entries in place. The companion holds clipboard copying and a check over ChatState.draftText
 * that the top-up flow uses.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Arrays

import org.json.JSONArray
import org.json.JSONObject

import accounts.AccountSelector
import accounts.UserProfile

import tj.itservice.banking.AllOperationActivity
import tj.itservice.banking.ChangeCardPinActivity
import tj.itservice.banking.DepositInfo
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.MainActivity
import tj.itservice.banking.MultiHistoryAmonat
import tj.itservice.banking.R
import tj.itservice.banking.RequisitesActivity
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PaymentPerevod
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.components.MenuItem

/**
 * The adapter keeps the list it is given as accounts, the same object and not a copy. Entries that
 * fetchDeposits replaces therefore also change in the caller's list.
 */
@SuppressLint("DefaultLocale", "SetTextI18n")
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class CardAccountAdapter(accountsList: MutableList<JSONObject>) :
    RecyclerView.Adapter<CardAccountAdapter.CardViewHolder>() {
    val accounts = accountsList
    /**
     * One dialog is built when the adapter is constructed, from whatever activity is current at
     * that moment. Every row and every request in this adapter shares it, so show and dismiss
     * calls from different actions act on the same instance.
     */
    var loader = LoadingDialog(ITSCore.getCurrentActivity(), false, ITSCore.getLocalizedString(90))
    /**
     * Set by selectAndChangePin just before changePin runs. changePin and its inner functions
     * dereference it with !!, so they must only run after this field has been assigned.
     */
    private var selectedAccount: JSONObject? = null

    /**
     * Shows the message as the dialog title with confirm and cancel buttons. Only the positive
     * button runs the action. Because the dialog is cancelable, back or an outside tap closes it
     * without running anything.
     */
    private fun showConfirmDialog(context: Context, message: String, runnable: Runnable) {
        val builder = MaterialAlertDialogBuilder(context, R.style.AppDialogTheme)
        builder.setTitle(message)
        builder.setCancelable(true)
        builder.setPositiveButton(ITSCore.getLocalizedString(73)) { di: DialogInterface, i: Int -> runAction(runnable, di) }
        builder.setNegativeButton(ITSCore.getLocalizedString(74)) { di: DialogInterface, i: Int -> dismissDialog(di) }
        builder.create().show()
    }


    /**
     * Runs the confirmed action. Closing the dialog is left to the alert dialog's default
     * behaviour, which closes it after a button press.
     */
    private fun runAction(runnable: Runnable, di: DialogInterface) {
        runnable.run()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Picks one of two paths from Pin_Change_Type. Any value other than "2" opens
     * ChangeCardPinActivity directly. "2" first sends a Change_Pincode request to the server.
     */
    private fun changePin(context: Context) {
        fun openChangePinScreen() {
            val intent = Intent(context, ChangeCardPinActivity::class.java)
            // The title is looked up as a localized string whose id comes from the account's own
            // Pin_Change_Label_ID field. The whole account JSON is passed on as a string in the
            // data extra.
            intent.putExtra("title", ITSCore.getLocalizedString(selectedAccount!!.optInt("Pin_Change_Label_ID")))
            intent.putExtra("data", selectedAccount.toString())
            context.startActivity(intent)
        }

        fun requestPinChange() {
            // The same bundle is put on the current activity's intent before the request, and
            // later attached to the SMS confirmation intent. Both therefore carry identical
            // Account, Pincode and Sum values.
            val bundle = Bundle().apply {
                putString("Account", selectedAccount!!.optString("Account"))
                putString("Pincode", "0")
                putString("Sum", selectedAccount!!.optString("Pin_Change_Price"))
                putString("Security_SMS", "")
            }
            ITSCore.getCurrentActivity().intent.putExtras(bundle)
            loader.show()

            CallSoap("Change_Pincode") { result ->
                loader.dismiss()
                // A status of "2" opens SmsConfirmActivity, with result[2] as timeWait. It is
                // started for a result with request code 0 from the current activity, not from the
                // row's context. Any other status only shows result[1] as a long toast.
                if (result[0] == "2") {
                    val intent = Intent(context, SmsConfirmActivity::class.java)
                    intent.putExtra("Security_SMS", "")
                    intent.putExtra("timeWait", result[2])
                    intent.putExtra("MethodName", "Change_Pincode")
                    intent.putExtras(bundle)
                    ITSCore.getCurrentActivity().startActivityForResult(intent, 0)
                } else {
                    ITSCore.createStyledToast(context, result[1], Toast.LENGTH_LONG).show()
                }
            }
        }
        if (selectedAccount!!.optString("Pin_Change_Type") != "2") openChangePinScreen() else requestPinChange()
    }

    /**
     * Defines one local handler per menu action and then binds the row. Every handler captures
     * this bind's card and holder. Rebinding a recycled holder replaces all listeners, so a stale
     * card is never acted on.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // The switch state is read after the click has already flipped it. "1" or "0" is sent as
        // the isDefault setting through updateAccountSetting, which then restarts MainActivity.
        fun onDefaultToggled(context: Context, card: JSONObject, holder: CardViewHolder, view: View) = with(holder.defaultItem.switchView) {
            updateAccountSetting(context, card.optString("Account"), "isDefault", if (isChecked) "1" else "0")
        }

        fun openOperations(context: Context, card: JSONObject, view: View) {
            val intent = Intent(context, AllOperationActivity::class.java)
            intent.putExtra("account", card.optString("Account"))
            context.startActivity(intent)
        }

        // Sends get_Payment_Card_Requisite for this account. Status "1" opens RequisitesActivity
        // with result[1] as its data. Any other status shows result[1] as a short toast on the
        // current activity.
        fun requestRequisites(card: JSONObject, context: Context, view: View) {
            fun sendRequisitesRequest() {
                ITSCore.getCurrentActivity().intent.putExtra("Account", card.optString("Account"))
                CallSoap("get_Payment_Card_Requisite") { result ->
                    loader.dismiss()
                    if (result[0] == "1") {
                        val intent = Intent(ITSCore.getCurrentActivity(), RequisitesActivity::class.java)
                        intent.putExtra("data", result[1])
                        intent.putExtra("account", card.optString("Account"))
                        context.startActivity(intent)
                    } else {
                        ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_SHORT).show()
                    }
                }
            }
            sendRequisitesRequest()
        }

        // The card is stored in selectedAccount first because changePin reads that field, not a
        // parameter.
        fun selectAndChangePin(card: JSONObject, context: Context, view: View) {
            selectedAccount = card
            changePin(context)
        }

        // Reloads this account through fetchDeposits. The completion callback stops the
        // swipe-refresh spinner, so the indicator clears whether the reload succeeded or failed.
        fun refreshAccount(card: JSONObject, holder: CardViewHolder) {
            fun onRefreshed() {
                loader.dismiss()
                holder.refreshLayout.isRefreshing = false
            }
            fetchDeposits(card) { onRefreshed() }
        }

        // The confirmation title is the unlink item's label followed by "?". After confirmation,
        // Payment_Card_Rule is sent with UnLink "true" and IsLock "false". Whatever the status,
        // the callback shows result[1], sets ITSCore.isReady and finishes the current activity.
        fun confirmUnlink(context: Context, holder: CardViewHolder, card: JSONObject, view: View) {
            fun requestUnlink(card: JSONObject, context: Context) {
                loader.show()
                ITSCore.getCurrentActivity().intent.putExtra("ID", card.optString("Account"))
                ITSCore.getCurrentActivity().intent.putExtra("IsLock", "false")
                ITSCore.getCurrentActivity().intent.putExtra("UnLink", "true")
                CallSoap("Payment_Card_Rule") { result ->
                    loader.dismiss()
                    ITSCore.isReady = true
                    ITSCore.createStyledToast(context, result[1], Toast.LENGTH_SHORT).show()
                    ITSCore.getCurrentActivity().finish()
                }
            }
            showConfirmDialog(context, holder.unlockItem.titleView.text.toString() + "?") { requestUnlink(card, context) }
        }

        // Sends the card's current lock state as IsLock, so the server receives the state before
        // the toggle. Example: Card_Is_Lock false sends IsLock "false". On status 1 the JSON field
        // flips to true, the number gains a padlock and the label switches to string 368. The row
        // is updated in place, without notifyItemChanged.
        fun confirmLockToggle(context: Context, holder: CardViewHolder, card: JSONObject, view: View) {
            fun requestLockToggle(card: JSONObject, context: Context, holder: CardViewHolder) {
                loader.show()
                val isLocked = card.optBoolean("Card_Is_Lock")
                ITSCore.getCurrentActivity().intent.putExtra("ID", card.optString("Account"))
                ITSCore.getCurrentActivity().intent.putExtra("IsLock", isLocked.toString())
                ITSCore.getCurrentActivity().intent.putExtra("UnLink", "false")
                CallSoap("Payment_Card_Rule") { result ->
                    loader.dismiss()
                    if (result[0].toInt() == 1) {
                        Log.e("😊 result", Arrays.toString(result))
                        ITSCore.createStyledToast(context, result[1], Toast.LENGTH_LONG).show()
                        card.put("Card_Is_Lock", !isLocked)
                        holder.cardNumber.text = if (card.optBoolean("Card_Is_Lock")) card.optString("Card_Number") + "🔒" else card.optString("Card_Number")
                        holder.lockItem.titleView.text = ITSCore.getLocalizedStringOrDefault(368,"Разблокировать") .takeIf {
                            card.optBoolean("Card_Is_Lock")
                        } ?:ITSCore.getLocalizedStringOrDefault(369,"Блокировать")
                        ITSCore.isReady = true
                    } else {
                        ITSCore.createStyledToast(context, result[1], Toast.LENGTH_LONG).show()
                    }
                }
            }
            showConfirmDialog(context, holder.lockItem.titleView.text.toString() + "?") { requestLockToggle(card, context, holder) }
        }

        // The current state is read from the label text. If it equals the show string (133), the
        // code reveals the PAN, the Card_Valid_Month/Card_Valid_Year pair and the CVV in black,
        // and the label becomes string 1013. Otherwise it masks them again in translucent black.
        // Copy listeners are attached whichever way the toggle goes, and the next bind clears
        // them.
        fun toggleCardDetails(holder: CardViewHolder, card: JSONObject, context: Context, view: View) {
            val text = holder.showHideText.text
            val isHiding = text == ITSCore.getLocalizedStringOrDefault(133,"Показать")
            holder.showHideText.text = ITSCore.getLocalizedStringOrDefault(1013,"Скрыть").takeIf { isHiding } ?: ITSCore.getLocalizedStringOrDefault(133,"Показать")
            holder.panText.text = card.optString("Card_Pan").takeIf { isHiding } ?: "**** **** **** ****"
            holder.validityText.text = (card.optString("Card_Valid_Month") + "/" + card.optString("Card_Valid_Year")).takeIf { isHiding } ?: "**/**"
            holder.cvv.text = card.optString("Card_Cvv").takeIf { isHiding } ?: "***"
            holder.panText.setTextColor(Color.BLACK.takeIf { isHiding } ?: Color.parseColor("#66000000"))
            holder.validityText.setTextColor(Color.BLACK.takeIf { isHiding } ?: Color.parseColor("#66000000"))
            holder.cvv.setTextColor(Color.BLACK.takeIf { isHiding } ?: Color.parseColor("#66000000"))
            holder.panText.setOnClickListener { copyCardPan(context, card, it) }
            holder.validityText.setOnClickListener { copyCardExpiry(context, card, it) }
            holder.cvv.setOnClickListener { copyCardCvv(context, card, it) }
        }

        // Before opening GroupPaymentActivity, the account is written to the shared
        // ChatState.currentChatId. All child services travel as a UTF-8 byte array, with
        // isByteArray marking that form. The fromCard extra is added only when the row's Type is
        // "65".
        fun openGroupPayment(card: JSONObject, context: Context, type: String, view: View) {
            ChatState.currentChatId = card.optString("Account")
            val data = ITSCore.getAllChildServices()
            val intent = Intent(context, GroupPaymentActivity::class.java)
            intent.putExtra("data", data.toString().toByteArray(Charsets.UTF_8))
            intent.putExtra("isByteArray", true)
            if (type == "65") intent.putExtra("fromCard", card.optString("Account"))
            context.startActivity(intent)
        }

        fun showInfoDialog(card: JSONObject, view: View) {
            // The safe call shows the QR bottom sheet only when the builder returns one. If it
            // returns null, the tap does nothing.
            OtherUtils.buildQrBottomSheet(card.optString("Account"))?.show()
        }

        // Searches the Child array of the first element parsed from ChatState.dialogSubtitle for
        // an entry with ID "002". If several match, the last one wins. A match supplies the title
        // and the service data. With no match, the default title and an empty JSON object are
        // used.
        fun startTransfer(context: Context, card: JSONObject, view: View) {
            val cnts = ITSCore.getJsonObjectAt(ITSCore.parseJsonArray(ChatState.dialogSubtitle), 0)
            val child = cnts.optJSONArray("Child")
            var title = "Перевод на счет/карту"
            var servData: JSONObject? = JSONObject()
            // A missing Child array gives a length of 0, so the loop never runs and its !! is
            // never reached.
            for (i in 0 until (child?.length() ?: 0)) {
                if (child!!.optJSONObject(i).optString("ID") == "002") {
                    title = child.optJSONObject(i).optString("Name")
                    servData = child.optJSONObject(i)
                }
            }

            // Opens PaymentPerevod with this account as "to". "from" is whatever
            // DepositInfo.findOtherAccount returns for the card's Mnemonic and Account, and the
            // sum and purpose start empty.
            fun openPaymentPerevod(context: Context, card: JSONObject, title: String) {
                val intent = Intent(context, PaymentPerevod::class.java)
                val accMemo = DepositInfo.findOtherAccount(card.optString("Mnemonic"), card.optString("Account"))
                intent.putExtra("title", title)
                intent.putExtra("from", accMemo)
                intent.putExtra("to", card.optString("Account"))
                intent.putExtra("senderSumm", "")
                intent.putExtra("purpose", "")
                intent.putExtra("mode", "svoy")
                intent.putExtra("fromCardInfo", "true")
                intent.putExtra("data", servData.toString())
                context.startActivity(intent)
            }

            // When hasDepositCards is true, the transfer opens at once, even if findOtherAccount
            // would return null. Otherwise, registration "1" needs a non-null other account, and a
            // null one shows string 463. Any other registration value shows an alert with string
            // 284.
            if (hasDepositCards()) {
                openPaymentPerevod(context, card, title)
            } else {
                if (UserProfile.registration == "1") {
                    val accMemo = DepositInfo.findOtherAccount(card.optString("Mnemonic"), card.optString("Account"))
                    if (accMemo == null) {
                        ITSCore.createStyledToast(context, ITSCore.getLocalizedString(463), Toast.LENGTH_SHORT).show()
                    } else {
                        openPaymentPerevod(context, card, title)
                    }
                } else {
                    val tvMessage = AlertDialog.Builder(context, R.style.AlertDialogTheme).create()
                    tvMessage.setMessage(ITSCore.getLocalizedString(284))
                    tvMessage.setButton(DialogInterface.BUTTON_NEUTRAL, "OK") { dialog, which -> dialog.dismiss() }
                    tvMessage.show()
                }
            }
        }

        // Opens MultiHistoryAmonat with the account as sellAPP and the row type. The isCard flag
        // is added only for type "65".
        fun openHistory(context: Context, card: JSONObject, type: String, view: View) {
            val intent = Intent(context, MultiHistoryAmonat::class.java)
            intent.putExtra("sellAPP", card.optString("Account"))
            intent.putExtra("type", type)
            if (type == "65") intent.putExtra("isCard", "true")
            context.startActivity(intent)
        }

        val card = accounts[position]
        val context = holder.itemView.context
        val accountType = card.optString("Type")

        // is_Light defaults to false, so rows without the flag get white text. Light rows get
        // black text on amount, holder name and card number.
        val isLightTheme = card.optBoolean("is_Light", false)
        val textColor = Color.BLACK.takeIf { isLightTheme } ?: Color.WHITE
        holder.amount.setTextColor(textColor)
        holder.holderName.setTextColor(textColor)
        holder.cardNumber.setTextColor(textColor)

        // Every bind resets the details block to masked text, grey colour and no click listeners.
        // Otherwise a recycled holder could still show another card's revealed PAN or CVV, or copy
        // its values on a tap.
        holder.title.text = ITSCore.getLocalizedStringOrDefault(669, "Реквизиты карты")
        holder.showHideText.text = ITSCore.getLocalizedStringOrDefault(133, "Показать")
        holder.panText.text = "**** **** **** ****"
        holder.validityText.text = "**/**"
        holder.cvv.text = "***"
        holder.panText.setTextColor(Color.parseColor("#66000000"))
        holder.validityText.setTextColor(Color.parseColor("#66000000"))
        holder.cvv.setTextColor(Color.parseColor("#66000000"))
        holder.panText.setOnClickListener(null)
        holder.validityText.setOnClickListener(null)
        holder.cvv.setOnClickListener(null)
        holder.cardNumberLabel.text = ITSCore.getLocalizedStringOrDefault(338, "Номер карты")
        holder.validityLabel.text = ITSCore.getLocalizedStringOrDefault(340, "Срок действия")
        holder.cvcLabel.text = ITSCore.getLocalizedStringOrDefault(341, "CVC / CVV2")

        holder.topUpItem.titleView.text = ITSCore.getLocalizedStringOrDefault(282, "Пополнить")
        holder.payItem.titleView.text = ITSCore.getLocalizedStringOrDefault(118, "Оплатить")
        holder.qrItem.titleView.text = ITSCore.getLocalizedStringOrDefault(281, "QR - code")
        holder.requisitesItem.titleView.text = ITSCore.getLocalizedStringOrDefault(703, "Реквизиты")
        holder.pinItem.titleView.text = ITSCore.getLocalizedStringOrDefault(897, "Назначить или сменить пинкод")
        holder.statementItem.titleView.text = ITSCore.getLocalizedStringOrDefault(283, "Выписка")
        holder.historyItem.titleView.text = ITSCore.getLocalizedStringOrDefault(670, "История")
        // A locked card (Card_Is_Lock true) shows string 368, otherwise string 369.
        // confirmLockToggle uses the same expression after a successful toggle.
        holder.lockItem.titleView.text = ITSCore.getLocalizedStringOrDefault(368,"Разблокировать") .takeIf { card.optBoolean("Card_Is_Lock") } ?: ITSCore.getLocalizedStringOrDefault(369,"Блокировать")
        holder.unlockItem.titleView.text = ITSCore.getLocalizedStringOrDefault(370, "Открепить")
        holder.defaultItem.titleView.text = ITSCore.getLocalizedStringOrDefault(853, "Счет по умолчанию")
        // The switch uses a click listener, not a change listener. Setting isChecked here during
        // binding therefore sends no request; only a user tap does.
        holder.defaultItem.switchView.isChecked = card.optString("is_Default") == "1"
        holder.defaultItem.switchView.setOnClickListener { onDefaultToggled(context, card, holder, it) }

        // Visibility rules by Type: pay is hidden for "80". Details, lock and unlink are shown
        // only for "65", and QR is hidden for "65". PIN change depends on Can_Change_Card_Pin
        // alone.
        holder.payItem.visibility = View.GONE.takeIf { accountType == "80" } ?: View.VISIBLE

        //Устанавливаем видимость для элементов
        holder.detailsLayout.visibility = View.VISIBLE.takeIf { accountType == "65" } ?: View.GONE //Информация о карте

        holder.lockItem.visibility = View.VISIBLE.takeIf { accountType == "65" } ?: View.GONE //Блокировать
        holder.pinItem.visibility = View.VISIBLE.takeIf { card.optBoolean("Can_Change_Card_Pin") } ?: View.GONE //поменять пин код
        holder.unlockItem.visibility = View.VISIBLE.takeIf { accountType == "65" } ?: View.GONE //Открепить счет
        holder.qrItem.visibility = View.GONE.takeIf { accountType == "65" } ?: View.VISIBLE //QrCode


        //Загружаем картинку в элемент
        ImageUtils.loadImageWithPlaceholder(
            holder.cardImage,
            card.optString("Card_Image"))

        //Устанавливаем данные в элементы
        if (!card.isNull("Card_Number")) {
            // A padlock is appended only when Card_Is_Lock is true. Example: Card_Number "4444"
            // locked gives "4444🔒", and unlocked it stays "4444".
            holder.cardNumber.text =
                card.optString("Card_Number").takeIf { card.optBoolean("Card_Is_Lock") }
                    ?.let { "$it🔒" } ?: card.optString("Card_Number")
            holder.holderName.text = card.optString("Card_Holder_Name")
            // An empty Sum clears the amount text.
            if (card.optString("Sum").isNotEmpty())
                holder.amount.text = card.optString("Sum") + " " + card.optString("Mnemonic")
            else holder.amount.text = ""

        } else {
            // Rows without Card_Number show the user's cell phone for Type "67", and the account
            // number for any other type. The amount is always Sum plus Mnemonic here, so an empty
            // Sum leaves just a space and the mnemonic.
            if (card.optString("Type") == "67") holder.cardNumber.text = UserProfile.cellPhone
            else holder.cardNumber.text = card.optString("Account")

            holder.amount.text = card.optString("Sum") + " " + card.optString("Mnemonic")
            holder.holderName.text = card.optString("Type_Name")
        }


        //Устанавливаем слушатели в элементы
        holder.showHideText.setOnClickListener { toggleCardDetails(holder, card, context, it) } //Показать\скрыть инфо о карте
        holder.payItem.setOnClickListener { openGroupPayment(card, context, accountType, it) } //Оплатить
        holder.qrItem.setOnClickListener{ showInfoDialog(card, it)  }
        holder.topUpItem.setOnClickListener { startTransfer(context, card, it) }
        holder.statementItem.setOnClickListener { openHistory(context, card, accountType, it) }
        holder.historyItem.setOnClickListener { openOperations(context, card, it) }
        holder.requisitesItem.setOnClickListener { requestRequisites(card, context, it) }
        holder.pinItem.setOnClickListener { selectAndChangePin(card, context, it) }
        // A swipe reloads only this row's account, not the whole list.
        holder.refreshLayout.setOnRefreshListener { refreshAccount(card, holder) }
        holder.unlockItem.setOnClickListener { confirmUnlink(context, holder, card, it) }
        holder.lockItem.setOnClickListener { confirmLockToggle(context, holder, card, it) }
    }

    override fun getItemCount() = accounts.size

    /**
     * The view is inflated without attaching it to the parent, because RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_2, parent, false)
        return CardViewHolder(view)
    }

    /**
     * Puts account, type and status "A" on the current activity's intent, shows the shared loader
     * and calls get_Deposit_List. The result handler runs the optional callback and dismisses the
     * loader on both success and failure.
     */
    fun fetchDeposits(item: JSONObject, unit: () -> Unit = {}) { //Получаем список карт и вклады
        fun onDepositListLoaded(unit: () -> Unit, result: Array<String>) {
            // For each returned object, scans the list for the first entry with the same Account,
            // replaces it and notifies only that index. Example: list [A, B] and response [B']
            // replace index 1 and call notifyItemChanged(1). Returned accounts that are not in the
            // list are ignored.
            fun mergeAccounts(json: String) {
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    val jsonObject = array.getJSONObject(i)
                    for (index in accounts.indices) {
                        if (accounts[index].optString("Account") == jsonObject.optString("Account")) {
                            accounts[index] = jsonObject
                            notifyItemChanged(index)
                            break
                        }
                    }
                }
            }
            if (result[0] == "1") {
                // On status "1", the same JSON is merged into AccountSelector's cache and then
                // into this adapter's list. Other screens that use the cache therefore see the
                // refreshed data too.
                AccountSelector.mergeIntoCachedAccounts(result[1])
                mergeAccounts(result[1])
            } else {
                ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
            }
            // The caller's callback runs before the loader is dismissed. In refreshAccount, that
            // callback also dismisses the loader and stops the spinner.
            unit()
            loader.dismiss()
        }
        ITSCore.getCurrentActivity().intent.putExtra("account", item.optString("Account"))
        ITSCore.getCurrentActivity().intent.putExtra("type", item.optString("Type"))
        ITSCore.getCurrentActivity().intent.putExtra("status", "A")

        loader.show()
        CallSoap("get_Deposit_List") { result -> onDepositListLoaded(unit, result) }
    }

    /**
     * Sends one Account, Parameter and Value triple as Rule_Account_Settings.
     */
    private fun updateAccountSetting(
        context: Context,
        account: String,
        param: String,
        value: String,
    ) {
        fun handleAccountSettingResult(context: Context, result: Array<String>) {
            loader.dismiss()
            ITSCore.isReady = true
            // Whatever the status, MainActivity is started with CLEAR_TOP and SINGLE_TOP, and the
            // current activity finishes. If MainActivity is already in the back stack, the screens
            // above it are removed and the existing instance is reused. A toast appears only when
            // the status is not 1.
            ITSCore.getCurrentActivity().startActivity(Intent(context, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP })
            ITSCore.getCurrentActivity().finish()
            Log.e("requestRuleAccount: ", Arrays.toString(result))
            if (result[0].toInt() != 1) ITSCore.createStyledToast(context, result[1], Toast.LENGTH_LONG).show()
        }
        ITSCore.getCurrentActivity().intent.putExtra("Account", account)
        ITSCore.getCurrentActivity().intent.putExtra("Parameter", param)
        ITSCore.getCurrentActivity().intent.putExtra("Value", value)
        loader.show()
        CallSoap("Rule_Account_Settings") { result -> handleAccountSettingResult(context, result) }
    }

    private fun copyCardPan(context: Context, card: JSONObject, view: View) {
        copyToClipboard(context, card.optString("Card_Pan"))
    }

    private fun copyCardExpiry(context: Context, card: JSONObject, view: View) {
        // Builds the same month/year text that toggleCardDetails shows, so the copied value
        // matches what is displayed.
        val expiry = card.optString("Card_Valid_Month") + "/" + card.optString("Card_Valid_Year")
        copyToClipboard(context, expiry)
    }

    private fun copyCardCvv(context: Context, card: JSONObject, view: View) {
        copyToClipboard(context, card.optString("Card_Cvv"))
    }

    companion object {
        /**
         * The context is dereferenced with !!, so a null context throws before anything reaches
         * the clipboard. The clip replaces the primary clipboard content under the label "label",
         * and a short toast with string 218 follows.
         */
        fun copyToClipboard(context: Context?, text: String?) {
            val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("label", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context,ITSCore.getLocalizedStringOrDefault(218,"Скопировано"), Toast.LENGTH_SHORT).show()
        }

        /**
         * Parses ChatState.draftText as a JSON array. It returns true on the first element whose
         * Type is "65" or "90" and whose Currency is "972". A parse failure, or a missing Type or
         * Currency field reached before any match, is caught and gives false.
         */
        fun hasDepositCards(): Boolean {
            return try {
                val array = JSONArray(ChatState.draftText)
                (0 until array.length()).any {
                    val type = array.getJSONObject(it).getString("Type")
                    val currency = array.getJSONObject(it).getString("Currency")
                    (type == "65" || type == "90") && currency == "972"
                }
            } catch (e: Exception) {
                Log.e("exception", e.toString())
                false
            }
        }
    }

    /**
     * Looks up every row view once when the holder is created, so each bind reuses these
     * references instead of calling findViewById again.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var refreshLayout: SwipeRefreshLayout =itemView.findViewById(R.id.refresh_layout)
        var amount: TextView = itemView.findViewById(R.id.amount)
        var detailsLayout: LinearLayout = itemView.findViewById(R.id.details_layout)
        var cardImage: ImageView = itemView.findViewById(R.id.card_image)
        var holderName : TextView = itemView.findViewById(R.id.holder_name)
        var cardNumber : TextView = itemView.findViewById(R.id.card_number)
        var title : TextView = itemView.findViewById(R.id.details_title)
        var showHideText: TextView = itemView.findViewById(R.id.show_hide_text)
        var cardNumberLabel: TextView = itemView.findViewById(R.id.card_number_label)
        var validityLabel: TextView = itemView.findViewById(R.id.validity_label)
        var cvcLabel: TextView = itemView.findViewById(R.id.cvc_label)
        var panText: TextView = itemView.findViewById(R.id.pan_text)
        var validityText: TextView = itemView.findViewById(R.id.validity_text)
        var cvv: TextView = itemView.findViewById(R.id.cvv)
        var topUpItem : MenuItem = itemView.findViewById(R.id.top_up_item)
        var payItem : MenuItem = itemView.findViewById(R.id.pay_item)
        var qrItem : MenuItem = itemView.findViewById(R.id.qr_item)
        var requisitesItem : MenuItem = itemView.findViewById(R.id.requisites_item)
        var pinItem : MenuItem = itemView.findViewById(R.id.pin_item)
        var statementItem : MenuItem = itemView.findViewById(R.id.statement_item)
        var historyItem : MenuItem = itemView.findViewById(R.id.history_item)
        var lockItem : MenuItem = itemView.findViewById(R.id.lock_item)
        var unlockItem : MenuItem = itemView.findViewById(R.id.unlock_item)
        var defaultItem : MenuItem = itemView.findViewById(R.id.default_item)
    }

}
