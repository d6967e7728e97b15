/*
 * Runs a credit or deposit calculator on one form, chosen by the "type" extra: "credit" selects
 * the loan path and any other value the deposit path. Two sliders set the annual rate and the term
 * in months, and edits to the amount field trigger recalculation. Slider values reach percent and
 * month only when a drag ends. calculate dispatches either to calculateCredit, which computes an
 * annuity payment itself, or to calculateDeposit, which writes the inputs into the shared
 * formulaVars and renders two LinkTemplate formulas read from UserOptions. onCreate reads type
 * before setupLabels, which picks the label texts by it.
 */
package tj.itservice.banking.calculate

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.slider.Slider
import accounts.UserOptions
import app.ui.binding.FormBinding
import expression.JsonLinkResolver
import expression.LinkTemplate
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.pow
import kotlin.math.roundToInt
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class CalculateActivity : AppCompatActivity() {
        private lateinit var binding: FormBinding
        /**
         * Annual rate in percent from firstSlider. It stays 0 until that slider is first released.
         */
        var percent = 0.0
        /**
         * Term in months from secondSlider. It stays 0 until that slider is first released.
         */
        var month = 0.0
        /**
         * "credit" selects the loan path; any other value, including empty, selects the deposit
         * path.
         */
        var type = ""
        @SuppressLint("SetTextI18n")
        private fun calculateCredit(p:Double, m:Double)
        {
                // Empty input leaves the result labels untouched, and onTextChanged resets them
                // instead.
                val sv = binding.amountInput.text.toString().trim()
                if(sv.isNotEmpty())
                {
                        // Text that does not parse as a Float, such as "1,000", falls to the else
                        // branch and shows zeros.
                        val amount = sv.toFloatOrNull()
                        if(amount!=null)
                        {
                                // Converts the annual percent to a monthly fraction: 12 gives
                                // 0.01.
                                val i = (p/1200).toDouble()
                                // Annuity formula A·i/(1−(1+i)^−m). For A=1200, p=12, m=12:
                                // (1.01)^−12≈0.88745, so 12/0.11255≈106.62 a month and about
                                // 1279.42 in total.
                                val monthPay = amount * i / (1 - (1+i).pow(-m))
                                // p=0 gives 0/0 = NaN, and m=0 gives a zero denominator and so
                                // Infinity. Both cases show zeros instead of text such as "NaN".
                                if( monthPay.isNaN() || monthPay.isInfinite())
                                {
                                        binding.valueLabel13.text = "0.00"
                                        binding.valueLabel11.text = "0.00"
                                }
                               else
                               {
                                       // Prints at most two decimals and drops trailing zeros, so
                                       // 100.0 shows "100" while the fallback branches show
                                       // "0.00". The pattern has no grouping separator.
                                       val ndf : NumberFormat = DecimalFormat("##.##")
                                       binding.valueLabel13.text = ndf.format(monthPay)
                                       binding.valueLabel11.text = ndf.format(monthPay*m)

                               }
                        }
                        else
                        {
                                binding.valueLabel13.text = "0.00"
                                binding.valueLabel11.text = "0.00"
                        }
                }
        }
        /**
         * Null if building it failed in onCreate, and the matching label is then never written.
         */
        private var taxFormula: LinkTemplate? = null
        private var sumInYearFormula: LinkTemplate? = null
        /**
         * Both templates are built over this one resolver, so the values put into its json just
         * before render() are what the formulas see.
         */
        private var formulaVars = JsonLinkResolver()

        @SuppressLint("SetTextI18n")
        private fun calculateDeposit(p:Double, m:Double)
        {
                // These three keys are the only values this class places in the resolver.
                formulaVars.json.put("currentRate",p)
                formulaVars.json.put("month",m)
                formulaVars.json.put("summa",ITSCore.parseAmount(binding.amountInput.text.toString()))
                // Overwrites the raw text that onTextChanged put in this label, because
                // afterTextChanged runs after it.
                binding.valueLabel1.text = OtherUtils.formatNumber(binding.amountInput.text.toString())
                taxFormula?.let{  binding.valueLabel13.text =  it.render() }
                sumInYearFormula?.let{  binding.valueLabel11.text =  it.render() }
        }
        /**
         * Any type other than "credit", including an empty one, takes the deposit path.
         */
        private fun calculate( p : Double, m: Double){if(type == "credit")calculateCredit( p,  m) else calculateDeposit( p,  m)}
        @SuppressLint("SetTextI18n")
        private  fun setupListeners()
        {

                binding.secondSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {


                        override fun onStartTrackingTouch(slider: Slider) {
                                // Respond to start of drag events
                        }

                        // Recalculation runs only when a drag ends, not while dragging, and only
                        // when the amount is non-empty.
                        override fun onStopTrackingTouch(slider: Slider) {
                                // Math.round on a Float returns an Int, so the label shows a whole
                                // number such as 12.
                                binding.valueLabel2.text = Math.round(slider.value).toString()
                                month = slider.value.toDouble()
                                if(binding.amountInput.text.toString().trim().isNotEmpty())
                                calculate(percent,month)
                        }
                })
                binding.firstSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {


                        override fun onStartTrackingTouch(slider: Slider) {
                                // Respond to start of drag events
                        }

                        override fun onStopTrackingTouch(slider: Slider) {
                                binding.valueLabel3.text = slider.value.roundToInt().toString() + ""
                                percent = slider.value.toDouble()
                                if(binding.amountInput.text.toString().trim().isNotEmpty())
                                       calculate(percent,month)
                        }
                })
                binding.amountInput.addTextChangedListener(object :TextWatcher{
                        override fun afterTextChanged(editable: Editable?) {
                                // Calculates on the text before any leading zero is stripped
                                // below.
                                if(binding.amountInput.text.toString().trim().isNotEmpty())
                                        calculate(percent,month)
                                val s : String  = editable?.toString() ?: ""
                                if (s.isNotEmpty()) {
                                        val c = s.first()
                                        // replace() re-runs this watcher on the shortened text, so
                                        // each leading zero is removed in turn. Pasting "007" ends
                                        // as "7", and a lone "0" ends as empty.
                                        if (c == '0') {
                                                // Удаляем первый символ
                                                editable?.replace(0, 1, "")
                                        }
                                }
                        }

                        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                                // Runs before afterTextChanged. An empty field resets all three
                                // labels to zeros; otherwise the amount label mirrors the raw
                                // text, which calculateDeposit then reformats.
                                if(charSequence.toString().isEmpty())
                                {
                                        binding.valueLabel1.text = "0"
                                        binding.valueLabel13.text = "0.00"
                                        binding.valueLabel11.text = "0.00"
                                }
                                else
                                        binding.valueLabel1.text = charSequence

                        }

                })
        }

        @SuppressLint("SetTextI18n")
        private fun setupLabels()
        {
                // The toolbar title depends on type, so type must be set before this runs.
                OtherUtils.setupToolbarBinding(this, binding.detailsSection,
                        if (type=="credit")ITSCore.getLocalizedString(776)  else ITSCore.getLocalizedString(777) , null);
                if(type == "credit") {
                        binding.valueLabel5.text = ITSCore.getLocalizedString(778) + " :"
                        binding.valueLabel6.text = ITSCore.getLocalizedString(780) + " :"
                        binding.valueLabel4.text = ITSCore.getLocalizedString(782) + " :"
                        binding.valueLabel14.text = ITSCore.getLocalizedString(779)
                        binding.amountInput.hint = ITSCore.getLocalizedString(778)
                        binding.titleText.text = ITSCore.getLocalizedString(778)
                        binding.valueLabel12.text = ITSCore.getLocalizedString(781)
                }
                else
                {
                        binding.valueLabel5.text = ITSCore.getLocalizedString(783) + " :"
                        binding.amountInput.hint = ITSCore.getLocalizedString(783)
                        binding.titleText.text = ITSCore.getLocalizedString(783)
                        binding.valueLabel6.text = ITSCore.getLocalizedString(784) + " :"
                        binding.valueLabel4.text = ITSCore.getLocalizedString(786) + " :"
                        binding.valueLabel14.text = ITSCore.getLocalizedString(785)
                        binding.valueLabel12.text = ITSCore.getLocalizedString(781)
                }
                // Must follow the branches above, because it clears the hint they set when the
                // check passes.
                if(StringChecks.isMatch("amonatbonk"))binding.amountInput.hint = ""

        }
        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                binding = FormBinding.inflate(layoutInflater);
                setContentView(binding.root)
                if(StringChecks.isMatch("amonatbonk"))OtherUtils.setWindowStyle(0)
                // A missing extra becomes empty, which selects the deposit path.
                type = intent.getStringExtra("type") ?: ""
                setupLabels()
                setupListeners()
                // The formula texts come from UserOptions. A failure while building a template is
                // logged and leaves its field null, so that deposit label stays unrendered.
                try {
                        taxFormula = LinkTemplate(UserOptions.getNameById("DepositTaxFormula"), formulaVars)
                } catch (ex: Exception) {
                        Log.e("formula2ERROR: ", "formula1ERROR" + ex)
                }
                try {
                        sumInYearFormula = LinkTemplate(UserOptions.getNameById("DepositSumInYearFormula"), formulaVars)
                } catch (ex: Exception) {
                        Log.e("formula3ERROR: ", "formula2ERROR" + ex)
                }

        }
}
