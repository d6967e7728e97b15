package tj.itservice.banking.news_and_push

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.u0_2

/**
 * Pages are the given fragment instances in list order.
 */
class FragmentListPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>
) : u0_2(fm, 1) {
    override fun e(): Int {
        return fragments.size
    }

    override fun v(position: Int): Fragment {
        // A position past the end of the list throws IndexOutOfBoundsException.
        return fragments[position]
    }
}
