/*
 * Shows the rows of one transfer as a list. It reads a JSON array string from the "info" extra,
 * which TransferMainActivity fills with an item's Info array, and hands it to
 * TransferDetailAdapter under a toolbar with a localized title.
 */
package tj.itservice.banking.money_transfer

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ActivityTransferDetailBinding
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.OtherUtils

class TransferDetailActivity : AppCompatActivity() {
    companion object {
        private const val INFO_KEY = "info"
    }

    private lateinit var binding: ActivityTransferDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = ITSCore.getLocalizedString(260)
        OtherUtils.setupToolbarBinding(this, binding.toolbar, title)

        // A missing extra yields an empty list, while malformed text makes JSONArray throw.
        val jsonString = intent.getStringExtra(INFO_KEY) ?: "[]"
        val jsonArray = JSONArray(jsonString)

        val adapter = TransferDetailAdapter(this, jsonArray)
        binding.listView.adapter = adapter
    }
}
