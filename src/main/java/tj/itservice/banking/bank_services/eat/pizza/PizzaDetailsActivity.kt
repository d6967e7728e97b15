/*
 * Builds the product page in code from the JSON in the "pizzaDetails" extra: an image, then the
 * product_name, product_about and product_price texts in one vertical column inside a ScrollView.
 */
package tj.itservice.banking.bank_services.eat.pizza

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils

/**
 * A product of the menu in full (PizzaListFragment's "more"): extra "pizzaDetails" is the product's
 * JSON (product_name, product_about, product_pic, product_price), "productTypeID" its category.
 */
class PizzaDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra parses as "{}", so the page still opens, with every field read from an
        // empty object.
        val product = JsonUtils.parseJsonObject(intent.getStringExtra("pizzaDetails") ?: "{}")
        title = JsonUtils.optString(product, "product_name")
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val image = ImageView(this)
        content.addView(image)
        ImageUtils.loadImageWithPlaceholder(image, JsonUtils.optString(product, "product_pic"))
        for (key in arrayOf("product_name", "product_about", "product_price")) {
            content.addView(TextView(this).apply { text = JsonUtils.optString(product, key) })
        }
        // The column is wrapped because a ScrollView takes a single child.
        setContentView(ScrollView(this).apply { addView(content) })
    }
}
