/*
 * Shows account requisites passed in the "data" intent extra as key/value groups, with one
 * ViewPager2 page and one tab per distinct Type, and offers one share action. onCreate hides or
 * restyles the title, tabs and button depending on StringChecks matches and on whether there is
 * any data. groupByType then feeds KeyValueGroupsAdapter, and TabLayoutMediator labels each tab.
 * The button either requests a PDF document for the account from the server and shares it through
 * a FileProvider URI, or shares a capture of the pager.
 */
package tj.itservice.banking

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import org.json.JSONArray
import tj.itservice.banking.adapter.KeyValueGroupsAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class RequisitesActivity : AppCompatActivity() {

    private lateinit var binding: TabPagerBinding
    private lateinit var proDialog: LoadingDialog
    private lateinit var adapter: KeyValueGroupsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setupToolbarBinding(this, binding.toolbar, ITSCore.getLocalizedString(703))
        if (StringChecks.isMatch("arvand") ||
            StringChecks.isMatch("amonatbonk")) {
            binding.tvTitle.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
        }
        if (StringChecks.isMatch("zudamal") ||
            StringChecks.isMatch("emin") ||
            StringChecks.isMatch("sanduk")) {
            binding.tvTitle.visibility = View.GONE
        }

        proDialog = LoadingDialog(this)
        // For this match the button, hidden a few lines above, is made visible again and restyled
        // to span the full width.
        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
            binding.actionButton.apply {
                setTextColor(Color.WHITE)
                iconTint = ColorStateList.valueOf(Color.WHITE)
                typeface = binding.toolbar.titleText.typeface
                textSize = 16f
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                visibility = View.VISIBLE
            }
        }

        // Missing extras fall back to an empty array and an empty account, so the screen still
        // opens with nothing to show.
        val dataArray = JSONArray(intent.getStringExtra("data") ?: "[]")
        val account = intent.getStringExtra("account") ?: ""

        // This check comes after the restyling, so an empty list hides the button even where it
        // was forced visible.
        if (dataArray.length() == 0) binding.actionButton.visibility = View.GONE
        val groupedItems = groupByType(dataArray)
        // Tabs only appear when there are at least two groups.
        if (groupedItems.isEmpty() || groupedItems.size == 1) binding.tabLayout.visibility = View.GONE

        adapter = KeyValueGroupsAdapter(groupedItems)
        binding.viewPager.adapter = adapter
        // Keeps up to three pages on each side of the current one attached.
        binding.viewPager.offscreenPageLimit = 3

        // TabLayout + ViewPager binding
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val firstObj = JsonUtils.optJsonObject(groupedItems[position], 0)
            // Every group holds at least one object by construction, so its first object carries
            // the Type shared by the whole tab.
            tab.text = JsonUtils.optString(firstObj,"Type")
        }.attach()

        binding.actionButton.text = ITSCore.getLocalizedStringOrDefault(1030, "Поделиться реквизитом")
        binding.actionButton.setOnClickListener {
            if (StringChecks.isMatch("amonatbonk")) requestDocument(account)
            else shareRequisites()
        }
    }

    /**
     * A linked map keeps the order in which each Type first appears; for rows with Types A, B, A
     * the result is [[A1, A2], [B1]].
     */
    private fun groupByType(jsonArray: JSONArray): List<JSONArray> {
        val grouped = linkedMapOf<String, JSONArray>()
        for (i in 0 until jsonArray.length()) {
            val obj = JsonUtils.optJsonObject(jsonArray, i)
            val type = JsonUtils.optString(obj, "Type")
            grouped.getOrPut(type) { JSONArray() }.put(obj)
        }
        return grouped.values.toList()
    }

    /**
     * The account is put on the current activity's intent before CallSoap starts. On a "1" reply,
     * the Base64OfConsentForm field is written to a file named requisites_ followed by the
     * account, and that file is shared.
     */
    private fun requestDocument(account: String){
        ITSCore.getCurrentActivity().intent.putExtra("Account", account)
        proDialog.show()
        CallSoap("get_Payment_Card_Requisite_Document") { res ->
            proDialog.dismiss()
            if (res[0] == "1") {
                // Сохраняем документ из Base64 в файл и делимся им
                val pdfFilePath = ITSCore.saveBase64ToFile(
                    JsonUtils.optString(JsonUtils.parseJsonObject(res[1]), "Base64OfConsentForm"),
                    "requisites_$account"
                )
                if (pdfFilePath != null) {
                    sharePdf(pdfFilePath)
                }
            }
        }
    }

    private fun sharePdf(pdfFilePath: String) {
        val pdfFile = File(pdfFilePath)
        // The authority string must match a FileProvider declared for the app, otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri: Uri = FileProvider.getUriForFile(this, "tj.itservice.arvand.fileprovider", pdfFile)

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf" // 📌 MIME-тип PDF-файла

            putExtra(Intent.EXTRA_STREAM, uri)
            // Grants the receiving app temporary read access to the content URI; without it the
            // target cannot open the file.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Поделиться с..."))
    }


    private fun shareRequisites() {
        // Captures the pager's first child view as a bitmap, so the shared image holds only what
        // that view currently draws.
        val tabView = binding.viewPager.getChildAt(0)
        val bitmap = ImageUtils.captureView(tabView)

        ImageUtils.shareBitmap(bitmap, this,
            ITSCore.getLocalizedStringOrDefault(1030, "Поделиться реквизитом")
        )
    }
}
