/*
 * Hosts a payment web page in a WebView and closes with RESULT_OK once the page navigates to the
 * exit address. The page comes from the "URL" field of a JSON "data" extra, or else from a plain
 * "url" extra. The WebViewClient sends every navigation through handleUrl, which either ends the
 * flow or passes the URL to openUrl; openUrl keeps http links in the WebView and hands maps links
 * and other schemes to outside apps. Page start and finish callbacks drive the shared progress
 * dialog and the hasError flag, which decides whether the WebView is shown. The WebChromeClient
 * answers page file inputs with a chooser that may include a camera capture, and onActivityResult
 * later delivers the picked or captured URI to the callback it stored.
 */
package tj.itservice.banking

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import app.ui.binding.WebViewBinding3

import java.io.File

import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class WebPaymentActivity : AppCompatActivity() {

    private lateinit var binding: WebViewBinding3
    private lateinit var progressDialog: LoadingDialog

    /**
     * Pending callback from the last page file request, held from onShowFileChooser until
     * onActivityResult answers it and sets it back to null, so each request gets one answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * "file:" URI string of the image file the camera was told to write into, returned to the page
     * when the result intent carries no data string.
     */
    private var cameraImagePath: String? = null
    /**
     * Set by onReceivedError for main-frame failures and cleared on every page start, so only an
     * error during the current load hides the WebView in onPageFinished.
     */
    private var hasError = false

    /**
     * The positive button closes the screen without setting a result, while the negative button
     * only dismisses the dialog.
     */
    private fun showExitDialog() {
        val builder = AlertDialog.Builder(ITSCore.getCurrentActivity(), R.style.ExitDialogTheme)
        builder.setTitle(ITSCore.getLocalizedString(179))
        builder.setPositiveButton(ITSCore.getLocalizedString(17)) { dialog, which ->
            dialog.dismiss()
            finish()
        }
        builder.setNegativeButton(
            ITSCore.getLocalizedString(74)
        ) { dialog, which -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    private val webViewClient = object : WebViewClient() {

        // Every navigation is handled here; reaching the exit URL closes the payment screen.
        private fun handleUrl(url: String): Boolean {
            if (url.contains("https://exitwebview.tj")) {
                // When isMatch is true, setting the result and finishing wait for the close button
                // of showSuccessDialog; otherwise a toast with the same text is shown and the
                // screen closes at once.
                if (StringChecks.isMatch("cbt")) {
                    showSuccessDialog()
                } else {
                    showToast(ITSCore.getLocalizedString(457))
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            } else {
                openUrl(url)
            }
            // Returning true means the WebView never loads a URL on its own, so http pages load
            // only through the explicit loadUrl in openUrl.
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            binding.webView.visibility = if (hasError) View.GONE else View.VISIBLE
            hideProgress()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            hasError = false
            // This runs on each page start, redirects included, so the dialog reappears for every
            // load.
            showProgress()
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            // Failures of subresources such as images or scripts are ignored so they neither hide
            // the page nor raise a toast.
            if (!request.isForMainFrame) return
            hasError = true
            // Errors with code -10 still mark the load as failed but show no toast.
            if (error.errorCode != -10) {
                ITSCore.createStyledToast(
                    this@WebPaymentActivity,
                    ITSCore.getLocalizedString(14),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        override fun shouldOverrideUrlLoading(
            webView: WebView,
            request: WebResourceRequest
        ): Boolean {
            return handleUrl(request.url.toString())
        }
    }

    private val webChromeClient = object : WebChromeClient() {
        // Offers the camera next to the file picker when a camera app is available.
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ):
                Boolean {
            // Any earlier unanswered callback is first given null so it is not left hanging, and
            // then the new one replaces it.
            this@WebPaymentActivity.filePathCallback?.onReceiveValue(null)
            this@WebPaymentActivity.filePathCallback = filePathCallback
            // The camera intent is dropped when no installed app can handle it, and then only the
            // file picker is offered.
            var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (takePictureIntent!!.resolveActivity(packageManager) == null) {
                takePictureIntent = null
            }
            if (takePictureIntent != null) {
                var photoFile: File? = null
                // If no image file can be created, the camera is still offered but without an
                // output file.
                photoFile = OtherUtils.createImageFile(this@WebPaymentActivity)
                if (photoFile != null) {
                    cameraImagePath = "file:" + photoFile.absolutePath
                    // The camera app gets a FileProvider content URI, while cameraImagePath keeps
                    // the plain file path that is later returned to the page.
                    takePictureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            this@WebPaymentActivity,
                            "tj.itservice.arvand.fileprovider",
                            photoFile
                        )
                    )
                }
            }

            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            // fileChooserParams is not consulted, so any file type is offered.
            contentSelectionIntent.type = "*/*"

            val intentArray: Array<Intent> =
                if (takePictureIntent != null) arrayOf(takePictureIntent) else arrayOf()

            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            // Initial intents are listed beside the content picker, so the camera shows up as an
            // extra choice in the same chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)

            // Request code 1 is the value onActivityResult checks before building a result.
            startActivityForResult(chooserIntent, 1)
            return true
        }


    }


    /**
     * A non-empty data string wins over url even when both are given; if both are empty, nothing
     * is loaded.
     */
    private fun loadContent(data: String, url: String) {
        if (data.isNotEmpty()) {
            binding.webView.loadUrl(JsonUtils.optString(JsonUtils.parseJsonObject(data), "URL"))
        } else {
            if (url.isNotEmpty()) binding.webView.loadUrl(url)
        }
    }

    private fun openUrl(param: String) {
        if (param.contains("https://www.google.com/maps/")) {
            val gmmIntentUri = param.toUri()
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }
            // If no maps app is installed nothing happens, and the WebView stays on its current
            // page because handleUrl already returned true.
            if (mapIntent.resolveActivity(this.packageManager) != null) {
                startActivity(mapIntent)
            }
        } else if (param.startsWith("http")) {
            binding.webView.loadUrl(param)
        } else {
            // Any other scheme goes to whatever app handles it as a browsable VIEW. The screen
            // finishes only if that start succeeds; otherwise the exception is logged and the page
            // stays open.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = param.toUri()
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            }
            try {
                startActivity(intent)
                finish()
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
    }

    private fun hideProgress() {
        // Dialog calls are posted to the UI thread, and any exception from dismissing is logged
        // rather than thrown.
        runOnUiThread {
            try {
                if (progressDialog.isShowing) progressDialog.dismiss()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun showProgress() {
        runOnUiThread {
            try {
                // The dialog is shown only while the activity is not finishing.
                if (!isFinishing && !isFinishing) progressDialog.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        binding.webView.apply {
            webViewClient = this@WebPaymentActivity.webViewClient
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.allowContentAccess = true
            settings.domStorageEnabled = true
            // Each load is fetched from the network instead of the cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        binding.webView.webChromeClient = webChromeClient
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result stays null for cancellations, other request codes, or when neither a data string
        // nor a camera path exists; null tells the WebView that no file was chosen.
        var result: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (filePathCallback == null) return

                // A URI returned by the picker is preferred over the camera path.
                if (data?.dataString != null) {
                    val dataString = data.dataString
                    result = arrayOf(dataString?.toUri() ?: "".toUri())
                } else if (cameraImagePath != null) {
                    result = arrayOf(cameraImagePath!!.toUri())
                }
            }
        }
        // The callback is answered and cleared for every result, cancellations included.
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        // The progress dialog is created before the WebView is configured and loaded, because the
        // page callbacks use it.
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
        configureWebView()
        // The permission request does not block: content loads right away, whatever the user
        // answers.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 1
            )
        }
        loadContent(intent.getStringExtra("data") ?: "", intent.getStringExtra("url") ?: "")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the WebView history first and asks about exiting only when there
            // is none left.
            if (binding.webView.canGoBack()) binding.webView.goBack()
            else showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun doNothing() {
    }

    override fun onStop() {
        super.onStop()
        // Stopping hides the progress dialog so it does not outlast the visible screen.
        hideProgress()
    }

    fun showSuccessDialog() {
        val itemView = View.inflate(this, R.layout.dialog_payment_result, null)
        itemView.findViewById<TextView>(R.id.tvMessage).apply {
            text = ITSCore.getLocalizedString(457)
        }
        val closeButton = itemView.findViewById<Button>(R.id.btnClose)
        val alertDialog = AlertDialog.Builder(this, R.style.ResultDialogTheme)
        // The dialog cannot be cancelled, so only the close button ends it, setting RESULT_OK and
        // finishing.
        alertDialog.setCancelable(false)
        val alert = alertDialog.create()
        alert.setView(itemView)
        alert.show()
        closeButton.setOnClickListener {
            alert.dismiss()
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
