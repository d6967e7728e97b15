/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager, one page per entry in list
 * order, and returns the stored instance for each position.
 */
package tj.itservice.banking.news_and_push

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fm, 1) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
