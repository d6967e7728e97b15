/*
 * Loads a service's product categories over CallSoap, shows them as a row of tabs with a product
 * list below, and adds or removes products in a server-side bucket. onCreateView requests
 * get_Service_Products. Its callback first requests open_Service_Bucket, which fills
 * PizzaActivity.itemIds with quantities, and then parses the categories and builds the adapter.
 * Request parameters are put as extras on the current activity's intent just before each CallSoap.
 * A tab tap re-parses the saved response and refills the products list in place, and that list is
 * the one the adapter holds.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.RecyclerListBinding3
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.components.LoadingDialog

class PizzaListFragment : Fragment() {
    /**
     * Shown before the first request and before each bucket change; dismissed in the bucket
     * response handlers.
     */
    private lateinit var progressDialog: LoadingDialog
    private lateinit var binding: RecyclerListBinding3
    var categories: ArrayList<String> = ArrayList()
    /**
     * Passed to the adapter as its data; it is only cleared and refilled, never replaced, so the
     * adapter keeps seeing the current category.
     */
    var products: ArrayList<JSONObject> = ArrayList()
    private var categoryArray: JSONArray = JSONArray()
    /**
     * The raw category JSON, kept so each tab switch can re-parse it.
     */
    private var responseJson: String = ""
    /**
     * The "Type" of the selected category; it is sent with bucket changes and passed to the
     * details screen.
     */
    var productType: String = ""

    var adapter: PizzaListAdapter? = null

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= RecyclerListBinding3.inflate(inflater,container,false)
        // Service_ID must be on the intent before the request starts.
        ITSCore.getCurrentActivity().intent.putExtra("Service_ID", PizzaActivity.currentId)
        progressDialog = LoadingDialog(requireContext(), false, ITSCore.getLocalizedString(90))
        progressDialog.show()
        CallSoap("get_Service_Products") { response: Array<String?> ->
            onCategoriesLoaded(
                response
            )
        }
        return binding.root
    }

    /**
     * response[0] is a status code. For this call 0 means success with a JSON array in
     * response[1], -1 shows the message and restarts at Splash with the task cleared, and -2 only
     * shows the message. Other codes do nothing.
     */
    private fun onCategoriesLoaded(response: Array<String?>) {

        // Started before the categories are parsed. Its callback calls notifyDataSetChanged
        // through a null-safe call, which allows for the adapter not existing yet.
        openServiceBucket()

        when (response[0]!!.toInt()) {
            0 -> {
                responseJson = response[1]!!
                categoryArray = JsonUtils.parseJsonArray(responseJson)
                for (i in 0 until categoryArray.length()) {
                    val category: JSONObject? =
                        JsonUtils.optJsonObject(categoryArray, i)
                    categories.add(JsonUtils.optString(category, "Name"))
                }
                setupProductList()
            }

            -1 -> {
                ITSCore.createStyledToast(requireContext(), response[1], Toast.LENGTH_LONG).show()
                val intent = Intent(requireContext(), Splash::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            -2 -> ITSCore.createStyledToast(requireContext(), response[1], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Add and remove both call submitAddToBucket; they differ only in the quantity delta that the
     * adapter supplies.
     */
    fun setupProductList() {
        adapter = PizzaListAdapter(
            products,
            object : PizzaListAdapter.PizzaItemListener {
                override fun onDetailsClick(pizzaDetails: String) {
                    Log.e("btnMoreClicked", pizzaDetails)
                    val intent = Intent(
                        requireContext(),
                        PizzaDetailsActivity::class.java
                    )
                    intent.putExtra("pizzaDetails", pizzaDetails)
                    intent.putExtra("productTypeID", productType)
                    startActivity(intent)
                }

                override fun onAddClick(
                    productId: String,
                    quantity: String,
                    productName: String,
                    unitPrice: String,
                    position: Int
                ) {
                    submitAddToBucket(
                        productId,
                        quantity,
                        productName,
                        unitPrice,
                        position
                    )
                }

                override fun onRemoveClick(
                    productId: String,
                    quantity: String,
                    productName: String,
                    unitPrice: String,
                    position: Int
                ) {
                    submitAddToBucket(
                        productId,
                        quantity,
                        productName,
                        unitPrice,
                        position
                    )
                }
            })
        binding.itemList.setAdapter(adapter)
        renderCategories(categories)
        // Requires at least one category, because getChildAt(0) returns null on an empty
        // container. The click calls highlightCategory(0), which loads the first category's
        // products into the list.
        binding.listContainer.getChildAt(0).setOnClickListener { v: View? -> highlightCategory(0) }
        binding.listContainer.getChildAt(0).performClick()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadProductsForCategory(categoryIndex: Int) {
        products.clear()
        try {
            categoryArray = JSONArray(responseJson)
            for (i in 0 until categoryArray.getJSONObject(categoryIndex).getJSONObject("Data")
                .getJSONArray("product_list").length()) {
                products.add(
                    categoryArray.getJSONObject(categoryIndex)
                        .getJSONObject("Data").getJSONArray("product_list").getJSONObject(i)
                )
            }
            productType = categoryArray.getJSONObject(categoryIndex).getString("Type")
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        // May still be null if this runs before setupProductList has built the adapter.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Adds one inflated item per name, in order, so a child's index matches its category index.
     */
    private fun renderCategories(categories: ArrayList<String>) {
        for (i in categories.indices) {
            val item = LayoutInflater.from(
                requireContext()
            )
                .inflate(R.layout.categoryItem, binding.listContainer, false)
            val tv = item.findViewById<TextView>(R.id.categoryName)
            tv.text = categories[i]
            // Copies the loop index so each click lambda captures its own value.
            val idx = i
            tv.setOnClickListener { v: View? -> highlightCategory(idx) }

            // Styles the first tab as selected from the start, before any click.
            if (i == 0) {
                tv.setTextColor(Color.WHITE)

                tv.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.categorySelectedBackground
                    )
            }

            binding.listContainer.addView(item)
        }
    }

    /**
     * Restyles every tab on each call, but only the selected tab triggers a product reload. The
     * casts assume each child of listContainer is itself a TextView.
     */
    private fun highlightCategory(pos: Int) {
        for (j in 0 until binding.listContainer.childCount) {
            if (j == pos) {
                binding.listContainer.getChildAt(pos).background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.categorySelectedBackground
                )
                val tv = binding.listContainer.getChildAt(pos) as TextView
                tv.setTextColor(Color.WHITE)
                loadProductsForCategory(pos)
            } else {
                binding.listContainer.getChildAt(j).background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.categoryBackground
                )
                val tv = binding.listContainer.getChildAt(j) as TextView
                tv.setTextColor(Color.parseColor("#2C3E50"))
            }
        }
    }

    /**
     * Uses the same extras and request for adding and removing; only the Quantity delta tells them
     * apart. Product_Title is always sent empty.
     */
    private fun submitAddToBucket(
        productID: String,
        quantity: String,
        productTitle: String,
        productPrice: String,
        position: Int
    ) {
        ITSCore.getCurrentActivity().intent.putExtra("Product_ID", productID)
        ITSCore.getCurrentActivity().intent.putExtra("Quantity", quantity)
        ITSCore.getCurrentActivity().intent.putExtra("Product_Name", productTitle)
        ITSCore.getCurrentActivity().intent.putExtra("Unit_Price", productPrice)
        ITSCore.getCurrentActivity().intent.putExtra("Service_ID", PizzaActivity.currentId)
        ITSCore.getCurrentActivity().intent.putExtra("Product_Title", "")
        ITSCore.getCurrentActivity().intent.putExtra("Product_Type_ID", productType)
        progressDialog.show()
        // The product id and position are captured so the reply can update the right map entry and
        // row.
        CallSoap(
            "add_Service_Bucket"
        ) { response: Array<String?> ->
            onAddToBucketResponse(
                productID,
                position,
                response
            )
        }
    }

    /**
     * For this call success is code 1. response[1] is then a JSON object whose "count" becomes the
     * new itemIds value, and only that row is rebound. A count of 0 brings the row back to its add
     * button. Parse errors are caught and printed after the dialog is already gone.
     */
    private fun onAddToBucketResponse(productID: String, position: Int, response: Array<String?>) {
        progressDialog.dismiss()
        try {
            when (response[0]!!.toInt()) {
                1 -> {
                    val `object` = JSONObject(response[1])
                    PizzaActivity.itemIds[productID] = `object`.getInt("count")
                    adapter?.notifyItemChanged(position)
                }

                -1 -> {
                    ITSCore.createStyledToast(requireContext() ,response[1], Toast.LENGTH_LONG).show()
                    val intent = Intent(requireContext(), Splash::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                -2 -> ITSCore.createStyledToast(requireContext(), response[1], Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets Service_ID again before this request, in case the intent has changed since
     * onCreateView.
     */
    private fun openServiceBucket() {
        ITSCore.getCurrentActivity().intent?.putExtra("Service_ID", PizzaActivity.currentId)
        CallSoap("open_Service_Bucket") { response: Array<String?> ->
            onOpenBucketResponse(
                response
            )
        }
    }

    /**
     * Dismisses the shared dialog first, which also ends the loading state started in
     * onCreateView.
     */
    private fun onOpenBucketResponse(response: Array<String?>) {
        progressDialog.dismiss()
        when (response[0]!!.toInt()) {
            1 -> storeProductQuantities(response[1]!!)
            -1 -> showMessageAndRestart(response[1]!!)
            -2 -> ITSCore.createStyledToast(requireContext() ,response[1], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Expects a "products" array in the response; the !! throws if there is none. Each product_id
     * maps to its quantity, or 0 when that key is missing. For example
     * [{"product_id":"7","quantity":2}] sets itemIds["7"] to 2. Keys missing from the response
     * keep their old values.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun storeProductQuantities(responseJson: String) {
        val json: JSONObject? = JsonUtils.parseJsonObject(responseJson)
        val productArray: JSONArray? = JsonUtils.optJsonArray(json, "products")
        for (i in 0 until productArray!!.length()) {
            PizzaActivity.itemIds[JsonUtils.optString(JsonUtils.optJsonObject(productArray, i), "product_id")] =
                JsonUtils.optInt(JsonUtils.optJsonObject(productArray, i), "quantity", 0)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * The same restart as in the other handlers: clearing the task and opening Splash as a new
     * task.
     */
    private fun showMessageAndRestart(message: String) {
        ITSCore.createStyledToast(requireContext(), message, Toast.LENGTH_LONG).show()
        val intent = Intent(requireContext(), Splash::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
