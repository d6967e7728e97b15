/*
 * Lets the user set a new four-digit card PIN on an on-screen keypad, typing it twice before a
 * Change_Pincode request is sent. The account and price come from a JSON "data" extra; the PIN is
 * typed digit by digit into pinInput and drawn as four cells by updatePinDots. When the server
 * answers with status 2, the same parameters go to SmsConfirmActivity, and its result comes back
 * through onActivityResult, where success with a message shows a dialog that closes this screen.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog
import app.ui.binding.LinearContentBinding

class ChangeCardPinActivity : AppCompatActivity() {
  private lateinit var binding: LinearContentBinding
  /**
   * Four PIN cells in order, so cell i shows character i of pinInput.
   */
  private var pinViews: List<ImageView> = listOf()
  /**
   * False while the first entry is typed, true while the repeat is typed.
   */
  private var firstPinEntered: Boolean = false
  private lateinit var progressDialog: LoadingDialog

  /**
   * Together with pinChangePrice, stays empty unless readIntentData finds a non-empty value.
   */
  private var account: String = ""
  private var pinInput: String = ""
  private var firstPin: String = ""
  private var pinChangePrice: String = ""

  private val keypadClickListener = View.OnClickListener { view -> onKeypadClick(view) }

  /**
   * Reads pinInput, so it has to run before onKeypadClick clears the input. The same bundle is
   * placed on the current activity's intent and kept for the SMS step.
   */
  private fun requestPinChange() {
    val bundle = Bundle().apply {
      putString("Account", account)
      putString("Pincode", pinInput)
      putString("Sum", pinChangePrice)
      putString("Security_SMS", "")
    }
    ITSCore.getCurrentActivity().getIntent().putExtras(bundle)
    progressDialog.show()
    CallSoap("Change_Pincode") { ss -> onPinChangeResult(bundle, ss) }
  }

  /**
   * Status 2 means an SMS check is needed: element 2 is forwarded as timeWait together with the
   * original bundle, under request code 0. Any other status shows element 1 as a toast.
   */
  private fun onPinChangeResult(
    bundle: Bundle,
    ss: Array<out String>?
  ) {
    progressDialog.dismiss()
    if (ss!![0] == "2") {
      val i = Intent(applicationContext, SmsConfirmActivity::class.java).apply {
        putExtra("Security_SMS", "")
        putExtra("timeWait", ss[2])
        putExtra("MethodName", "Change_Pincode")
        putExtras(bundle)
      }
      startActivityForResult(i, 0)
      return
    }
    ITSCore.createStyledToast(this, ss[1], Toast.LENGTH_LONG).show()
  }

  private fun readIntentData() {
    val json = intent.getStringExtra("data")
    val jsonObject = JsonUtils.parseJsonObject(json)
    if (jsonObject.length() != 0) {
      if (JsonUtils.optString(jsonObject, "Account").length > 0) account = JsonUtils.optString(jsonObject, "Account")
      if (JsonUtils.optString(jsonObject, "Pin_Change_Price").length > 0) pinChangePrice =
        JsonUtils.optString(jsonObject, "Pin_Change_Price")
    }
  }

  private fun setupViews() {
    OtherUtils.setupToolbarBinding(this, binding.toolbarInclude, intent.getStringExtra("title"))
    progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

    // These views act as keypad keys; a TextView key appends its own text, and iconSix, being an
    // ImageView, deletes.
    binding.subtitleText.setOnClickListener(keypadClickListener)
    binding.amountText.setOnClickListener(keypadClickListener)
    binding.dateText.setOnClickListener(keypadClickListener)
    binding.balanceText.setOnClickListener(keypadClickListener)
    binding.statusText.setOnClickListener(keypadClickListener)
    binding.noteText.setOnClickListener(keypadClickListener)
    binding.referenceText.setOnClickListener(keypadClickListener)
    binding.feeText.setOnClickListener(keypadClickListener)
    binding.totalText.setOnClickListener(keypadClickListener)

    binding.titleText.setOnClickListener(keypadClickListener)
    binding.iconSix.setOnClickListener(keypadClickListener)
    binding.footerText.text = ITSCore.getLocalizedString(249)
    pinViews = listOf(binding.iconTwo, binding.iconThree, binding.iconFour, binding.iconFive)
    updatePinDots()
  }

  private fun onKeypadClick(view: View) {
    // Any ImageView counts as backspace; any other view is cast to TextView and its label
    // appended. Deleting from an empty input leaves it empty.
    val sample = if (view is ImageView) "<" else (view as TextView).text.toString()
    pinInput = if (sample == "<") pinInput.dropLast(1) else pinInput + sample
    updatePinDots()
    // Example: a first entry of 1234 is stored in firstPin; repeating 1234 sends the request,
    // while 1243 shows a toast and returns to the first stage. Either way the input is cleared
    // afterwards.
    if (pinInput.length == 4) {
      if (firstPinEntered) {
        if (firstPin == pinInput) {
          binding.footerText.text = ITSCore.getLocalizedString(246)
          requestPinChange()
        } else {
          ITSCore.createStyledToast(applicationContext, ITSCore.getLocalizedString(333), Toast.LENGTH_SHORT).show()
          binding.footerText.text = ITSCore.getLocalizedString(249)
          firstPin = ""
          firstPinEntered = false
        }
      } else {
        firstPin = pinInput
        firstPinEntered = true
        binding.footerText.text = ITSCore.getLocalizedString(246)
      }
      pinInput = ""
      updatePinDots()
    }
  }

  /**
   * Filled cells show a dot, the next cell to fill gets the active background, and the rest stay
   * grey. Example: with pinInput 12, cells 0 and 1 show dots, cell 2 is highlighted and cell 3 is
   * plain; with an empty input, cell 0 is highlighted.
   */
  private fun updatePinDots() {
    val greyBg = ContextCompat.getDrawable(this, R.drawable.pinCellDefault)
    val whiteDot = ContextCompat.getDrawable(this, R.drawable.pinDotFilled)
    val orangeBg = ContextCompat.getDrawable(this, R.drawable.pinCellActive)
    for (i in 0..3) {
      if (i < pinInput.length) {
        pinViews[i].background = greyBg
        pinViews[i].setImageDrawable(whiteDot)
      } else if (pinInput.length == i && pinInput != "") {
        pinViews[i].background = orangeBg
        pinViews[i].setImageDrawable(greyBg)
      } else {
        pinViews[i].background = greyBg
        pinViews[i].setImageDrawable(greyBg)
      }
    }
    if (pinInput.length == 0) {
      pinViews[0].setBackground(orangeBg)
    }
    if (pinInput.length > 3) {
      pinViews[3].background = greyBg
      pinViews[3].setImageDrawable(whiteDot)
    }
  }


  //<editor-fold desc="overlay dialog">
  private fun onDialogOk(dialog: AlertDialog, view: View?) {
    dialog.dismiss()
    finish()
  }

  fun showMessageDialog(text: String?) {
    val `is` = R.layout.messageDialog
    @SuppressLint("InflateParams") val view = View.inflate(this, `is`, null)
    val tvMessage = view.findViewById<TextView>(R.id.messageText)
    tvMessage.text = text
    val ok = view.findViewById<Button>(R.id.okButton)

    // Создаем Builder с кастомным стилем
    val builder = AlertDialog.Builder(this, R.style.dialogStyle)
    // Not cancelable, so the OK button, which also finishes the activity, is the only way out.
    builder.setCancelable(false)

    val dialog = builder.create()
    dialog.setView(view)

    dialog.show()
    ok.setOnClickListener { view -> onDialogOk(dialog, view) }
  }

  /**
   * Handles every request code the same way. Result code 1 with code "1" and a mess extra shows
   * the dialog; every other non-null result shows mess as a toast.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (data == null) return
    if (resultCode == 1) {
      if (data.getStringExtra("code") == "1" && data.hasExtra("mess")) {
        // success с message
        showMessageDialog(data.getStringExtra("mess"))
      } else {
        ITSCore.createStyledToast(this, data.getStringExtra("mess"), Toast.LENGTH_SHORT).show()
      }
    } else {
      ITSCore.createStyledToast(this, data.getStringExtra("mess"), Toast.LENGTH_SHORT).show()
    }
  }
  //</editor-fold>

  override protected fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = LinearContentBinding.inflate(getLayoutInflater())
    setContentView(binding.getRoot())
    setupViews()
    readIntentData()
  }
}
