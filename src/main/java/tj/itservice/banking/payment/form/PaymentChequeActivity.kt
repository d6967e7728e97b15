/*
 * Renders a payment receipt from the JSON string in the "data" extra and lets the user share it as
 * an image. onCreate first inflates the binding and runs setupViews for the static labels and
 * stamp. It then builds the bank header and adds label/value rows to layoutFourth through addRow,
 * in a fixed order. Several StringChecks.isMatch variants change backgrounds, logos, stamps and
 * visibility. Whether the sender and receiver sums differ, stored as isSumComission, decides which
 * rows appear. The share button captures layoutSecond as a bitmap.
 */
package tj.itservice.banking.payment.form

import accounts.UserOptions
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.snappydb.SnappydbException
import app.ui.binding.ActionBarBinding
import app.ui.binding.TwoLabelBinding
import java.util.Locale
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

@SuppressLint("SetTextI18n")
class PaymentChequeActivity : AppCompatActivity() {

    /**
     * Set in onCreate before setupViews or addRow runs; every other method reads views through it.
     */
    private lateinit var binding: ActionBarBinding

    /**
     * Inflates one two-label row, styles it, and appends it to layoutFourth, so rows appear on
     * screen in the order addRow is called.
     */
    private fun addRow(title: String?, value: String?, isBold: Boolean = false) {
        // An empty or null title or value drops the row, so absent fields leave no blank line; for
        // example, a missing Label2_ID gives an empty additionalLabel and no row.
        if (title.isNullOrEmpty() || value.isNullOrEmpty()) return

        val rowBinding =
            TwoLabelBinding.inflate(layoutInflater, binding.layoutFourth, false)

        rowBinding.tvTop.text = title

        // Two variants give each row its own background and 8 dp of vertical padding, converted to
        // pixels by getPxByDp.
        if (StringChecks.isMatch("amonatbonk") || StringChecks.isMatch("lolc")) {
            rowBinding.root.setBackgroundResource(R.drawable.chequeRowBackground)
            rowBinding.root.setPadding(
                0,
                ITSCore.getPxByDp(8),
                0,
                ITSCore.getPxByDp(8)
            )
        }

        if (isBold) {
            rowBinding.tvTop.setTypeface(null, Typeface.BOLD)
            rowBinding.tvBottom.setTypeface(null, Typeface.BOLD)
        }

        // Replaces the plain title set above, so the visible label always ends with " :", as in
        // "Date :".
        rowBinding.tvTop.text = "$title :"
        rowBinding.tvBottom.text = value

        binding.layoutFourth.addView(rowBinding.root)
    }

