/*
 * Shows money-transfer records, each a JSONObject in the given JSONArray, as RecyclerView rows.
 * onCreateViewHolder inflates a row and TransactionViewHolder finds its views once;
 * onBindViewHolder then fills those views from the record at the row's position. The first
 * character of the amount picks the amount colour. The numeric Status picks the status icon, the
 * status colours and whether the more button is shown. Taps on a row or on its more button go back
 * to the caller through TransferListener.
 */
package tj.itservice.banking.money_transfer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.StringChecks

/**
 * getItemCount reads list.length() on every call, so the row count follows the shared array, but
 * whoever changes the array still has to notify the adapter.
 */
class TransactionAdapter(
    private val context: Context,
    private val list: JSONArray,
    private val listener: TransferListener
) : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    /**
     * onMoreClick carries no record, so the receiver cannot tell from the call which row's button
     * was tapped; onItemClick gets the bound JSONObject.
     */
    interface TransferListener {
        fun onMoreClick()
        fun onItemClick(obj: JSONObject?)
    }

    override fun getItemCount(): Int {
        return list.length()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.transactionItem, parent, false)
        return TransactionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val `object` = ITSCore.getJsonObjectAt(list, position)

        // A failed Icon load shows imageError instead, and DATA keeps the fetched source data in
        // the disk cache rather than the resized result.
        Glide.with(context).load(`object`.optString("Icon"))
            .error(R.drawable.imageError)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(holder.logo)

        holder.systemName.setText(`object`.optString("System_Name"))
        holder.date.setText(`object`.optString("Date"))
        holder.statusText.setText(`object`.optString("Status_Name"))

        val amount = `object`.optString("Sum_Text")
        holder.amount.setText(amount)
        // Only a leading + selects the first colour: +150.00 gets it, while -150.00 or 150.00 gets
        // the second.
        val sign = amount.substring(0, 1)
        holder.amount.setTextColor(Color.parseColor(if (sign == "+") "#30B65D" else "#F03B3B"))

        holder.moreButton.setOnClickListener { listener.onMoreClick() }
        holder.itemView.setOnClickListener { listener.onItemClick(`object`) }

        // A missing or non-numeric Status reads as 0 and falls to the else branch. Each branch
        // sets the text colour, background tint, icon and more-button visibility, so a recycled
        // row never keeps the look of the record bound before.
        when (`object`.optInt("Status", 0)) {
            // Status 1 is the only case that shows the more button.
            1 -> {
                holder.statusText.setTextColor(
                    if (StringChecks.isMatch("amonatbonk")) Color.parseColor("#D7C600")
                    else Color.BLACK
                )
                // Outside amonatbonk the tint is set to null, so the status background shows
                // untinted.
                holder.statusText.backgroundTintList =
                    if (StringChecks.isMatch("amonatbonk")) ColorStateList.valueOf(Color.parseColor("#FCEA1026"))
                    else null
                holder.statusIcon.setImageResource(R.drawable.statusPending)
                holder.moreButton.visibility = View.VISIBLE
            }

            2 -> {
                holder.statusText.setTextColor(
                    if (StringChecks.isMatch("amonatbonk")) Color.parseColor("#18A226")
                    else Color.BLACK
                )
                holder.statusText.backgroundTintList =
                    if (StringChecks.isMatch("amonatbonk")) ColorStateList.valueOf(Color.parseColor("#E9FFF2"))
                    else null
                holder.statusIcon.setImageResource(R.drawable.statusSuccess)
                holder.moreButton.visibility = View.GONE
            }

            else -> {
                holder.statusText.setTextColor(
                    if (StringChecks.isMatch("amonatbonk")) Color.parseColor("#CB4810")
                    else Color.BLACK
                )
                holder.statusText.backgroundTintList =
                    if (StringChecks.isMatch("amonatbonk")) ColorStateList.valueOf(Color.parseColor("#FEF3EC"))
                    else null
                holder.statusIcon.setImageResource(R.drawable.statusOther)
                holder.moreButton.visibility = View.GONE
            }
        }
    }

    /**
     * Each view is looked up once when the row is inflated, so binding a recycled row needs no
     * findViewById calls.
     */
    class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var logo: ImageView = itemView.findViewById(R.id.logo)
        var statusIcon: ImageView = itemView.findViewById(R.id.statusIcon)
        var moreButton: ImageView = itemView.findViewById(R.id.moreButton)
        var systemName: TextView = itemView.findViewById(R.id.systemName)
        var statusText: TextView = itemView.findViewById(R.id.statusText)
        var date: TextView = itemView.findViewById(R.id.date)
        var amount: TextView = itemView.findViewById(R.id.amount)
    }
}
