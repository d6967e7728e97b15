/*
 * Builds the help screen: localized labels and tap handlers come first, then an FAQ list read from
 * the local database, then two bottom sheets listing messenger links and phone numbers. The sheets
 * are held in lateinit fields that the handlers in bindLabels show, so populateMessengers and
 * populatePhones must have assigned them before a user taps. Tapping an FAQ group starts
 * FaqAmonatActivity with that group's details as a JSON string, and the chat row starts MainChat.
 * Each loader catches its own exceptions and only logs them, so one bad data source leaves the
 * rest of the screen working.
 */
package tj.itservice.banking.beforelogin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.FrameActionBinding
import app.ui.binding.ImageTextBinding6
import app.ui.binding.ToolbarRecyclerBinding
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.adapter.FaqRecyclerAdapter
import tj.itservice.banking.chat.MainChat
import tj.itservice.banking.utils.InsetsUtils
import tj.itservice.banking.utils.JsonUtils

class HelpAmonatActivity : AppCompatActivity() {

    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * Assigned only inside populateMessengers and populatePhones; if either throws before its
     * assignment, tapping the matching row throws because the lateinit field is still unset.
     */
    private lateinit var supportBottomSheetDialog: BottomSheetDialog
    private lateinit var phoneBottomSheetDialog: BottomSheetDialog

    /**
     * Opens a messenger link with ACTION_VIEW; a URL that no installed app can handle raises
     * ActivityNotFoundException, which is caught here and only logged.
     */
    private fun openMessenger(messengerURL: String) {
        try {
            val browse = Intent(Intent.ACTION_VIEW, Uri.parse(messengerURL))
            ITSCore.getCurrentActivity().startActivity(browse)

        } catch (exceptionMessage: Exception) {
            Log.e("exceptionMessage", exceptionMessage.toString())
        }
    }

    private fun loadFaqs() {
        try {
            // Nothing is set up when there is no "faqs" entry, so the recycler keeps no adapter
            // and the FAQ title keeps its layout visibility.
            if (ITSCore.getDatabase().exists("faqs")) {
                val faqs = ITSCore.getDatabase().getObject("faqs", JSONArray::class.java)

                val adapter = FaqRecyclerAdapter(
                    faqs!!
                ) { position: Int ->
                    openFaqDetail(
                        faqs,
                        this,
                        position
                    )
                }

                binding.recyclerView.adapter = adapter

                // Hide the FAQ title when there are no entries
                binding.statusText.visibility =
                    if (binding.recyclerView.adapter?.itemCount == 0) View.GONE else View.VISIBLE
            }
        } catch (exception: Exception) {
            Log.e("exception", exception.toString())
        }
    }

    /**
     * Reads the GroupName and FaqDetails of the tapped entry and passes them as the "groupName"
     * and "faqs" extras that FaqAmonatActivity reads; FaqDetails travels as a string and is parsed
     * back into a JSONArray there, e.g. tapping position 2 sends the details of the third group.
     */
    private fun openFaqDetail(`object`: JSONArray, activity: HelpAmonatActivity, position: Int) {
        val faq = JsonUtils.optJsonObject(`object`, position)
        val groupName = JsonUtils.optString(faq, "GroupName")
        val faqDetails = JsonUtils.optString(faq, "FaqDetails")

        val intent = Intent(activity, FaqAmonatActivity::class.java)
        intent.putExtra("faqs", faqDetails.toString())
        intent.putExtra("groupName", groupName)
        activity.startActivity(intent)
    }

    private fun populatePhones() {
        try {
            // Each call builds a fresh layout and dialog; rows are added one per stored number,
            // and an exception partway through leaves the rows added so far in place while later
            // numbers get none.
            val binding = FrameActionBinding.inflate(
                layoutInflater
            )
            phoneBottomSheetDialog =
                BottomSheetDialog(this)

            phoneBottomSheetDialog.setContentView(binding.root)

            binding.titleText.text =
                ITSCore.getLocalizedStringOrDefault(269, "Позвонить")

            val phones = ITSCore.getDatabase().getObject("phones", JSONArray::class.java)

            val list = phones!!
            for (index in 0 until list.length()) {
                val phone = list.getString(index)

                val inflatedView = ImageTextBinding6.inflate(
                    layoutInflater,
                    binding.contentLayout,
                    false
                )
                inflatedView.textView.text = phone
                inflatedView.imageView.setImageResource(R.drawable.ic_phone)
                inflatedView.root.setOnClickListener { v: View ->
                    dialPhone(this, phone, v)
                }

                binding.contentLayout.addView(inflatedView.root)
            }

        } catch (ex: Exception) {
            Log.e("ex", ex.toString())
        }
    }

