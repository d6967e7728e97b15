/*
 * Hosts a two-tab screen of notifications and news. setupTabs builds the tab labels, attaches
 * NewsPagerAdapter and links tabs and pager in both directions; TabColorListener then fades the
 * label colours as the pager scrolls. onCreate must inflate the binding before setupTabs, which
 * reads it throughout. The tab order and the pager's fragment order depend on the same brand
 * checks, so changing one without the other labels the pages wrongly.
 */
package tj.itservice.banking.news_and_push

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.ui.binding.PagerTabsBinding
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class NotificationAndNewsActivity : AppCompatActivity() {
    lateinit var binding: PagerTabsBinding

    /**
     * Tab taps move the pager; the TabLayoutOnPageChangeListener added in setupTabs handles the
     * opposite direction.
     */
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // no-op
            }
        }

    /**
     * Each tab uses a plain TextView as its custom view, which TabColorListener later casts back
     * to TextView to recolour.
     */
    private fun createTabView(title: String): View {
        return TextView(this).apply {
            text = title
            gravity = Gravity.CENTER
            textSize = 16f
        }
    }

    private fun setupTabs() {
        val newsTabView = createTabView(ITSCore.getLocalizedStringOrDefault(262, "Новости"))
        val notificationsTabView =
            createTabView(ITSCore.getLocalizedStringOrDefault(364, "Уведомления"))

        // Sanduk, zudamal and cbt put News first; every other build puts Notifications first.
        val selectNewsTopTab =
            StringChecks.isMatch("sanduk") ||
                    StringChecks.isMatch("zudamal") ||
                    StringChecks.isMatch("cbt")

        val orderedTabViews = if (selectNewsTopTab) {
            listOf(newsTabView, notificationsTabView)
        } else {
            listOf(notificationsTabView, newsTabView)
        }

        orderedTabViews.forEach { tabView ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabView))
        }

        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)

        // The page count is taken from the tabs just added, so pages and labels stay equal in
        // number.
        binding.pager.adapter = NewsPagerAdapter(
            supportFragmentManager,
            binding.tabLayout.tabCount
        )
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))

        // TabLayout keeps the indicator colour private, so it is read by reflection
        val selectedColor = TabLayout::class.java
            .getDeclaredField("tabSelectedIndicatorColor")
            .apply { isAccessible = true }
            .get(binding.tabLayout) as Int

        binding.pager.addOnPageChangeListener(TabColorListener(selectedColor, binding))

        // News is the first tab when any of the three flags in selectNewsTopTab match, and the
        // second tab otherwise. A missing extra leaves the first
        // tab showing.
        if (intent.getBooleanExtra("selectNewsTab", false)) {
            binding.pager.setCurrentItem(if (selectNewsTopTab) 0 else 1, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PagerTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        OtherUtils.setupToolbar(this, binding.header.root as androidx.appcompat.widget.Toolbar, ITSCore.getLocalizedString(363))
        setupTabs()
    }

    /**
     * Colours the labels of the two tabs on either side of the scroll position. For amonatbonk,
     * businesscapital and cbt it fades between white and black; for other builds both colours are
     * the reflected indicator colour, so the labels keep that one colour.
     */
    class TabColorListener(selectedColor: Int, private val binding: PagerTabsBinding) :
        ViewPager.OnPageChangeListener {
        val evaluator = ArgbEvaluator()
        val selectedColor = if (StringChecks.isMatch("amonatbonk") ||
            StringChecks.isMatch("businesscapital") ||
            StringChecks.isMatch("cbt")
        ) Color.WHITE else selectedColor
        val unselectedColor = if (StringChecks.isMatch("amonatbonk") ||
            StringChecks.isMatch("businesscapital") ||
            StringChecks.isMatch("cbt")
        ) Color.BLACK else selectedColor

        override fun onPageSelected(position: Int) {
            // no-op
        }

        override fun onPageScrollStateChanged(state: Int) {
            // no-op
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Example: scrolling from page 0 at positionOffset 0.25, tab 0 is a quarter of the way
            // from the selected to the unselected colour, and tab 1 gets 0.75, three quarters of
            // the way. At offset 0, tab 0 is fully selected and tab 1 is fully unselected.
            val color = evaluator.evaluate(positionOffset, selectedColor, unselectedColor) as Int

            val tabOne = binding.tabLayout.getTabAt(position)
            // On the last page there is no next tab, so only tabOne is recoloured.
            val tabTwo =
                if (position + 1 < binding.tabLayout.tabCount) binding.tabLayout.getTabAt(position + 1) else null

            tabOne?.customView?.let { (it as TextView).setTextColor(color) }
            tabTwo?.customView?.let {
                (it as TextView).setTextColor(
                    evaluator.evaluate(
                        1 - positionOffset,
                        selectedColor,
                        unselectedColor
                    ) as Int
                )
            }
        }
    }
}
