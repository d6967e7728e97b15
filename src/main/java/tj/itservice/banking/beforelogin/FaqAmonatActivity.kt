/*
 * Shows one FAQ group: the toolbar takes its title from the "groupName" extra, and the "faqs"
 * extra is parsed as a JSON array and handed to a list adapter. The back arrow closes the screen.
 */
package tj.itservice.banking.beforelogin

import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ToolbarListBinding
import org.json.JSONArray
import tj.itservice.banking.adapter.FaqRecyclerAdapter
import tj.itservice.banking.utils.InsetsUtils

class FaqAmonatActivity : AppCompatActivity() {
    private lateinit var binding: ToolbarListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ToolbarListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra("groupName")
        binding.toolbar.title = title

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        InsetsUtils.applyVerticalInsets(binding.contentLayout)

        val jsonData = intent.getStringExtra("faqs")
        // A missing "faqs" extra becomes an empty array, so the list is simply empty; a string
        // that is present but malformed makes the JSONArray constructor throw, and onCreate fails.
        val jsonFaqs = JSONArray(jsonData ?: "[]")

        binding.recyclerView.adapter = FaqRecyclerAdapter(jsonFaqs) { position ->
            Log.e("Position", "Item clicked at position: $position")
        }
    }
}
