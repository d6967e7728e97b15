/*
 * Builds the help screen: a phone button that lists stored numbers in a dialog and opens the
 * dialer, a messenger button, a bank-connect button, the call-centre schedule and a support-chat
 * button. onCreateView inflates the layout and reads localized strings from ITSCore and the phone
 * list from its database. It then wires each button to an activity or a dialog. standalone and
 * openedFromMain together decide whether the support button shows, and the host sets them through
 * the two setters. The messenger dialog lives in the companion object and uses ITSCore's current
 * activity, so other screens can open it without this fragment.
 */
package tj.itservice.banking.beforelogin

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import org.json.JSONArray
import accounts.UserOptions
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.chat.MainChat
import tj.itservice.banking.utils.StringChecks

class HelpFragment : Fragment() {

    private lateinit var root: View
    /**
     * Null until onCreateView runs, so a visibility change requested earlier has no effect, and
     * the check in onCreateView decides instead.
     */
    var supportButton: Button? = null
    /** False as PublicMain's tab, one of the public screens; true on a screen of its own. */
    private var standalone = true
    /** Shown from MainActivity's toolbar: the user is logged in, so the support chat is offered. */
    private var openedFromMain = false

    fun setStandalone(standalone: Boolean) {
        this.standalone = standalone
    }

    /**
     * Reads standalone, so setStandalone must be called first for the button to appear. Before
     * onCreateView only the check in onCreateView applies.
     */
    fun setOpenedFromMain(openedFromMain: Boolean) {
        this.openedFromMain = openedFromMain
        setSupportButtonVisible(standalone && openedFromMain)
    }

    /**
     * Joins the stored phone numbers with newlines and adds none at the end: ["111","222"] becomes
     * "111\n222". Any exception while reading or parsing is printed, and the text stays as the
     * layout set it.
     */
    private fun showPhoneNumbers()
    {
        try {
            val phones: TextView = root.findViewById(R.id.phonesText)
            val arr = ITSCore.getDatabase().getObject("phones", JSONArray::class.java)
            var text = ""
            for (i in 0 until arr.length()) {
                text += arr.getString(i)
                if (i != arr.length() - 1)
                    text += "\n"
            }
            phones.text = text
        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_help, container, false)
        val phone = root.findViewById<View>(R.id.phoneButton)
        // When either StringChecks.isMatch call passes, the generic view is cast to a Button and
        // given a label and a white phone icon. The layout must then supply a Button here, or the
        // cast throws.
        if(StringChecks.isMatch("tawhidbank") || StringChecks.isMatch("ssb")){
            val uneditButton = phone as Button
            uneditButton.setText(ITSCore.getLocalizedString(269))
            val insertIcon: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_phone)
            // SRC_IN tints every visible pixel of the icon white.
            insertIcon?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
            // setCompoundDrawables draws with the bounds already set on the drawable, so without
            // this call the icon has empty bounds and is not drawn.
            insertIcon?.setBounds(0, 0, insertIcon.minimumWidth, insertIcon.minimumHeight)
            uneditButton.setCompoundDrawables(insertIcon, null, null, null)
        }

        phone.setOnClickListener { v: View? ->
            try {
                val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
                builder.setTitle(ITSCore.getLocalizedString(269))


                // The list is read on each click, so it reflects the database at that moment. The
                // same array feeds both the rows and the dialed number, so index which matches the
                // row tapped.
                val arr = ITSCore.getDatabase().getObject("phones", JSONArray::class.java)
                val wrappedItems = Array(arr.length()){arr.getString(it)}

                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                builder.setItems(
                    wrappedItems
                ) { dialog: DialogInterface?, which: Int ->
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:" + wrappedItems[which])
                        )
                    )
                }
                val alertDialog = builder.create()
                alertDialog.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        supportButton = root.findViewById(R.id.supportButton)
        supportButton?.text = ITSCore.getLocalizedString(449)
        // Hidden unless both flags are true, the same rule setOpenedFromMain applies.
        if (!standalone || !openedFromMain) supportButton?.visibility = View.GONE
        supportButton?.setOnClickListener { v: View? ->
            startActivity(
                Intent(
                    ITSCore.getCurrentActivity(),
                    MainChat::class.java
                )
            )
        }

