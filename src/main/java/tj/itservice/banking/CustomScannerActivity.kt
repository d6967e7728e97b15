/*
 * Runs a QR scanner screen: a CaptureManager bound to binding.scannerView decodes camera frames,
 * and the lifecycle overrides pass resume, pause, destroy, permission results and saved state on
 * to it. As an alternative, the user can pick an image through galleryLauncher. decodeQrFromUri
 * then decodes it with ZXing's QRCodeReader and returns the text as "qrResult" with RESULT_OK. The
 * screen also offers a torch toggle when the device has a flash, a back icon, and a bottom sheet
 * with the user's own QR built from UserProfile.cellPhone. When StringChecks.isMatch matches, the
 * layout goes edge to edge and a chained pulse animation plays.
 */
package tj.itservice.banking

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.appcompat.app.AppCompatActivity
import accounts.UserOptions
import accounts.UserProfile
import app.ui.binding.CaptureActivityBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.CaptureManager
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.InsetsUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.ViewAnimations

class CustomScannerActivity : AppCompatActivity() {

    /**
     * Created in onCreate before decode(); every lifecycle override below uses it, so it must be
     * set up there first.
     */
    private lateinit var captureManager: CaptureManager
    private lateinit var binding: CaptureActivityBinding

    /**
     * Copies the ARGB pixels into an array of width×height ints (a 1000×800 image gives 800,000)
     * and wraps them as a luminance source. HybridBinarizer turns that into a binary image for
     * QRCodeReader. If no code is found or decoding throws, it logs and returns "", so callers
     * never see the exception.
     */
    private fun decodeQrCode(bitmap: Bitmap): String {
        val intArray = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

        val source = RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()

        return try {
            reader.decode(binaryBitmap).text
        } catch (e: Exception) {
            Log.e("QrTest", "Error decoding qrCode", e)
            ""
        }
    }

