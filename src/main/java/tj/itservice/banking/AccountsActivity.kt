/*
 * Lists the user's accounts from the deposit list text held in ChatState.draftText, keeping only
 * type "66", in one of two recycler adapters chosen by isMatch("businesscapital"). reloadAccounts
 * refreshes that text through the get_Deposit_List call, and loadAccountList rebuilds the shared
 * accounts list in place and notifies whichever adapter exists. Each account object carries an
 * isCardVisible flag taken from the "card_visible" preference, which the eye menu item toggles.
 * Tapping a row goes through openAccount to a screen picked by the account Type. Request
 * parameters are written as extras on the current activity's intent before each CallSoap.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import databinding.AccountsBinding
import accounts.AccountSelector
import org.json.JSONObject
import tj.itservice.banking.adapter.AccountRecyclerActivityAdapter
import tj.itservice.banking.adapter.DashboardCardAdapter
import tj.itservice.banking.adapter.AccountRecyclerNewAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.StringChecks.isMatch

@SuppressLint("NotifyDataSetChanged")
class AccountsActivity : AppCompatActivity() {
    private lateinit var binding: AccountsBinding
    private lateinit var proDialog: LoadingDialog
    private lateinit var adapter: AccountRecyclerActivityAdapter
    private lateinit var adapterAccount: AccountRecyclerNewAdapter
    /**
     * Shared by reference with the adapter created in onCreate; it is cleared and refilled in
     * place, never reassigned, so the adapter keeps seeing the same list.
     */
    private var accounts: ArrayList<JSONObject> = ArrayList()
    /**
     * Set only in the "emin" or "businesscapital" branch of onCreateOptionsMenu and null
     * otherwise, hence the safe calls.
     */
    private var visibilityMenuItem: MenuItem? = null
    private var tabClickPending = false

    companion object {
    /**
     * Open account details based on its type and data.
     */
    fun openAccount(data: JSONObject) {
        val strAccount = JsonUtils.optString(data, "Account")
        // The default target is AccountInfoActivity with data and title; types "66" and "65"
        // replace the intent, so those two extras are lost, and "65" adds title back from
        // Type_Name.
        var intent = Intent(ITSCore.getCurrentActivity(), AccountInfoActivity::class.java)
        intent.putExtra("data", data.toString())
        intent.putExtra("title", strAccount)

        when (JsonUtils.optString(data, "Type")) {
            "66" -> intent = Intent(ITSCore.getCurrentActivity(), DepositInfo::class.java)

            "65" -> {
                intent = Intent(ITSCore.getCurrentActivity(), CardInfo::class.java)
                intent.putExtra("Card_Number", JsonUtils.optString(data, "Card_Number"))
                intent.putExtra("Card_Valid_Month", JsonUtils.optString(data, "Card_Valid_Month"))
                intent.putExtra("Card_Valid_Year", JsonUtils.optString(data, "Card_Valid_Year"))
                intent.putExtra("title", JsonUtils.optString(data, "Type_Name"))
                intent.putExtra("Card_Holder_Name", JsonUtils.optString(data, "Card_Holder_Name"))
                intent.putExtra("Card_Own", JsonUtils.optBoolean(data, "Card_Own"))
                intent.putExtra("Card_Is_Lock", JsonUtils.optBoolean(data, "Card_Is_Lock"))
                intent.putExtra("Card_Type", JsonUtils.optString(data, "Card_Type"))
            }
        }

        // These common extras go onto whichever intent was chosen above.
        intent.putExtra("Card_Image", JsonUtils.optString(data, "Card_Image"))
        intent.putExtra("Type_Name", JsonUtils.optString(data, "Type_Name"))
        intent.putExtra("Font_Color", JsonUtils.optString(data, "Font_Color"))
        intent.putExtra("sum", JsonUtils.optString(data, "Sum"))
        intent.putExtra("app", strAccount)
        intent.putExtra("mnemonic", JsonUtils.optString(data, "Mnemonic"))
        intent.putExtra("type", JsonUtils.optString(data, "Type"))

        // Started from ITSCore's current activity, because the companion has no Context of its
        // own.
        ITSCore.getCurrentActivity().startActivity(intent)
    }
    }

    /**
     * Add new payment card if enabled in settings.
     */
    private fun addPaymentCard() {
        // Any setting value other than the exact string "1", null included, shows localized
        // message 345 and stops.
        if ("1" != ITSCore.getSetting("Add_Payment_Card")) {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(345), Toast.LENGTH_SHORT).show()
            return
        }
        DashboardCardAdapter.showCardTypeDialog(ChatState.pendingJson)
    }

    /**
     * Reload account list from server.
     */
    private fun reloadAccounts() {
        // Request parameters go onto the current activity's intent as extras: empty account, type
        // ALL, status A.
        ITSCore.getCurrentActivity().intent.putExtra("account", "")
        ITSCore.getCurrentActivity().intent.putExtra("type", "ALL")
        ITSCore.getCurrentActivity().intent.putExtra("status", "A")

        CallSoap("get_Deposit_List") { result: Array<String> ->
            Log.e("getAccounts: ", result.contentToString())
            // "1" in result[0] means success with the payload in result[1]; otherwise result[1] is
            // shown as a long toast.
            if ("1" == result[0]) {
                // The raw response is cached in ChatState.draftText, which loadAccountList then
                // reads.
                ChatState.draftText = result[1]
                loadAccountList()

            } else ITSCore.createStyledToast(ITSCore.getCurrentActivity(), result[1], Toast.LENGTH_LONG).show()
        }
        // Runs right after the CallSoap is created, not inside its callback.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Loads payment card requisites from server,
     * then opens RequisitesActivity.
     */
    private fun loadRequisites(account: String?) {
        // The account is stored under "Account" on the current intent before the request, and null
        // is passed as is.
        ITSCore.getCurrentActivity().intent.putExtra("Account", account)
        proDialog.show()

        CallSoap("get_Payment_Card_Requisite") { result: Array<String?> ->
            proDialog.dismiss()
            if (result[0] == "1") {
                val intent = Intent(this, RequisitesActivity::class.java)
                intent.putExtra("data", result[1])
                intent.putExtra("Account", account)
                startActivity(intent)
            } else {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Update visibility of card details in all cards.
     */
    private fun updateCardVisibility(isCardVisible: Boolean) {
        // The same objects are changed in place and re-added, so order and size stay the same.
        val jsonArray = ArrayList<JSONObject>()
        for (account in accounts) {
            account.remove("isCardVisible")
            account.put("isCardVisible", isCardVisible)
            jsonArray.add(account)
        }
        accounts.clear()
        accounts.addAll(jsonArray)

        // Only the adapter created in onCreate for this variant is initialized; the other lateinit
        // field is never set.
        if (isMatch("businesscapital")) {
            adapterAccount.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Load account list filtered by type "66" from the saved deposit list.
     */
    private fun loadAccountList() {
        accounts.clear()
        // Only entries of type "66" from the cached text are kept.
        val filteredData = AccountSelector.filterByTypeArray(ChatState.draftText, arrayOf("66"))
        val sharedPreferences = ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE)
        // Defaults to true while the preference has never been written.
        val isCardVisible = sharedPreferences.getBoolean("card_visible", true)
        for (i in 0 until filteredData.length()) {
            val obj = JsonUtils.optJsonObject(filteredData, i)
            // put returns the same object, so it is added with the flag already set.
            accounts.add(obj.put("isCardVisible", isCardVisible))
        }

        if (isMatch("businesscapital")) {
            adapterAccount.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Toggle card visibility on user action.
     */
    private fun toggleCardVisibility(isTabClick: Boolean) {
        val sharedPreferences = ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE)
        val editor = ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE).edit()
        // Example: stored true and isTabClick false sets icon iconEyeOff, writes false and marks
        // cards false; with isTabClick true the value is inverted first, so the stored value stays
        // true.
        var isCardVisible = sharedPreferences.getBoolean("card_visible", true)
        updateCardVisibility(isCardVisible)

        if (isTabClick) {
            isCardVisible = !isCardVisible
        }
        if (isCardVisible) {
            visibilityMenuItem?.setIcon(R.drawable.iconEyeOff)
            editor.putBoolean("card_visible", false)
        } else {
            visibilityMenuItem?.setIcon(R.drawable.iconEyeOn)
            editor.putBoolean("card_visible", true)
        }
        editor.apply()
        // Cards end up with the newly stored value, the inverse of isCardVisible.
        updateCardVisibility(!isCardVisible)
        tabClickPending = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        OtherUtils.setupToolbarBinding(this, binding.toolbar, ITSCore.getLocalizedString(64))
        binding.addButton.setText(ITSCore.getLocalizedString(334))
        binding.addButton.setOnClickListener { addPaymentCard() }
        // For "zudamal" the button is hidden; that variant shows the add entry in the options menu
        // instead.
        if (isMatch("zudamal")) {
            binding.addButton.visibility = View.GONE
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Setting isReady makes later onResume calls reload as well.
            ITSCore.isReady = true
            reloadAccounts()
            // Rebuilds right away from the text already cached; reloadAccounts rebuilds again when
            // its response arrives.
            loadAccountList()
        }
        binding.swipeRefresh.setColorSchemeResources(R.color.swipeColorPrimary, R.color.swipeColorAccent)
        // The adapter chosen here must match the same isMatch branch in loadAccountList and
        // updateCardVisibility.
        if (isMatch("businesscapital")) {
            adapterAccount = AccountRecyclerNewAdapter(accounts, object : AccountRecyclerNewAdapter.AccountClickListener {
                override fun onAccountOpened(account: Int) = openAccount(accounts[account])
                override fun onDetailsRequested(account: Int) = loadRequisites(JsonUtils.optString(accounts[account], "Account"))
            })
            binding.recyclerView.adapter = adapterAccount
        } else {
            adapter = AccountRecyclerActivityAdapter(accounts) { position ->
                openAccount(accounts[position])
            }
            binding.recyclerView.adapter = adapter
        }
        // The first display uses whatever ChatState.draftText already holds; no request is made
        // here.
        loadAccountList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        if (isMatch("emin") || isMatch("businesscapital")) {
            val sharedPreferences = ITSCore.getCurrentActivity().getSharedPreferences("main", Context.MODE_PRIVATE)
            val isCardVisible = sharedPreferences.getBoolean("card_visible", true)
            inflater.inflate(R.menu.menuAccountsWithVisibility, menu)
            // menuHidden is always hidden in this menu.
            menu.findItem(R.id.menuHidden).isVisible = false
            visibilityMenuItem = menu.findItem(R.id.menuVisibility)
            // A stored false shows iconEyeOff and true shows iconEyeOn, the same mapping
            // toggleCardVisibility leaves behind.
            if (!isCardVisible) {
                visibilityMenuItem?.setIcon(R.drawable.iconEyeOff)
            } else {
                visibilityMenuItem?.setIcon(R.drawable.iconEyeOn)
            }
        } else {
            inflater.inflate(R.menu.menuAccountsDefault, menu)
            val addItem = menu.findItem(R.id.menuAddCard)
            val spannableTitle = SpannableString(ITSCore.getLocalizedString(334))
            // The whole title is given a fixed foreground color.
            spannableTitle.setSpan(ForegroundColorSpan(Color.parseColor("#0D7BC5")), 0, spannableTitle.length, 0)
            addItem.setTitle(spannableTitle)
            // The add item stays visible only for "zudamal", the variant whose bottom button is
            // hidden.
            if (!isMatch("zudamal")) {
                addItem.setVisible(false)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuAddCard -> addPaymentCard()

            // The menu always passes false, so the stored value is not inverted before toggling.
            R.id.menuVisibility -> toggleCardVisibility(false)
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only once isReady is set, for example by a pull-to-refresh.
        if (ITSCore.isReady) {
            reloadAccounts()
            loadAccountList()
        }
    }
}
