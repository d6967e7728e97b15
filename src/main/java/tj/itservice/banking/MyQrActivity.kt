/*
 * Shows a QR code for the user's account and lets the user share it. It parses ChatState.draftText
 * as a JSON array of accounts, and for each entry with Type "67" it encodes the Account and
 * Mnemonic, with Card_Number, Sum and Purpose left empty, into a QR bitmap. The share button
 * passes the stored bitmap and account number to ITSCore.shareQrImage.
 */
package tj.itservice.banking

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.ItemActionBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class MyQrActivity : AppCompatActivity() {
    private lateinit var binding: ItemActionBinding
    /**
     * Both stay null when no account matches or parsing fails, and those nulls reach the share
     * call.
     */
    var qrBitmap: Bitmap? = null
    var accountNumber : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.includedRow
        with(OtherUtils) { setupToolbarBinding(toolbar, ITSCore.getLocalizedString(281)) }
        // The zudamal variant gets its own window style and toolbar colour.
        if (StringChecks.isMatch("zudamal")) {
            OtherUtils.setWindowStyle(2)
            binding.includedRow.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbarBackground))
        }

        val titleText = binding.titleText
        titleText.text = ITSCore.getLocalizedString(621)

        try {
            val accountsArray = JSONArray(ChatState.draftText)
            with(JsonUtils) {
                for (i in 0 until accountsArray.length()) {
                    // Each match overwrites the bitmap and account, so with several matching
                    // accounts the last one is shown and shared.
                    if (JsonUtils.optString(optJsonObject(accountsArray, i), "Type") == "67") {
                        accountNumber = JsonUtils.optString(optJsonObject(accountsArray, i), "Account")
                        val displayName = JsonUtils.optString(optJsonObject(accountsArray, i), "Mnemonic")
                        val qrObject = JSONObject().apply {
                            put("Account", accountNumber)
                            put("Card_Number", "")
                            put("Sum", "")
                            put("Mnemonic", displayName)
                            put("Purpose", "")
                        }
                        qrBitmap = ITSCore.generateQrBitmap(qrObject.toString())
                        findViewById<ImageView>(R.id.qrImage).setImageBitmap(qrBitmap)
                    }
                }
            }
        } catch (e: Exception) {
            // Invalid JSON is only logged; the screen still shows its title and button, but no
            // code.
            e.printStackTrace()
        }

        binding.actionButton.text =  ITSCore.getLocalizedString(213)
        binding.actionButton.setOnClickListener {
            ITSCore.shareQrImage(qrBitmap, accountNumber)
        }
    }
}
