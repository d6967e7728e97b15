/*
 * Lists a loan's payment schedule from a JSON array passed as an extra, one RecyclerView row per
 * element. An empty-state text is shown when the array has no elements. The private adapter reads
 * each element by position and splits it into a date line and a block of every other field.
 */
package tj.itservice.banking.loan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ToolbarRecyclerBinding
import app.ui.binding.TwoLineItemBinding
import org.json.JSONArray
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils

/**
 * The repayment schedule of a loan (CreditInfo, CreditInfoAmonat): extra "title", and extra "data",
 * the get_Loan_Shedule reply, a JSON array with one object per payment. Each row shows the
 * payment's "Date" over the payment's other fields.
 */
class LoanReport : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbar(this, binding.toolbar, intent.getStringExtra("title"))

        val payments = ITSCore.parseJsonArray(intent.getStringExtra("data"))
        // The empty text and the list are not toggled against each other. With zero payments the
        // adapter simply has no rows under the shown text.
        binding.emptyText.visibility = if (payments.length() == 0) View.VISIBLE else View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ScheduleAdapter(payments)
    }

    private class ScheduleAdapter(private val payments: JSONArray) :
        RecyclerView.Adapter<ScheduleAdapter.Row>() {

        class Row(val binding: TwoLineItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(TwoLineItemBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val payment = JsonUtils.optJsonObject(payments, position)
            holder.binding.primaryText.text = JsonUtils.optString(payment, "Date")
            /**
             * Every key except Date becomes a "key: value" line, in the order keys() returns them.
             * For example, {"Date":"10.05","Sum":"500","Percent":"12"} gives "Sum: 500" and
             * "Percent: 12" on two lines.
             */
            holder.binding.secondaryText.text = payment.keys().asSequence()
                .filter { it != "Date" }
                .joinToString("\n") { "$it: ${JsonUtils.optString(payment, it)}" }
        }

        override fun getItemCount() = payments.length()
    }
}
