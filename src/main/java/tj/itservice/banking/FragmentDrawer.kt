/*
 * Provides the navigation drawer's content: a header with the user's name, status, last entry time
 * and profile image, plus a list built from the shared ITSCore.menuItems. The hosting activity
 * calls setupDrawer to hand over the DrawerLayout and toolbar, and calls setOnItemClickListener to
 * receive selections. Clicks on the list, the name and the profile image all go through
 * notifyItemSelected. That method forwards the position to the listener and closes the drawer. The
 * nested DrawerToggle opens and closes the right-side drawer from a menu action and fades the
 * toolbar while the drawer slides.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import accounts.UserProfile
import app.ui.binding.FragmentDrawerBinding
import tj.itservice.banking.adapter.DrawerMenuAdapter
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

// ============= Fragment Drawer =============
class FragmentDrawer : Fragment() {
    /**
     * Set only by setupDrawer, as is fragmentView below; while either is null, notifyItemSelected
     * still forwards clicks but closes no drawer.
     */
    private var drawerLayout: DrawerLayout? = null
    private var fragmentView: View? = null
    private var drawerToggle: DrawerToggle? = null
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Rebuilt by initMenuAdapter and onViewCreated over the same shared ITSCore.menuItems list, so
     * entries dropped through removeMenuItem are missing from any adapter built afterwards.
     */
    var menuAdapter: DrawerMenuAdapter? = null
    private var imageUrl = ""

    private lateinit var binding: FragmentDrawerBinding

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Common end point for every click; the header clicks pass position 0, so the listener
     * receives the same position for them as for the first list row.
     */
    private fun notifyItemSelected(view: View?, position: Int) {
        itemClickListener?.onItemClick(view, position)
        fragmentView?.let { drawerLayout?.closeDrawer(it) }
    }

    fun initMenuAdapter() {
        menuAdapter = DrawerMenuAdapter(requireContext(), ITSCore.menuItems)
        binding.lvDrawer.adapter = menuAdapter
    }

    /**
     * Removes only the first entry whose textData equals menu, and stops right after so the loop
     * never reads a shifted index; no match leaves the list unchanged.
     */
    fun removeMenuItem(menu: String) {
        for (i in ITSCore.menuItems.indices) {
            if (ITSCore.menuItems[i].textData == menu) {
                ITSCore.menuItems.removeAt(i)
                break
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDrawerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the adapter is created below, so any Identification entry it removes is
        // already gone when the list is first built.
        updateHeaderViews()
        binding.root.setOnClickListener(null)

        // The tint and the fixed icon are applied only when StringChecks.isMatch holds for the
        // given names; otherwise the image keeps its layout default.
        if (StringChecks.isMatch("amonatbonk") || StringChecks.isMatch("tawhidbank")) {
            binding.imgprofile.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.profile_icon_tint
                )
            )
        }
        if (StringChecks.isMatch("matin")) {
            binding.imgprofile.setImageDrawable(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_profile
                )
            )
        }

        binding.imgprofile.setOnClickListener { onProfileImageClick(it) }

        binding.tvVersion.text = "v.1.0.59"

        menuAdapter = DrawerMenuAdapter(requireContext(), ITSCore.menuItems)
        binding.lvDrawer.adapter = menuAdapter

        binding.lvDrawer.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                onListItemClick(parent, view, position, id)
            }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    @SuppressLint("SetTextI18n")
    fun updateHeaderViews() {
        val tvName = binding.tvName
        val tvLastEntry = binding.tvLastEntry
        tvName.text = UserProfile.fullName
        val registration = UserProfile.registration

        // Identification is removed when this setting is "0", or further down when it is "1" and
        // the user's registration is also "1"; any other setting value keeps it.
        val idIdentityAccess = ITSCore.getSetting("IdentificationAccess")
        if (idIdentityAccess == "0") removeMenuItem("Identification")

        val tvStatus = binding.tvStatus
        tvStatus.text = UserProfile.status
        // Color.parseColor throws IllegalArgumentException when statusColor is not a color string
        // it can parse.
        tvStatus.setTextColor(Color.parseColor(UserProfile.statusColor))

        imageUrl = UserProfile.image
        if (StringChecks.isMatch("ssb") || StringChecks.isMatch("matin")) {
            ImageUtils.loadImageWithPlaceholder(binding.imgprofile, imageUrl)
        }

        if (registration == "1" && idIdentityAccess == "1") removeMenuItem("Identification")

        var timeStr = UserProfile.lastEnter
        // The patterns turn a 12-hour time with AM/PM into a 24-hour one with the day first, so a
        // time part of 02:30:00 PM becomes 14:30.
        timeStr = OtherUtils.reformatDateStrings(timeStr, "M/dd/yyyy hh:mm:ss a", "dd.MM.yyyy HH:mm")

        tvLastEntry.text = ITSCore.getLocalizedString(166) + " " + timeStr
        tvName.setOnClickListener { onTitleClick(it) }
    }

    private fun onProfileImageClick(view: View?) {
        notifyItemSelected(view, 0)
    }

    private fun onTitleClick(view: View?) {
        notifyItemSelected(view, 0)
    }

    private fun onListItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        notifyItemSelected(view, position)
    }

    /**
     * Needs the activity to already contain the view with fragmentId, because closing uses that
     * view as the drawer. The indicator is disabled so no toggle icon is drawn. syncState is
     * posted so that it runs after the DrawerLayout has been laid out.
     */
    @Suppress("DEPRECATION")
    fun setupDrawer(fragmentId: Int, drawerLayout: DrawerLayout?, toolbar: Toolbar) {
        fragmentView = requireActivity().findViewById(fragmentId)
        this.drawerLayout = drawerLayout
        val toggle = DrawerToggle(
            drawerLayout,
            toolbar,
            this,
            activity,
            R.string.navigation_drawer,
            R.string.navigation_drawer
        )
        drawerToggle = toggle
        toggle.setDrawerIndicatorEnabled(false)

        drawerLayout?.addDrawerListener(toggle)

        drawerLayout?.post { toggle.syncState() }
    }

    // ========== DrawerToggle класс ==========
    class DrawerToggle(
        layout: DrawerLayout?,
        private val toolbar: Toolbar,
        private val drawer: FragmentDrawer,
        activity: FragmentActivity?,
        openRes: Int,
        closeRes: Int
    ) : ActionBarDrawerToggle(activity, layout, toolbar, openRes, closeRes) {

        /**
         * Handles only action_toggle_drawer, toggling the drawer on the right edge; it returns
         * false for any other item so the caller deals with it.
         */
        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            if (item.itemId == R.id.action_toggle_drawer) {
                if (drawer.drawerLayout?.isDrawerOpen(Gravity.RIGHT) == true) {
                    drawer.drawerLayout?.closeDrawer(Gravity.RIGHT)
                } else {
                    drawer.drawerLayout?.openDrawer(Gravity.RIGHT)
                }
                return true
            }
            return false
        }

        override fun onDrawerClosed(drawerView: View) {
            super.onDrawerClosed(drawerView)
            // Rebuilds the activity's options menu after each full close, as onDrawerOpened does
            // after each full open.
            drawer.requireActivity().invalidateOptionsMenu()
        }

        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            drawer.requireActivity().invalidateOptionsMenu()
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            super.onDrawerSlide(drawerView, slideOffset)
            // slideOffset runs from 0 when closed to 1 when open, so alpha falls from 1 to 0.5; at
            // half open, 0.5, it is 0.75.
            toolbar.setAlpha(1 - slideOffset / 2)
        }
    }
}
