/*
 * Shows the pizza cart as a list, where the user can change quantities, clear the cart or go on to
 * payment. Before each SOAP call, the request parameters are put as extras on the current
 * activity's intent. Each response's first element is a status code: 1 means success, -1 shows a
 * toast and restarts at Splash with the task cleared, and -2 only shows a toast. After a
 * successful load, the cart items, products array and total are stored on the fragment, and the
 * quantities are copied into the shared PizzaActivity.itemIds map. Every add request ends with a
 * reload of the cart.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ui.binding.NestedListBinding
import org.json.JSONArray
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.payment.form.PizzaPaymentActivity
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PizzaCartFragment : Fragment() {

    private lateinit var binding: NestedListBinding
    private lateinit var pizzaHistoryDetailsAdapter: PizzaHistoryDetailsAdapter

    private lateinit var proDialog: LoadingDialog

    /**
     * The adapter holds this same list object, so bindCartResponse clears and refills it in place
     * rather than replacing it.
     */
    var cartItems = ArrayList<JSONObject>()
    /**
     * Holds the last products array from the cart response, which is sent to the payment screen as
     * a string.
     */
    private var products = JSONArray()
    /**
     * Stays null until the first successful load, so an earlier tap on the payment button passes a
     * null "total" extra.
     */
    private var totalPrice: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = NestedListBinding.inflate(inflater, container, false)

        setupViews()

        return binding.root
    }

    override fun onResume() {
        // Reloads only once per flag set; resetting the flag here keeps later resumes from
        // reloading unless something sets it again.
        if (reloadOnResume) {
            loadCart()
            reloadOnResume = false
        }

        super.onResume()
    }

    fun setupViews() {
        // The dialog must be built here, before any loadCart or request call, because those use
        // this lateinit field.
        proDialog = LoadingDialog(requireContext(), false,
            ITSCore.getLocalizedString(90)
        )

        // The increment and decrement callbacks send the same add_Service_Bucket request, with
        // whatever quantity the adapter passes.
        pizzaHistoryDetailsAdapter = PizzaHistoryDetailsAdapter(cartItems, false, object :
            PizzaHistoryDetailsAdapter.ItemClickListener {
            override fun onIncrement(
                productId: String,
                quantity: String,
                productName: String,
                unitPrice: String,
                productType: String
            ) {
                sendAddRequest(productId, quantity, productName, unitPrice, productType)
            }

            override fun onDecrement(
                productId: String,
                quantity: String,
                productName: String,
                unitPrice: String,
                productType: String
            ) {
                sendAddRequest(productId, quantity, productName, unitPrice, productType)
            }
        })

        binding.list.adapter = pizzaHistoryDetailsAdapter

        binding.label1.text = ITSCore.getLocalizedString(807)
        binding.label2.text = ITSCore.getLocalizedString(808)

        binding.label2.setOnClickListener {
            // Clearing is only requested when the cart has items; the "1" goes out as Delete_All
            // with empty product and type IDs.
            if (cartItems.size > 0) {
                sendRemoveRequest("1")
            }
        }

        binding.button.text = ITSCore.getLocalizedString(831)
        binding.button.setOnClickListener {
            val intent = Intent(requireContext(), PizzaPaymentActivity::class.java)
            // The cast requires the fragment to be hosted by PizzaActivity; any other host throws
            // ClassCastException here.
            intent.putExtra("data", (requireActivity() as PizzaActivity).itemData.toString())
            intent.putExtra("products", products.toString())
            intent.putExtra("total", totalPrice)
            startActivity(intent)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun loadCart() {
        ITSCore.getCurrentActivity().intent.apply {
            putExtra("Service_ID", PizzaActivity.currentId)
        }

        proDialog.show()
        // The dialog is dismissed before the status is handled, so it also closes on error codes
        // and on exceptions.
        CallSoap("open_Service_Bucket") { r ->
            proDialog.dismiss()

            try {
                // A non-numeric status throws NumberFormatException, which is caught below; codes
                // other than 1, -1 and -2 are ignored.
                when (r[0].toInt()) {
                    1 -> bindCartResponse(r[1])

                    -1 -> showErrorAndRedirect(r[1])

                    -2 -> ITSCore.createStyledToast(requireContext(), r[1], Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun parseProducts(ja: JSONArray): ArrayList<JSONObject> {
        val list = ArrayList<JSONObject>()

        try {
            for (i in 0 until ja.length()) {
                list.add(ja.getJSONObject(i))
            }

            // The count is the number of product entries, not the sum of their quantities; for
            // example, two entries with quantity 3 each show 2. If an element is not an object,
            // the list keeps the items added so far and the label is not updated.
            binding.label3.text = "${ja.length()} ${ITSCore.getLocalizedString(809)}"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return list
    }

    private fun sendAddRequest(
        productId: String,
        quantity: String,
        productName: String,
        unitPrice: String,
        productType: String
    ) {
        ITSCore.getCurrentActivity().intent.apply {
            putExtra("Product_ID", productId)
            putExtra("Quantity", quantity)
            putExtra("Product_Name", productName)
            putExtra("Unit_Price", unitPrice)
            putExtra("Service_ID", PizzaActivity.currentId)
            putExtra("Product_Title", "")
            putExtra("Product_Type_ID", productType)
        }

        proDialog.show()
        // This callback never dismisses the dialog; it stays visible until the response to the
        // loadCart call below dismisses it.
        CallSoap("add_Service_Bucket") { result ->
            try {
                when (result[0].toInt()) {
                    1 -> {
                        val obj = JSONObject(result[1])

                        // The success payload is a JSON object whose "count" becomes the product's
                        // new quantity in the shared map.
                        PizzaActivity.itemIds[productId] = obj.getInt("count")
                    }

                    -1 -> {
                        ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_LONG).show()

                        val intent = Intent(requireContext(), Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }

                    -2 -> ITSCore.createStyledToast(requireContext(), result[1], Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The cart is reloaded after every outcome, including -1, -2 and a caught exception.
            loadCart()
        }
    }

    private fun sendRemoveRequest(delete: String) {
        ITSCore.getCurrentActivity().intent.apply {
            putExtra("Service_ID", PizzaActivity.currentId)
            putExtra("Product_ID", "")
            putExtra("Product_Type_ID", "")
            putExtra("Delete_All", delete)
        }

        proDialog.show()
        CallSoap("remove_Service_Bucket") { r ->
            proDialog.dismiss()

            try {
                when (r[0].toInt()) {
                    1 -> {
                        loadCart()

                        // On success, the shared per-product counts are emptied along with the
                        // server-side cart.
                        PizzaActivity.itemIds.clear()
                    }

                    -1 -> {
                        ITSCore.createStyledToast(requireContext(), r[1], Toast.LENGTH_LONG).show()

                        val intent = Intent(requireContext(), Splash::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                    }

                    -2 -> ITSCore.createStyledToast(requireContext(), r[1], Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Flags shared by all instances of the fragment
    companion object {
        var addPending = false

        /**
         * When true, the next onResume reloads the cart once and then sets this back to false.
         */
        var reloadOnResume = false
    }

    // Binds the cart JSON and refreshes the list
    private fun bindCartResponse(responseJson: String) {
        val obj = JsonUtils.parseJsonObject(responseJson)
        products = JsonUtils.optJsonArray(obj, "products")
        totalPrice = JsonUtils.optString(obj, "total")

        // The total text is followed by " c".
        binding.label4.text = "$totalPrice c"

        cartItems.clear()
        cartItems.addAll(parseProducts(products))

        // Copies each product's quantity into the shared map; entries for products that are no
        // longer in the cart are not removed here. A missing "product_id" makes getString throw,
        // which loadCart's try block catches.
        for (i in 0 until products.length()) {
            val item = JsonUtils.optJsonObject(products, i)
            val pid = item.getString("product_id")
            val qty = JsonUtils.optInt(item, "quantity")
            PizzaActivity.itemIds[pid] = qty
        }

        // The payment button is disabled while the cart is empty.
        binding.button.isEnabled = products.length() != 0

        pizzaHistoryDetailsAdapter.notifyDataSetChanged()
    }

    // Shows the message, then redirects to Splash
    private fun showErrorAndRedirect(message: String) {
        ITSCore.createStyledToast(requireContext(), message, Toast.LENGTH_LONG).show()

        val intent = Intent(requireContext(), Splash::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
