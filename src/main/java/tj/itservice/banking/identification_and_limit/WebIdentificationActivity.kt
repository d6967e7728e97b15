package tj.itservice.banking.identification_and_limit

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The bank's web identification page (extras "title", "url", "success_url"). When the page goes to
 * an address that holds success_url, the identification is done: the screen closes with RESULT_OK
 * (its callers wait for request code 40).
 */
class WebIdentificationActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title") ?: ""
        val successUrl = intent.getStringExtra("success_url") ?: ""
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (successUrl.isNotEmpty() && request.url.toString().contains(successUrl)) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    return true
                }
                return false
            }
        }
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
