/*
 * Lists product entries read from the local store under the key info_product, each row showing a
 * title, an HTML summary and an image. The array is loaded once when the adapter is built, so a
 * change in the store needs a new adapter.
 */
package tj.itservice.banking.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import databinding.ProductRowBinding
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

class InfoProductAdapter(context: Context) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    /**
     * A missing entry or any exception while reading leaves an empty array, so the list shows zero
     * rows instead of failing.
     */
    private val products: JSONArray = try {
        ITSCore.getDatabase().getObject("info_product", JSONArray::class.java) ?: JSONArray()
    } catch (e: Exception) {
        e.printStackTrace()
        JSONArray()
    }

    override fun getCount(): Int = products.length()

    override fun getItem(position: Int): Any = products.opt(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ProductRowBinding
        val view: View

        // Row views are recycled: the binding is stored in the view tag on first inflation and
        // read back when convertView is reused.
        if (convertView == null) {
            binding = ProductRowBinding.inflate(inflater, parent, false)
            view = binding.root
            view.tag = binding
        } else {
            binding = convertView.tag as ProductRowBinding
            view = convertView
        }

        val item = JsonUtils.optJsonObject(products, position)

        binding.title.text = JsonUtils.optString(item, "Title")
        // The Abstract text is parsed as HTML, so markup in it is rendered rather than shown as
        // literal tags.
        binding.summary.text = Html.fromHtml(JsonUtils.optString(item, "Abstract"), Html.FROM_HTML_MODE_LEGACY)

        val imagePath = JsonUtils.optString(item, "Img")
        ImageUtils.loadImageWithPlaceholder(binding.image, imagePath, R.drawable.product_placeholder)

        return view
    }
}
