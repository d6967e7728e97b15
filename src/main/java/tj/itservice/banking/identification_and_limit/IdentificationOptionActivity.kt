/*
 * Offers two identification routes. The first row opens LocationActivity. The second row either
 * starts a web flow, when UserOptions returns a non-empty OnlineIdentificationURL, or shows a
 * dialog for picking one of two cards. The dialog button starts OnlineIdentificationActivity with
 * the picked type. The picked type and the open dialog live in the companion object, so they are
 * shared across instances and outlive any one dialog. onDestroy dismisses the dialog. An OK result
 * for request code 39 or 40 closes this screen.
 */
package tj.itservice.banking.identification_and_limit

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActionCardBinding
import app.ui.binding.CardItemBinding3
import accounts.UserOptions
import tj.itservice.banking.ITSCore
import tj.itservice.banking.LocationActivity
import tj.itservice.banking.R
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class IdentificationOptionActivity : AppCompatActivity() {
    private lateinit var binding: CardItemBinding3

    companion object {
        /**
         * 0 means nothing is picked, 1 means card2 and 2 means card1. The value is kept between
         * dialog openings until a card click overwrites it.
         */
        var selectedType = 0
        /**
         * Kept so the dialog button and onDestroy can dismiss the dialog that is currently shown.
         */
        var dialog: AlertDialog? = null

        private fun startOnlineIdentification(v: View) {
            // While selectedType is 0, the button does nothing and the dialog stays open.
            if (selectedType > 0) {
                dialog?.dismiss()
                val intent = Intent(
                    ITSCore.getCurrentActivity(), OnlineIdentificationActivity::class.java
                ).apply { putExtra("type", selectedType) }
                // Launched from ITSCore.getCurrentActivity(), so the result for request code 39
                // goes to that activity. It reaches onActivityResult here only when that activity
                // is this screen.
                ITSCore.getCurrentActivity().startActivityForResult(
                    intent,
                    39
                )
            }
        }

        fun showDialog() {
            val bnd = ActionCardBinding.inflate(LayoutInflater.from(ITSCore.getCurrentActivity()))

            bnd.label3.text = ITSCore.getLocalizedString(541)
            bnd.label2.text = ITSCore.getLocalizedString(543)
            bnd.label1.text = ITSCore.getLocalizedString(542)
            bnd.button.text = ITSCore.getLocalizedString(375)
            bnd.button.setOnClickListener { startOnlineIdentification(it) }

            // Converts 12 dp to pixels using the display density; at density 2.0 that is 24 px.
            // Every selection sets this value as the corner radius of both cards.
            val r = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12F,
                ITSCore.getCurrentActivity().resources.displayMetrics
            )

            bnd.icon2.visibility = View.GONE
            bnd.icon1.visibility = View.GONE

            // When StringChecks.isMatch returns true, card2 is hidden, so only card1 (type 2) can
            // be picked.
            if (StringChecks.isMatch("amonatbonk")) bnd.card2.visibility = View.GONE

            // Picking card2 sets type 1, shades card2, whitens card1 and moves the visible check
            // icon to icon2.
            bnd.card2.setOnClickListener {
                selectedType = 1
                bnd.card2.radius = r
                bnd.card1.radius = r
                bnd.card1.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                bnd.card2.setCardBackgroundColor(Color.parseColor("#eceff1"))

                bnd.icon1.visibility = View.GONE
                bnd.icon2.visibility = View.VISIBLE
            }

            // The mirror of the card2 listener: type 2, card1 shaded, icon1 shown.
            bnd.card1.setOnClickListener {
                selectedType = 2
                bnd.card2.radius = r
                bnd.card1.radius = r
                bnd.card1.setCardBackgroundColor(Color.parseColor("#eceff1"))
                bnd.card2.setCardBackgroundColor(Color.parseColor("#FFFFFF"))

                bnd.icon1.visibility = View.VISIBLE
                bnd.icon2.visibility = View.GONE
            }

            val builder =
                AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.IdentificationDialogStyle)
            builder.setView(bnd.root)

            val created = builder.create()
            // The shared reference is cleared only if it still points to this dialog. A dialog
            // dismissed after a newer one replaced it therefore does not null out the newer one.
            created.setOnDismissListener { if (dialog === created) dialog = null }
            dialog = created
            dialog?.show()

            // The click is simulated after show so that card1 is preselected and selectedType
            // becomes 2. Without it, selectedType could still be 0 or hold a value from an earlier
            // dialog.
            bnd.card1.performClick()
        }

        private fun openLocation(activity: IdentificationOptionActivity, v: View) {
            activity.startActivity(
                Intent(activity, LocationActivity::class.java)
            )
        }

        private fun openOnlineIdentification(activity: IdentificationOptionActivity, v: View) {
            // A non-empty URL sends the user to the web flow with request code 40. An empty one
            // falls back to the in-app dialog.
            val url = UserOptions.getNameById("OnlineIdentificationURL")
            if (url.isNotEmpty()) {
                // Web identification
                activity.startActivityForResult(
                    Intent(activity, WebIdentificationActivity::class.java).apply {
                        putExtra("title", ITSCore.getLocalizedString(400))
                        putExtra("url", url)
                        putExtra("success_url", ITSCore.getSetting("OnlineSuccessURL"))
                    }, 40
                )
            } else {
                // Online identification in the app
                showDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CardItemBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbarBinding(this, binding.headerBinding, ITSCore.getLocalizedString(403))

        // Only the exact value "0" hides the second row. A missing extra or any other value keeps
        // both rows.
        val isKaschet = intent.getStringExtra("code")

        binding.secondRow.setOnClickListener { openOnlineIdentification(this, it) }
        binding.firstRow.setOnClickListener { openLocation(this, it) }

        if (isKaschet == "0") binding.secondRow.visibility = View.GONE
        binding.priceText.text = ITSCore.getLocalizedString(400)
        binding.subtitleText.text = ITSCore.getLocalizedString(401)
        binding.dateText.text = ITSCore.getLocalizedString(399)
        binding.statusText.text = ITSCore.getLocalizedString(413)
        binding.titleText.text = ITSCore.getLocalizedString(414)
    }

    override fun onDestroy() {
        // The dialog was built on the current activity, and a dialog left showing after its
        // activity is destroyed leaks its window. Clearing the reference also stops the companion
        // from holding on to it.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the in-app flow (39) and the web flow (40) close this screen on RESULT_OK. A cancel
        // or other result leaves it open so the user can pick again.
        if (requestCode == 39 && resultCode == Activity.RESULT_OK) finish()
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) finish()
    }
}
