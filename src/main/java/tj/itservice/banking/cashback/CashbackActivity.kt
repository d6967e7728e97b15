/*
 * Shows a paged list of cashback offers fetched with the get_Payment_Cashback SOAP call, and opens
 * a details screen for a tapped offer. loadCashbacks puts the criteria and a paging cursor as
 * extras on the intent of getCurrentActivity(), then appends each returned JSON object to items,
 * which the adapter reads directly. Further pages load from the scroll listener, gated by hasMore
 * and isLoading. New criteria from the filter screen reset the cursor to "0", so the next response
 * replaces the list instead of extending it.
 */
package tj.itservice.banking.cashback

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.adapters.MerchantAdapter
import app.ui.binding.ListScreenBinding2
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore.createStyledToast
import tj.itservice.banking.ITSCore.getCurrentActivity
import tj.itservice.banking.ITSCore.getLocalizedString
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.http.SoapListener
import tj.itservice.banking.utils.components.LoadingDialog

class CashbackActivity : AppCompatActivity() {
    lateinit var binding: ListScreenBinding2

    private var adapter: MerchantAdapter? = null
    var progressDialog: LoadingDialog? = null
    var headerTitle: String? = ""
    private var city: String? = ""
    private var filter: String? = ""
    private var sort: String? = ""
    private var category: String? = ""
    /**
     * Paging cursor sent as "Last". "0" asks for the first page and makes the response replace
     * items. Any other value is the Pos_ID of the last loaded item.
     */
    private var lastPosId: String = "0"
    /**
     * hasMore becomes false after an empty page or a -2 response. isLoading is true while a
     * request is pending. Either one stops the scroll listener from sending a request.
     */
    private var hasMore = true
    private var isLoading = false

    /**
     * The adapter holds this same list, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private val items = ArrayList<JSONObject>()

    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val intent = checkNotNull(result.data)
                city = intent.getStringExtra("city")
                filter = intent.getStringExtra("filter")
                category = intent.getStringExtra("category")
                sort = intent.getStringExtra("sort")
                // With the cursor reset, the success branch of loadCashbacks clears the old offers
                // before adding the filtered ones.
                lastPosId = "0"
                loadCashbacks()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before the first loadCashbacks call, which dereferences it with !!.
        progressDialog = LoadingDialog(this, false, getLocalizedString(90))

        setupToolbar()
        setupAdapter()
        loadCashbacks()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        if (intent.hasExtra("title")) {
            headerTitle = intent.getStringExtra("title")
        }
        if (supportActionBar != null) {
            supportActionBar!!
                .setDisplayHomeAsUpEnabled(true)
            supportActionBar!!
                .setDisplayShowHomeEnabled(true)
            supportActionBar!!
                .title = headerTitle
        }
    }

    private fun setupAdapter() {
        adapter = MerchantAdapter(this, items) { jo -> openDetails(jo!!) }
        binding!!.recyclerList.adapter = adapter

        // Load the next page once the list is scrolled to the bottom
        binding!!.recyclerList.viewTreeObserver.addOnScrollChangedListener {
            // The listener fires on every scroll change, so isLoading keeps repeated bottom events
            // from starting duplicate requests.
            if (!binding!!.recyclerList.canScrollVertically(1)) {
                if (hasMore && !isLoading) loadCashbacks()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadCashbacks() {
        isLoading = true
        progressDialog!!.show()
        // These extras are overwritten on every call, so each request carries the current criteria
        // and cursor.
        getCurrentActivity().intent.putExtra("City", city)
        getCurrentActivity().intent.putExtra("Category", category)
        getCurrentActivity().intent.putExtra("Sort", sort)
        getCurrentActivity().intent.putExtra("Filter", filter)
        getCurrentActivity().intent.putExtra("Last", lastPosId)

        CallSoap("get_Payment_Cashback", object : SoapListener {
            override fun onFinished(result: Array<String>) {
                // Reset before parsing, so an exception below cannot leave paging blocked.
                isLoading = false
                progressDialog!!.dismiss()
                try {
                    when (result[0].toInt()) {
                        0 -> {
                            val jsonArray = JSONArray(result[1])
                            if (lastPosId == "0") {
                                items.clear()
                                hasMore = true
                            }
                            // Only an empty page ends paging. For example, a page of 20 objects
                            // followed by an empty page sets hasMore to false on the second call.
                            hasMore = jsonArray.length() != 0
                            for (i in 0 until jsonArray.length()) {
                                items.add(jsonArray.getJSONObject(i))
                            }
                            if (items.isNotEmpty()) {
                                // Example: if the last merged object has Pos_ID "57", the next
                                // request sends Last = "57".
                                lastPosId = items[items.size - 1].getString("Pos_ID")
                            }
                            adapter!!.notifyDataSetChanged()
                        }
                        -1 -> {
                            createStyledToast(this@CashbackActivity, result[1], Toast.LENGTH_LONG).show()

                            // Code -1 shows the server message, then restarts at Splash with
                            // CLEAR_TASK and NEW_TASK, which removes the existing task's screens.
                            val intent = Intent(this@CashbackActivity, Splash::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        -2 -> {
                            createStyledToast(this@CashbackActivity, result[1], Toast.LENGTH_LONG).show()
                            // Code -2 shows the message and stops scroll-triggered loading. Any
                            // other code is ignored.
                            hasMore = false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cashbackMenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                super.onBackPressed()
                true
            }
            R.id.actionFilter -> {
                val intent = Intent(this, CashbackFilterActivity::class.java)
                // The current criteria go out under plural keys. filterLauncher reads the returned
                // criteria under singular keys.
                intent.putExtra("cities", city)
                intent.putExtra("filters", filter)
                intent.putExtra("categories", category)
                intent.putExtra("sorts", sort)
                intent.putExtra("title", getLocalizedString(754))
                filterLauncher.launch(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openDetails(jo: JSONObject) {
        val intent = Intent(this, CashbackDetailsActivity::class.java)
        // The whole offer is passed on as a JSON string, and CashbackDetailsActivity parses it
        // again.
        intent.putExtra("cashbackDetails", jo.toString())
        startActivity(intent)
    }
}
