package tj.itservice.banking.identification_and_limit

import android.graphics.Bitmap
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import tj.itservice.banking.ITSCore

/**
 * Identification in the bank's web form. Extras: "title", "url" (the form) and "success_url": a page
 * whose address contains it ends the screen with RESULT_OK (callers start it with request code 40).
 */
class WebIdentificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ITSCore.setCurrentActivity(this)
        val toolbar = Toolbar(this)
        val webView = WebView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("title")

        val successUrl = intent.getStringExtra("success_url")
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (!successUrl.isNullOrEmpty() && url.contains(successUrl)) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
