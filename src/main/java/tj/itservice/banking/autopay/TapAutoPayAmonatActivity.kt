/*
 * Hosts two tabs, autopays and favorites, over a ViewPager that holds AutoPayAmonatFragment and
 * FavoriteAutopayFragment. Tapping a tab moves the pager through tabSelectedListener. Swiping the
 * pager updates the tab selection through TabLayoutOnPageChangeListener, blends the tab text
 * colors through pageChangeListener and restyles a pair of header views. Both listeners are
 * properties created when the activity is constructed, so they exist before initTabs registers
 * them in onCreate, and they touch binding only when called.
 */
package tj.itservice.banking.autopay

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.binding.TabPagerBinding2
import com.google.android.material.tabs.TabLayout
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.news_and_push.FragmentListPagerAdapter
import tj.itservice.banking.utils.OtherUtils

class TapAutoPayAmonatActivity : AppCompatActivity() {

    private lateinit var binding: TabPagerBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabPagerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setWindowStyle(0)
        initTabs()
    }

    /**
     * Tabs and fragments are added in the same order because a tab position is used directly as
     * the pager page index and vice versa.
     */
    private fun initTabs() {
        OtherUtils.setupToolbarBinding(this, binding.includedToolbar,
            ITSCore.getLocalizedStringOrDefault(921, "Автоплатеж и избранные"), null)
        // Добавление вкладок программно
        binding.tabs.addTab(
            binding.tabs.newTab().setCustomView(
                createTabView(
                    ITSCore.getLocalizedStringOrDefault(272, "Автоплатежи")
                )
            )
        )
        binding.tabs.addTab(
            binding.tabs.newTab().setCustomView(
                createTabView(
                    ITSCore.getLocalizedStringOrDefault(
                        1005, "Избранные"
                    )
                )
            )
        )

        binding.tabs.addOnTabSelectedListener(tabSelectedListener)

        // Настройка ViewPager
        val fragments = ArrayList<Fragment>().apply {
            add(AutoPayAmonatFragment())    // Автоплатежи
            add(FavoriteAutopayFragment())         // Избранные
        }
        binding.pager.adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
        binding.pager.addOnPageChangeListener(pageChangeListener)
        // Makes the tab strip's selection and indicator follow swipes. The resulting tab selection
        // calls onTabSelected, which sets the pager to the page it is already showing.
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabs))
    }

    /**
     * Styles subtitleView and titleView as a two-state toggle. Page 0 gives subtitleView the
     * selected background with white text and titleView the unselected background with dark text.
     * Any other page swaps them.
     */
    private fun updateTabColors(position: Int) {
        if (position == 0) {

            binding.subtitleView.background = ContextCompat.getDrawable(this, R.drawable.bg_tab_selected)
            binding.subtitleView.setTextColor(Color.parseColor("#ffffff"))
            binding.titleView.background = ContextCompat.getDrawable(this, R.drawable.bg_tab_unselected)
            binding.titleView.setTextColor(Color.parseColor("#2C3E50"))
        } else {

            binding.subtitleView.background = ContextCompat.getDrawable(this, R.drawable.bg_tab_unselected)
            binding.subtitleView.setTextColor(Color.parseColor("#2C3E50"))
            binding.titleView.background = ContextCompat.getDrawable(this, R.drawable.bg_tab_selected)
            binding.titleView.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    private var tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            // Нет действий
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Устанавливаем текущую страницу
            binding.pager.currentItem = tab.position
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Нет действий
        }
    }

    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        // At rest, the current tab's text is white and the next tab's is black.
        val startColor = Color.WHITE
        val endColor = Color.BLACK
        val evaluator = ArgbEvaluator()

        // position is the first page being shown and positionOffset is the fraction scrolled
        // toward the next page. Example: at position 0 with offset 0.25, the first tab's text is a
        // quarter of the way from white to black and the second tab's is three quarters. At 0.5
        // both are the same mid gray. On the last page there is no next tab, so only the current
        // tab is colored.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val evaluate = evaluator.evaluate(positionOffset, startColor, endColor) as Int
            val currentTab = binding.tabs.getTabAt(position)
            var nextTab: TabLayout.Tab? = null
            if (position + 1 < binding.tabs.tabCount) {
                nextTab = binding.tabs.getTabAt(position + 1)
            }

            if (currentTab != null && currentTab.customView != null) {
                // The cast holds for tabs built by createTabView, which returns a TextView.
                val customView = currentTab.customView as TextView?
                customView?.setTextColor(evaluate)
            }

            if (nextTab != null && nextTab.customView != null) {
                val evaluate2 = evaluator.evaluate(1 - positionOffset, startColor, endColor) as Int
                val nextCustomView = nextTab.customView as TextView?
                nextCustomView?.setTextColor(evaluate2)
            }
        }


        // Only the subtitleView and titleView pair is restyled here; tab text colors come from
        // onPageScrolled.
        override fun onPageSelected(position: Int) {
            updateTabColors(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Нет действий
        }
    }

    companion object {
        /**
         * Builds a centered tab label using the current activity as its context; textSize sets 14
         * in scaled pixels.
         */
        fun createTabView(tabText: String?): View {
            val tabView = TextView(ITSCore.getCurrentActivity())
            tabView.text = tabText
            tabView.gravity = Gravity.CENTER
            tabView.textSize = 14f
            return tabView
        }
    }
}