        val bill = root.findViewById<Button>(R.id.bankConnectButton)
        bill.setText(ITSCore.getLocalizedString(745))
        // Only hidden; the click listener below is still attached.
        if (StringChecks.isMatch("arvand")) {
            bill.visibility = View.GONE
        }
        bill.setOnClickListener {
            val intent = Intent(activity, BankConnectActivity::class.java)
            intent.putExtra("title", ITSCore.getLocalizedString(264))
            startActivity(intent)
        }
        val time = root.findViewById<TextView>(R.id.scheduleText)
        // Shown as "<label> : <schedule>" only when the CallCenterSchedule option is non-empty.
        // Otherwise the view is removed from the layout.
        if (UserOptions.getNameById("CallCenterSchedule").isNotEmpty()) time.text =
            ITSCore.getLocalizedString(416) + " : " + UserOptions.getNameById("CallCenterSchedule") else time.visibility =
            View.GONE
        val sites = root.findViewById<View>(R.id.sitesButton)
        if(StringChecks.isMatch("tawhidbank") || StringChecks.isMatch("ssb")){
            val uneditButton = sites as Button
            uneditButton.setText(ITSCore.getLocalizedString(540))
            val insertIcon: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_messengers)
            insertIcon?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
            insertIcon?.setBounds(0, 0, insertIcon.minimumWidth, insertIcon.minimumHeight)
            uneditButton.setCompoundDrawables(insertIcon, null, null, null)
        }

        // Opens the same dialog as the companion's showHelp.
        sites.setOnClickListener { v: View? -> showMessengerDialog() }
        val messenger = root.findViewById<TextView>(R.id.messengerText)
        messenger.setText(ITSCore.getLocalizedString(271))
        showPhoneNumbers()
        return root
    }

    /**
     * Only ever makes the button visible: false leaves its visibility as it is, and nothing
     * happens while supportButton is null.
     */
    fun setSupportButtonVisible(isButtonSupportVisible: Boolean) {
        supportButton?.let {
            if(isButtonSupportVisible) it.visibility = View.VISIBLE
        }
    }

    companion object {
        /** The support channels (the messengers), from any screen's help or support action. */
        fun showHelp() = showMessengerDialog()

        /**
         * Hands the link to whichever app handles ACTION_VIEW for it. A failure, such as no app to
         * handle it, is printed and not shown to the user.
         */
        private fun openUrl(ur: String, elementView: View) {
            try {
                val link = Uri.parse(ur)
                val intent = Intent(Intent.ACTION_VIEW, link)
                ITSCore.getCurrentActivity().startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Each element of the stored "messengers" JSON must have Icon, Messenger and URL strings.
         * A missing key throws before show(), so no dialog appears at all. Rows are stacked in a
         * vertical LinearLayout that serves as the dialog's custom view.
         */
        fun showMessengerDialog() {
            try {
                val builder = AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.DialogTheme)
                builder.setTitle(ITSCore.getLocalizedString(270))
                val mesArr = ITSCore.getDatabase().get("messengers")

                val jArr = JSONArray(mesArr)
                val ll = LinearLayout(ITSCore.getCurrentActivity())
                ll.orientation = LinearLayout.VERTICAL
                for (i in 0 until jArr.length()) {
                    val icon = jArr.getJSONObject(i).getString("Icon")
                    val icp = jArr.getJSONObject(i).getString("Messenger")
                    val url = jArr.getJSONObject(i).getString("URL")
                    // Inflated with no parent, so the layout params of the row's XML root are not
                    // applied.
                    val messengerRowView = ITSCore.getCurrentActivity().layoutInflater.inflate(R.layout.item_messenger, null)
                    ( messengerRowView.findViewById<TextView>(R.id.messengerName)).text = icp
                    val messengerImage = messengerRowView.findViewById<ImageView>(R.id.messengerIcon)
                    Glide.with(ITSCore.getCurrentActivity()).load(icon).into(messengerImage)
                    // Strips leading and trailing spaces and control characters (any char at or
                    // below ' '), so padded URLs still parse.
                    val finalUrl = url.trim { it <= ' ' }
                    messengerRowView.setOnClickListener { v: View -> openUrl(finalUrl, v) }
                    ll.addView(messengerRowView)
                }
                builder.setView(ll)
                val alertDialog = builder.create()
                alertDialog.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
