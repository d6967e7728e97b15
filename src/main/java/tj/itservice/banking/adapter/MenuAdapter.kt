/*
 * Lays out a menu where each row holds one or two service cards, and each entry of items is a JSON
 * array. getItemViewType picks the single layout for a one-element array and the pair layout for
 * any other length. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * each card's title, description, background and icon from its JSON object and sets its click
 * handling. A click on an enabled card reports the row position and the card's index in the row (0
 * for a single or left card, 1 for a right card) through onItemClick. A click on a disabled card
 * shows a localized toast instead.
 */
package tj.itservice.banking.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.StringChecks

class MenuAdapter(
    private val items: ArrayList<JSONArray>,
    private val onItemClick: (position: Int, index: Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These values are produced only by getItemViewType and consumed only by
         * onCreateViewHolder, so they must stay distinct.
         */
        private const val TYPE_SINGLE = 1
        private const val TYPE_PAIR = 2
    }

    // ViewHolder for a single item
    class SingleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: MaterialCardView
        val title: TextView
        val description: TextView
        val icon: ImageView
        val background: ImageView

        init {
            card = view.findViewById(R.id.menuSingleCard)
            title = view.findViewById(R.id.menuSingleTitle)
            description = view.findViewById(R.id.menuSingleDescription)
            icon = view.findViewById(R.id.menuSingleIcon)
            background = view.findViewById(R.id.menuSingleBackground)
        }
    }

    // ViewHolder for two items
    class PairViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val leftCard: MaterialCardView
        val leftTitle: TextView
        val leftDescription: TextView
        val leftIcon: ImageView
        val leftBackground: ImageView
        val rightCard: MaterialCardView
        val rightTitle: TextView
        val rightDescription: TextView
        val rightIcon: ImageView
        val rightBackground: ImageView

        init {
            leftCard = view.findViewById(R.id.menuLeftCard)
            leftTitle = view.findViewById(R.id.menuLeftTitle)
            leftDescription = view.findViewById(R.id.menuLeftDescription)
            leftIcon = view.findViewById(R.id.menuLeftIcon)
            leftBackground = view.findViewById(R.id.menuLeftBackground)

            rightCard = view.findViewById(R.id.menuRightCard)
            rightTitle = view.findViewById(R.id.menuRightTitle)
            rightDescription = view.findViewById(R.id.menuRightDescription)
            rightIcon = view.findViewById(R.id.menuRightIcon)
            rightBackground = view.findViewById(R.id.menuRightBackground)
        }
    }

    override fun getItemCount(): Int = items.size

    // Only an exact length of 1 gives the single layout. An array of 3 gets TYPE_PAIR and its
    // third element is never shown, and an empty array also gets TYPE_PAIR.
    override fun getItemViewType(position: Int): Int {
        return if (items[position].length() == 1) TYPE_SINGLE else TYPE_PAIR
    }

    // The branch follows the holder's class, which onCreateViewHolder chose from the view type, so
    // the holder matches the array length that getItemViewType saw.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleViewHolder -> {
                // org.json's optJSONObject returns null when index 0 is absent or not an object,
                // and then nothing in this holder is bound or given a listener.
                items[position].optJSONObject(0)?.let { obj ->
                    val enabled = JsonUtils.optBoolean(obj, "Enabled", true)
                    holder.title.text = JsonUtils.optString(obj, "Name")
                    holder.description.text = JsonUtils.optString(obj, "Description")
                    // Backgrounds fall back to the menuCardBackground color resource, while icons
                    // pass 0 as their placeholder argument.
                    ImageUtils.loadImageWithPlaceholder(
                        holder.background,
                        JsonUtils.optString(obj, "Background"),
                        R.color.menuCardBackground,
                    )
                    ImageUtils.loadImageWithPlaceholder(
                        holder.icon,
                        JsonUtils.optString(obj, "Icon"),
                        0
                    )

                    // When isMatch returns true for this string, alpha is not set here, so a
                    // disabled card looks like an enabled one but still shows the toast on click.
                    if (!StringChecks.isMatch("amonatbonk")) {
                        holder.card.alpha = if (enabled) 1f else 0.2f
                    }
                    // enabled is captured at bind time, so the click result follows the JSON as it
                    // was when this holder was last bound.
                    holder.card.setOnClickListener {
                        if (enabled) onItemClick(position, 0) else {
                            ITSCore.createStyledToast(
                                ITSCore.getCurrentActivity(),
                                ITSCore.getLocalizedStringOrDefault(
                                    960,
                                    "Услуга не доступно!"
                                ), Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            is PairViewHolder -> {
                // Both halves are bound the same way except for the click index and the toast
                // text: entry 0 fills the left card and entry 1 fills the right card.
                items[position].let { array ->

                    JsonUtils.optJsonObject(array, 0).let { left ->
                        val enabled = JsonUtils.optBoolean(left, "Enabled", true)
                        holder.leftTitle.text = JsonUtils.optString(left, "Name")
                        holder.leftDescription.text = JsonUtils.optString(left, "Description")
                        ImageUtils.loadImageWithPlaceholder(
                            holder.leftBackground,
                            JsonUtils.optString(left, "Background"),
                            R.color.menuCardBackground,
                        )
                        ImageUtils.loadImageWithPlaceholder(
                            holder.leftIcon,
                            JsonUtils.optString(left, "Icon"),
                            0
                        )

                        // Unless the isMatch check holds, a disabled card is drawn at 0.2 alpha,
                        // and it still takes clicks.
                        if (!StringChecks.isMatch("amonatbonk")) {
                            holder.leftCard.alpha = if (enabled) 1f else 0.2f
                        }
                        holder.leftCard.setOnClickListener {
                            if (enabled) onItemClick(position, 0)
                            else {
                                ITSCore.createStyledToast(
                                    ITSCore.getCurrentActivity(),
                                    ITSCore.getLocalizedString(398), Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    // The right card reports index 1 to onItemClick, which matches its place in
                    // the row's array.
                    JsonUtils.optJsonObject(array, 1).let { right ->
                        val enabled = JsonUtils.optBoolean(right, "Enabled", true)
                        holder.rightTitle.text = JsonUtils.optString(right, "Name")
                        holder.rightDescription.text = JsonUtils.optString(right, "Description")
                        ImageUtils.loadImageWithPlaceholder(
                            holder.rightBackground,
                            JsonUtils.optString(right, "Background"),
                            R.color.menuCardBackground,
                        )
                        ImageUtils.loadImageWithPlaceholder(
                            holder.rightIcon,
                            JsonUtils.optString(right, "Icon"),
                            0
                        )

                        if (!StringChecks.isMatch("amonatbonk")) {
                            holder.rightCard.alpha = if (enabled) 1f else 0.2f
                        }
                        holder.rightCard.setOnClickListener {
                            if (enabled) onItemClick(position, 1)
                            else {
                                ITSCore.createStyledToast(
                                    ITSCore.getCurrentActivity(),
                                    ITSCore.getLocalizedStringOrDefault(
                                        960,
                                        "Услуга не доступно!"
                                    ), Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    // Each layout is inflated with attachToRoot set to false, since RecyclerView attaches item
    // views itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SINGLE -> {
                val view = inflater.inflate(
                    R.layout.itemMenuSingle,
                    parent,
                    false
                )
                SingleViewHolder(view)
            }

            TYPE_PAIR -> {
                val view = inflater.inflate(
                    R.layout.itemMenuPair,
                    parent,
                    false
                )
                PairViewHolder(view)
            }

            else -> {
                // getItemViewType only returns TYPE_SINGLE or TYPE_PAIR, so this line is reached
                // only when some other view type is requested.
                throw Exception("Illegal")
            }
        }
    }
}
