/*
 * Builds the pre-login menu screen. It reads the cached currency rates array from the ITSCore
 * database and lays the rates out as cards, three to a row. It also fills the screen labels with
 * localized strings and wires five buttons, each of which starts another activity.
 * getCurrencyRates feeds showRateCards, and onViewCreated calls showRateCards before it sets the
 * labels and listeners. The web application button builds a URL from the stored Language_ID and
 * passes it to WebPaymentActivity as the "url" extra.
 */
package tj.itservice.banking.beforelogin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.MenuBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.snappydb.SnappydbException
import org.json.JSONArray
import tj.itservice.banking.ExchangeRateActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.LocationActivity
import tj.itservice.banking.R
import tj.itservice.banking.WebPaymentActivity
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class MenuFragment : Fragment() {
    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view is
     * inflated.
     */
    private lateinit var binding: MenuBinding

    /**
     * Returns the array stored under "currency_rates", or an empty array when the key is absent or
     * any read throws, so callers never get null from it.
     */
    private fun getCurrencyRates(): JSONArray {
        var mStorage: JSONArray
        return try {
            if (ITSCore.getDatabase().exists("currency_rates"))
                mStorage = ITSCore.getDatabase().getObject("currency_rates", JSONArray::class.java)
            else mStorage = JSONArray()
            mStorage
        } catch (e: Exception) {
            JSONArray()
        }
    }

    private fun showRateCards(){
        // The Has_Convert flag is taken from the first element; when that element or field is
        // missing, the value is not "true", so hasConvert is false.
        val hasConvert = JsonUtils.optString( JsonUtils.optJsonObject(getCurrencyRates(), 0), "Has_Convert") == "true"
        val currency:Int = if (hasConvert) 1 else 0
        // currency xor 1 flips the index: with Has_Convert "true", currency is 1 and the rates
        // come from element 0; otherwise currency is 0 and they come from element 1.
        val currencyRates = JsonUtils.optJsonArray(JsonUtils.optJsonObject(getCurrencyRates(), currency xor 1), "CurrencyRates")

        // Field shown on each card: "Rate" for the convertible set, "Buy_Rate" otherwise.
        val title = if (hasConvert) "Rate" else "Buy_Rate"
        var parent = LinearLayout(requireContext())
        // One params object is shared by all cards: zero width plus weight 1 makes the cards in a
        // row split its width equally, at a height of 100 pixels.
        val params = LinearLayout.LayoutParams(0, 100)
        for (i in 0 until currencyRates.length()) {
            val cardView = LayoutInflater.from(requireContext()).inflate(R.layout.l_item_service_card, binding.cardsContainer, false)
            val rateText = JsonUtils.optString(JsonUtils.optJsonObject(currencyRates, i), title )
            val icon = JsonUtils.optString(JsonUtils.optJsonObject(currencyRates, i), "Icon")
            val rate= cardView.findViewById<TextView>(R.id.rate_value)

            val flag = cardView.findViewById<ImageView>(R.id.rate_icon)
            parent.orientation = LinearLayout.HORIZONTAL

            rate.text = rateText
            Glide.with(this).load(icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .circleCrop()
                .into(flag)
            cardView.layoutParams = params.apply {
                weight = 1f
            }
            parent.addView(cardView)
            // After every third card the row is attached and a new one is started; for example, 7
            // rates give rows of 3, 3 and 1.
            if (parent.childCount % 3 == 0){
                binding.cardsContainer.addView(parent)
                parent = LinearLayout(requireContext())
            }
        }
        // Attaches the last row, which is empty when the count is a multiple of three or when
        // there are no rates.
        binding.cardsContainer.addView(parent)
    }

    private fun openExchangeRate(view: View) {
        startActivity(Intent(requireContext(), ExchangeRateActivity::class.java))
    }

    private fun openLocation(view: View) {
        startActivity(Intent(requireContext(), LocationActivity::class.java))
    }

    private fun openRateTable(view: View) {
        startActivity(Intent(requireContext(), ExchangeRateActivity::class.java))
    }

    private fun openBankConnect(view: View) {
        val intent = Intent(requireContext(), BankConnectActivity::class.java)
        intent.putExtra("isFront", true)
        // The second putExtra with the same key replaces this title when the "sanduk" check
        // matches.
        intent.putExtra("title", ITSCore.getLocalizedString(598))
        if (StringChecks.isMatch("sanduk")){
            intent.putExtra("title", ITSCore.getLocalizedString(264))
        }
        startActivity(intent)
    }

    private fun openWebApplication(view: View) {
        try {
            // The URL ends with the Language_ID value from the database; if that read throws
            // SnappydbException, the trace is printed and no activity starts.
            val webSite: String = if (StringChecks.isMatch("emin"))
                "https://https://mobil:8443//application.html?lang=" +
                        ITSCore.getDatabase()["Language_ID"]
            else
                "https://https://mobile.portal.example/v35/../application.html?lang=" +
                        ITSCore.getDatabase()["Language_ID"]

            val intent = Intent(requireContext(), WebPaymentActivity::class.java)
            intent.putExtra("url", webSite)
            startActivity(intent)
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = MenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRateCards()
        binding.titleText.text = ITSCore.getLocalizedString(147)
        binding.exchangeLabel.text = ITSCore.getLocalizedString(227)
        binding.webLabel.text = ITSCore.getLocalizedString(599)
        binding.bankConnectLabel.text = ITSCore.getLocalizedString(600)
        binding.supportLabel.text = ITSCore.getLocalizedString(264)
        binding.rateTableLabel.text = ITSCore.getLocalizedString(258)
        binding.footerText.text = ITSCore.getLocalizedString(601)
        binding.versionText.text = ITSCore.getLocalizedString(602)+" 1.0.59"

        binding.exchangeRateButton.setOnClickListener{ openExchangeRate(it) }
        binding.locationButton.setOnClickListener{ openLocation(it) }
        binding.rateTableButton.setOnClickListener{ openRateTable(it) }
        binding.bankConnectButton.setOnClickListener{ openBankConnect(it) }
        binding.webApplicationButton.setOnClickListener{ openWebApplication(it) }
    }
}
