/*
 * Lists the loan products returned by a SOAP call and opens CreditLoanLine in regular mode for the
 * one the user taps. onCreate parses the "data" extra, titles the toolbar with its Name and starts
 * the request. The callback turns the reply's JSON array of Key/Value objects into entries for
 * ProductAdapter. A tap passes the entry's key and the same data on, and a result of 1 from that
 * screen closes this one with result 1.
 */
package tj.itservice.banking.credit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.RecyclerBinding

import java.util.AbstractMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class ProductRegularCreditActivity : AppCompatActivity() {
    private lateinit var progressDialog: LoadingDialog
    /**
     * An absent extra makes this an empty object, but malformed text leaves it unset, and reading
     * it in onCreate then throws.
     */
    private lateinit var dataJS: JSONObject
    private lateinit var binding: RecyclerBinding
    // Passes a successful result of the opened screen back to the caller
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1) {
                val returnIntent = Intent().apply {
                    putExtra("mess", "1")
                }
                setResult(1, returnIntent)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Must run before the toolbar is set up, since the title reads dataJS.
        parseData()
        OtherUtils.setupToolbar(
            this, toolbar, dataJS.optString("Name")
        )
        progressDialog = LoadingDialog(
            this,
            false,
            ITSCore.getLocalizedString(90)
        )
        requestProductNames()
    }

    private fun parseData() {
        try {
            dataJS = JSONObject(
                intent.getStringExtra("data") ?: "{}"
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun requestProductNames() {
        // Writes the "NameOrPurpose" extra into this activity's own Intent before the call starts.
        intent.putExtra("NameOrPurpose", "LoanProducts")
        progressDialog.show()
        val callName = "Get_Loan_Product_Name_Or_Purpose"
        CallSoap(callName) { result ->
            val req = result.contentToString()
            ITSCore.logLongMessage(callName, req)
            progressDialog.dismiss()
            // Index 1 is parsed as the product array whatever status index 0 holds; bad text just
            // yields an empty list.
            val jsonArrayString = result[1]
            val profileList = parseProductList(jsonArrayString)
            binding.recycler.adapter = ProductAdapter(profileList, this)
        }
    }

    /**
     * Missing Key or Value fields become empty strings. A failure keeps the entries read so far:
     * if the third element is not an object, optJSONObject returns null, the call on it throws,
     * and the first two entries are returned.
     */
    private fun parseProductList(jsonArrayString: String): List<Map.Entry<String, String>> {

        val profileList = mutableListOf<Map.Entry<String, String>>()
        try {

            val jsonArray = JSONArray(jsonArrayString)

            for (i in 0 until jsonArray.length()) {

                val jsonObject = jsonArray.optJSONObject(i)

                val key = jsonObject.optString("Key")

                val value = jsonObject.optString("Value")

                profileList.add(AbstractMap.SimpleEntry(key, value))

            }

        } catch (e: Exception) {

            e.printStackTrace()

        }
        return profileList
    }

    /**
     * Holds the activity so a click can use its dataJS and launcher, which brings CreditLoanLine's
     * result back to that activity.
     */
    class ProductAdapter(
        private val list: List<Map.Entry<String, String>>,
        private val activity: ProductRegularCreditActivity
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Holds no view references; the title is looked up on each bind.
         */
        private class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(
                parent.context
            ).inflate(R.layout.item_product, parent, false)

            return ProductViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val value = list.get(position)
            val titleTextView = holder.itemView.findViewById<TextView>(R.id.title_text)
            // Each row shows the Value, while the Key is what is sent on.
            titleTextView.text = value.value
            holder.itemView.setOnClickListener {
                val i = Intent(holder.itemView.context, CreditLoanLine::class.java)
                i.putExtra("key", value.key)
                i.putExtra("data", activity.dataJS.toString())
                activity.launcher.launch(i)
            }
        }
    }


}
