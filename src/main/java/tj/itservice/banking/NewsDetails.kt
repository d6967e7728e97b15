/*
 * Shows one news item from Intent extras: the "title" extra becomes the toolbar title, and the
 * "text" extra is treated as HTML and rendered in a WebView. The options menu offers three
 * actions. Call lists phone numbers stored in ITSCore's database under "phones" and opens the
 * dialer with the chosen one. Support opens HelpFragment's help, and Up finishes the activity.
 */
package tj.itservice.banking

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.NewsDetailsBinding
import org.json.JSONArray
import tj.itservice.banking.beforelogin.HelpFragment
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks

class NewsDetails : AppCompatActivity() {
    private lateinit var binding: NewsDetailsBinding

    /**
     * Any failure while reading "phones", including a null result that fails the !! check, yields
     * an empty array, so the dialog opens with no entries instead of crashing.
     */
    private fun loadPhones(): JSONArray {
        return try {
            ITSCore.getDatabase().getObject("phones", JSONArray::class.java)!!
        } catch (e: Exception) {
            JSONArray()
        }
    }

    private fun showPhoneDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
        builder.setTitle(ITSCore.getLocalizedString(269))
        val phones = loadPhones()
        // Each array entry is copied by position into a String array, because setItems takes an
        // array and the click callback needs the chosen index to find the number.
        val items = Array(phones.length()) { "" }
        for (i in items.indices) items[i] = phones.getString(i)
        builder.setItems(items) { d: DialogInterface?, i: Int ->
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[i]))
            startActivity(callIntent)
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window style is changed only when StringChecks.isMatch reports a match for
        // "amonatbonk".
        if (StringChecks.isMatch("amonatbonk")) OtherUtils.setWindowStyle(0)
        OtherUtils.setupToolbar(this, binding.toolbar, intent.getStringExtra("title"), null)

        // The HTML is passed to loadData as Base64, so characters such as '#' or '%' in the markup
        // are not read as URL syntax. A missing "text" extra gives an empty page. Kotlin's
        // toByteArray produces UTF-8 bytes, which matches the charset declared on the next line.
        val b64 = Base64.encodeToString((intent.getStringExtra("text") ?: "").toByteArray(), Base64.NO_PADDING)
        binding.webView.loadData(b64, "text/html; charset=UTF-8", "base64")
    }

    /**
     * Обработчик нажатий
     *
     * @param item  Пункт меню, на который нажали
     * @return true, если нужно обработать. false - обработка штатным способом
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.call) {
            showPhoneDialog()
            return true
        } else if (itemId == R.id.support) {
            HelpFragment.showHelp()
            return true
        } else if (itemId == android.R.id.home) {
            finish()
            return true
        }
        // Returning false for any other item leaves it to the default handling.
        return false
    }

    /**
     * Инициализация меню
     *
     * @param menu Меню
     *
     * @return true, если в меню что-то добавили
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu2, menu)
        if (menu != null) {
            // The hidden_item entry from menu2 is hidden each time the menu is built.
            val subMenu = menu.findItem(R.id.hidden_item)
            subMenu?.isVisible = false
        }
        return true
    }
}
