/*
 * Shows a searchable list of banks fetched from the server and returns the bank the user taps to
 * the calling activity. fetchBanks requests "get_Banks", keeps the raw JSON array in banksJson and
 * calls loadBanks, which rebuilds banks from it. filterBanks also starts from loadBanks, so every
 * search filters the full downloaded set. The banks list is the same ArrayList instance handed to
 * BankListAdapter, so it is only changed in place, and each change is followed by
 * notifyDataSetChanged. onCreate must build the adapter before the first fetch, because loadBanks
 * dereferences it.
 */
package tj.itservice.banking.counterparty

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Locale

import org.json.JSONArray
import org.json.JSONException

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.components.LoadingDialog

class BankListActivity : AppCompatActivity() {
    var progressDialog: LoadingDialog? = null
    private lateinit var lvBankList: ListView
    private lateinit var searchView: SearchView
    private lateinit var swBankList: SwipeRefreshLayout
    var adapter: BankListAdapter? = null
    /**
     * Holds the last successful server response, from which banks is rebuilt on each load or
     * search.
     */
    var banksJson: JSONArray = JSONArray()
    /**
     * Shared with the adapter by reference; reassigning it, instead of clearing and refilling it,
     * would leave the list view showing a stale list.
     */
    var banks = ArrayList<Counterparty>()


    private val queryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            filterBanks(query)
            // Returning false leaves the SearchView's default submit handling in place.
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            filterBanks(newText)
            return false
        }
    }


    /**
     * Matching is case-insensitive on name or ID. Example: with 'Alpha' (ID 'A1') and 'Beta' (ID
     * 'B2'), text 'a1' keeps only Alpha, through its ID. Empty text keeps every bank, since any
     * string contains the empty string, which restores the full list.
     */
    fun filterBanks(text: String) {
        // Reloading from banksJson first means a shorter query typed after a longer one is not
        // limited to the earlier, narrower result.
        loadBanks()
        val filter = ArrayList<Counterparty>()
        for (i in banks.indices) {
            // Keep banks whose name or ID contains the entered text
            if (banks[i].bankName.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault())) || banks[i].bankID.lowercase(
                    Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
            ) {
                filter.add(banks[i])
            }
        }
        // Replaced in place so the adapter keeps seeing the same list object.
        banks.clear()
        banks.addAll(filter)
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_list)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setTitle("")
            val title: TextView = toolbar.findViewById(R.id.toolbar_title)
            title.text = "Выберите Банк"
        }
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        lvBankList = findViewById(R.id.lv_bank_list)
        // The adapter receives banks itself, not a copy. It must exist before fetchBanks below,
        // since loadBanks calls notifyDataSetChanged on it.
        adapter = BankListAdapter(this, banks)
        lvBankList.adapter = adapter
        lvBankList.onItemClickListener = itemClickListener
        swBankList = findViewById(R.id.sw_bank_list)
        swBankList.setColorSchemeResources(R.color.refresh_primary, R.color.refresh_secondary)
        swBankList.setOnRefreshListener {
            swBankList.isRefreshing = true
            fetchBanks()
        }
        fetchBanks()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        searchView.queryHint = "Найти Банк"
        searchView.setOnQueryTextListener(queryListener)
        val filter = menu.findItem(R.id.action_filter)
        // The search menu also has a filter item, which this screen hides.
        filter.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * position indexes the currently filtered banks, so the chosen entry matches the row shown.
     * The caller receives it under "select_bank" with RESULT_OK.
     */
    val itemClickListener =
        AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            val info = banks[position]
            val bankData = Intent()
            bankData.putExtra("select_bank", info as java.io.Serializable)
            setResult(RESULT_OK, bankData)
            finish()
        }

    /**
     * Each array element must hold "Key" as the bank ID and "Value" as the display name. If an
     * element is malformed, the banks read before it stay in the list and a toast is shown.
     */
    private fun loadBanks() {
        banks.clear()
        try {
            for (i in 0 until banksJson.length()) {
                val name = banksJson.getJSONObject(i).getString("Value")
                val code = banksJson.getJSONObject(i).getString("Key")
                val account = Counterparty(code, name)
                banks.add(account)
            }
        } catch (e: JSONException) {
            ITSCore.createStyledToast(
                ITSCore.getCurrentActivity(), ITSCore.getLocalizedString(459),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * result[0] selects the outcome. "1" means result[1] is the bank JSON array. "-1" shows
     * result[1] and restarts at Splash with a cleared task stack. Any other code only shows
     * result[1]. The pull-to-refresh spinner is stopped in every case.
     */
    private fun fetchBanks() {
        progressDialog!!.show()
        CallSoap("get_Banks") { result: Array<String> ->
            if ("1" == result[0]) {
                try {
                    progressDialog!!.dismiss()
                    banks.clear()
                    // If result[1] is not a JSON array, banksJson keeps its previous value, while
                    // banks has already been emptied.
                    banksJson = JSONArray(result[1])
                    loadBanks()
                } catch (e: JSONException) {
                    adapter!!.notifyDataSetChanged()
                    ITSCore.createStyledToast(
                        ITSCore.getCurrentActivity(),
                        ITSCore.getLocalizedString(459), Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            } else if ("-1" == result[0]) {
                progressDialog!!.dismiss()
                ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(), result[1],
                    Toast.LENGTH_LONG)
                    .show()
                val i = Intent(ITSCore.getCurrentActivity(), Splash::class.java)
                // Combining NEW_TASK with CLEAR_TASK removes every activity in the current task,
                // so Back cannot return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ITSCore.getCurrentActivity().startActivity(i)
                ITSCore.getCurrentActivity().finish()
            } else {
                progressDialog!!.dismiss()
                ITSCore.createStyledToast(
                    ITSCore.getCurrentActivity(),
                    result[1], Toast.LENGTH_LONG
                )
                    .show()
            }
            swBankList.isRefreshing = false
        }
    }
}
