/*
 * Shows a picture from the app's external pictures directory, named by the "file_name" extra, next
 * to a localized HTML description. It then asks the user to accept or reload. The accept image and
 * the accept button both return "accept", and the reload text returns "reload". Each path goes
 * through sendActionResult, which finishes the screen.
 */
package tj.itservice.banking.identification_and_limit

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import androidx.appcompat.app.AppCompatActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.utils.OtherUtils

class IdentifyDescriptionActivity : AppCompatActivity() {

    private fun onImageClick(v: View) {
        sendActionResult("accept")
    }

    private fun onButtonClick(v: View) {
        sendActionResult("accept")
    }

    private fun onReloadClick(v: View) {
        sendActionResult("reload")
    }

    /**
     * Both actions come back as RESULT_OK, so the caller must read the "action" extra to tell
     * accept from reload.
     */
    private fun sendActionResult(action: String) {
        val data = Intent().apply { putExtra("action", action) }
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Styles the window of ITSCore.getCurrentActivity() rather than this activity's own window.
     * statusBarColor only takes effect once the system-bar-background flag is set and the
     * translucent flag is cleared. Setting systemUiVisibility to 0 clears any light-status-bar
     * flag. Any exception is printed and not rethrown.
     */
    fun applyStatusBarStyle() {
        try {
            val window = ITSCore.getCurrentActivity().window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = 0
            window.statusBarColor = Color.parseColor("#C4C4C4")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identify_description)

        OtherUtils.setWindowStyleWithColor(4, Color.parseColor("#C4C4C4"))
        applyStatusBarStyle()

        val imageName = intent.getStringExtra("file_name")
        // The image path is built from getExternalFilesDir plus the given file name. The directory
        // must be available, because the non-null assertion throws when that call returns null.
        val uri =
            Uri.parse(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath + "/" + imageName)
        // Only whether the extra is present matters, not its value.
        val isSelf = intent.hasExtra("isSelf")

        // Click listeners
        findViewById<ImageView>(R.id.accept_image).setOnClickListener { onImageClick(it) }

        val image = findViewById<ImageView>(R.id.document_image)
        image.setImageURI(uri)

        val webView = findViewById<WebView>(R.id.description_web_view)
        // The HTML is Base64-encoded so that loadData decodes it under the "base64" encoding
        // argument. NO_PADDING leaves out the trailing '=' characters.
        var html = Base64.encodeToString(ITSCore.getLocalizedString(719).toByteArray(), Base64.NO_PADDING)
        if (isSelf) html = Base64.encodeToString(ITSCore.getLocalizedString(720).toByteArray(), Base64.NO_PADDING)
        webView.loadData(html, "text/html; charset=UTF-8", "base64")

        val acceptButton = findViewById<MaterialButton>(R.id.accept_button)
        acceptButton.text = ITSCore.getLocalizedString(721)
        acceptButton.setOnClickListener { onButtonClick(it) }

        val reloadView = findViewById<TextView>(R.id.reload_text)
        reloadView.text = ITSCore.getLocalizedString(722)
        reloadView.setOnClickListener { onReloadClick(it) }
    }
}
