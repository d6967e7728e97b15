/*
 * Lets the user enter or pick a payment number, looks it up with the
 * "Identification_Payment_Number" SOAP call, lists the matching accounts and opens a payment
 * screen for the chosen one. onCreate reads the digit limits, prefix and texts from the "data"
 * extra before initViews runs, because initViews uses them for the length filter, the prefilled
 * text and enabling the button. searchPaymentNumber refills the paymentNumbers list that the
 * adapter shares. A row click then reads Form_Data and Account from that list to build the payment
 * intent.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchListBinding
import org.json.JSONException
import org.json.JSONObject
import payment.launcher.PaymentRouter
import tj.itservice.banking.adapter.ServiceRecyclerAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.service.ContactPicker
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class SearchPayByNumActivity : AppCompatActivity() {

	lateinit var binding: SearchListBinding

	var windowFrame: Rect? = null
	var loadingDialog: LoadingDialog? = null

	var adapter: ServiceRecyclerAdapter? = null

	/**
	 * A value of 0 means no limit: no length filter is set, and any length enables the search
	 * button.
	 */
	private var minDigits = 0
	private var maxDigits = 0

	/**
	 * The adapter holds this same instance, so results are cleared and refilled in place instead
	 * of being replaced.
	 */
	var paymentNumbers: ArrayList<JSONObject> = ArrayList()
	private var payeeName: String = ""
	private var prefix: String = ""
	private var label: String = ""
	/**
	 * Set on each row click just before openPaymentScreen, which sends it as the "account" extra.
	 */
	private var account: String = ""

	override fun onCreate(
		savedInstanceState: Bundle?
	) {
		super.onCreate(
			savedInstanceState
		)

		binding = SearchListBinding.inflate(
			layoutInflater
		)

		val view = binding.root

		setContentView(
			view
		)

		if (StringChecks.isMatch("amonatbonk")) {
			OtherUtils.setWindowStyle(
				0
			)
		}

		// Must run before initViews, which reads the values it fills.
		readIntentData()
		initViews()
	}

	private fun openContactPicker() {
		val contactUtil = ContactPicker(
			context = this,
			lifecycleOwner = this,
			registry = this.activityResultRegistry,
			registryName = "contactUtil"
		)
		contactUtil.pickContact { num ->
			val cleanedNum = num.replace("[\\s\\-()]".toRegex(), "")
			binding.editText.setText(cleanedNum)
			// The search starts on its own only when the picked number meets the minimum length.
			if (binding.editText.length() >= minDigits)
				searchPaymentNumber()
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	fun initViews() {
		windowFrame = Rect()
		ITSCore.getCurrentActivity().window.decorView.getWindowVisibleDisplayFrame(
			windowFrame
		)
		loadingDialog = LoadingDialog(
			context = this,
			isCloseable = false,
			titleText = ITSCore.getLocalizedString(
				90
			)
		)

		val toolbar = binding.includedView
		OtherUtils.setupToolbarBinding(
			this,
			toolbar,
			payeeName,
		) {
			GroupPaymentActivity.hideKeyboard()
			finish()
		}

		val description: TextView = findViewById(
			R.id.description
		)
		description.text = label
		binding.editText.setOnTouchListener { v, event ->
			if (event.action == MotionEvent.ACTION_UP) {
				// A release at or to the right of the inner right padding edge counts as a tap on
				// the end icon. It opens the picker and consumes the event.
				if (event.rawX >= (binding.editText.right - binding.editText.totalPaddingRight)) {
					openContactPicker()
					return@setOnTouchListener true
				}
			}
			false
		}
		// The length filter also counts the prefix, so the prefix and the typed digits together
		// must fit in maxDigits.
		binding.editText.filters = if (maxDigits > 0) arrayOf<InputFilter>(
			InputFilter.LengthFilter(
				maxDigits
			)
		) else arrayOf<InputFilter>()
		binding.editText.setText(
			prefix
		)
		binding.editText.setSelection(
			/* index = */ prefix.length
		)
		// Opening from the icon goes straight to the picker. Otherwise the field is focused and
		// the keyboard is shown after 200 ms, through the insets controller on Android R and later
		// and through InputMethodManager on earlier versions.
		if (intent.hasExtra(
				"isIconOnClick"
			)
		) {
			openContactPicker()
		} else {
			Handler(
				/* looper = */ Looper.getMainLooper()
			).postDelayed({
				              binding.editText.requestFocus()
				              //Show keyboard
				              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					              val insetsController = binding.editText.windowInsetsController
					              insetsController?.show(
						              WindowInsets.Type.ime()
					              )
				              }
				              else {
					              val imm = getSystemService(
						              Context.INPUT_METHOD_SERVICE
					              ) as InputMethodManager
					              imm.showSoftInput(
						              /* view = */ binding.editText,
						              /* flags = */ InputMethodManager.SHOW_IMPLICIT
					              )
				              }
			              }, 200
			)
		}

		binding.editText.addTextChangedListener(
			object : TextWatcher {
				override fun beforeTextChanged(
					s: CharSequence,
					start: Int,
					count: Int,
					after: Int
				) {
				}

				override fun onTextChanged(
					s: CharSequence,
					start: Int,
					before: Int,
					count: Int
				) {
					val inputText = s.toString()
					// This watcher is attached after the prefix is set, so that setText does not
					// pass through this check.
					binding.button.isEnabled = inputText.length >= minDigits
				}

				override fun afterTextChanged(
					s: Editable
				) {
					return
				}
			}
		)

		binding.button.text = ITSCore.getLocalizedString(
			349
		)

		if (StringChecks.isMatch("zudamal")) {
			binding.button.setTextColor(Color.parseColor("#000000"))
		}

		binding.button.setOnClickListener {
			searchPaymentNumber()
		}

		// The position indexes into paymentNumbers. Only the first Form_Data entry is used, and a
		// missing key is logged so that nothing opens.
		val onAccountClick: (Int) -> Unit = { position: Int ->
			try {
				val data: JSONObject = paymentNumbers[position].getJSONArray(
					"Form_Data"
				).getJSONObject(
					0
				)
				account = paymentNumbers[position].getString(
					"Account"
				)
				openPaymentScreen(
					data
				)
			}
			catch (ex: JSONException) {
				Log.e(
					"#error",
					ex.toString()
				)
			}
		}


		adapter = ServiceRecyclerAdapter(
			paymentNumbers,
			onAccountClick
		)
		findViewById<RecyclerView>(
			R.id.recyclerView
		).adapter = adapter

		// A non-empty "num" extra replaces the prefix and, if long enough, triggers a search at
		// once. It is applied after the watcher is attached, so it also updates the button.
		if (intent.hasExtra(
				"num"
			)
		) {
			val num = intent.getStringExtra(
				"num"
			)
			if (!num.isNullOrEmpty()) {
				binding.editText.setText(
					num
				)
				binding.editText.clearFocus()
				binding.editText.setSelection(
					/* index = */ binding.editText.length()
				)
				if (binding.editText.length() >= minDigits)
					searchPaymentNumber()
			}
		}
	}

	private fun openPaymentScreen(
		data: JSONObject?
	) {
		try {
			// A null form or a null intent from PaymentRouter silently does nothing. The screen is
			// launched from ITSCore's current activity with request code 0, so that activity
			// receives the result.
			if (data != null) {
				val intent = PaymentRouter.buildIntent(
					context = this,
					jsonObject = data
				)
				if (intent != null) {
					intent.putExtra(
						"account",
						account
					)
					ITSCore.getCurrentActivity().startActivityForResult(
						intent, 0
					)
				}
			}
		}
		catch (
			ex: Exception
		) {
			ex.printStackTrace()
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun searchPaymentNumber() {
		GroupPaymentActivity.hideKeyboard()
		loadingDialog!!.show()

		// Drops leading and trailing characters up to and including space. The value is stored
		// under "Number" on the current activity's intent.
		val data = binding.editText.text.toString().trim { it <= ' ' }
		ITSCore.getCurrentActivity().intent.putExtra(
			"Number",
			data
		)
		CallSoap(
			"Identification_Payment_Number"
		) { arrayOfString: Array<String?> ->
			loadingDialog!!.dismiss()
			// The first element is a status. -2 and 0 only show the message. -1 shows it and
			// restarts at Splash in a cleared task. 1 carries JSON results. Any other status does
			// nothing beyond closing the dialog.
			when (arrayOfString[0]!!.toInt()) {
				-2 -> ITSCore.createStyledToast(
					this,
					arrayOfString[1],
					Toast.LENGTH_LONG
				).show()
				-1 -> {
					ITSCore.createStyledToast(
						this,
						arrayOfString[1],
						Toast.LENGTH_LONG
					).show()
					val intent = Intent(
						this,
						Splash::class.java
					)
					intent.addFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
					)
					startActivity(
						intent
					)
				}
				0 -> {
					ITSCore.createStyledToast(
						this,
						arrayOfString[1],
						Toast.LENGTH_LONG
					).show()
				}
				1 -> {
					try {
						val message = JSONObject(
							arrayOfString[1]!!
						)
						val code = message.getString(
							"Code"
						)
						val msg = message.getString(
							"Message"
						)
						// A "0" code shows the message, but parsing still continues. If
						// "PaymentNumber" is missing, the exception leaves the list unchanged.
						if (code == "0") {
							ITSCore.createStyledToast(
								this,
								msg,
								Toast.LENGTH_LONG
							).show()
						}
						val numbers = message.getJSONArray(
							"PaymentNumber"
						)
						val nums: ArrayList<JSONObject> = ArrayList()
						for (i in 0..<numbers.length())
							nums.add(
								numbers.getJSONObject(
									i
								)
							)
						// The new entries are collected first, so a parse failure midway keeps the
						// old list shown.
						this.paymentNumbers.clear()
						paymentNumbers.addAll(
							nums
						)
						adapter!!.notifyDataSetChanged()
					}
					catch (
						ex: JSONException
					) {
						ex.printStackTrace()
					}
				}
			}
		}
	}

	/**
	 * Without a "data" extra, every field keeps its default: empty name, prefix and label, and
	 * both limits at 0. "Label" holds a numeric key that is resolved to a localized string.
	 */
	fun readIntentData() {
		val data = intent.getStringExtra(
			"data"
		)
		if (data != null) {
			val json = JsonUtils.parseJsonObject(
				data
			)
			Log.e(
				"#data",
				json.toString()
			)
			payeeName = JsonUtils.optString(
				json,
				"Name"
			)
			maxDigits = JsonUtils.optInt(
				json,
				"Max_Digits"
			)
			minDigits = JsonUtils.optInt(
				json,
				"Min_Digits"
			)
			prefix = JsonUtils.optString(
				json,
				"Prefix"
			)
			label = ITSCore.getLocalizedString(
				JsonUtils.optInt(
					json,
					"Label"
				)
			)
		}
	}
}
