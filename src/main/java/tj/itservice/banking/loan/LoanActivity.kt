/*
 * Shows the user's loans in two lists: current loans in the primary list and, after a second
 * request, closed loans in the secondary list. onCreate picks a request code from the "type"
 * extra, where null means "02", and calls loadLoans, whose callback passes each response to
 * showLoans. The listLoaded flag is set at the end of every showLoans call. It sends the first
 * response to primaryList and activeLoans, and any later one to secondaryList and oldLoans. For
 * the "amonatbonk" match no second request is made; a toolbar link instead opens another
 * LoanActivity with type "09".
 */
package tj.itservice.banking.loan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScrollDetailBinding
import org.json.JSONArray
import tj.itservice.banking.CreditInfo
import tj.itservice.banking.CreditInfoAmonat
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.LoanAdapterRecycler
import tj.itservice.banking.calculate.CalculateActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class LoanActivity : AppCompatActivity() {
    private lateinit var binding: ScrollDetailBinding
    private lateinit var proDialog: LoadingDialog
    var type: String? = null
    /**
     * Both arrays start empty, so showEmptyMessage can count them before any response has been
     * parsed; a response whose status is not 1 leaves them empty.
     */
    private var activeLoans = JSONArray()
    private var oldLoans = JSONArray()
    /**
     * False until the first showLoans call finishes; after that, any response is treated as closed
     * loans.
     */
    private var listLoaded = false

    /**
     * Only the "amonatbonk" match shows msg. When activeLoans and oldLoans are both empty, the
     * scroll view is hidden and contentLayout with the message is shown, otherwise the reverse.
     * Other matches always keep the scroll view visible and ignore msg.
     */
    private fun showEmptyMessage(msg: String) {
        if (StringChecks.isMatch("amonatbonk")) {
            binding.amountText.text = msg
            binding.scrollView.visibility =
                if (activeLoans.length() == 0 && oldLoans.length() == 0) View.GONE else View.VISIBLE
            binding.contentLayout.visibility =
                if (activeLoans.length() == 0 && oldLoans.length() == 0) View.VISIBLE else View.GONE
        } else {
            binding.scrollView.visibility = View.VISIBLE
        }
    }

    private fun loadLoans(type: String?) {
        proDialog.show()
        val activity = this
        // The request code is stored as the "isOld" extra on the activity that ITSCore reports as
        // current, before the request is sent.
        ITSCore.getCurrentActivity().intent.putExtra("isOld", type)
        CallSoap("get_Loan_List") { ss ->
            proDialog.dismiss()
            // Status -1 shows the message, starts Splash as a fresh task that clears this one, and
            // finishes this screen.
            if (ss[0].toInt() == -1) {
                ITSCore.createStyledToast(activity, ss[1], Toast.LENGTH_LONG).show()
                val intent = Intent(activity, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                return@CallSoap
            }
            // Example without "amonatbonk": onCreate sends "02", and that reply fills primaryList
            // and sets listLoaded. Then "09" is requested, and its reply lands in secondaryList.
            if (!activity.listLoaded) {
                activity.showLoans(ss, binding.primaryList)
                if (StringChecks.isNotMatch("amonatbonk")) {
                    activity.loadLoans("09")
                }
            } else {
                proDialog.dismiss()
                activity.showLoans(ss, binding.secondaryList)
            }
        }
    }

    private fun addClosedCreditsButton(type: String?) {
        // Only the screen opened without a type gets the link, so the closed-loans screen it opens
        // does not add another.
        if (type != null) return

        val text = TextView(this)
        // 16 dp converted to pixels; for example, a density of 2.0 gives 32 px margins on each
        // side.
        val dp16 = (16 * text.resources.displayMetrics.density).toInt()

        text.text = ITSCore.getLocalizedStringOrDefault(63, "Погашенные кредиты")
        text.textSize = 14f
        text.setTextColor(ContextCompat.getColor(this, R.color.toolbarText))
        text.maxLines = 1
        text.gravity = Gravity.END

        val params = Toolbar.LayoutParams(
            Toolbar.LayoutParams.MATCH_PARENT,
            Toolbar.LayoutParams.WRAP_CONTENT,
            Gravity.END
        )
        params.setMargins(dp16, 0, dp16, 0)
        text.layoutParams = params

        text.setOnClickListener {
            val intent = Intent(this, LoanActivity::class.java)
            intent.putExtra("type", "09")
            startActivity(intent)
        }

        binding.includedHeader.toolbar.addView(text)
    }

    /**
     * Status 1 parses result[1] as a JSON array of loans and status -1 sends the user to Splash,
     * while other statuses leave both lists unchanged. In every case the empty message is
     * refreshed and listLoaded becomes true.
     */
    private fun showLoans(result: Array<String>, nonScrollListView: RecyclerView) {
        Log.e("resultLoan_List", result[1])

        when (result[0].toInt()) {
            1 -> {
                if (listLoaded) oldLoans = JSONArray(result[1])
                else activeLoans = JSONArray(result[1])
                nonScrollListView.adapter = LoanAdapterRecycler(
                            if (listLoaded) oldLoans else activeLoans,
                            R.drawable.loanIcon, "loan"
                        ) { _, jsData ->
                            Log.e("#jsData", jsData.toString())
                            // Tapping a loan opens CreditInfoAmonat for the "amonatbonk" match and
                            // CreditInfo otherwise. The loan's APP value is passed as both title
                            // and app, along with its mnemonic and status.
                            val intent = if (StringChecks.isMatch("amonatbonk")) {
                                Intent(this, CreditInfoAmonat::class.java)
                            } else {
                                Intent(this, CreditInfo::class.java)
                            }
                            intent.putExtra("title", JsonUtils.optString(jsData, "APP"))
                            intent.putExtra("app", JsonUtils.optString(jsData, "APP"))
                            intent.putExtra("mnemonic", JsonUtils.optString(jsData, "Mnemonic"))
                            intent.putExtra("status", JsonUtils.optString(jsData, "Status"))
                            intent.putExtra("ID", "55")
                            startActivity(intent)
                        }
                    }

            -1 -> {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG)
                    .show()
                val intent = Intent(this, Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                this.startActivity(intent)
            }
        }

        // A null type means the active-loans screen, so its message names active loans; typed
        // screens use the general no-loans text.
        if (type == null) {
            showEmptyMessage(ITSCore.getLocalizedStringOrDefault(964, "Нет активных кредитов"))
        } else {
            showEmptyMessage(ITSCore.getLocalizedStringOrDefault(961, "Нет кредитов"))
        }
        listLoaded = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ScrollDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbarBinding(this, binding.includedHeader, ITSCore.getLocalizedStringOrDefault(465, "Займы"))
        type = intent.getStringExtra("type")

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
            addClosedCreditsButton(type)
        }

        if (StringChecks.isMatch("cbt")) binding.actionLayout.setBackgroundColor(Color.WHITE)

        proDialog = LoadingDialog(this, false, ITSCore.getLocalizedStringOrDefault(90, "Загружается..."))

        // No type means the active list, which is requested with "02"; otherwise the given code,
        // such as "09" from the toolbar link, is loaded directly.
        if (type == null) {
            loadLoans("02")
        } else {
            loadLoans(type)
        }

        binding.footerText.text = ITSCore.getLocalizedStringOrDefault(62, "Активные займы")
        binding.statusText.text = ITSCore.getLocalizedStringOrDefault(63, "Погашенные кредиты")
        binding.headerText.text = ITSCore.getLocalizedStringOrDefault(776, "Кредитный калькулятор")
        binding.headerText.setOnClickListener{
            val intent = Intent(this, CalculateActivity::class.java)
            intent.putExtra("type","credit")
            startActivity(intent)
        }

        listLoaded = false
    }
}
