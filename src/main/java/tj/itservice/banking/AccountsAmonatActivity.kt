/*
 * Shows the user's deposits split into an accounts list and a cards list, and lets the user add a
 * card. onCreate wires the views, the two adapters and the pull-to-refresh gesture. onResume first
 * draws whatever deposit JSON is cached in ChatState.draftText, then fetches fresh data through
 * CallSoap("get_Deposit_List") when ITSCore.isReady is set. A successful reply is written back to
 * that cache and passed to showDeposits, which rebuilds both arrays and hands them to the
 * adapters. The add button opens a bottom sheet built from ChatState.pendingJson, and the chosen
 * entry opens an order screen or a native form, or goes to ITSCore.bindCard.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import binding.AccountsAmonatBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.adapter.AccountsAmonatAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.order_card.OrderCardProductActivity
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog
import tj.itservice.banking.utils.dialogs.BottomSheetCreator

class AccountsAmonatActivity : AppCompatActivity() {

    private lateinit var accountAdapter: AccountsAmonatAdapter
    private lateinit var cardAdapter: AccountsAmonatAdapter
    private lateinit var prefs: SharedPreferences
    private var progressDialog: LoadingDialog? = null
    private lateinit var binding: AccountsAmonatBinding

    private var accounts = JSONArray()
    private var cards = JSONArray()

    private fun showCardPicker(jcards: JSONArray) {
        val items = mutableListOf<BottomSheetCreator.BuilderData>()

        for (i in 0 until jcards.length()) {
            val item = JsonUtils.optJsonObject(jcards, i)
            var icon = item.optString("Icon")
            if (icon.isEmpty()) {
                // Entries without an icon fall back to the drawable's resource id written as a
                // string, so every row still gets an icon value.
                icon = R.drawable.defaultCardIcon.toString()
            }
            items.add(
                BottomSheetCreator.BuilderData(
                    icon,
                    item.optString("Name"),
                    ""
                )
            )
        }

        BottomSheetCreator.Builder(this)
            .setLayoutResId(R.layout.cardPickerItem)
            .setDataList(items)
            .setTitle(ITSCore.getLocalizedStringOrDefault(334, "Добавить карту"))
            .setOnItemClickListener { position ->
                val item = JsonUtils.optJsonObject(jcards, position)
                val id = item.optString("ID")
                when {
                    // ID "99" is checked first, so that entry always opens the order screen with
                    // its whole JSON, whatever its IsWebView flag says.
                    id == "99" -> {
                        val intent = Intent(ITSCore.getCurrentActivity(), OrderCardProductActivity::class.java)
                        intent.putExtra("data", item.toString())
                        ITSCore.getCurrentActivity().startActivity(intent)
                    }
                    // A missing IsWebView reads as false, so such entries open the native form
                    // with their ID, name, icon and colour.
                    !item.optBoolean("IsWebView") -> {
                        val intent = Intent(ITSCore.getCurrentActivity(), AddNationalCard::class.java)
                        intent.putExtra("ID", id)
                        intent.putExtra("Name", item.optString("Name"))
                        intent.putExtra("Icon", item.optString("Icon"))
                        intent.putExtra("Background_Color", item.optString("Background_Color"))
                        ITSCore.getCurrentActivity().startActivity(intent)
                    }
                    else -> {
                        // The remaining web-view entries are bound only when they carry an ID.
                        if (id.isNotEmpty()) ITSCore.bindCard(id)
                    }
                }
            }
            .build()
            .show()
    }

    private fun loadDeposits() {
        intent.putExtra("account", "")
        intent.putExtra("type", "ALL")
        intent.putExtra("status", "A")

        CallSoap("get_Deposit_List") { result ->
            when (result[0]) {
                "1" -> {
                    ChatState.draftText = result[1]
                    showDeposits(result[1])
                }
                "-1" -> {
                    val toast = ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG)
                    toast.show()

                    val intent = Intent(this, Splash::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
                else -> {
                    val toast = ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG)
                    toast.show()
                }
            }
            // The refresh spinner stops after every outcome, including the error paths.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showDeposits(json: String) {
        // A blank string leaves the lists as they were, which covers onResume running before any
        // cached data exists.
        if (json.isBlank()) return

        val isCardVisible = prefs.getBoolean("card_visible", true)
        val deposits = JSONArray(json)

        accounts = JSONArray()
        cards = JSONArray()

        for (i in 0 until deposits.length()) {
            val obj = deposits.getJSONObject(i)
            obj.remove("isCardVisible")
            // The display preference is copied into every object, replacing any value already
            // there, so the adapters can read it per item.
            obj.put("isCardVisible", isCardVisible)

            when {
                // Only deposits with is_Hide_Main_Screen "1" are dropped. For example, a Type "65"
                // card with the flag "0", a Type "12" account with no flag and a Type "65" card
                // with the flag "1" give one card, one account and nothing for the third.
                obj.getString("Type") == "65" && obj.optString("is_Hide_Main_Screen") != "1" -> {
                    cards.put(obj)
                }
                obj.optString("is_Hide_Main_Screen") != "1" -> {
                    accounts.put(obj)
                }
            }
        }

        accountAdapter.setAccounts(accounts)
        cardAdapter.setAccounts(cards)

        // Accounts come first and cards follow, and the same combined string goes to both
        // adapters.
        val combined = JSONArray().apply {
            for (i in 0 until accounts.length()) put(accounts.get(i))
            for (i in 0 until cards.length()) put(cards.get(i))
        }.toString()

        accountAdapter.setFullAccounts(combined)
        cardAdapter.setFullAccounts(combined)

        binding.emptyAccountsText.visibility =
            if (accounts.length() == 0) View.VISIBLE else View.GONE
        binding.emptyCardsText.visibility =
            if (cards.length() == 0) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AccountsAmonatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setWindowStyle(0)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.title = ITSCore.getLocalizedStringOrDefault(946, "Карты и счета")
        binding.addCardButton.text = ITSCore.getLocalizedStringOrDefault(648, "Добавить")
        binding.accountsLabel.text = ITSCore.getLocalizedStringOrDefault(64, "Счета")
        binding.cardsLabel.text = ITSCore.getLocalizedStringOrDefault(65, "Карты")
        binding.emptyAccountsText.text =
            ITSCore.getLocalizedStringOrDefault(1019, "Нет добавленных счётов")
        binding.emptyCardsText.text =
            ITSCore.getLocalizedStringOrDefault(957, "Нет добавленных карт")

        progressDialog = LoadingDialog(
            this, false,
            ITSCore.getLocalizedString(90)
        )

        prefs = getSharedPreferences("main", MODE_PRIVATE)

        binding.swipeRefresh.setOnRefreshListener {
            // Clearing the flag before loading keeps a later onResume from starting a second
            // request for the same refresh.
            ITSCore.isReady = false
            loadDeposits()
        }
        binding.swipeRefresh.setColorSchemeResources(
            R.color.refreshPrimary,
            R.color.refreshSecondary
        )

        accountAdapter = AccountsAmonatAdapter(accounts, null)
        cardAdapter = AccountsAmonatAdapter(cards, null)

        binding.accountsList.adapter = accountAdapter
        binding.cardsList.adapter = cardAdapter

        // The listener must be set before the performClick below, or the forced click would do
        // nothing.
        binding.addCardButton.setOnClickListener { showCardPicker(ChatState.pendingJson) }

        // Callers can pass addCardSheet to open the card picker as soon as the screen appears.
        if (intent.getBooleanExtra("addCardSheet", false)) {
            binding.addCardButton.performClick()
        }
    }

    override fun onResume() {
        super.onResume()
        showDeposits(ChatState.draftText)
        // AddOtherCard sets this flag after a card is added. The flag is cleared here so that
        // later resumes only redraw the cache.
        if (ITSCore.isReady) {
            loadDeposits()
            ITSCore.isReady = false
        }
    }
}