    private fun dialPhone(activity: HelpAmonatActivity, phone: String, v: View) {
        // ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    private fun populateMessengers() {
        try {
            supportBottomSheetDialog =
                BottomSheetDialog(this)

            val binding = FrameActionBinding.inflate(
                layoutInflater
            )
            supportBottomSheetDialog.setContentView(binding.root)

            binding.titleText.text =
                ITSCore.getLocalizedStringOrDefault(540, "Написать")

            // The messengers list is stored as a raw JSON string and parsed here; each element
            // must have Icon, Messenger and URL, since getString throws on a missing key and ends
            // the loop.
            val jsonStr = ITSCore.getDatabase().get("messengers")
            val array = JSONArray(jsonStr)
            for (i in 0 until array.length()) {
                val `object` = array.getJSONObject(i)
                val icon = `object`.getString("Icon")
                val name = `object`.getString("Messenger")
                val url = `object`.getString("URL")
                // Trimmed so that surrounding spaces do not end up in the URI handed to
                // openMessenger.
                val rawVal = url.trim()

                val inflatedView =
                    ImageTextBinding6.inflate(
                        layoutInflater,
                        binding.contentLayout,
                        false
                    )
                inflatedView.textView.text = name
                // Glide loads the icon from the stored value, and the request is tied to this
                // activity's lifecycle.
                Glide.with(this).load(icon).into(inflatedView.imageView)

                inflatedView.root.setOnClickListener { v: View ->
                    openMessengerLink(
                        this,
                        rawVal,
                        v
                    )
                }

                binding.contentLayout.addView(inflatedView.root)
            }
        } catch (e: Exception) {
            Log.e("ex", e.toString())
        }
    }

    private fun openMessengerLink(activity: HelpAmonatActivity, rawVal: String, v: View) {
        activity.openMessenger(rawVal)
    }

    private fun bindLabels() {
        // Each text is looked up by a numeric key together with a Russian fallback string.
        binding.toolbar.title =
            ITSCore.getLocalizedStringOrDefault(264, "Помощь")
        binding.amountText.text =
            ITSCore.getLocalizedStringOrDefault(1004, "Позвонить в call-center")
        binding.subtitleText.text =
            ITSCore.getLocalizedStringOrDefault(942, "Время работы 08:00 - 17:00")
        binding.emptyText.text =
            ITSCore.getLocalizedStringOrDefault(1003, "Написать в поддержку")
        binding.titleText.text =
            ITSCore.getLocalizedStringOrDefault(1002, "Онлайн чат")
        binding.statusText.text =
            ITSCore.getLocalizedStringOrDefault(943, "Вопросы/Ответы")

        binding.toolbar.setNavigationOnClickListener { v: View ->
            closeScreen(
                this,
                v
            )
        }

        // Tap targets: contentLayout opens the phone sheet, leftLayout the messenger sheet, and
        // titleText the chat; the two dialogs are created later in onCreate, before any tap can
        // reach them.
        binding.contentLayout.setOnClickListener { v: View ->
            showPhoneSheet(
                this,
                v
            )
        }

        binding.leftLayout.setOnClickListener { v: View ->
            showSupportSheet(
                this,
                v
            )
        }

        binding.titleText.setOnClickListener { v: View ->
            openChat(
                this,
                v
            )
        }
    }

    private fun closeScreen(activity: HelpAmonatActivity, v: View) {
        activity.finish()
    }


    private fun showPhoneSheet(activity: HelpAmonatActivity, v: View) {
        activity.phoneBottomSheetDialog.show()
    }

    private fun showSupportSheet(activity: HelpAmonatActivity, v: View) {
        activity.supportBottomSheetDialog.show()
    }

    private fun openChat(activity: HelpAmonatActivity, v: View) {
        activity.startActivity(Intent(ITSCore.getCurrentActivity(), MainChat::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge is enabled above, so the footer is handed to InsetsUtils for vertical
        // insets.
        InsetsUtils.applyVerticalInsets(binding.footerLayout)

        // Labels and listeners come first; the loaders below fill the list and build both dialogs
        // that the listeners show.
        bindLabels()

        loadFaqs()
        populateMessengers()
        populatePhones()

    }
}
