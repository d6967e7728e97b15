/*
 * Shows the user's autopay rules in a list loaded from the get_Auto_Payment call, and lets the
 * user toggle, delete, edit or add a rule. onCreate builds the screen and sets
 * ChatState.soundEnabled to true. onResume reloads only while that flag is true, and a successful
 * load clears it, so later resumes fetch again only if something else sets the flag. Row actions
 * reach the activity through one of two listener classes chosen by loadAutopayList, and successful
 * toggle and delete calls reload the list. Fields for toggling and deleting are placed as extras
 * on the current activity's intent right before the CallSoap request.
 */
package tj.itservice.banking.autopay

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.MainScreenBinding4
import org.json.JSONArray
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.Splash
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PaymentSotovaya
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class AutopayList : AppCompatActivity() {
    private lateinit var progressDialog: LoadingDialog
    /**
     * A new instance replaces this after every get_Auto_Payment response; it is null until the
     * first response arrives.
     */
    var adapter: AutopayListAdapter? = null
    /**
     * Holds the last parsed rule array, and the positions passed by the listeners index into it. A
     * reply other than "1" leaves it unchanged, even though the adapter then gets an empty array.
     */
    var autopayItems: JSONArray = JSONArray()

    private lateinit var binding: MainScreenBinding4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbarBinding(this, binding.headerBinding, intent.getStringExtra("title"), null)

        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        binding.subtitleText.setText(ITSCore.getLocalizedStringOrDefault(757, "Список автоплатежей пуст"))
        binding.titleText.setText(ITSCore.getLocalizedStringOrDefault(758, "Мы готовы всегда Вам помочь. Напишите нам"))

        // Blank views, at least 16 px tall, are added as header and footer to pad the top and
        // bottom of the list.
        val headerView = View(ITSCore.getCurrentActivity())
        headerView.minimumHeight = 16
        binding.list.addHeaderView(headerView)
        binding.list.addFooterView(View(ITSCore.getCurrentActivity()).apply { minimumHeight = 16 })

        // Добавляем обработчик клика для FAB
        binding.fab.setOnClickListener { view ->
            openGroupPaymentForAutopay(view)
        }
        // The add button is hidden when StringChecks.isMatch("fazo") holds and shown otherwise.
        binding.fab.visibility = if (StringChecks.isMatch("fazo")) View.GONE else View.VISIBLE

        // Set here so that the first onResume after creation loads the list.
        ChatState.soundEnabled = true
    }

    /**
     * Opens GroupPaymentActivity with every child service so the user can pick one to set up as an
     * autopay. The service JSON is sent as UTF-8 bytes with isByteArray set to true. forAutoPay is
     * the string "true" rather than a boolean, and the request code is 50.
     */
    private fun openGroupPaymentForAutopay(view: View) {
        // Получаем все дочерние услуги
        val allChildServices = ITSCore.getAllChildServices()

        // Создаем Intent для перехода на GroupPaymentActivity
        val intent = Intent(ITSCore.getCurrentActivity(), GroupPaymentActivity::class.java).apply {
            // Передаем заголовок
            putExtra("title", getIntent().getStringExtra("title") ?: "")

            // Конвертируем JSON массив в строку
            val jsonArray = allChildServices.toString()

            // Преобразуем строку JSON в ByteArray с кодировкой UTF-8
            val jsonByteArray = jsonArray.toByteArray(Charsets.UTF_8)

            // Передаем ByteArray вместо StringExtra
            putExtra("data", jsonByteArray)
            putExtra("isByteArray", true) // Флаг для определения типа данных

            // Добавляем флаг, чтобы указать, что это авто-платежи
            putExtra("forAutoPay", "true")
        }

        // Запускаем активность с кодом результата 50
        startActivityForResult(intent, 50)
    }

    /**
     * Copies the fields of the rule at position into extras on the current activity's intent,
     * reading the row again with optJsonObject for each field, then calls Auto_Payment_Rule.
     * Status is sent as the text "true" or "false". For Amount_Due and Number_Additional, the "" +
     * prefix turns a null result into the text "null", while the other fields stay null.
     */
    private fun switchRuleStatus(status: Boolean, position: Int) {
        ITSCore.getCurrentActivity().intent.putExtra("Account",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Account", null))
        ITSCore.getCurrentActivity().intent.putExtra("Number",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Number", null))
        ITSCore.getCurrentActivity().intent.putExtra("Name",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Name_Payment", null))
        ITSCore.getCurrentActivity().intent.putExtra("Sum",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Summ", null))
        ITSCore.getCurrentActivity().intent.putExtra("Payment_ID",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Payment_ID", null))
        ITSCore.getCurrentActivity().intent.putExtra("Date_Pay",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Date_Pay", null))
        ITSCore.getCurrentActivity().intent.putExtra("Regular_ID",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Regular_ID", null))
        ITSCore.getCurrentActivity().intent.putExtra("ID",
            JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "ID", null))
        ITSCore.getCurrentActivity().intent.putExtra("Status", "" + status)
        ITSCore.getCurrentActivity().intent.putExtra("Amount_Due",
            "" + JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Amount_Due", null))
        ITSCore.getCurrentActivity().intent.putExtra("Number_Additional",
            "" + JsonUtils.optString(JsonUtils.optJsonObject(autopayItems, position), "Number_Additional", null))

        // The dialog stays up until the server replies, and the callback dismisses it before
        // handling any code.
        progressDialog.show()
        CallSoap("Auto_Payment_Rule") { stringResponses ->
            progressDialog.dismiss()
            // 1 reloads the list, 0 and -2 show the server text and redraw the rows so the switch
            // shows the rule's stored state again, and -1 shows it and restarts from Splash. Any
            // other code only closes the dialog.
            when (stringResponses[0].toInt()) {
                -2, 0 -> {
                    ITSCore.createStyledToast(this@AutopayList, stringResponses[1], Toast.LENGTH_LONG).show()
                    adapter?.notifyDataSetChanged()
                }
                1 -> loadAutopayList()
                -1 -> {
                    ITSCore.createStyledToast(this@AutopayList, stringResponses[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(this@AutopayList, Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Sends the rule id as the ID extra and calls Remove_Auto_Payment. Only reply code "2" counts
     * as success: it reloads the list and briefly shows the server text. Any other code just
     * closes the dialog with no message.
     */
    private fun deleteAutopayById(id: String) {
        try {
            ITSCore.getCurrentActivity().intent.putExtra("ID", id)
            progressDialog.show()
            CallSoap("Remove_Auto_Payment") { stringResponses ->
                progressDialog.dismiss()
                if (stringResponses[0] == "2") {
                    loadAutopayList()
                    ITSCore.createStyledToast(this@AutopayList, stringResponses[1], Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list is reloaded before super.onResume only while ChatState.soundEnabled is true;
     * onCreate sets the flag and a successful load clears it.
     */
    override fun onResume() {
        if (ChatState.soundEnabled)
            loadAutopayList()
        super.onResume()
    }

    /**
     * Fetches the rules with get_Auto_Payment. Element 0 of the reply is the result code, and on
     * code "1" element 1 is the JSON array. The method sets the empty-state container and then
     * builds a fresh adapter: with the full listener for parsed data, or with an empty array and
     * the delete-only listener for any other code.
     */
    private fun loadAutopayList() {
        progressDialog.show()
        CallSoap("get_Auto_Payment") { stringResponses ->
            progressDialog.dismiss()
            Log.e("#get_Auto_Payment", stringResponses.contentToString())
            // For builds matching "fazo", "ssb" or "emin", the empty-state block is first shown
            // for any code other than 1. For all other builds it is always hidden.
            binding.listContainer.visibility = if (StringChecks.isMatch("fazo") || StringChecks.isMatch("ssb") || StringChecks.isMatch("emin")) {
                if (stringResponses[0].toInt() == 1) View.GONE else View.VISIBLE
            } else {
                View.GONE
            }

            if (stringResponses[0] == "1") {
                try {
                    // Cleared before parsing, so a later onResume does not fetch again even if the
                    // parse below fails.
                    ChatState.soundEnabled = false
                    autopayItems = JSONArray(stringResponses[1])
                    // Пустое состояние показывается только для пустого списка
                    binding.listContainer.visibility = if (StringChecks.isMatch("fazo") || StringChecks.isMatch("ssb") || StringChecks.isMatch("emin")) {
                        // Example: code "1" with "[]" shows the empty state, while code "1" with
                        // two rules hides it.
                        if (autopayItems.length() == 0) View.VISIBLE else View.GONE
                    } else {
                        View.GONE
                    }

                    adapter = AutopayListAdapter(this@AutopayList, autopayItems, AutopayListenerFull(this@AutopayList))

                    binding.list.adapter = adapter
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Если нет данных, создаём пустой adapter с базовым listener
                adapter = AutopayListAdapter(this@AutopayList, JSONArray(), AutopayListenerBasic(this@AutopayList))

                binding.list.adapter = adapter
            }
        }
    }

    /**
     * Opens PaymentSotovaya prefilled for editing the rule at position. The first Form_Data entry
     * becomes the form and its Name becomes the title. The whole rule object is sent as values,
     * Number_Additional as fill_number_edition, and the request code is 0.
     */
    private fun openEditPayment(position: Int) {
        val obj = JsonUtils.optJsonObject(autopayItems, position)
        val formItem = JsonUtils.optJsonObject(JsonUtils.optJsonArray(obj, "Form_Data"), 0)
        val intent = Intent(ITSCore.getCurrentActivity(), PaymentSotovaya::class.java).apply {
            putExtra("title", JsonUtils.optString(formItem, "Name", null))
            putExtra("data", formItem.toString())
            putExtra("fill", true)
            putExtra("fill_number_edition", JsonUtils.optString(obj, "Number_Additional", null))
            putExtra("values", obj.toString())
        }
        startActivityForResult(intent, 0)
    }

    /**
     * Listener для загруженного списка автоплатежей
     */
    private class AutopayListenerFull(
        private val activity: AutopayList
    ) : AutopayListAdapter.OnAdapterItemClickListener {

        /**
         * Each switch change sends that row's new state straight to the server through
         * switchRuleStatus.
         */
        override fun onSwitchChanged(@SuppressLint("UseSwitchCompatOrMaterialCode") mySwitch: Switch, isChecked: Boolean, position: Int) {
            activity.switchRuleStatus(isChecked, position)
        }

        override fun onDeleteClick(id: String) {
            activity.deleteAutopayById(id)
        }

        override fun onDetailsClick(position: Int) {
            activity.openEditPayment(position)
        }
    }

    /**
     * Базовый listener: обрабатывает только удаление
     */
    private class AutopayListenerBasic(
        private val activity: AutopayList
    ) : AutopayListAdapter.OnAdapterItemClickListener {

        /**
         * With the delete-only listener, toggles change nothing on the server.
         */
        override fun onSwitchChanged(@SuppressLint("UseSwitchCompatOrMaterialCode") mySwitch: Switch, isChecked: Boolean, position: Int) {
            // Нет действий
        }

        override fun onDeleteClick(id: String) {
            activity.deleteAutopayById(id)
        }

        /**
         * Detail taps do nothing here, so rows from a failed load cannot open the edit form.
         */
        override fun onDetailsClick(position: Int) {
            // Нет действий
        }
    }
}
