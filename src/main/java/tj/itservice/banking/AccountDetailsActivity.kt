/*
 * Shows the cards and accounts passed in the intent as a JSON array string in a swipeable pager,
 * opening on the requested position. The parsed objects go into cardObjects, a list shared with
 * CardAccountAdapter. When a page settles, updateCardAt asks the adapter to fetch deposits for an
 * own card whose sum is missing. Page changes are debounced for 800 ms through currentPage, so
 * fast swipes trigger no fetches.
 */
package tj.itservice.banking

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import databinding.AccountDetailsBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.adapter.CardAccountAdapter
import tj.itservice.banking.utils.OtherUtils

class AccountDetailsActivity : AppCompatActivity() {
    private lateinit var binding: AccountDetailsBinding
    private lateinit var mineAdapter: CardAccountAdapter

    /**
     * Shared with mineAdapter by reference; parseCardList must fill it before the adapter is built
     * in onCreate.
     */
    private val cardObjects: ArrayList<JSONObject> = ArrayList()

    /**
     * Last selected page; the delayed check compares against it to skip pages that were swiped
     * past.
     */
    var currentPage = 0

    /**
     * Парсит [array] в список JSONObject.
     */
    private fun parseCardList(array: String?) {
        // A missing extra parses as an empty array, which gives zero pages.
        val jsonArray = JSONArray(array ?: "[]")
        cardObjects.clear()
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.optJSONObject(i)!!
            cardObjects.add(item)
        }
    }

    /**
     * Запрашивает баланс своей карты на позиции [position], если сумма не указана.
     */
    private fun updateCardAt(position: Int) {
        try {
            val jsonObject = cardObjects[position]
            val isCardEmpty = jsonObject.optBoolean("Card_Own", false)
            // Spaces are stripped, so "1 250.50" parses as 1250.5; an empty or non-numeric Sum
            // yields null, which is what allows the fetch.
            val sumTemp = jsonObject.optString("Sum", "").replace(" ", "").toDoubleOrNull()
            // Example: Card_Own true and Sum "" leads to a fetch; Sum "100" or Card_Own false does
            // nothing.
            if (isCardEmpty && sumTemp == null) {
                mineAdapter.fetchDeposits(jsonObject)
            }
        } catch (e: Exception) {
            Log.e("Exception", "error", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setWindowStyle(0)
        binding.toolbar.title = ITSCore.getLocalizedStringOrDefault(946, "Карты и счета")
        binding.toolbar.setNavigationOnClickListener { finish() }
        parseCardList(intent.getStringExtra("array"))
        val position: Int = intent.getIntExtra("position", 0)

        mineAdapter = CardAccountAdapter(cardObjects)

        binding.viewPager.adapter = mineAdapter

        binding.viewPager.offscreenPageLimit = 1
        binding.pagerIndicator.attachToPager(binding.viewPager)
        // The page callback is registered afterwards, so the starting page is refreshed directly
        // below rather than through onPageSelected.
        binding.viewPager.setCurrentItem(position, false)
        updateCardAt(position)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
                // Обновляем карту, только если страница не сменилась за время задержки
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        // Each selection posts its own runnable; if the user swipes to 2 and then
                        // to 3 within 800 ms, the runnable for 2 sees currentPage 3 and does
                        // nothing.
                        if (currentPage == position) updateCardAt(position)
                    }, 800)
            }
        })
    }
}
