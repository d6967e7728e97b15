/*
 * Shows one FAQ group passed as a JSON object in the "data" extra: GroupName becomes the toolbar
 * title, and the FaqDetails array feeds QuestionsAdapter in a ListView. Item taps are only logged.
 */
package tj.itservice.banking.beforelogin

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ListBinding
import tj.itservice.banking.adapter.QuestionsAdapter
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class QuestionsActivity : AppCompatActivity() {
    private lateinit var binding: ListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val `object` = JsonUtils.parseJsonObject(intent.getStringExtra("data"))

        val faqDetails = JsonUtils.optJsonArray(`object`, "FaqDetails")

        OtherUtils.setupToolbarBinding(this, binding.toolbarCommon3, JsonUtils.optString(`object`, "GroupName"))

        val headerSpace = View(this)
        // minimumHeight is in pixels, so these header and footer spacers are 16 px tall whatever
        // the screen density.
        headerSpace.minimumHeight = 16
        binding.lvRecords.addHeaderView(headerSpace)
        binding.lvRecords.addFooterView(View(this).apply { minimumHeight = 16 })

        binding.lvRecords.adapter =
            QuestionsAdapter(this, faqDetails)

        // ListView positions count the header view, so the first question arrives as position 1,
        // not 0.
        binding.lvRecords.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            Log.d("LOG_TAG", "itemClick: position = " + position + ", id = "
                    + id)
        }
    }
}
