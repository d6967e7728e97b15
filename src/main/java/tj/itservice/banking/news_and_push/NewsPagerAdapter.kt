/*
 * Maps each ViewPager position to a new news or notifications fragment, in an order set by three
 * brand matches. This order must agree with the tab order built in
 * NotificationAndNewsActivity.setupTabs, which checks the same three names.
 */
package tj.itservice.banking.news_and_push

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import tj.itservice.banking.utils.StringChecks

class NewsPagerAdapter(fm: FragmentManager, private val tabCount: Int) : FragmentStatePagerAdapter(fm, 1) {
    override fun getCount(): Int {
        return tabCount
    }

    override fun getItem(position: Int): Fragment {
        val newsFirst =
            StringChecks.isMatch("cbt") ||
                    StringChecks.isMatch("zudamal") ||
                    StringChecks.isMatch("sanduk")

        return if (newsFirst) {
            // Any position other than 1 gets the first-page fragment, so with two tabs position 0
            // gets it.
            if (position == 1) {
                NotificationsFragment()
            } else {
                NewsListFragment()
            }
        } else {
            if (position == 1) {
                NewsListFragment()
            } else {
                NotificationsFragment()
            }
        }
    }
}
