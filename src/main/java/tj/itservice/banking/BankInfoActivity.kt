/*
 * Shows the user's loans, deposits and overdrafts on one screen, each list fetched through
 * CallSoap and drawn with LoanAdapter. The three requests run as a chain: onCreate and
 * pull-to-refresh start loadLoans, its callback starts loadDeposits, and that callback starts
 * loadOverdrafts, each next request starting before the current response is rendered. Request
 * parameters are written as extras onto the intent of ITSCore's current activity just before each
 * call, and those extras stay there for later calls. Tapping a row opens a detail screen with
 * fields copied from that row's JSON object; the buttons open the full list screens and, when
 * shown, a calculator.
 */
package tj.itservice.banking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONArray
import tj.itservice.banking.adapter.LoanAdapter
import tj.itservice.banking.calculate.CalculateActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.loan.LoanActivity
import tj.itservice.banking.overdraft.OverdraftInfoActivity
import tj.itservice.banking.overdraft.OverdraftListActivity
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import app.ui.binding.FormScreenBinding4

class BankInfoActivity : AppCompatActivity() {
  /**
   * Assigned in onCreate before any other method runs; every method below reads it.
   */
  private lateinit var binding: FormScreenBinding4

  /**
   * When ITSCore has no current activity this whole step is skipped, and so is the overdraft
   * request that only its callback would start.
   */
  private fun loadDeposits() {
    if (ITSCore.getCurrentActivity() != null) {
      ITSCore.getCurrentActivity().getIntent().putExtra("account", "");
      ITSCore.getCurrentActivity().getIntent().putExtra("type", "66");
      ITSCore.getCurrentActivity().getIntent().putExtra("status", "A");
      binding.secondProgress.setVisibility(View.VISIBLE);
      CallSoap("get_Deposit_List") { ss -> onDepositsLoaded(ss) }
    }
  }

  /**
   * Second link of the chain: hides the deposit spinner and starts loadOverdrafts before looking
   * at the result, so overdrafts load even when deposits fail. Element 0 is a status code: -2
   * shows element 1 as an error toast, 1 treats element 1 as a JSON array for firstList, and any
   * other code only hides the spinner.
   */
  private fun onDepositsLoaded(ss: Array<out String>?) {
    val ss = ss!!
    binding.secondProgress.setVisibility(View.GONE);
    loadOverdrafts();
    when (ss[0]!!.toInt()) {
      -2 -> {
        run {
          val error = ss!![1]!!
          ITSCore.createStyledToast(this, error, Toast.LENGTH_LONG).show();
        }
      }
      1 -> {
        run {
          val data = ss!![1]!!
          val jsonData = JsonUtils.parseJsonArray(data)
          val listAdapter = LoanAdapter(this, jsonData, R.drawable.depositListIcon, "loan")
          binding.firstList.setAdapter(listAdapter)
          // The listener captures this jsonData, so positions index into the array from the latest
          // response.
          binding.firstList.setOnItemClickListener { parent, view, position, id ->
            onDepositClick(jsonData, parent, view, position, id)
          }
        }
      }
    }
  }

  /**
   * Passes the tapped deposit to DepositInfo: its Account field becomes app, and the whole object
   * is also sent serialized as data.
   */
  private fun onDepositClick(
    jsonData: JSONArray, parent: AdapterView<*>?, view: View?, position: Int,
    id: Long
  ) {
    val jsonObject = JsonUtils.optJsonObject(jsonData, position)
    var app = JsonUtils.optString(jsonObject, "Account")
    val i = Intent(this@BankInfoActivity, DepositInfo::class.java)
    i.putExtra("app", app)
    i.putExtra("data", jsonObject.toString())
    i.putExtra("mnemonic", JsonUtils.optString(jsonObject, "Mnemonic"))
    i.putExtra("type", JsonUtils.optString(jsonObject, "Type"))
    startActivity(i)
  }

  /**
   * First link of the chain, run from onCreate and onRefresh; its callback starts the deposit
   * request.
   */
  private fun loadLoans() {
    ITSCore.getCurrentActivity().getIntent().putExtra("isOld", "02");
    binding.firstProgress.setVisibility(View.VISIBLE);
    CallSoap("get_Loan_List") { ss -> onLoansLoaded(ss) }
  }

  /**
   * Same status handling as onDepositsLoaded, but the list goes into secondList; the deposit
   * request starts first, so a failing loan list still lets the other two load.
   */
  private fun onLoansLoaded(ss: Array<out String>?) {
    val ss = ss!!
    binding.firstProgress.setVisibility(View.GONE);
    loadDeposits();
    when (ss[0]!!.toInt()) {
      -2 -> {
        run {
          val error = ss!![1]!!
          ITSCore.createStyledToast(this, error, Toast.LENGTH_LONG).show();
        }
      }
      1 -> {
        run {
          val data = ss!![1]!!
          val jsonData = JsonUtils.parseJsonArray(data)
          val listAdapter = LoanAdapter(this, jsonData, R.drawable.loanListIcon, "loan")
          binding.secondList.setAdapter(listAdapter)
          binding.secondList.setOnItemClickListener { parent, view, position, id ->
            onLoanClick(jsonData, parent, view, position, id)
          }
        }
      }
    }
  }

