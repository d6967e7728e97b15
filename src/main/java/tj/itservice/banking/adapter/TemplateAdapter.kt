/*
 * Lists items from a nullable JSONArray, rendering each object in one of two shapes. An object
 * with a Name key shows only its name and icon, while any other object shows Template_Name, Number
 * and Sum with the image hidden. A null array yields zero rows. Each getView inflates a new S5 row
 * and stores the object as the row's tag.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class TemplateAdapter(context: Context, private val data: JSONArray?) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return data?.length() ?: 0
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val convertView: View = inflater.inflate(R.layout.S5, parent, false)
        val nameView = convertView.findViewById<TextView>(R.id.Pn)
        val valueView = convertView.findViewById<TextView>(R.id.Rn)
        val sumView = convertView.findViewById<TextView>(R.id.Qn)
        val iconView = convertView.findViewById<ImageView>(R.id.t8)
        val holder = Holder(nameView, valueView, sumView, iconView)

        // The object is fetched twice, once for the tag and once for binding, and both reads use
        // the same position.
        convertView.tag = data?.let { JsonUtils.optJsonObject(it, position) }
        val product = data?.let { JsonUtils.optJsonObject(it, position) }
        if (product != null && product.has("Name")) {
            holder.tName.text = JsonUtils.optString(product, "Name")
            ImageUtils.loadImageWithPlaceholder(holder.img, JsonUtils.optString(product, "Icon"))
            holder.tValue.visibility = View.GONE
            holder.tSumma.visibility = View.GONE
        } else {
            // This branch is also reached when product is null, in which case the three texts are
            // set to null and show empty.
            holder.tName.text = product?.let { JsonUtils.optString(it, "Template_Name") }
            holder.tValue.text = product?.let { JsonUtils.optString(it, "Number") }
            holder.tSumma.text = product?.let { JsonUtils.optString(it, "Sum") }
            holder.img.visibility = View.GONE
        }

        // For these matches the image is made visible again, overriding the hide in the template
        // branch, and is loaded from the Icon of the first Form_Data element. In the Name branch
        // this replaces the icon loaded above. Any missing link in the chain passes null to the
        // loader.
        if (StringChecks.isMatch("cbt") || StringChecks.isMatch("sanduk") || StringChecks.isMatch("zudamal") || StringChecks.isMatch("emin") || StringChecks.isMatch("businesscapital")) {
            holder.img.visibility = View.VISIBLE
            val formData = product?.let { JsonUtils.optJsonArray(it, "Form_Data") }
            val field = formData?.let { JsonUtils.optJsonObject(it, 0) }
            ImageUtils.loadImageWithPlaceholder(holder.img, field?.let { JsonUtils.optString(it, "Icon") })
        }
        return convertView
    }

    private data class Holder(
        val tName: TextView,
        val tValue: TextView,
        val tSumma: TextView,
        val img: ImageView,
    )
}
