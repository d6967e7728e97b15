/*
 * Adds a card through a web form loaded into a WebView from the FormURL extra, and watches every
 * navigation for a success address. handleUrl checks each URL against the CardSuccessURL and
 * CardSuccessURLQiwi settings. On a match it returns RESULT_OK, raises ITSCore.isReady so the
 * accounts screen reloads, and closes. Any other URL is loaded into the same WebView. Page start
 * and finish show and hide a loading dialog, and load errors show a toast.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.WebScreenBinding
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class AddOtherCard : AppCompatActivity() {

    private lateinit var progressDialog: LoadingDialog
    private lateinit var binding: WebScreenBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        OtherUtils.setupToolbarBinding(
            this, binding.includedBar, ITSCore.getLocalizedStringOrDefault(334, "Добавление карты"))

        binding.webView.settings.javaScriptEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            private fun handleUrl(url: String): Boolean {
                val successURL = ITSCore.getSetting("CardSuccessURL")
                val successURLQiwi = ITSCore.getSetting("CardSuccessURLQiwi")
                // A substring match is used, so a success address followed by query parameters
                // still counts. A setting that is null is skipped.
                return if ((successURL != null && url.contains(successURL)) || (successURLQiwi != null && url.contains(successURLQiwi))) {
                    setResult(RESULT_OK, Intent())
                    ITSCore.isReady = true
                    finish()
                    true
                } else {
                    // Loading the URL here and returning true keeps every navigation inside this
                    // WebView.
                    binding.webView.loadUrl(url)
                    true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressDialog.dismiss()
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressDialog.show()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                ITSCore.createStyledToast(
                    this@AddOtherCard, ITSCore.getLocalizedString(14), Toast.LENGTH_LONG
                ).show()
            }

            // The older overload is kept for platform versions that still call it. Both overloads
            // go through handleUrl.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                return handleUrl(url)
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView,
                request: WebResourceRequest
            ): Boolean {
                return handleUrl(request.url.toString())
            }
        }

        // The dialog is created before loadUrl, so onPageStarted never finds the lateinit field
        // unset.
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        val formUrl = intent.getStringExtra("FormURL")
        // The literal string "null" is treated like a missing URL, and only a toast is shown.
        if (!formUrl.isNullOrEmpty() && formUrl != "null") {
            binding.webView.loadUrl(formUrl)
        } else {
            ITSCore.createStyledToast(
                this@AddOtherCard, ITSCore.getLocalizedString(14), Toast.LENGTH_LONG
            ).show()
        }
    }
}
