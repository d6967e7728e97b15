/*
 * Renders a list of payment JSONObjects in a RecyclerView whose row layout onCreateViewHolder
 * picks from type ("payments", "category", "favorite_payment" or a default). onBindViewHolder
 * takes the name and icon from a template (Template_Name plus the first Form_Data entry) or from
 * the item itself, chooses an icon source, may dim disabled entries, and reports taps with the
 * position only. updateItems swaps in a new list and rebinds every row.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils.optBoolean
import tj.itservice.banking.utils.JsonUtils.optJsonArray
import tj.itservice.banking.utils.JsonUtils.optJsonObject
import tj.itservice.banking.utils.JsonUtils.optString
import tj.itservice.banking.utils.StringChecks

class PaymentsRecyclerAdapter(
    private var data: ArrayList<JSONObject>,
    private val type: String,
    private val onClick: (position: Int) -> Unit = {},
) : RecyclerView.Adapter<PaymentsRecyclerAdapter.PaymentsViewHolder>() {

    class PaymentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: RelativeLayout = view.findViewById(R.id.itemContainer)
        val icon: ImageView = view.findViewById(R.id.paymentIcon)
        val title: TextView = view.findViewById(R.id.paymentTitle)
        /**
         * Nullable because findViewById returns null when the chosen layout has no descriptionText
         * view.
         */
        val description: TextView? = view.findViewById(R.id.descriptionText)
    }

    override fun onBindViewHolder(holder: PaymentsViewHolder, position: Int) {
        val item = data[position]
        // Templates keep their icon inside the first "Form_Data" entry
        val (name: String, icon) = if (item.has("Template_Name")) {
            val formData = optJsonArray(item, "Form_Data")
            val first = optJsonObject(formData, 0)
            Pair(optString(item, "Template_Name"), optString(first, "Icon"))
        } else {
            Pair(optString(item, "Name"), optString(item, "Icon"))
        }

        // Holders are recycled, so full opacity is restored before each bind; otherwise a dimmed
        // row's alpha would carry over. The "qr" and "autoPay" branches never dim.
        holder.icon.alpha = 1.0f
        holder.title.alpha = 1.0f
        when (icon) {
            "qr" -> holder.icon.setImageResource(R.drawable.qrIcon)
            "autoPay" -> holder.icon.setImageResource(R.drawable.autoPayIcon)
            else -> {
                // An entry with ID "000" gets a fixed drawable instead of a network load; other
                // icons load fit-center, with a loading drawable and a fallback.
                if(optString(item,"ID") == "000") holder.icon.setImageResource(R.drawable.zeroIdIcon)
                else ImageUtils.loadImageFitCenter(holder.icon,icon, R.drawable.loadingImage, R.drawable.paymentPlaceholder)


                // Enabled is read from the same place as the icon: the first Form_Data entry for
                // templates, the item itself otherwise.
                val enabled = if (item.has("Template_Name")) {
                    val formData = optJsonArray(item, "Form_Data")
                    val first = optJsonObject(formData, 0)
                    optBoolean(first, "Enabled")
                } else {
                    optBoolean(item, "Enabled")
                }
               // Dimming applies only when StringChecks.isNotMatch accepts its literal; a disabled
               // entry then shows its icon at 0.25 and its title at 0.4.
               if(StringChecks.isNotMatch("amonatbonk")) {
                   val alpha = if (enabled) 1.0f else 0.25f
                   val alphaText = if (enabled) 1.0f else 0.4f

                   holder.icon.alpha = alpha
                   holder.title.alpha = alphaText
               }


            }
        }
        holder.description?.let { textView ->
            textView.text = optString(item,"Description")
            // An empty or missing Description hides the view, so rows without one take no space
            // for it.
            textView.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        holder.title.text = name
        // The click goes on the container rather than itemView and passes the position captured at
        // bind time.
        holder.container.setOnClickListener { onClick(position) }
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutRes = when (type) {
            "payments" -> R.layout.paymentsItem
            "category" -> R.layout.categoryItem
            "favorite_payment" -> R.layout.favoritePaymentItem
            else -> R.layout.paymentDefaultItem
        }
        val view = inflater.inflate(layoutRes, parent, false)
        return PaymentsViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newData: ArrayList<JSONObject>) {
        // The passed list is stored as is, and notifyDataSetChanged then rebinds every visible
        // row, because no finer change information is given.
        data = newData
        notifyDataSetChanged()
    }
}
