package tj.itservice.banking

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import accounts.AccountSelector
import org.json.JSONArray
import tj.itservice.banking.adapter.LoanAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.utils.JsonUtils

/**
 * The deposits tab of MainActivity: the deposits (Type "66") of the account list that the
 * dashboard's get_Deposit_List keeps in ChatState.draftText. A tap opens DepositInfo as DepositAct
 * does. MainActivity calls refresh() each time that list changes.
 */
class DepositListFragment : Fragment() {
    private var list: ListView? = null
    private var emptyText: TextView? = null
    private var deposits = JSONArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        list = ListView(requireContext()).apply {
            setOnItemClickListener { _, _, position, _ -> openDeposit(position) }
        }
        emptyText = TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = ITSCore.getLocalizedStringOrDefault(963, "Нет активных вкладов")
        }
        root.addView(list)
        root.addView(emptyText)
        refresh()
        return root
    }

    fun refresh() {
        val listView = list ?: return
        deposits = AccountSelector.filterByTypeArray(ChatState.draftText, arrayOf("66"))
        listView.adapter = LoanAdapter(requireContext(), deposits, R.drawable.depositIcon, "deposit")
        emptyText?.visibility = if (deposits.length() == 0) View.VISIBLE else View.GONE
    }

    private fun openDeposit(position: Int) {
        val account = JsonUtils.optJsonObject(deposits, position)
        val intent = Intent(requireContext(), DepositInfo::class.java)
        intent.putExtra("app", account.optString("Account"))
        intent.putExtra("data", "$account")
        intent.putExtra("mnemonic", account.optString("Mnemonic"))
        intent.putExtra("type", account.optString("Type"))
        intent.putExtra("cardImage", account.optString("Card_Image"))
        startActivity(intent)
    }
}
