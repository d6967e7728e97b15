/*
 * Shows one account, passed in as JSON in the "data" intent extra, and lets the user act on it:
 * open its history, operations, requisites or a QR code, pay into it, and change its settings.
 * onCreate wires the rows and the swipe refresh, then bindViews parses the account with Moshi and
 * fills the screen; most actions return early until the account lateinit has been set. Each server
 * call writes its parameters as extras on ITSCore.getCurrentActivity().intent, and most also show
 * pbDialog, before starting CallSoap with a method name; the callback gets a string array whose
 * element 0 is compared with "1" and whose element 1 carries JSON or a message. A successful
 * settings change triggers loadDeposits, which reloads the account and refreshes the balance text,
 * menu icon and hide label.
 */
package tj.itservice.banking

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import app.ui.binding.SwipeRefreshBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import accounts.UserProfile
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import org.json.JSONArray
import org.json.JSONException

import timber.log.Timber

import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.data.Account
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PaymentPerevod
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

/**
 * Handlers read the account field at click time rather than capturing it, so they see the
 * replacement that loadDeposits assigns after a refresh.
 */
class AccountInfoActivity : AppCompatActivity() {

    lateinit var binding: SwipeRefreshBinding
    /**
     * Set only when the "data" extra parses; a missing or unparseable extra leaves it unset for
     * the whole screen, and the isInitialized checks keep those handlers from touching it.
     */
    lateinit var account: Account
    /**
     * Assigned in onCreateOptionsMenu, which can run after bindViews, so updateTitleAndMenu checks
     * isInitialized before touching the menu.
     */
    lateinit var menu: Menu
    /**
     * Shown before CallSoap and dismissed first thing in the callback; loadDeposits uses the swipe
     * spinner instead.
     */
    private lateinit var pbDialog: LoadingDialog
    /**
     * Built once and used both for the initial extra and for each refreshed account, so both
     * payloads must fit the Account shape.
     */
    private lateinit var accountAdapter: JsonAdapter<Account>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwipeRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.includedLayout.toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // KotlinJsonAdapterFactory lets Moshi build the Kotlin Account class by reflection; the
        // adapter must exist before bindViews parses with it.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        accountAdapter = moshi.adapter(Account::class.java)

        pbDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        binding.swipeRefresh.setColorSchemeResources(
            R.color.statusBarDefault,
            R.color.svetlo_seryy
        )

        binding.eighthRow.setOnClickListener { openHistory() }
        binding.fifthRow.setOnClickListener { openGroupPayment() }
        binding.sixthRow.setOnClickListener { openDetails() }
        binding.secondRow.setOnClickListener { onPayClick() }
        binding.fourthRow.setOnClickListener { openAllOperations() }
        binding.seventhRow.setOnClickListener { requestCardRequisites() }
        // isHideMainScreen 1 sends 0 and any other value sends 1, so both 0 and a missing value
        // become 1.
        binding.thirdRow.setOnClickListener {
            if (!::account.isInitialized) return@setOnClickListener
            val isHide = account.isHideMainScreen == 1
            requestAccountRule("isHide", if (isHide) 0 else 1)
        }
        binding.swipeRefresh.setOnRefreshListener { loadDeposits() }

