/*
 * Checkout form for a pizza order: it lists the cart products passed in the intent, collects
 * address, phone number and comment, lets the user pick a paying account and sends
 * confirm_Service_Bucket. initViews reads the service JSON, product array and total from the
 * launching intent, fills labels and the header, and wires the contact picker and submit button. A
 * submit passes payClickListener's length checks, then confirmPayment stores the form values as
 * extras on this activity's own intent before making the request. After a reply with code 1,
 * showResultDialog closes the screen with RESULT_OK when its button is pressed.
 */
package tj.itservice.banking.payment.form

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import accounts.AccountSelector
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.PizzaProductItemBinding
import app.ui.binding.TransferFormBinding4
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.bank_services.eat.pizza.PizzaActivity
import tj.itservice.banking.bank_services.eat.pizza.PizzaCartFragment
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.service.ContactPicker
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PizzaPaymentActivity : AppCompatActivity() {
    private lateinit var binding: TransferFormBinding4
    private lateinit var proDialog: LoadingDialog
    private var minDigits: Int = 0
    /**
     * Read from Max_Digits in the service JSON and passed to maskPhone when a picked contact fills
     * the phone field.
     */
    private var maxDigits: Int = 0
    private var prefix = ""
    /**
     * When non-empty, these conditions replace the type and currency filter in setupAccountList.
     */
    private var paymentConditions : JSONArray = JSONArray()
    private var products : JSONArray = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransferFormBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun initViews() {
        OtherUtils.setupToolbarBinding(
            this,
            binding.includedFooter,
            ""
        )
        proDialog = LoadingDialog(
            this,false, ITSCore.getLocalizedString(90)
        )

        val fullTitle = "${ITSCore.getLocalizedString(822)} ${ITSCore.getLocalizedString(823)} ${ITSCore.getLocalizedString(824)}"
        binding.apply {
            labelAmount.text = ITSCore.getLocalizedString(819)
            labelTotal.text = ITSCore.getLocalizedString(666)
            labelLimit.text = ITSCore.getLocalizedString(820)
            labelFee.text = ITSCore.getLocalizedString(821)
            noteLayout.hint = ITSCore.getLocalizedString(825)
            recipientLayout.hint = ITSCore.getLocalizedString(826)
            amountLayout.hint = ITSCore.getLocalizedString(821)
            labelTop.text = fullTitle
        }

        // Данные из intent.
        val json = getIntent().getStringExtra("data")
        val data = JsonUtils.parseJsonObject(json)
        maxDigits = JsonUtils.optInt(data, "Max_Digits")
        minDigits = JsonUtils.optInt(data, "Min_Digits")

        val productsJson = getIntent().getStringExtra("products")
        products = JsonUtils.parseJsonArray(productsJson)

        // Условия оплаты.
        paymentConditions =
            JsonUtils.parseJsonArray(JsonUtils.optString(data, "Payment_Conditions"))

        // Выбор номера из контактов по нажатию на иконку справа в поле.
        val contactPicker = ContactPicker(this, this, activityResultRegistry, "contactUtil")
        // A tap is treated as a contact-pick request only on ACTION_UP and only when it lands
        // inside the width of the field's right-hand compound drawable (index 2). Returning true
        // then consumes the event. Returning false lets every other touch edit the field normally.
        binding.noteInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= binding.noteInput.right - binding.noteInput.compoundDrawables[2].bounds.width()) {
                    contactPicker.pickContact { phone ->
                        binding.noteInput.setText(ITSCore.maskPhone(phone, prefix, maxDigits))
                    }
                    return@setOnTouchListener true
                }
            }
            false
        }

        //значение поля total из intent.
        val totalValue = getIntent().getStringExtra("total") ?: ""
        // With no total extra, the button shows the label followed by an empty amount and " c".
        binding.submitButton.text = "${ITSCore.getLocalizedString(118)} $totalValue c"

        // Заголовок.
        ImageUtils.loadImageWithPlaceholder(
            binding.includedHeader.ivBg,
            JsonUtils.optString(data, "Background"),
            R.color.placeholderBackground
        )
        ImageUtils.loadImageWithPlaceholder(binding.includedHeader.ivBg, JsonUtils.optString(data, "Icon"))
        binding.includedHeader.tvName.text = JsonUtils.optString(data, "Name")
        binding.includedHeader.tvDescription.text = JsonUtils.optString(data, "Description")

        // Кнопка отправки
        binding.submitButton.setOnClickListener(payClickListener)

        // Products are drawn before the account list is set up, and both use values read above
        // from the launching intent.
        showProducts(products)

        // Выбор типа счёта и валюты.
        setupAccountList(
            JsonUtils.optString(data, "Type_Pay"),
            JsonUtils.optString(data, "Currency")
        )
    }

    /**
     * The lengths are counted in characters of the two fields that confirmPayment sends as Address
     * and Phone_Number. For example, an address "ab" (2 chars) or a phone "1234" (4 chars) stops
     * the submit with a toast.
     */
    private val payClickListener = View.OnClickListener {
        if ((binding.amountInput.text ?: "").length  < 3 || (binding.noteInput.text ?: "").length  < 5) {
            ITSCore.createStyledToast(this@PizzaPaymentActivity, ITSCore.getLocalizedString(335), Toast.LENGTH_SHORT).show()
            return@OnClickListener
        }
        confirmPayment()
    }

    @SuppressLint("SetTextI18n")
    private fun showProducts(data: JSONArray){
        // Clearing first keeps a repeated call from stacking a second copy of the rows. An empty
        // array leaves the area blank.
        binding.feeLayout.removeAllViews()
        val itemCount = data.length()

        for (i in 0 until itemCount) {
            // The row is inflated with attachToRoot false so that it gets the parent's layout
            // params, and it is added explicitly at the end of the loop.
            val itemView = PizzaProductItemBinding.inflate(
                LayoutInflater.from(this),
                binding.feeLayout,
                false
            )
            val jsonData = JsonUtils.optJsonObject(data, i)

            val imageUrl = JsonUtils.optString(jsonData, "product_pic")
            val productInfo = JsonUtils.optString(jsonData, "product_info")
            val productPrice = JsonUtils.optString(jsonData, "product_price")
            val productName = JsonUtils.optString(jsonData, "product_name")
            val quantity = JsonUtils.optString(jsonData, "quantity")

            itemView.tvPrice.text = productPrice
            itemView.tvInfo.text = productInfo
            itemView.tvName.text = productName
            itemView.tvQuantity.text = "$quantity ${ITSCore.getLocalizedString(817)}"

            // The last row has no divider. With 3 products, only the row at i = 2 hides it.
            if (i == data.length() - 1) itemView.divider.visibility = View.GONE
            ImageUtils.loadImageWithPlaceholder(itemView.ivPizza, imageUrl)
            binding.feeLayout.addView(itemView.getRoot())
        }
    }

    private fun setupAccountList(typePay: String, currency: String) {
        // The accounts to choose from come from ChatState.draftText, not from the intent.
        val allAccounts = ChatState.draftText
        val filtered = if(paymentConditions.length() > 0){
            AccountSelector.selectByPaymentConditions(allAccounts, paymentConditions)
        }else {
            AccountSelector.filterByTypeAndCurrency(allAccounts, typePay, currency)
        }
        binding.walletPicker.setAccountList(filtered)
    }

    private fun confirmPayment() {
        val acc = binding.walletPicker.selectedWallet.json
        val account = JsonUtils.optString(acc, "Account")

        // The values travel as extras on this activity's own intent, written before CallSoap is
        // invoked.
        intent.putExtra("Service_ID", PizzaActivity.currentId)
        intent.putExtra("Account", account)
        intent.putExtra("Address", binding.amountInput.text.toString())
        intent.putExtra("Phone_Number", binding.noteInput.text.toString())
        intent.putExtra("Comment", binding.recipientInput.text.toString())

        proDialog.show()

        CallSoap("confirm_Service_Bucket") { result ->
            proDialog.dismiss()
            // -2 only shows the message. -1 shows it and starts Splash with the task cleared,
            // without finishing this screen. 1 parses a result object whose own code picks the
            // dialog icon. Any other code just dismisses the loading dialog.
            when (result[0].toInt()) {
                -2 -> ITSCore.createStyledToast(this@PizzaPaymentActivity, result[1], Toast.LENGTH_LONG).show()

                -1 -> {
                    ITSCore.createStyledToast(this@PizzaPaymentActivity, result[1], Toast.LENGTH_LONG).show()
                    val intentAuth =
                        Intent(this@PizzaPaymentActivity, Splash::class.java)
                    intentAuth.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intentAuth)
                }

                1 -> {
                    val obj: JSONObject = JsonUtils.parseJsonObject(result[1])
                    val msg = JsonUtils.optString(obj, "message")
                    val code = JsonUtils.optString(obj, "code")

                    // The cart ids are cleared, and the cart is flagged to reload on resume, so it
                    // no longer shows the ordered items.
                    PizzaActivity.itemIds.clear()
                    showResultDialog(code, msg)
                    PizzaCartFragment.reloadOnResume = true

                }
            }
        }
    }

    fun showResultDialog(code: String, msg: String?) {
        val alertLayout: View =
            View.inflate(this, R.layout.resultDialog, null)

        val messageView = alertLayout.findViewById<TextView>(R.id.tvMessage)
        messageView.text = msg

        val imgView = alertLayout.findViewById<ImageView>(R.id.ivStatus)
        // Only code "1" gets the success icon. Any other value, including an empty one, shows the
        // error icon.
        val drawable = ContextCompat.getDrawable(this, if (code == "1") R.drawable.iconSuccess else R.drawable.iconError
        )
        imgView.setImageDrawable(drawable)
        val btnCancel = alertLayout.findViewById<Button>(R.id.btnClose)

        val builder = MaterialAlertDialogBuilder(this, R.style.alertDialogStyle)
        // The dialog cannot be cancelled, so btnClose is the only way out, and it always reports
        // RESULT_OK with an empty intent and closes this screen.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.setView(alertLayout)
        dialog.show()

        btnCancel.setOnClickListener{
            dialog.dismiss()
            this@PizzaPaymentActivity.setResult(Activity.RESULT_OK, Intent())
            this@PizzaPaymentActivity.finish()
        }
    }
}