    private fun decodeQrFromUri(uri: Uri) {
        try {
            // A null stream or an image BitmapFactory cannot read leaves null here, so the !!
            // throws and the catch below shows the load error.
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }!!
            val decoded = decodeQrCode(bitmap)

            val resultIntent = Intent().apply {
                putExtra("qrResult", decoded)
            }

            // An unreadable QR still returns RESULT_OK, with an empty "qrResult".
            setResult(RESULT_OK, resultIntent)
            finish()
        } catch (e: Exception) {
            showLoadError()
            Log.e("exception", e.toString())
        }
    }

    /**
     * Registered in a property initializer, so registration happens when the activity is
     * constructed, before it starts, as registerForActivityResult requires. A null uri means no
     * image was picked and gives the same error toast.
     */
    private val galleryLauncher =
        registerForActivityResult(GetContent()) { uri ->
            if (uri != null) {
                decodeQrFromUri(uri)
            } else {
                showLoadError()
            }
        }


    /**
     * Decides whether the torch checkbox is shown at all.
     */
    private fun hasFlash(): Boolean {
        return applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    private fun onTorchToggled(activity: CustomScannerActivity, buttonView: CompoundButton, isChecked: Boolean) {
        // The checked state drives the scanner view's torch directly.
        if (isChecked) activity.binding.scannerView.setTorchOn() else activity.binding.scannerView.setTorchOff()
    }

    private fun onBackButtonClick(activity: CustomScannerActivity, view: View) {
        activity.finish()
    }

    private fun onMyQrButtonClick(bottomSheetDialog: BottomSheetDialog?, view: View) {
        bottomSheetDialog?.show()
    }

    private fun onGalleryButtonClick(activity: CustomScannerActivity, view: View) {
        activity.galleryLauncher.launch("image/*")
    }

    private fun showLoadError() {
        ITSCore.createStyledToast(
            this,
            ITSCore.getLocalizedString(538),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Starts the pulse 200 ms after being posted; returns whether the runnable was queued.
     */
    private fun startScanAnimation(): Boolean {
        return binding.image.postDelayed({ animatePulseUp(binding) }, 200)
    }

    /**
     * First step of a chain where each withEndAction starts the next: scale the image to 1.06,
     * then to 0.95 over 100 ms, then back to 1 over 80 ms, then showContent. The four text views
     * scale to full size alongside the first step.
     */
    private fun animatePulseUp(binding: CaptureActivityBinding) {
        val animator = ViewAnimations.scale(binding.image, 1.06f).apply {
            withEndAction { animatePulseDown(binding) }
        }
        animator.start()

        val textToScaleIn = arrayOf(binding.subtitle, binding.statusText, binding.title, binding.checkBox)
        textToScaleIn.forEach { scaleIn -> ViewAnimations.scale(scaleIn, 1f).start() }
    }

    private fun animatePulseDown(binding: CaptureActivityBinding) {
        val animator = ViewAnimations.scaleWithDuration(binding.image, 0.95f, 100).apply {
            withEndAction { animatePulseNormal(binding) }
        }
        animator.start()
    }

    private fun animatePulseNormal(binding: CaptureActivityBinding) {
        val animator = ViewAnimations.scaleWithDuration(binding.image, 1f, 80).apply {
            withEndAction { showContent(binding) }
        }
        animator.start()
    }

    /**
     * End of the pulse chain: the divider is highlighted against the image and fades in over 500
     * ms.
     */
    private fun showContent(binding: CaptureActivityBinding) {
        InsetsUtils.highlightView(binding.divider, binding.image)
        ViewAnimations.fadeInWithDuration(binding.divider, 500).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CaptureActivityBinding.inflate(layoutInflater)
        // A match turns on edge-to-edge with insets on the bottom bar and container; otherwise the
        // bottom bar just gets its color resource.
        val isBrandedLayout = StringChecks.isMatch("amonatbonk")

        if (isBrandedLayout) {
            enableEdgeToEdge()
            InsetsUtils.applyInsetsToTwoViews(binding.bottomBar, binding.container)
            OtherUtils.setWindowStyle(1)
        } else binding.bottomBar.setBackgroundResource(R.color.bottomBarBackground)


        setContentView(binding.root)
        supportActionBar?.let { OtherUtils.setupActionBar(it) }
        binding.hint.text = ITSCore.getLocalizedString(533)
        binding.checkBox.visibility = if (hasFlash()) View.VISIBLE else View.GONE
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onTorchToggled(this, buttonView, isChecked)
        }
        // The bottom sheet is built once here and shown on each tap of the title.
        val dialog = OtherUtils.buildQrBottomSheet(UserProfile.cellPhone)


        binding.icon.setOnClickListener { onBackButtonClick(this, it) }
        binding.title.setOnClickListener { onMyQrButtonClick(dialog, it) }
        binding.title.text = ITSCore.getLocalizedStringOrDefault(539, "Мой QR-Code")
        binding.subtitle.text =
            ITSCore.getLocalizedStringOrDefault(958, "Наведите камеру на QR")

        // The same match that chose the layout also gates the pulse animation.
        if (StringChecks.isMatch("amonatbonk")) startScanAnimation()

        val sPref = ITSCore.getCurrentActivity()
            .getSharedPreferences("main", MODE_PRIVATE)
        val ed = ITSCore.getCurrentActivity()
            .getSharedPreferences("main", MODE_PRIVATE).edit()
        // "shortCutQr" defaults to true; on the first visit it is written back as false, in the
        // "main" preferences of ITSCore's current activity.
        val isShortCut = sPref.getBoolean("shortCutQr", true)

        if (isShortCut) {
            ed.putBoolean("shortCutQr", false)
            ed.apply()
        }

        binding.statusText.text = ITSCore.getLocalizedStringOrDefault(537, "Загрузить с галереи")
        binding.statusText.setOnClickListener { onGalleryButtonClick(this, it) }

        // The helper image name comes from UserOptions under "QRSupportImage".
        val imageName = UserOptions.getNameById("QRSupportImage")
        ImageUtils.loadImageWithPlaceholderDefault(binding.imageAction, imageName)

        // Initializing Scanner
        captureManager = CaptureManager(this, binding.scannerView)
        // Reads scan settings from the launching intent and any saved state before decode() starts
        // scanning.
        captureManager.initializeFromIntent(intent, savedInstanceState)

        captureManager.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the capture manager after the activity is torn down.
        captureManager.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view handles keys first; unhandled keys fall through to the default
        // behavior.
        return (binding.scannerView.onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event))
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the camera permission result on so the capture manager can react once permission
        // is granted.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the capture manager store its state, which initializeFromIntent reads back on
        // recreation.
        captureManager.onSaveInstanceState(outState)
    }
}
