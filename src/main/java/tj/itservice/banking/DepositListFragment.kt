package tj.itservice.banking

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accounts.AccountSelector
import org.json.JSONObject
import tj.itservice.banking.adapter.AccountRecyclerActivityAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.utils.JsonUtils

/**
 * The accounts tab of MainActivity: the accounts and cards (every Type but the deposits' "66") of
 * the account list that the dashboard's get_Deposit_List keeps in ChatState.draftText, listed and
 * opened (by type) as AccountsActivity does. MainActivity calls
 * refresh() each time that list changes.
 */
class DepositListFragment : Fragment() {
    private var list: RecyclerView? = null
    private var emptyText: TextView? = null
    private var deposits = ArrayList<JSONObject>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        list = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(requireContext()) }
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
        val accounts = AccountSelector.filterByTypeArray(ChatState.draftText, arrayOf("66"))
        deposits = ArrayList((0 until accounts.length()).map { JsonUtils.optJsonObject(accounts, it) })
        listView.adapter = AccountRecyclerActivityAdapter(deposits) { position -> openDeposit(position) }
        emptyText?.visibility = if (deposits.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openDeposit(position: Int) = AccountsActivity.openAccount(deposits[position])
}