  /**
   * Loans send their APP field as app, with a fixed title and ID, and unlike deposits no
   * serialized row.
   */
  private fun onLoanClick(
    jsonData: JSONArray, parent: AdapterView<*>?, view: View?, position: Int,
    id: Long
  ) {
    val jsonObject = JsonUtils.optJsonObject(jsonData, position)
    var app = JsonUtils.optString(jsonObject, "APP")
    val i = Intent(ITSCore.getCurrentActivity(), CreditInfo::class.java)
    i.putExtra("title", ITSCore.getLocalizedString(55))
    i.putExtra("app", app)
    i.putExtra("mnemonic", JsonUtils.optString(jsonObject, "Mnemonic"))
    i.putExtra("ID", "55")
    startActivity(i)
  }

  /**
   * Last link of the chain; its callback starts no further request.
   */
  private fun loadOverdrafts() {
    ITSCore.getCurrentActivity().getIntent().putExtra("Status", "2");
    binding.thirdProgress.setVisibility(View.VISIBLE);
    CallSoap("get_Overdraft_List") { ss -> onOverdraftsLoaded(ss) }
  }

  /**
   * Ends the chain: hides thirdProgress and, for status 1, fills itemList; status -2 shows the
   * error text.
   */
  private fun onOverdraftsLoaded(ss: Array<out String>?) {
    val ss = ss!!
    binding.thirdProgress.setVisibility(View.GONE);
    when (ss[0]!!.toInt()) {
      -2 -> {
        run {
          val error = ss!![1]!!
          ITSCore.createStyledToast(this, error, Toast.LENGTH_LONG).show();
        }
      }
      1 -> {
        run {
          val data = ss!![1]!!
          val jsonData = JsonUtils.parseJsonArray(data)
          val listAdapter = LoanAdapter(this, jsonData, R.drawable.overdraftListIcon, "loan")
          binding.itemList.setAdapter(listAdapter)
          binding.itemList.setOnItemClickListener { parent, view, position, id ->
            onOverdraftClick(jsonData, parent, view, position, id)
          }
        }
      }
    }
  }

  private fun onOverdraftClick(
    jsonData: JSONArray, parent: AdapterView<*>?, view: View?, position: Int,
    id: Long
  ) {
    val i = Intent(ITSCore.getCurrentActivity(), OverdraftInfoActivity::class.java)
    val jsonObject = JsonUtils.optJsonObject(jsonData, position)
    i.putExtra("data", jsonObject.toString())
    startActivity(i)
  }

  /**
   * Labels come from ITSCore localized string IDs; fourthButton is hidden unless
   * StringChecks.isMatch("cbt") returns true, though its click listener is set either way.
   */
  private fun setupViews() {
    OtherUtils.setupToolbarBinding(this, binding.includedHeader, ITSCore.getLocalizedString(306))
    binding.refreshLayout.setColorSchemeResources(R.color.refreshPrimary, R.color.refreshSecondary);
    binding.refreshLayout.setOnRefreshListener { onRefresh() }
    binding.secondButton.setText(ITSCore.getLocalizedString(308));
    binding.secondButton.setOnClickListener { openLoans() }
    binding.firstButton.setText(ITSCore.getLocalizedString(309));
    binding.firstButton.setOnClickListener { openDeposits() }
    binding.thirdButton.setText(ITSCore.getLocalizedString(558));
    binding.thirdButton.setOnClickListener { openOverdrafts() }
    binding.fourthButton.visibility = if (StringChecks.isMatch("cbt")) View.VISIBLE else View.GONE;
    binding.fourthButton.setText(ITSCore.getLocalizedString(776));
    binding.fourthButton.setOnClickListener { openCalculator() }
    binding.emptyText.setText(ITSCore.getLocalizedString(557));
    binding.subtitleText.setText(ITSCore.getLocalizedString(62));
    binding.titleText.setText(ITSCore.getLocalizedString(66));
  }

  /**
   * The swipe spinner is cleared at once; the per-list progress views show the reload instead,
   * which reruns the whole loans, deposits, overdrafts chain.
   */
  private fun onRefresh() {
    binding.refreshLayout.setRefreshing(false);
    loadLoans();
  }

  private fun openLoans() {
    val i = Intent(this@BankInfoActivity, LoanActivity::class.java)
    startActivity(i)
  }

  private fun openDeposits() {
    val i = Intent(this@BankInfoActivity, DepositAct::class.java)
    startActivity(i)
  }

  private fun openOverdrafts() {
    val i = Intent(this@BankInfoActivity, OverdraftListActivity::class.java)
    i.putExtra("mode", "default")
    i.putExtra("title", ITSCore.getLocalizedString(557));
    startActivity(i)
  }

  private fun openCalculator() {
    val intent = Intent(this@BankInfoActivity, CalculateActivity::class.java)
    intent.putExtra("type", "credit")
    startActivity(intent)
  }

  override protected fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = FormScreenBinding4.inflate(getLayoutInflater())
    setContentView(binding.getRoot())
    setupViews()
    loadLoans()
  }
}