    /**
     * Fills the fixed texts and sets the stamp and layout visibility per variant; the when runs
     * only the first matching branch. Unmatched variants get the default stamp at 50×50 dp and the
     * textFive label.
     */
    private fun setupViews() {
        binding.textThree.text = ITSCore.getDictionaryValue("BankNameCheque")
        binding.textFour.text = ITSCore.getLocalizedString(446)

        binding.button.text = ITSCore.getLocalizedString(213)
        // The function reference fits View.OnClickListener because shareReceipt takes a single
        // View.
        binding.button.setOnClickListener(::shareReceipt)

        if (StringChecks.isMatch("zudamal")) {
            binding.button.setTextColor(Color.BLACK)
        }

        binding.textFive.text = ITSCore.getLocalizedString(384)

        when {
            StringChecks.isMatch("arvand") -> {
                binding.layoutThird.visibility = View.VISIBLE
                binding.textThree.visibility = View.GONE
                binding.textFour.text = ITSCore.getLocalizedString(446)
            }
            StringChecks.isMatch("matin") -> {
                binding.layoutThird.visibility = View.VISIBLE
                binding.layoutFirst.visibility = View.VISIBLE
            }
            StringChecks.isMatch("amonatbonk") -> {
                binding.imageStart.visibility = View.VISIBLE
                binding.imageEnd.visibility = View.VISIBLE
                binding.imageEnd.setImageDrawable(getStampDrawable())
            }
            // These three variants share the language-dependent stamp, and only one of them
            // enlarges it to 200×200 dp.
            StringChecks.isMatch("ssb") ||
                    StringChecks.isMatch("tawhidbank") ||
                    StringChecks.isMatch("lolc") -> {
                binding.imageEnd.visibility = View.VISIBLE
                binding.imageEnd.setImageDrawable(getStampDrawable())

                if (StringChecks.isMatch("lolc")) {
                    setViewSize(binding.imageEnd, 200, 200)
                }
            }
            else -> {
                binding.imageEnd.visibility = View.VISIBLE
                setViewSize(binding.imageEnd, 50, 50)
                binding.imageEnd.setImageResource(R.drawable.defaultStamp)
                binding.textFive.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads the stored language id and falls back to "1" when the database throws
     * SnappydbException, so the first stamp is then used.
     */
    private fun getLanguageId(): String = try {
        ITSCore.getDatabase()["Language_ID"]
    } catch (e: SnappydbException) {
        "1"
    }

    /**
     * Picks the stamp by language id: "1" and "2" have their own drawables, and any other value
     * gets the third.
     */
    private fun getStampDrawable(): Drawable? {
        return when (getLanguageId()) {
            "1" -> ContextCompat.getDrawable(this, R.drawable.stampPrimaryLanguage)
            "2" -> ContextCompat.getDrawable(this, R.drawable.stampSecondaryLanguage)
            else -> ContextCompat.getDrawable(this, R.drawable.stampOtherLanguage)
        }
    }

    /**
     * Converts dp to px using the system display density; for example, a density of 2.0 turns 50
     * into 100 px. The view must already have layout params from its inflated layout, and
     * reassigning them applies the new size.
     */
    private fun setViewSize(view: View, w: Int, h: Int) {
        val scale = Resources.getSystem().displayMetrics.density
        view.layoutParams = view.layoutParams.apply {
            width = (w * scale).toInt()
            height = (h * scale).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActionBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.includedView.toolbar)

        if (StringChecks.isMatch("zudamal") || StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        // This first call shows the plain title; the call below replaces it with the title plus
        // "№" and the receipt Key once the JSON is parsed.
        OtherUtils.setupToolbar(
            this,
            binding.includedView.toolbar,
            ITSCore.getLocalizedString(482)
        )

        setupViews()

        val receiptData = JsonUtils.parseJsonObject(intent.getStringExtra("data"))

        OtherUtils.setupToolbar(
            this,
            binding.includedView.toolbar,
            ITSCore.getLocalizedString(482) + " №" + JsonUtils.optString(receiptData, "Key")
        )

        val bankName = ITSCore.getDictionaryValue("BankNameCheque")
        val bankDetails =
            "$bankName\n" +
                    "${ITSCore.getLocalizedString(490)}: ${UserOptions.getNameById("BankTaxNumber")}\n" +
                    "${ITSCore.getLocalizedString(491)}: ${UserOptions.getNameById("BankBIC")}\n" +
                    "${ITSCore.getLocalizedString(492)}: ${ITSCore.getDictionaryValue("BankAddressCheque")}\n"

        // One variant leaves the bank details out of the header, while textTwo still receives
        // them.
        val headerText = if (StringChecks.isMatch("matin")) {
            ITSCore.getLocalizedString(482)
        } else {
            "$bankDetails\n\n${ITSCore.getLocalizedString(482)}"
        }

        binding.textOne.text = headerText
        binding.textTwo.text = bankDetails

        // For this variant, the text headers are hidden and replaced by layoutFirst with its own
        // background and a tinted 56 dp logo. The next block does the same for another variant
        // with a 220×60 dp logo and no backgrounds.
        if (StringChecks.isMatch("amonatbonk")) {
            binding.layoutFourth.background = null
            binding.layoutFirst.setBackgroundResource(R.drawable.chequeBackground)
            binding.layoutFirst.visibility = View.VISIBLE
            binding.textTwo.visibility = View.GONE
            binding.textOne.visibility = View.GONE

            setViewSize(binding.imageThird, 56, 56)
            binding.imageThird.setImageResource(R.drawable.logoTopIcon)
            binding.imageThird.imageTintList =
                ContextCompat.getColorStateList(this, R.color.logoTint)
        }

        if (StringChecks.isMatch("lolc")) {
            binding.layoutFourth.background = null
            binding.layoutFirst.background = null
            binding.layoutFirst.visibility = View.VISIBLE
            binding.textTwo.visibility = View.GONE
            binding.textOne.visibility = View.GONE
            setViewSize(binding.imageThird, 220, 60)
            binding.imageThird.setImageResource(R.drawable.logoTopWide)
        }

        // Declared var because the comparison below may strip its spaces, and later rows show the
        // stripped value.
        var senderSum = JsonUtils.optString(receiptData, "Sender_Sum")
        val senderMnemonic = JsonUtils.optString(receiptData, "Sender_Mnemonic")

        val additionalInfo = JsonUtils.optString(receiptData, "Number_Additional")

        val label2Id = JsonUtils.optIntOrNull(receiptData, "Label2_ID")
        val additionalLabel = if (label2Id != null)
            ITSCore.getLocalizedString(label2Id)
        else
            ""

        var receiverSum = JsonUtils.optString(receiptData, "Receiver_Sum")
        val receiverMnemonic = JsonUtils.optString(receiptData, "Receiver_Mnemonic")

        // When a receiver sum is present, both sums lose their spaces before comparison and display
        val isSumComission = if (receiverSum.isNotEmpty()) {
            senderSum = senderSum.replace(" ", "")
            receiverSum = receiverSum.replace(" ", "")
            senderSum != receiverSum
        } else {
            false
        }

        // Converts a 12-hour, month-first timestamp with AM/PM into a day-first, 24-hour one.
        addRow(
            ITSCore.getLocalizedString(49),
            OtherUtils.reformatDateStrings(
                JsonUtils.optString(receiptData, "Date"),
                "M/dd/yyyy hh:mm:ss a",
                "dd.MM.yyyy HH:mm"
            )
        )

        addRow(
            ITSCore.getLocalizedString(385),
            JsonUtils.optString(receiptData, "Key")
        )

        // When the sums differ, Operation goes under label 386 and Purpose under 387; otherwise
        // Operation takes label 387 and Purpose is not shown.
        if (isSumComission) {
            addRow(
                ITSCore.getLocalizedString(386),
                JsonUtils.optString(receiptData, "Operation")
            )

            addRow(
                ITSCore.getLocalizedString(387),
                JsonUtils.optString(receiptData, "Purpose")
            )
        } else {
            addRow(
                ITSCore.getLocalizedString(387),
                JsonUtils.optString(receiptData, "Operation")
            )
        }

        val payId = JsonUtils.optString(receiptData, "Payment_ID")
        val label1Id = JsonUtils.optIntOrNull(receiptData, "Label_ID")

        // Label_ID is used only when Payment_ID is exactly "042" and Label_ID is present; every
        // other case uses label 96.
        val receiverLabel =
            if (payId == "042" && label1Id != null)
                ITSCore.getLocalizedString(label1Id)
            else
                ITSCore.getLocalizedString(96)

        // Number stands in when Receiver_Account is empty.
        var receiver = JsonUtils.optString(receiptData, "Receiver_Account")
        if (receiver.isEmpty()) {
            receiver = JsonUtils.optString(receiptData, "Number")
        }

        // The receiver row appears only when the two sums match; when they differ, the receiver
        // sum row below is shown instead.
        if (!isSumComission) {
            addRow(receiverLabel, receiver)
        }

        addRow(
            ITSCore.getLocalizedString(95),
            JsonUtils.optString(receiptData, "Sender_Account")
        )

        if (receiverSum.isNotEmpty() && isSumComission) {
            addRow(
                ITSCore.getDictionaryValue("Bo_Cr"),
                "$receiverSum $receiverMnemonic"
            )
        }

        addRow(additionalLabel, additionalInfo)

        val paymentDetails = JsonUtils.optJsonArray(receiptData, "Payment_Details")

        // Only entries whose ShowCheque is "1" are shown, each using its own Key text as the row
        // title.
        for (i in 0 until paymentDetails.length()) {
            val detail =
                JsonUtils.optJsonObject(paymentDetails, i)

            val key = JsonUtils.optString(detail, "Key")
            val value = JsonUtils.optString(detail, "Value")
            val show = JsonUtils.optString(detail, "ShowCheque")

            if (show == "1") {
                addRow(key, value)
            }
        }

        // When the sums differ, the sender sum appears after the detail rows.
        if (senderSum.isNotEmpty() && isSumComission) {
            addRow(
                ITSCore.getLocalizedString(388),
                "$senderSum $senderMnemonic"
            )
        }

        // Spaces are removed before parsing; a missing or unparsable commission becomes 0.0, which
        // leads to the else branch below.
        val commission =
            JsonUtils.optString(receiptData, "Sum_Commission")
                .replace(" ", "")
                .toDoubleOrNull() ?: 0.0

        // Example: sender "1 000.50" and commission "5" give "5.00 X" and a bold total of "1005.50
        // X". Locale.US forces a dot as the decimal mark. An unparsable sender counts as 0, so the
        // total then equals the commission.
        if (commission > 0.0) {
            val sender = senderSum.replace(" ", "").toDoubleOrNull() ?: 0.0

            val commissionStr =
                "%.2f %s".format(Locale.US, commission, senderMnemonic)

            val totalStr =
                "%.2f %s".format(
                    Locale.US,
                    sender + commission,
                    senderMnemonic
                )

            addRow(ITSCore.getLocalizedString(356), commissionStr)
            addRow(ITSCore.getLocalizedString(389), totalStr, true)
        } else if (senderSum.isNotEmpty()) {
            addRow(
                ITSCore.getLocalizedString(48),
                "$senderSum $senderMnemonic",
                true
            )
        }
    }

    /**
     * Snapshots layoutSecond as a bitmap and hands it to ImageUtils.shareBitmap. The view argument
     * is unused and is there only to match the click-listener signature.
     */
    private fun shareReceipt(view: View) {
        ImageUtils.shareBitmap(
            ImageUtils.captureView(binding.layoutSecond),
            this,
            "Share"
        )
    }
}
