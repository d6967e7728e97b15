/*
 * Reads the selected item from the "data" intent extra as JSON. Its Name becomes the list
 * subtitle, and its ID goes into the companion's currentId, which is static and outlives this
 * instance. In onCreate, fragments left over from a restored state are removed. Then cart, history
 * and list are added to one container under tags "3", "2" and "1". Each tab selection also reloads
 * or redraws its fragment and sets the subtitle and up-arrow visibility.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.ui.binding.MainActivityBinding
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

/**
 * Pizza ordering screen: the bottom navigation switches between the list,
 * history and cart fragments by hiding the active one and showing the selected one.
 */
class PizzaActivity : AppCompatActivity() {

    /**
     * Static fields are shared by every instance. Only currentId is written here, once per
     * onCreate.
     */
    companion object {
        var itemIds: HashMap<String, Int> = HashMap()
        var currentId = ""
    }

    private var menuFragment = PizzaListFragment()
    /**
     * sidesFragment holds the history fragment and dessertsFragment the cart fragment.
     */
    private val sidesFragment = PizzaHistoryFragment()
    private val dessertsFragment = PizzaCartFragment()

    /**
     * Must always name the fragment on screen, because showFragment hides whatever this points to.
     */
    private var activeFragment: Fragment = menuFragment
    private val fragmentManager: FragmentManager = supportFragmentManager
    var bottomNav: BottomNavigationView? = null
    private lateinit var binding: MainActivityBinding

    var itemData: JSONObject = JSONObject()
    private var title: String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        if (StringChecks.isMatch("amonatbonk")) OtherUtils.setWindowStyle(0)
        bottomNav = binding.bottomNavigation
        // A missing "data" extra is parsed as an empty JSON object instead of failing.
        this.itemData = JSONObject(this.getIntent().getStringExtra("data") ?: "{}")
        title = JsonUtils.optString(itemData, "Name")
        currentId = JsonUtils.optString(itemData, "ID")

        showFragment(menuFragment)

        // Fragments restored under these tags are dropped so that each tag is added only once.
        if (savedInstanceState != null) {
            val restored = fragmentManager.beginTransaction()
            listOf("1", "2", "3").forEach { tag -> fragmentManager.findFragmentByTag(tag)?.let { restored.remove(it) } }
            restored.commit()
        }

        // Added in the order cart, history, list, and only the list stays visible. This matches
        // the initial activeFragment.
        fragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, dessertsFragment,"3").hide(dessertsFragment).commit()
        fragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, sidesFragment,"2").hide(sidesFragment).commit()
        fragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, menuFragment,"1").commit()

        // Localized entries 805 and 806 are reused below as the history and cart subtitles.
        OtherUtils.setMenuTitles(this.bottomNav, arrayOf(ITSCore.getLocalizedString(55), ITSCore.getLocalizedString(805), ITSCore.getLocalizedString(806)))
        setupToolbar()
        setSubtitle(title)
        bottomNav?.setOnItemSelectedListener(::onNavItemSelected)
    }

    private fun onNavItemSelected(item: MenuItem): Boolean {
        val id: Int = item.getItemId()
        when (id) {
            R.id.navList -> {
                // The switch runs before activeFragment is reassigned, because showFragment hides
                // the old fragment. Swapping the two lines would hide the newly chosen one. For
                // example, from the list tab, tapping cart hides the list, shows the cart, then
                // records the cart as active.
                showFragment(menuFragment)
                activeFragment = menuFragment
                // The adapter may be null. Otherwise the list is redrawn from its current data on
                // returning to this tab.
                menuFragment.adapter?.notifyDataSetChanged()
                setSubtitle(title)
                setActionBarVisible(true)
                return true
            }

            R.id.navHistory -> {
                showFragment(sidesFragment)
                activeFragment = sidesFragment
                // History and cart reload on every selection and hide the up arrow, so the home
                // button is offered only on the list tab.
                sidesFragment.loadHistory()
                setActionBarVisible(false)
                setSubtitle(ITSCore.getLocalizedString(805))
                return true
            }

            R.id.navCart -> {
                showFragment(dessertsFragment)
                activeFragment = dessertsFragment
                dessertsFragment.loadCart()
                setActionBarVisible(false)
                setSubtitle(ITSCore.getLocalizedString(806))
                return true
            }
        }
        // Unknown ids are still reported as handled.
        return true
    }

    /**
     * Blanks both the action bar title and the included title text, so the only visible heading is
     * what setSubtitle writes.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.included.toolbar)
        setActionBarVisible(true)
        val ab = supportActionBar
        if (ab != null) {
            ab.setTitle("")
        }
        binding.included.titleText.setText("")
    }

    private fun showFragment(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .hide(activeFragment)
            .show(fragment)
            .commit()
    }

    /**
     * The up arrow and the home display are always toggled together.
     */
    private fun setActionBarVisible(show: Boolean) {
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(show)
        }
        val ab2 = supportActionBar
        if (ab2 != null) {
            ab2.setDisplayShowHomeEnabled(show)
        }
    }

    private fun setSubtitle(sub_title: String) {
        binding.included.titleText.setText(sub_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the whole activity, not just the current tab.
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
