/*
 * Builds the pre-login news screen. A row of buttons, one per rate type in the cached
 * "currency_rates" array, switches which rate list is shown, and a list from the cached "news"
 * array opens details on tap. setupRateButtons creates the buttons and clicks the first one, which
 * passes through selectRateButton to showRates. selectedButton keeps the highlighted button
 * between clicks. A tap on a rate row calls openConvertCurrency and a tap on a news item calls
 * openNewsDetails, and each of them starts an activity with extras read from the JSON.
 */
package tj.itservice.banking.beforelogin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.ScrollableContentBinding
import com.google.android.material.button.MaterialButton
import com.snappydb.SnappydbException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.InfoProduct
import tj.itservice.banking.NewsDetails
import tj.itservice.banking.R
import tj.itservice.banking.adapter.NewsAdapter
import tj.itservice.banking.adapter.RateAdapter
import tj.itservice.banking.exchange.ConvertCurrencyActivity
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class NewsFragment : Fragment() {
    private lateinit var binding: ScrollableContentBinding

    /**
     * Button currently highlighted; it is null until the first selection and is replaced on each
     * click, so the previous button can be reset to grey.
     */
    private var selectedButton: Button? = null
    /**
     * Shows the rate type at index id in the list, returning null only when jsRate is null and
     * Unit otherwise. The row click listener and the list title are set only when the chosen
     * object has at least one field.
     */
    private fun showRates(id: Int, jsRate: JSONArray?): Unit? {
        if (jsRate != null) {
            val currency = jsRate.getJSONObject(id)
            val listTitle = binding.root.findViewById<TextView>(R.id.rates_title)
            binding.nonScrollList.adapter =
                RateAdapter(context, binding.root.findViewById<TextView>(R.id.rates_info), currency)
            if (currency.length() > 0) {

                binding.nonScrollList.onItemClickListener =
                    AdapterView.OnItemClickListener { adapterView, view, i, l ->
                        openConvertCurrency(currency, adapterView, view, i, l)
                    }
                listTitle?.text = ITSCore.getLocalizedString(147)

            }
            return Unit
        }
        return null
    }

    private fun openConvertCurrency(
        currency: JSONObject,
        adapterView: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long
    ) {
        try {
            // getBoolean throws when Has_Convert is missing or is not a boolean; that exception is
            // caught below and nothing opens.
            if (currency.getBoolean("Has_Convert")) {
                val intent = Intent(ITSCore.getCurrentActivity(), ConvertCurrencyActivity::class.java)
                // Row 0 is sent as position 1 and any other row as its own index; for example,
                // tapping row 0 or row 1 sends pos 1, and row 3 sends pos 3.
                if (i != 0) {
                    intent.putExtra("pos", i)
                    intent.putExtra("currency_rates", currency.getJSONArray("CurrencyRates").toString())
                } else {
                    intent.putExtra("pos", i + 1)
                    intent.putExtra("currency_rates", currency.getJSONArray("CurrencyRates").toString())
                }
                ITSCore.getCurrentActivity().startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupRateButtons() {
        try {
            var jsonArray = JSONArray()
            if (ITSCore.getDatabase().exists("currency_rates")) {
                jsonArray = ITSCore.getDatabase().getObject("currency_rates", JSONArray::class.java)
                ITSCore.logLongMessage("#currency_rates", jsonArray.toString())
            }
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Horizontal margins of 5 dp separate the buttons; the same params object is set on
            // every button.
            params.setMargins(ITSCore.getPxByDp(5).toInt(), ITSCore.getPxByDp(0).toInt(), ITSCore.getPxByDp(5).toInt(), ITSCore.getPxByDp(0).toInt())
            // Clearing the row first keeps each child index equal to its position in jsonArray,
            // which selectRateButton relies on.
            binding.rowLayout.removeAllViews()
            // With zero or one rate type there is nothing to choose between, so the scroll row is
            // hidden.
            if (jsonArray.length() <= 1)
                binding.horizontalScroll.visibility = View.GONE
            for (i in 0 until jsonArray.length()) {
                val button = MaterialButton(requireContext())
                button.cornerRadius = ITSCore.getPxByDp(8).toInt()
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                button.maxLines = 1
                button.id = View.generateViewId()
                button.layoutParams = params
                button.gravity = Gravity.CENTER
                button.setTextColor(Color.BLACK)
                button.setBackgroundColor(Color.parseColor("#EBEBEB"))

                button.text = JsonUtils.optString(JsonUtils.optJsonObject(jsonArray, i), "TypeName")
                button.setOnClickListener { view -> selectRateButton(jsonArray, i, view) }
                binding.rowLayout.addView(button)
            }

            // Selects the first type at start through the same click path as a tap. With an empty
            // array, getChildAt(0) returns null, the call throws, and the catch below prints the
            // trace.
            binding.rowLayout.getChildAt(0).performClick()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun selectRateButton(jsonArray: JSONArray, i: Int, view: View) {
        // The index comes from the view's position in rowLayout rather than the captured i; both
        // match because buttons are added in array order.
        val id = binding.rowLayout.indexOfChild(view)
        showRates(id, jsonArray)

        val btn = view as Button
        // the type chosen before returns to grey (i never reaches jsonArray.length())
        if (selectedButton != null)
        {
            selectedButton!!.setBackgroundColor(Color.parseColor("#EBEBEB"))
            selectedButton!!.setTextColor(Color.BLACK)
        }
        // The new selection gets the rate_button_selected colour with white text and is then
        // stored, so the next click can reset it.
        btn.setBackgroundColor(resources.getColor(R.color.rate_button_selected))
        btn.setTextColor(Color.WHITE)
        selectedButton = btn
    }

    private fun openProductInfo(view: View?) {
        startActivity(Intent(context, InfoProduct::class.java))
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ScrollableContentBinding.inflateWithParent(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For the "arvand" and "lolc" checks, the rate card and the type row are hidden and no
        // rate buttons are built.
        if (StringChecks.isMatch("arvand") || StringChecks.isMatch("lolc")) {
            binding.firstCard.visibility = View.GONE
            binding.horizontalScroll.visibility = View.GONE
        }
        else
            setupRateButtons()

        binding.secondCard.setOnClickListener { view: View? -> openProductInfo(view) }
        binding.thirdTitle.text = ITSCore.getLocalizedString(265)
        binding.secondTitle.text = ITSCore.getLocalizedString(268)
        binding.lastText.text = ITSCore.getLocalizedString(147)
        try {
            val jsNews = ITSCore.getDatabase().getObject("news", JSONArray::class.java)
            // The adapter is attached only when there is at least one news item; a
            // SnappydbException from the read is printed and the list is left without an adapter.
            if (jsNews.length() > 0) {
                val newsAdapter =
                    NewsAdapter(jsNews) { jsonObject -> openNewsDetails(jsonObject) }
                binding.recyclerView.adapter = newsAdapter
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the item's Title, Article_Text and Image fields, each read through
     * JsonUtils.optString, as extras along with a localized action title.
     */
    private fun openNewsDetails(jobItem: JSONObject) {
        try {
            val intent : Intent = Intent(context, NewsDetails::class.java)
            intent.putExtra("action_title", ITSCore.getLocalizedString(262))
            intent.putExtra("title", JsonUtils.optString(jobItem, "Title"))
            intent.putExtra("text", JsonUtils.optString(jobItem, "Article_Text"))
            intent.putExtra("img", JsonUtils.optString(jobItem, "Image"))
            startActivity(intent)
        } catch (e: JSONException){
            e.printStackTrace()
        }
    }
}