        // Swipe refresh is enabled only while the scroll view sits at its top, so pulling down
        // inside scrolled content scrolls instead of refreshing.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            binding.swipeRefresh.isEnabled = binding.scrollView.scrollY == 0
        }

        bindViews()

        // Attached after bindViews sets isChecked from account.isDefault, so that initial
        // assignment sends no Rule_Account_Settings request; registering it earlier would.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            requestAccountRule("isDefault", if (isChecked) 1 else 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        // The menu exists only when StringChecks.isMatch("arvand"); item 1 is hidden and item 0
        // takes its icon from updateTitleAndMenu, synced here when the account is already known.
        if (StringChecks.isMatch("arvand")) {
            menuInflater.inflate(R.menu.menu_eyes_two, this.menu)
            this.menu.getItem(1).isVisible = false
            if (::account.isInitialized) updateTitleAndMenu()
        }
        return super.onCreateOptionsMenu(this.menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            R.id.action_eye -> {
                showHideOptionsDialog()
                true
            }

            R.id.action_requisit -> {
                requestCardRequisites()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openHistory() {
        if (::account.isInitialized) {
            startActivity(Intent(this, MultiHistoryAmonat::class.java).apply {
                putExtra("sellAPP", account.accountNumber)
                putExtra("type", account.type)
            })
        }
    }

    private fun openAllOperations() {
        if (!::account.isInitialized) return
        startActivity(Intent(this, AllOperationActivity::class.java).apply {
            putExtra("account", account.accountNumber)
        })
    }

    /**
     * For "zudamal" with type "80" the details row opens account.url in WebPaymentActivity;
     * otherwise it shows a QR dialog for the account number, or for an empty string when that is
     * null, and nothing when buildQrCodeDialog returns null.
     */
    private fun openDetails() {
        if (!::account.isInitialized) return
        if (StringChecks.isMatch("zudamal") && account.type == "80") {
            startActivity(Intent(this, WebPaymentActivity::class.java).apply {
                putExtra("url", account.url)
            })
            return
        }

        OtherUtils.buildQrCodeDialog(account.accountNumber ?: "")?.show()
    }

    /**
     * Type "67" under "emin" loads a payment service instead; otherwise UserProfile.status "1"
     * starts a transfer into this account, and any other status, null included, shows the info
     * dialog.
     */
    private fun onPayClick() {
        if (!::account.isInitialized) return
        if (StringChecks.isMatch("emin") && account.type == "67") {
            loadPaymentService()
            return
        }
        when (UserProfile.status) {
            "1" -> startTransfer()
            else -> showInfoDialog()
        }
    }

    /**
     * On "1", element 1 is parsed as a JSONArray and passed on as bytes of its string form to
     * GroupPaymentActivity, started from the current activity; otherwise element 1 is toasted.
     */
    private fun loadPaymentService() {
        pbDialog.show()
        ITSCore.getCurrentActivity().intent.putExtra("Node", ITSCore.getSetting("ReplenishmentWallet"))

        CallSoap("get_Payment_Service") {
            pbDialog.dismiss()
            // Any exception inside, such as invalid JSON or a too-short reply array, is only
            // logged, so the user then sees no message.
            try {
                ITSCore.logLongMessage("#get_Payment_Wallet", it.contentToString())

                if (it[0] == "1") {
                    val jArr = JSONArray(it[1])

                    val intent = Intent(this, GroupPaymentActivity::class.java)
                    intent.putExtra("data", jArr.toString().toByteArray())
                    intent.putExtra("title", ITSCore.getLocalizedString(656))
                    ITSCore.getCurrentActivity().startActivity(intent)
                } else {
                    ITSCore.createStyledToast(
                        ITSCore.getCurrentActivity(),
                        it[1],
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (ex: Exception) {
                Timber.tag("getPaymentFillWallet_ex").d(ex.toString())
            }
        }
    }

    /**
     * On "1", element 1 goes unparsed as "data" to RequisitesActivity along with the account
     * number; any other status toasts element 1.
     */
    private fun requestCardRequisites() {
        if (!::account.isInitialized) return
        ITSCore.getCurrentActivity().intent.putExtra("Account", account.accountNumber)
        pbDialog.show()
        CallSoap("get_Payment_Card_Requisite") {
            pbDialog.dismiss()
            Timber.tag("getRequisites_res").d(it.contentToString())
            if (it[0] == "1") {
                startActivity(
                    Intent(ITSCore.getCurrentActivity(), RequisitesActivity::class.java).apply {
                        putExtra("data", it[1])
                        putExtra("Account", account.accountNumber)
                    }
                )
            } else {
                ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(),
                    it[1],
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * When ITSCore.getBankPaymentService() returns null a toast is shown and nothing starts.
     */
    private fun startTransfer() {
        val bankService = ITSCore.getBankPaymentService()
        if (bankService == null) {
            ITSCore.createStyledToast(
                this,
                ITSCore.getLocalizedString(499),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The transfer form gets this account as "to", empty sum and purpose, and the whole
        // service object in string form as "data".
        startActivity(Intent(this, PaymentPerevod::class.java).apply {
            putExtra("title", bankService.getString("Name"))
            putExtra("to", account.accountNumber)
            putExtra("senderSumm", "")
            putExtra("purpose", "")
            putExtra("mode", "svoy")
            putExtra("fromCardInfo", "true")
            putExtra("data", bankService.toString())
        })
    }

    /**
     * Depends only on ITSCore.getAllChildServices(), not on the account, so it runs without the
     * isInitialized check; isByteArray marks "data" as bytes.
     */
    private fun openGroupPayment() {
        val childServices = ITSCore.getAllChildServices()
        startActivity(Intent(this, GroupPaymentActivity::class.java).apply {
            putExtra("data", childServices.toString().toByteArray())
            putExtra("isByteArray", true)
        })
    }

    /**
     * Shared by the default switch, the main-screen row and the balance dialog; param names the
     * setting and value goes as a string, e.g. 1 becomes "1".
     */
    private fun requestAccountRule(param: String, value: Int) {
        if (!::account.isInitialized) return
        Timber.tag("#requestRuleAcc_val").d(value.toString())
        ITSCore.getCurrentActivity().intent
            .putExtra("Account", account.accountNumber)
            .putExtra("Parameter", param)
            .putExtra("Value", value.toString())

        pbDialog.show()

        CallSoap("Rule_Account_Settings") {
            pbDialog.dismiss()

            // Success needs element 0 to parse to 1 and then the JSON "Code" to parse to 1;
            // toIntOrNull turns a non-numeric status into null, which falls to else instead of
            // throwing.
            when (it[0]?.toIntOrNull()) {
                1 -> {
                    val r = JsonUtils.parseJsonObject(it[1])
                    val message = JsonUtils.optString(r, "Message")

                    when (JsonUtils.optString(r, "Code")?.toIntOrNull()) {
                        1 -> {
                            // Only this path reloads the account and sets ITSCore.isReady; every
                            // failure shows Message or element 1 and leaves the views as they
                            // were.
                            loadDeposits()
                            ITSCore.createStyledToast(this, message, Toast.LENGTH_LONG).show()
                            ITSCore.isReady = true
                        }
                        else -> ITSCore.createStyledToast(this, message, Toast.LENGTH_LONG).show()
                    }
                }
                else -> ITSCore.createStyledToast(this, it[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Fixed labels are filled first, so they appear even when no account arrives; everything after
     * depends on the "data" extra parsing.
     */
    private fun bindViews() {
        binding.apply {
            fifthText.text = ITSCore.getLocalizedString(118)
            sixthText.text = ITSCore.getLocalizedString(281)
            secondText.text = ITSCore.getLocalizedString(282)
            seventhText.text = ITSCore.getLocalizedString(283)
            firstText.text = ITSCore.getLocalizedString(853)
            tenthText.text = ITSCore.getLocalizedString(438)
            ninthText.text = ITSCore.getLocalizedString(324)
            fourthText.text = ITSCore.getLocalizedString(670)
            eighthText.text = ITSCore.getLocalizedString(703)
        }

        intent.getStringExtra("data")?.let {
            val parsed = accountAdapter.fromJson(it)
            parsed?.let { acc ->
                account = acc
                Timber.tag("account").d(account.toString())

                OtherUtils.setupToolbarBinding(this, binding.includedLayout,
                    if (StringChecks.isMatch("zudamal")) account.cardHolderName
                        else account.accountNumber
                )

                // The chat id becomes the account number, or an empty string when it is null.
                ChatState.currentChatId = account.accountNumber ?: ""

                if (!StringChecks.isMatch("sanduk")) {
                    // A CustomTarget puts the bitmap onto relativeContainer as its background
                    // rather than into an ImageView; when the request is cleared, the given
                    // placeholder, possibly null, replaces it.
                    Glide.with(this)
                        .asBitmap()
                        .load(account.cardImage)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.ic_w5_generic_card)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                binding.relativeContainer.background = placeholder
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                binding.relativeContainer.background = BitmapDrawable(resources, resource)
                            }
                        })
                }

                binding.apply {
                    // Type "67" shows the user's cell phone, "60" shows an empty text, and any
                    // other type shows the account number.
                    eleventhText.text = when (account.type) {
                        "67" -> UserProfile.cellPhone
                        "60" -> ""
                        else -> account.accountNumber
                    }

                    fifthRow.visibility = if (account.type != "80") View.VISIBLE else View.GONE

                    // All four colors come from one string; "#FFFFFF" colors every text, while an
                    // invalid value throws on the first parseColor, so none of the four changes.
                    account.fontColor?.let { cl ->
                        try {
                            tenthText.setTextColor(Color.parseColor(cl))
                            eleventhText.setTextColor(Color.parseColor(cl))
                            tvNaemTJ.setTextColor(Color.parseColor(cl))
                            ninthText.setTextColor(Color.parseColor(cl))
                        } catch (ex: Exception) {
                            Timber.tag("fontColor_exception").e(ex)
                        }
                    }
                    // Only the value 1 checks the switch; any other value leaves it off.
                    toggleSwitch.isChecked = account.isDefault == 1

                    if (StringChecks.isMatch("arvand") && account.type == "63") {
                        tvNaemTJ.visibility = View.GONE
                        ninthText.visibility = View.GONE
                    }

                    if (StringChecks.isMatch("zudamal")) {
                        seventhRow.visibility = View.GONE
                    }

                    if (StringChecks.isMatch("emin") || StringChecks.isMatch("cbt")) {
                        firstRow.visibility = View.VISIBLE
                    }

                    // This runs after the generic fifthRow rule, so these hides override it.
                    // Reordering would undo them.
                    if (StringChecks.isMatch("cbt") && account.type == "71") {
                        fifthRow.visibility = View.GONE
                        sixthRow.visibility = View.GONE
                        secondRow.visibility = View.GONE
                    }

                    // Relabels the sixth row to match openDetails, which opens the web page for
                    // this same case.
                    if (StringChecks.isMatch("zudamal") && account.type == "80") {
                        sixthIcon.setImageResource(R.drawable.ic_b5_button_white)
                        sixthText.text = ITSCore.getLocalizedString(827)
                    }
                }

                // Both run after every view rule so the balance text and hide label reflect the
                // parsed flags.
                updateTitleAndMenu()
                updateHideBalanceLabel()
            }
        }
    }

    /**
     * The built-in fallback text is used only when the localized string is empty; the icon follows
     * the same isHideMainScreen flag.
     */
    private fun updateHideBalanceLabel() {
        val isHide = account.isHideMainScreen == 1
        val label = if (isHide) ITSCore.getLocalizedString(706) else ITSCore.getLocalizedString(705)
        val labelText = label.toString().ifEmpty {
            if (isHide) "Показать на главном экране" else "Скрыть с главного экрана"
        }
        val icon = if (isHide) R.drawable.ic_m3_arvand else R.drawable.ic_l3_arvand

        binding.thirdText.text = labelText
        binding.thirdIcon.setImageResource(icon)
    }

    private fun updateTitleAndMenu() {
        val iconShow = ContextCompat.getDrawable(this, R.drawable.ic_24px)
        val iconHide = ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_24px)
        // Only isHideBalance 0 counts as visible; 1 or any other value masks the sum.
        val isVisible = account.isHideBalance == 0

        // Example: sum "12.50" and mnemonic "ABC" show "12.50 ABC" when visible and "***
        // ABC" when hidden. A missing sum or mnemonic while visible shows "-".
        binding.tvNaemTJ.text = if (isVisible) {
            if (account.sum != null && account.mnemonic != null) {
                "${account.sum} ${account.mnemonic}"
            } else "-"
        } else {
            "*** ${account.mnemonic}"
        }

        // Called from bindViews before the menu exists, this skips the icon, and
        // onCreateOptionsMenu sets it later; a visible balance shows the hide icon.
        if (::menu.isInitialized && StringChecks.isMatch("arvand")) {
            menu.getItem(0).icon = if (isVisible) iconHide else iconShow
        }
    }

    /**
     * Confirming sends the flipped isHideBalance, 1 becoming 0 and anything else 1; the screen
     * changes only after the server reply reloads the account.
     */
    private fun showHideOptionsDialog() {
        val message = if (account.isHideBalance == 0)
            ITSCore.getLocalizedString(768)
        else
            ITSCore.getLocalizedString(767)

        MaterialAlertDialogBuilder(this, R.style.v_material_borderless).apply {
            setTitle(message)
            setPositiveButton(ITSCore.getLocalizedString(73)) { _, _ ->
                val newVal = if (account.isHideBalance == 1) 0 else 1
                requestAccountRule("isHideBalance", newVal)
            }
            setNegativeButton(ITSCore.getLocalizedString(217)) { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    private fun showInfoDialog() {
        MaterialAlertDialogBuilder(this, R.style.v_material_borderless).apply {
            setTitle(ITSCore.getLocalizedString(306))
            setMessage(ITSCore.getLocalizedString(284))
            setCancelable(true)
            setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    /**
     * Without an account no request is made, so the spinner is stopped at once or it would keep
     * spinning.
     */
    private fun loadDeposits() {
        if (!::account.isInitialized) {
            binding.swipeRefresh.isRefreshing = false
            return
        }

        // Account, type and status "A" are written for get_Deposit_List; element 0 of the reply is
        // not checked, only element 1.
        ITSCore.getCurrentActivity().intent.apply {
            putExtra("account", account.accountNumber)
            putExtra("type", account.type)
            putExtra("status", "A")
        }

        CallSoap("get_Deposit_List") {
            Timber.tag("#get_Deposit_List").d(it.contentToString())
            binding.swipeRefresh.isRefreshing = false

            // getOrNull avoids an index error on a one-element reply; a null or empty payload is
            // only logged.
            val json = it.getOrNull(1)
            if (!json.isNullOrEmpty()) {
                try {
                    // Only the first array object is used, so a reply of two accounts keeps the
                    // first; an empty array or a non-object first item leaves the account
                    // unchanged.
                    JSONArray(json).optJSONObject(0)?.let { obj ->
                        accountAdapter.fromJson(obj.toString())?.let { newAccount ->
                            account = newAccount
                            // The switch, colors and row visibility from bindViews are not redrawn
                            // here, only the balance text, menu icon and hide label.
                            updateTitleAndMenu()
                            updateHideBalanceLabel()
                        }
                    }
                } catch (e: JSONException) {
                    Timber.e(e, "JSON parsing error in updateAccount")
                }
            } else {
                Timber.w("updateAccount: No account data in response")
            }
        }
    }
}
