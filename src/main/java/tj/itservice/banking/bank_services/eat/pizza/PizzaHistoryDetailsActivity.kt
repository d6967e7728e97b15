/*
 * Lays out one past order in code: four text lines for the order's id, date, status and total,
 * then a RecyclerView of its products. The products are copied out of the order's JSON array into
 * a list of objects and handed to PizzaHistoryDetailsAdapter in read-only mode, with no listener.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import tj.itservice.banking.utils.JsonUtils

/**
 * One order of the history (PizzaHistoryFragment): extra "pizzaHistoryItem" is the order's JSON
 * (orderId, orderDate, status_name, totalAmount, products); its products are listed read-only by
 * PizzaHistoryDetailsAdapter in its history form.
 */
class PizzaHistoryDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the order is parsed from "{}", and the text lines read from an empty
        // object.
        val order = JsonUtils.parseJsonObject(intent.getStringExtra("pizzaHistoryItem") ?: "{}")
        title = JsonUtils.optString(order, "orderId")
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (key in arrayOf("orderId", "orderDate", "status_name", "totalAmount")) {
            content.addView(TextView(this).apply { text = JsonUtils.optString(order, key) })
        }
        val products = JsonUtils.optJsonArray(order, "products")
        val items = ArrayList<JSONObject>()
        // Index order is kept, so the rows show the products in the order the JSON lists them.
        for (i in 0 until products.length()) items.add(JsonUtils.optJsonObject(products, i))
        content.addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@PizzaHistoryDetailsActivity)
            adapter = PizzaHistoryDetailsAdapter(items, true)
        })
        setContentView(content)
    }
}
