/*
 * Shows a list of info products read from the local database and opens NewsDetails for the tapped
 * row. onCreate reads the stored array. Only when the array has entries does it set the adapter
 * and a click handler, which passes that same array to openNewsDetails.
 */
package tj.itservice.banking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.ListScreenBinding3
import com.snappydb.SnappydbException
import org.json.JSONArray
import tj.itservice.banking.adapter.InfoProductAdapter
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class InfoProduct : AppCompatActivity() {

    private lateinit var binding: ListScreenBinding3

    companion object {
        private fun openNewsDetails(jsonArray: JSONArray?, product: InfoProduct, adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
            // Indexes the stored array by row position, so the adapter's rows must be in the same
            // order as the array. The row's displayed tv_title text goes under "title", while the
            // array's Title and Description go under action_title and text.
            val jsonObject = JsonUtils.optJsonObject(jsonArray!!, position)
            val intent = Intent(ITSCore.getCurrentActivity(), NewsDetails::class.java)
            intent.putExtra(
                "action_title",
                JsonUtils.optString(jsonObject, "Title")
            )
            val title = view.findViewById<TextView>(R.id.tv_title)
            intent.putExtra("title", title.text.toString())
            intent.putExtra(
                "text",
                JsonUtils.optString(jsonObject, "Description")
            )
            product.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListScreenBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setupToolbar(this, binding.innerBinding.toolbar, ITSCore.getLocalizedString(265))

        try {
            val jsonArray = ITSCore.getDatabase().getObject("info_product", JSONArray::class.java)
            // An empty array leaves the list without an adapter, so nothing is shown; a
            // SnappydbException from the read is only printed and has the same result.
            if (jsonArray.length() > 0) {
                binding.listVw.adapter = InfoProductAdapter(ITSCore.getCurrentActivity())
                val product = this@InfoProduct
                binding.listVw.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View, position: Int, id: Long ->
                    openNewsDetails(jsonArray, product, adapterView, view, position, id)
                }
            }
        } catch (e: SnappydbException) {
            e.printStackTrace()
        }
    }
}
