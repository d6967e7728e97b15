/*
 * Splits a flat array of account history entries into two expandable groups, incoming and
 * outgoing, and draws their rows and totals. The constructor sorts every entry once into parallel
 * lists indexed first by group and then by child, so amounts, mnemonics, purposes, dates and
 * records at the same indices describe one entry. Group headers show the balance strings passed
 * in, together with the currency mnemonic. Child rows show the signed amount, the purpose and a
 * reformatted date, and keep the raw JSON entry in the row tag.
 */
package tj.itservice.banking.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

class MultiHistoryAdapterExp(
    context: Context,
    jsonArray: JSONArray,
    crOstatok: String,
    dbOstatok: String,
    mnemonic: String
) : BaseExpandableListAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Each list below ends up with exactly two inner lists, index 0 for entries whose Debet is
     * zero and index 1 for the rest, in the same order as groupTitles.
     */
    private val groupTitles = ArrayList<String>()
    private val amounts = ArrayList<List<String>>()
    private val mnemonics = ArrayList<List<String>>()
    private val purposes = ArrayList<List<String>>()
    private val dates = ArrayList<List<String>>()
    private val records = ArrayList<List<JSONObject>>()

    /**
     * These are shown as given in the group headers; they are not recalculated from the entries.
     */
    private val creditBalance = crOstatok
    private val debitBalance = dbOstatok
    private val mnemonic = mnemonic

    init {
        val tempAmounts = ArrayList<String>()
        val tempDebit = ArrayList<String>()
        val tempMnemonicDebit = ArrayList<String>()
        val tempMnemonicCredit = ArrayList<String>()
        val tempPurposeDebit = ArrayList<String>()
        val tempPurposeCredit = ArrayList<String>()
        val tempDatesDebit = ArrayList<String>()
        val tempDatesCredit = ArrayList<String>()
        val tempRecordsDebit = ArrayList<JSONObject>()
        val tempRecordsCredit = ArrayList<JSONObject>()

        val size = jsonArray.length()
        for (i in 0 until size) {
            val jsonObject = JsonUtils.optJsonObject(jsonArray, i)
            val debet = JsonUtils.optString(jsonObject, "Debet").replace(" ", "")
            val credit = JsonUtils.optString(jsonObject, "Credit").replace(" ", "")

            // Spaces were stripped above and the comma becomes a decimal point, so a Debet of "1
            // 250,50" parses to 1250.5 and the entry goes to group 1 as "-1250,50". A Debet of
            // "0,00", or one that does not parse, counts as zero, and the entry goes to group 0
            // with its Credit prefixed by "+".
            if ((debet.replace(',', '.').toDoubleOrNull() ?: 0.0) == 0.0) {
                tempRecordsDebit.add(jsonObject)
                tempAmounts.add("+$credit")
                tempMnemonicCredit.add(JsonUtils.optString(jsonObject, "Mnemonic"))
                tempPurposeCredit.add(JsonUtils.optString(jsonObject, "Purpose"))
                tempDatesDebit.add(JsonUtils.optString(jsonObject, "Date"))
            } else {
                tempRecordsCredit.add(jsonObject)
                tempDebit.add("-$debet")
                tempMnemonicDebit.add(JsonUtils.optString(jsonObject, "Mnemonic"))
                tempPurposeDebit.add(JsonUtils.optString(jsonObject, "Purpose"))
                tempDatesCredit.add(JsonUtils.optString(jsonObject, "Date"))
            }
        }

        // The order of these adds fixes the group index: the zero-Debet lists go first, so they
        // line up with the Credit title at group 0.
        amounts.add(tempAmounts)
        amounts.add(tempDebit)
        mnemonics.add(tempMnemonicCredit)
        mnemonics.add(tempMnemonicDebit)
        purposes.add(tempPurposeCredit)
        purposes.add(tempPurposeDebit)
        dates.add(tempDatesDebit)
        dates.add(tempDatesCredit)
        records.add(tempRecordsDebit)
        records.add(tempRecordsCredit)

        groupTitles.add(ITSCore.getDictionaryValue("Credit"))
        groupTitles.add(ITSCore.getDictionaryValue("Debet"))
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return amounts[groupPosition][childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    @SuppressLint("SetTextI18n")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.history_child_item, parent, false)
        val amountText = view.findViewById<TextView>(R.id.history_amount)
        val purposeText = view.findViewById<TextView>(R.id.history_purpose)
        val dateText = view.findViewById<TextView>(R.id.history_date)

        // The tag holds the entry's full JSONObject, so the row's handler can read fields that are
        // not shown on screen.
        view.tag = records[groupPosition][childPosition]
        purposeText.text = purposes[groupPosition][childPosition]

        amountText.text = "${amounts[groupPosition][childPosition]} ${mnemonics[groupPosition][childPosition]}"
        // Group 0 amounts are drawn green and group 1 amounts red, matching the sign added in
        // init.
        amountText.setTextColor(Color.parseColor(if (groupPosition == 0) "#2ecc71" else "#e74c3c"))

        val rawDate = dates[groupPosition][childPosition]
        // Converts 12-hour input with an AM/PM marker to 24-hour output, so a time of "02:30:00
        // PM" becomes "14:30", with the seconds dropped.
        dateText.text = OtherUtils.reformatDateStrings(rawDate,"MM/dd/yyyy hh:mm:ss a", "dd.MM.yyyy HH:mm")

        return view
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupTitles[groupPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return amounts[groupPosition].size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return groupTitles.size
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = inflater.inflate(R.layout.history_group_item, parent, false)
        val groupTitleText = view.findViewById<TextView>(R.id.group_title)
        val balanceText = view.findViewById<TextView>(R.id.group_balance)
        val arrowIcon = view.findViewById<ImageView>(R.id.group_arrow)

        groupTitleText.text = groupTitles[groupPosition]

        val neutralColor = Color.parseColor("#34495e")

        when (groupPosition) {
            0 -> {
                // Only spaces are removed before parsing. A value that does not parse is treated
                // as zero and shown as given in the neutral colour, while a non-zero value such as
                // "150.00" shows as "+150.00" plus the mnemonic in green.
                val value = creditBalance.replace(" ", "").toDoubleOrNull() ?: 0.0
                balanceText.setTextColor(
                    if (value != 0.0) Color.parseColor("#2ecc71") else neutralColor
                )
                balanceText.text = if (value == 0.0) "$creditBalance" else "+$creditBalance $mnemonic"
            }
            1 -> {
                val value = debitBalance.replace(" ", "").toDoubleOrNull() ?: 0.0
                balanceText.setTextColor(
                    if (value != 0.0) Color.parseColor("#e74c3c") else neutralColor
                )
                balanceText.text = if (value == 0.0) "$debitBalance" else "-$debitBalance $mnemonic"
            }
        }

        arrowIcon.setImageResource(
            if (isExpanded) R.drawable.arrow_expanded else R.drawable.arrow_collapsed
        )

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
