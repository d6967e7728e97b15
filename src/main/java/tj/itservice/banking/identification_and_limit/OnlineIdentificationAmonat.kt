/*
 * Collects three camera photos for online identification and sends them as one request. Tapping a
 * slot checks the camera permission and starts the camera, which writes to a FileProvider URI. A
 * crop dialog then returns a bitmap, which is saved to a file and shown in the slot remembered in
 * clickedViewId. Once all three slot URIs are set, the submit button sends
 * User_Identification_Request; status 2 hands off to SmsConfirmActivity through smsLauncher, and a
 * success on either path finishes this screen with RESULT_OK. Each label opens a dialog with a
 * sample image and text.
 */
package tj.itservice.banking.identification_and_limit

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import app.ui.binding.ToolbarHeaderBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.ImageEditorDialog
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog

class OnlineIdentificationAmonat : AppCompatActivity() {

    private lateinit var binding: ToolbarHeaderBinding
    private lateinit var progressDialog: LoadingDialog

    // URI фото
    private var firstPhotoUri: Uri? = null
    /**
     * Each slot URI stays null until a cropped photo for it is saved; submitIdentification will
     * not send while any of the three is null.
     */
    private var secondPhotoUri: Uri? = null
    private var thirdPhotoUri: Uri? = null

    private var photoPath: String? = null  // путь к фото
    /**
     * Set just before the camera starts and read back in cameraLauncher, because the image is
     * written to this URI rather than returned in the result.
     */
    private var cameraPhotoUri: Uri? = null

