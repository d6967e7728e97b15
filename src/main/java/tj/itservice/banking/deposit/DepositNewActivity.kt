/*
 * Shows the user's deposit list in a swipe-to-refresh screen, with entry points to a deposit
 * calculator and to opening a new deposit product. The JSON from the "data" extra is kept as
 * dataTemplate: its Name sets the toolbar title, and the whole object is forwarded to
 * DepositProductActivity. loadDepositList fetches the list through CallSoap and branches on the
 * numeric status in result[0]. Depending on that status it fills the recycler, shows the
 * empty-state views or shows an error toast.
 */
package tj.itservice.banking.deposit

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.binding.RefreshScreenBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.DepositInfo
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.DepositActAdapter
import tj.itservice.banking.calculate.CalculateActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class DepositNewActivity : AppCompatActivity() {

    private lateinit var binding: RefreshScreenBinding
    private lateinit var dataTemplate: JSONObject
    private lateinit var proDialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = RefreshScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        // Parse passed data
        dataTemplate = JSONObject(intent.getStringExtra("data") ?: "{}")

        // initViews has to run before loadDepositList, because it creates proDialog, which the
        // CallSoap callback dismisses.
        initViews()

        // Button: Open deposit products
        binding.button.setOnClickListener { openDepositProduct(it) }

        // Load deposit list
        loadDepositList()
    }

    private fun initViews() {
        // Setup Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }

        // Set toolbar title from dataTemplate
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbarTitle)
        // The title changes only when Name exists and is not JSON null; otherwise the toolbar
        // title text is left as it was.
        if (dataTemplate.has("Name") && !dataTemplate.isNull("Name")) {
            toolbarTitle.text = dataTemplate.optString("Name")
        }

        // Loading dialog
        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        // The dialog is shown only here, so the first response dismisses it and later
        // pull-to-refresh loads show only the swipe indicator.
        proDialog.show()

        // Set label texts
        binding.label2.text = ITSCore.getLocalizedString(843)
        binding.label1.text = ITSCore.getLocalizedString(841)
        binding.button.text = ITSCore.getLocalizedString(842)

        // Setup SwipeRefreshLayout colors
        binding.refresh.setColorSchemeResources(R.color.refreshPrimary, R.color.refreshSecondary)
        binding.refresh.setOnRefreshListener { refreshDepositList() }

        // Calculator button
        binding.label.setOnClickListener { openCalculator(it) }
    }

    /**
     * Reloads the deposit list directly; the swipe indicator stops when the response arrives.
     */
    private fun refreshDepositList() {
        loadDepositList()
    }

    private fun openCalculator(view: View) {
        startActivity(Intent(this, CalculateActivity::class.java).apply {
            putExtra("type", "deposit")
        })
    }

    private fun openDepositProduct(v: View) {
        // The request code 0 is never checked on return; onActivityResult reacts to any result
        // code 1.
        startActivityForResult(Intent(this, DepositProductActivity::class.java).apply {
            putExtra("dataTemplate", dataTemplate.toString())
        }, 0)
    }

    private fun loadDepositList() {
        // The callback receives a string array: result[0] holds a numeric status, and result[1]
        // holds either the deposit JSON array or a message to show.
        CallSoap("get_Deposit_List_Requests") { result ->
            proDialog.dismiss()

            // Status 0 builds the list, 1 shows the empty-state views, -1 shows the message and
            // restarts at Splash, and -2 only shows the message; any other value leaves the views
            // as they are.
            when (result[0].toInt()) {
                0 -> showDeposits(result[1])
                1 -> {
                    binding.label2.visibility = View.VISIBLE
                    binding.label1.visibility = View.VISIBLE
                    binding.image.visibility = View.VISIBLE
                    binding.button.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                }
                -1 -> {
                    ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                    startActivity(Intent(this, Splash::class.java).apply {
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so back navigation cannot return here.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    })
                }
                -2 -> ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
            }

            // This runs after every status branch, so a refresh started by the swipe gesture stops
            // once any response arrives.
            binding.refresh.isRefreshing = false
        }
    }

    private fun showDeposits(dataString: String) {
        try {
            // The button is made visible before parsing, so it stays visible even when result[1]
            // is not a valid array and the catch only logs the error.
            binding.button.visibility = View.VISIBLE
            val data = JSONArray(dataString)

            // For example, "[]" has length 0 and shows the image and both labels in place of the
            // recycler, while a one-item array gets a new DepositActAdapter.
            if (data.length() > 0) {
                binding.recycler.adapter = DepositActAdapter(data, R.drawable.depositItem) { _, position ->
                    openDepositInfo(data, position)
                }
                binding.label2.visibility = View.GONE
                binding.label1.visibility = View.GONE
                binding.image.visibility = View.GONE
                binding.recycler.visibility = View.VISIBLE
            } else {
                binding.label2.visibility = View.VISIBLE
                binding.label1.visibility = View.VISIBLE
                binding.image.visibility = View.VISIBLE
                binding.recycler.visibility = View.GONE
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun openDepositInfo(data: JSONArray, position: Int) {
        try {
            // The extras come from the tapped item: its Account goes in as app, its Currency as
            // mnemonic and the whole object as data, while type is the fixed string "66".
            startActivity(Intent(this, DepositInfo::class.java).apply {
                putExtra("app", data.optJSONObject(position).optString("Account"))
                putExtra("type", "66")
                putExtra("data", data.optJSONObject(position).toString())
                putExtra("mnemonic", data.optJSONObject(position).optString("Currency"))
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // DepositProductActivity returns code 1 only after its own child returned 1; this screen
        // then reports RESULT_OK to its caller and closes.
        if (resultCode == 1) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // ITSCore.isReady works as a one-shot flag: when it is set, this start reloads the list
        // and clears the flag, so later starts skip the reload until it is set again.
        if (!ITSCore.isReady) {
            return
        }
        loadDepositList()
        ITSCore.isReady = false
    }
}