    // Лаунчер камеры
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // Only a RESULT_OK capture goes on to cropping; a cancel or failure leaves every slot
            // unchanged.
            cameraPhotoUri?.let { uri ->
                cropImage(uri)
            }
        }
    }

    // Лаунчер СМС
    private val smsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val intent: Intent? = result.data
        // Nothing happens unless the confirmation screen returns data with a mess extra. Any such
        // message is toasted, but only code 1 also finishes this screen with RESULT_OK; otherwise
        // the user stays here and can submit again.
        if (intent != null) {
            val responseData = intent.getStringExtra("mess")
            responseData?.let {
                ITSCore.createStyledToast(this, it, Toast.LENGTH_LONG).show()
                val data = result.data
                if (data?.getStringExtra("code") == "1") {
                    val i = Intent()
                    setResult(RESULT_OK, i)
                    finish()
                }
            }
        }
    }

    // Хранение идентификатора нажатой ImageView
    private var clickedViewId: Int = 0

    // Whether the camera permission prompt has already been requested on this screen
    private var cameraPermissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setWindowStyle(0)

        binding.toolbar.title = ITSCore.getLocalizedString(400)
        binding.toolbar.setNavigationOnClickListener { finish() }

        initViews()
    }

    private fun initViews() {
        // Created here so the loading dialog exists before submitIdentification can show it.
        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        binding.firstLabel.text = ITSCore.getLocalizedString(412)
        binding.secondLabel.text = ITSCore.getLocalizedString(412)
        binding.thirdLabel.text = ITSCore.getLocalizedString(412)
        binding.title.text = "1. ${ITSCore.getLocalizedString(425)}"
        binding.subtitle.text = "2. ${ITSCore.getLocalizedString(426)}"
        binding.caption.text = "3. ${ITSCore.getLocalizedString(427)}"

        binding.actionButton.text = ITSCore.getLocalizedString(114)
        binding.actionButton.setOnClickListener { submitIdentification() }

        // Обработчики нажатий на фото
        binding.avatar.setOnClickListener { onClickMakePhoto(it) }
        // Each slot first starts a capture; after a photo is stored, showPhotoInSlot replaces this
        // listener with the view-or-retake menu.
        binding.avatarSecondary.setOnClickListener { onClickMakePhoto(it) }
        binding.avatarTertiary.setOnClickListener { onClickMakePhoto(it) }

        binding.firstLabel.setOnClickListener {
            showSampleDialog(R.drawable.firstSample, ITSCore.getLocalizedString(408))
        }

        binding.secondLabel.setOnClickListener {
            showSampleDialog(R.drawable.secondSample, ITSCore.getLocalizedString(404))
        }

        binding.thirdLabel.setOnClickListener {
            showSampleDialog(R.drawable.thirdSample, ITSCore.getLocalizedString(411))
        }
    }

    private fun submitIdentification() {
        // All three photos are required; if any is missing, only a toast is shown and no request
        // is made.
        if (firstPhotoUri == null || secondPhotoUri == null || thirdPhotoUri == null) {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(452), Toast.LENGTH_SHORT).show()
            return
        }

        progressDialog.show()

        // Передача фотографий в getCurrentActivity()
        ITSCore.getCurrentActivity().intent.putExtra("firstPhotoUri", firstPhotoUri.toString())
        ITSCore.getCurrentActivity().intent.putExtra("secondPhotoUri", secondPhotoUri.toString())
        ITSCore.getCurrentActivity().intent.putExtra("thirdPhotoUri", thirdPhotoUri.toString())

        ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")

        // The URIs and an empty Security_SMS are put on the current activity's intent first, ahead
        // of the CallSoap call. The response holds a status in res[0] and a message in res[1]; for
        // status 2, res[2] is also read, e.g. ["2", message, "60"] opens SMS confirmation with
        // timeWait "60".
        CallSoap("User_Identification_Request") { res ->
            progressDialog.dismiss()
            Log.e("User_Identification_Res", res.contentToString())
            // Status 1 marks ITSCore ready and closes with RESULT_OK; any status other than 1 or 2
            // only shows the message and keeps the screen open.
            if (res[0] == "1") {
                ITSCore.isReady = true
                ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show()
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            } else if (res[0] == "2") {
                ITSCore.createStyledToast(applicationContext, res[1], Toast.LENGTH_LONG).show()
                // The SMS screen gets the method name, typeDoc 2 and the same three photo URIs,
                // and its outcome arrives in smsLauncher.
                val i = Intent(applicationContext, SmsConfirmActivity::class.java)
                i.putExtra("Security_SMS", "")
                i.putExtra("timeWait", res[2])
                i.putExtra("MethodName", "User_Identification_Request")
                i.putExtra("typeDoc", 2)
                i.putExtra("firstPhotoUri", firstPhotoUri.toString())
                i.putExtra("secondPhotoUri", secondPhotoUri.toString())
                i.putExtra("thirdPhotoUri", thirdPhotoUri.toString())
                smsLauncher.launch(i)
            } else {
                ITSCore.createStyledToast(this, res[1], Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onClickMakePhoto(view: View) {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // The camera starts only from a tap made while the permission is already held; a tap that
        // shows the system prompt does not open the camera afterwards, so the user taps again.
        if (!ITSCore.hasPermissions(this, *permissions)) {
            if (!cameraPermissionRequested || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // The system prompt is shown on the first tap on this screen, or when Android reports that a rationale is needed.
                // Otherwise the Snackbar sends the user to the app settings page.
                cameraPermissionRequested = true
                ActivityCompat.requestPermissions(this, permissions, 1)
            } else {
                // Reached when a request was already made on this screen and Android reports no
                // rationale is needed, which is the state after a permanent denial.
                Snackbar.make(view,
                    ITSCore.getLocalizedStringOrDefault(1115, "Разрешите доступ к камере в настройках"), Snackbar.LENGTH_LONG)
                    .setAction(ITSCore.getLocalizedStringOrDefault(259, "Настройки")) {
                        openAppSettings(view)
                    }.show()
            }
        } else {
            // Сохраняем идентификатор нажатой ImageView
            clickedViewId = view.id
            launchCamera()
        }
    }

    private fun openAppSettings(view: View) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI selects this app's own details page in system settings.
            data = Uri.parse("package:$packageName")
        }
        startActivity(intent)
    }

    private fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // If no app can handle ACTION_IMAGE_CAPTURE, the tap does nothing.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            val photoFile = OtherUtils.createImageFile(this)
            // If createImageFile returns null, only a log line is written and no camera starts.
            photoFile?.also { file ->
                photoPath = file.absolutePath
                // getUriForFile throws if this authority does not match a FileProvider declared
                // for the app; the camera app writes the full image to the returned URI.
                cameraPhotoUri = FileProvider.getUriForFile( this, "tj.itservice.arvand.fileprovider", file )
                takePictureIntent.putExtra( MediaStore.EXTRA_OUTPUT, cameraPhotoUri )
                cameraLauncher.launch( takePictureIntent )
            } ?: Log.e("Camera", "Photo file is null")
        }
    }

    private fun cropImage(image: Uri) {
        val cropDialog = ImageEditorDialog(
            this,
            ImageEditorDialog.CropMode.CROP
        ) { croppedBitmap: Bitmap? ->
            runOnUiThread {
                croppedBitmap?.let {
                    showPhotoInSlot(it)
                }

            }
        }
        cropDialog.showImage(image)
    }

    // Открывает фото для просмотра без обрезки
    private fun zoomImage(uri: Uri) {
        // The empty callback means viewing returns nothing and changes no slot.
        ImageEditorDialog(this, ImageEditorDialog.CropMode.ZOOM) { }.showImage(uri)
    }

    // Выбор: просмотреть фото или сделать его заново
    private fun showPhotoOptions(uri: Uri?, view: View) {
        // Index 0 views the photo; any other index starts a new capture for the same view, which
        // replaces the slot's photo once it is cropped.
        val items = arrayOf<CharSequence>("Посмотреть фото", ITSCore.getLocalizedString(415))
        MaterialAlertDialogBuilder(this, R.style.optionsDialogTheme)
            .setTitle("Выберите опцию")
            .setItems(items) { _, which ->
                if (which == 0) {
                    // The URI passed in was assigned just before this menu's listener was
                    // attached, so it is non-null here.
                    zoomImage(uri!!)
                } else {
                    onClickMakePhoto(view)
                }
            }.show()
    }

    private fun setThumbnail(iv: ImageView, bm: Bitmap) {
        iv.setImageBitmap(bm)
        // CENTER_CROP fills the slot while keeping the aspect ratio, trimming whatever overflows.
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private fun showPhotoInSlot(bitmap: Bitmap) {
        // The slot shows a copy scaled by scaleBitmap to 480 by 360, while the unscaled cropped
        // bitmap is what gets saved to the file behind the slot's URI.
        val resized = OtherUtils.scaleBitmap(bitmap, 480, 360)
        val path = OtherUtils.saveBitmapToFile(this, bitmap)

        // If saving fails nothing changes, so a slot's URI is only set from a non-null saved path.
        if (path != null) {
            // The slot is chosen by matching clickedViewId against two ids per slot; an id
            // matching none of the six leaves all slots unchanged.
            when (clickedViewId) {
                R.id.firstPhotoView, R.id.firstPhotoViewAlt -> {
                    setThumbnail(binding.avatar,resized)
                    firstPhotoUri = Uri.fromFile(path) // Преобразуем File в Uri
                    binding.avatar.setOnClickListener { showPhotoOptions(firstPhotoUri, it) }
                }
                R.id.secondPhotoView, R.id.secondPhotoViewAlt -> {
                    setThumbnail(binding.avatarSecondary, resized)
                    secondPhotoUri = Uri.fromFile(path) // Преобразуем File в Uri
                    binding.avatarSecondary.setOnClickListener { showPhotoOptions(secondPhotoUri, it) }
                }
                R.id.thirdPhotoView, R.id.thirdPhotoViewAlt -> {
                    setThumbnail(binding.avatarTertiary,resized)
                    thirdPhotoUri = Uri.fromFile(path) // Преобразуем File в Uri
                    binding.avatarTertiary.setOnClickListener { showPhotoOptions(thirdPhotoUri, it) }
                }
            }
        }
    }

    private fun showSampleDialog(img: Int, text1: String) {
        val image = Dialog(this).apply {
            setContentView(R.layout.sampleDialog)
            findViewById<TextView>(R.id.sampleText).text = text1
            // The window background is made transparent so only the layout's drawn content is
            // visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            findViewById<ImageView>(R.id.sampleImage).setImageResource(img)
            // Inside apply, this is the Dialog, so the close view dismisses the sample dialog, not
            // the activity.
            findViewById<View>(R.id.sampleClose).setOnClickListener { this.dismiss() }
        }
        image.show()
    }
}
