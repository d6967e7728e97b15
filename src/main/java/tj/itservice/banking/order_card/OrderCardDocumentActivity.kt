/*
 * Collects identity photos for a card order, uploads them and walks the user through confirmation.
 * A tap stores the chosen slot in lastClickedViewId, launchCamera writes the shot to a
 * FileProvider file, onCameraResult passes it to a crop dialog, and onPhotoCaptured fills that
 * slot, sets its taken flag and URI, and advances the progress bar. When online identification is
 * checked and slots one to three are filled, Next calls Send_User_Identification_Docs_CBT. Its
 * reply either opens a bottom sheet, whose confirm button calls confirm_Card_Product_CBT, or
 * starts SMS confirmation. Request values travel as extras on ITSCore's current activity intent,
 * and final success returns result code 1 with mess "1".
 */
package tj.itservice.banking.order_card

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import app.ui.binding.OrderCardDocumentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.Splash
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.identification_and_limit.IdentificationExampleActivity
import tj.itservice.banking.identification_and_limit.IdentificationResultActivity
import tj.itservice.banking.identification_and_limit.IdentifyDescriptionActivity
import tj.itservice.banking.utils.ImageEditorDialog
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog
import accounts.UserProfile

class OrderCardDocumentActivity : AppCompatActivity() {

    // ссылки на выбранные фотографии
    private var secondPhotoUri: Uri? = null
    /**
     * Each slot URI points to the full-size saved file, not the scaled preview. onImageClick zooms
     * these files, and the upload paths send them as strings.
     */
    private var thirdPhotoUri: Uri? = null
    private var fourthPhotoUri: Uri? = null

    // Путь к сохраненному файлу фотографии и URI для запуска камеры
    private var photoFilePath: String? = null
    /**
     * Kept in a field because the camera writes to this URI and its result intent need not carry
     * the image. onCameraResult reads it back to start cropping, and each launchCamera call
     * overwrites it.
     */
    private var cameraOutputUri: Uri? = null

    // Тип документа
    var documentType = 0

    // Шаблон данных из Intent
    var dataTemplate: JSONObject? = null

    /**
     * Assigned first in onCreate, before readIntentData and setupViews. Reading it before then
     * throws, because it is lateinit.
     */
    lateinit var binding: OrderCardDocumentBinding

    // Диалог загрузки
    var progressDialog: LoadingDialog? = null

    // Текущий шаг полосы прогресса и id последней нажатой вьюшки
    private var progressStep = 0
    /**
     * Set by a make-photo tap before the camera opens. onPhotoCaptured matches it against both the
     * container id and the label id of each slot to pick the slot to fill. A reload from the
     * description screen reuses it, so a retake replaces the same slot.
     */
    private var lastClickedViewId = 0

    /**
     * The taken flags stop a slot from being counted twice: updateProgress runs only on a slot's
     * first capture, so retakes leave the step unchanged. Slots one to three must all be true
     * before Next uploads.
     */
    private var firstPhotoTaken = false
    private var secondPhotoTaken = false
    private var thirdPhotoTaken = false
    private var fourthPhotoTaken = false
    private var firstPhotoUri: Uri? = null
    /**
     * Starts as an empty object and is replaced by the parsed "data" extra in readIntentData, or
     * by null if that extra is absent. Its "Key" is sent as APP, and the object also feeds the
     * confirmation sheet.
     */
    private var data: JSONObject? = JSONObject()

    private var confirmClickListener = View.OnClickListener { v ->
        onConfirmClick(v)
    }
    /**
     * One listener serves all four preview images; onImageClick tells them apart by view id.
     */
    private var imageClickListener = View.OnClickListener { v ->
        onImageClick(v)
    }
    /**
     * Attached only to the three label views in setupViews; the container ids are handled by
     * onClickMakePhoto.
     */
    private val makePhotoClickListener = View.OnClickListener { v: View ->
        onMakePhotoClick(v)
    }

    /**
     * Launchers are created as property initializers so they are registered before the activity
     * starts, as the Activity Result API requires.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onCameraResult(result)
    }
    /**
     * Receives the return from IdentifyDescriptionActivity; an "action" of "reload" reopens the
     * camera for the same slot.
     */
    private val reloadLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onReloadResult(result)
    }
    /**
     * Any result from IdentificationResultActivity, including a cancel, finishes this screen with
     * the success result.
     */
    private val identificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onIdentificationDone(result)
        }
    /**
     * Shared by both SMS paths: the card-product confirmation and the identification upload.
     */
    private val smsConfirmLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onSmsConfirmResult(result)
        }


    /**
     * Precondition: bitmap is non-null, because the crop output is forced with !!.
     */
    private fun onPhotoCaptured(bitmap: Bitmap?) {
        // Уменьшенная копия фотографии для ImageView
        val scaledBitmap = OtherUtils.scaleBitmap(bitmap!!, 480, 360)

        // The full-size bitmap, not the scaled copy, is written to disk. If saving fails, the slot
        // stays untouched and no description screen opens.
        val file: File? = OtherUtils.saveBitmapToFile(this, bitmap)
        if (file == null) return

        val photoUri = Uri.fromFile(file)

        // Opened for every saved capture, even when lastClickedViewId matches no slot. Only the
        // file name is passed, plus isSelf for the third slot.
        val intent = Intent(ITSCore.getCurrentActivity(), IdentifyDescriptionActivity::class.java)
        intent.putExtra("file_name", file.getName())

        if (lastClickedViewId == R.id.clFirstOnlineI || lastClickedViewId == R.id.tvMakePhotoFirstOnlineI) {
            // Example: at step 0 the first capture of slot one moves the bar to 50 %, and retaking
            // that photo keeps it at 50 %.
            if (!firstPhotoTaken) updateProgress()
            bindPhotoSlot(binding.clFirstOnlineI, binding.tvMakePhotoFirstOnlineI, binding.ivFirstOnlineI, scaledBitmap)
            binding.ivFirstOnlineI.setOnClickListener(imageClickListener)
            firstPhotoTaken = true
            firstPhotoUri = photoUri
        } else if (lastClickedViewId == R.id.clSecondOnlineI || lastClickedViewId == R.id.tvMakePhotoSecondOnlineI) {
            if (!secondPhotoTaken) updateProgress()
            bindPhotoSlot(binding.clSecondOnlineI, binding.tvMakePhotoSecondOnlineI, binding.ivSecondOnlineI, scaledBitmap)
            binding.ivSecondOnlineI.setOnClickListener(imageClickListener)
            secondPhotoTaken = true
            secondPhotoUri = photoUri
        } else if (lastClickedViewId == R.id.clThirdOnlineI || lastClickedViewId == R.id.tvMakePhotoThirdOnlineI) {
            if (!thirdPhotoTaken) updateProgress()
            bindPhotoSlot(binding.clThirdOnlineI, binding.tvMakePhotoThirdOnlineI, binding.ivThirdOnlineI, scaledBitmap)
            binding.ivThirdOnlineI.setOnClickListener(imageClickListener)
            thirdPhotoTaken = true
            thirdPhotoUri = photoUri
            // Only the third slot adds isSelf = "true".
            intent.putExtra("isSelf", "true")
        } else if (lastClickedViewId == R.id.clFourthOnlineI || lastClickedViewId == R.id.tvMakePhotoFourthOnlineI) {
            // Четвертая фотография — шаг прогресс-бара НЕ увеличивается
            bindPhotoSlot(binding.clFourthOnlineI, binding.tvMakePhotoFourthOnlineI, binding.ivFourthOnlineI, scaledBitmap)
            binding.ivFourthOnlineI.setOnClickListener(imageClickListener)
            fourthPhotoTaken = true
            fourthPhotoUri = photoUri
        }

        // The returned result decides whether to retake; see onReloadResult.
        reloadLauncher.launch(intent)
    }

    /**
     * Parameters are placed on the current activity's intent, not passed to CallSoap, and
     * Security_SMS is cleared so the request carries no SMS code. The loading dialog shown here is
     * dismissed in onConfirmCardProductResult.
     */
    private fun confirmCardProduct(data: String) {
        ITSCore.getCurrentActivity().getIntent().putExtra("APP", data)
        ITSCore.getCurrentActivity().getIntent().putExtra("Security_SMS", "")
        progressDialog!!.show()
        CallSoap("confirm_Card_Product_CBT") { result: Array<String> ->
            this.onConfirmCardProductResult(
                data,
                result
            )
        }
    }

    private fun onConfirmCardProductResult(data: String, result: Array<String>) {
        progressDialog!!.dismiss()
        ITSCore.logLongMessage(
            "#confirm_Card_Product_CBT",
            Arrays.toString(result) + "req"
        )

        // result[0] must parse as an Int, or toInt throws. Codes not listed, such as 1, only
        // dismiss the dialog and log.
        when (result[0].toInt()) {
            0, -2 -> ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()

            -1 -> {
                ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
                val intent = Intent(this, Splash::class.java)
                // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Splash becomes
                // the only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }

            // Code 2 opens SMS confirmation with the same APP value and method name; result[2]
            // must exist, because it supplies the wait time.
            2 -> {
                ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()

                val intent = Intent(applicationContext, SmsConfirmActivity::class.java)
                intent.putExtra("APP", data)
                intent.putExtra("Security_SMS", "")
                intent.putExtra("timeWait", result[2])
                intent.putExtra("MethodName", "confirm_Card_Product_CBT")
                smsConfirmLauncher.launch(intent)
            }
        }
    }

    /**
     * Builds one key/value row per element of jsData's "Data" array. The sheet's confirm button
     * sends jsData's "Key", which is the same value sent earlier as APP, to confirmCardProduct.
     */
    private fun showDocumentsSheet(jsData: JSONObject) {
        val dataArray = JsonUtils.optJsonArray(jsData, "Data")
        val sheetDialog = BottomSheetDialog(this)
        val sheetView =
            LayoutInflater.from(this).inflate(R.layout.bottom_sheet_confirm, null)

        val container = sheetView.findViewById<LinearLayout>(R.id.llItems)
        val confirmBtn = sheetView.findViewById<Button>(R.id.btnConfirm)

        // An empty array leaves the list empty, but the confirm button still works.
        for (i in 0 until dataArray.length()) {
            val item = dataArray.optJSONObject(i)
            // Inflated against the container with attachToRoot false so its layout params resolve,
            // then added explicitly below.
            val itemView = LayoutInflater
                .from(this)
                .inflate(R.layout.item_key_value, container, false)

            val keyTv = itemView.findViewById<TextView>(R.id.tvKey)
            val valueTv = itemView.findViewById<TextView>(R.id.tvValue)

            keyTv.text = item.optString("Key")
            valueTv.text = item.optString("Value")

            container.addView(itemView)
        }

        confirmBtn.setOnClickListener { view: View? ->
            onSheetConfirmClick(
                jsData,
                sheetDialog,
                view
            )
        }

        sheetDialog.setContentView(sheetView)
        sheetDialog.show()
    }

    private fun onSheetConfirmClick(jsData: JSONObject, sheetDialog: BottomSheetDialog, view: View?) {
        // The confirmation request starts first and the sheet closes afterwards, so the loading
        // dialog takes over while the call runs.
        confirmCardProduct(jsData.optString("Key"))
        sheetDialog.dismiss()

    }

    /**
     * A cancelled capture, meaning any code other than RESULT_OK, leaves the slot and
     * lastClickedViewId unchanged.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            if (cameraOutputUri != null) {
                cropImage(cameraOutputUri!!)
            }
        }
    }

    private fun onSmsConfirmResult(result: ActivityResult) {
        val `in` = result.data

        // Without result.data nothing happens. Only code "1" ends the flow. Any other
        // code leaves the user on this screen after the toast.
        if (`in` != null && `in`.hasExtra("mess")) {
            ITSCore.createStyledToast(this, `in`.getStringExtra("mess"), Toast.LENGTH_LONG).show()
            if (`in`.getStringExtra("code") == "1") {
                // On code "1" with the "cbt" check matching, the result screen opens first and
                // onIdentificationDone finishes this screen later. Otherwise this screen finishes
                // at once with result code 1 and mess "1".
                if (StringChecks.isMatch("cbt")) {
                    val resultIntent = Intent(this, IdentificationResultActivity::class.java)
                    resultIntent.putExtra(
                        "msg", `in`.getStringExtra("mess")
                    )
                    identificationLauncher.launch(resultIntent)
                } else {
                    val intent = Intent()
                    intent.putExtra("mess", "1")
                    setResult(1, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Advances the step counter and maps it to the bar: step 1 shows 2 of 4 at 50 %, step 2 shows
     * 3 of 4 at 75 %, and step 3 shows 4 of 4 at 100 %. Only step 3 reveals the final hint and
     * enables Next, and calls beyond three change nothing visible.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        progressStep++
        when (progressStep) {
            1 -> {
                binding.tvStep.text =
                    ITSCore.getLocalizedString(723) + " 2 " + ITSCore.getLocalizedString(724) + " 4"
                binding.tvPercent.text = "50 %"
                binding.progressBar.progress = 50
            }

            2 -> {
                binding.tvStep.text =
                    ITSCore.getLocalizedString(723) + " 3 " + ITSCore.getLocalizedString(724) + " 4"
                binding.tvPercent.text = "75 %"
                binding.progressBar.progress = 75
            }

            3 -> {
                binding.tvStep.text =
                    ITSCore.getLocalizedString(723) + " 4 " + ITSCore.getLocalizedString(724) + " 4"
                binding.tvPercent.text = "100 %"
                binding.progressBar.progress = 100
                binding.tvFinalHint.visibility = View.VISIBLE
                binding.btnNext.isEnabled = true
            }
        }
    }

    /**
     * The editor opens the camera's FileProvider URI in crop mode and hands the cropped bitmap to
     * onCropped.
     */
    private fun cropImage(image: Uri) {
        val mimageEditor = ImageEditorDialog(
            this, ImageEditorDialog.CropMode.CROP
        ) { bitmap -> this.onCropped(bitmap) }
        mimageEditor.showImage(image)
    }

    private fun onCropped(bitmap: Bitmap?) {
        // Posting through runOnUiThread keeps the view updates in onPhotoCaptured on the main
        // thread, whatever thread the editor calls back on.
        this.runOnUiThread { this.handleCroppedBitmap(bitmap) }
    }

    private fun handleCroppedBitmap(bitmap: Bitmap?) {
        this.onPhotoCaptured(bitmap)
    }

    /**
     * If no app handles ACTION_IMAGE_CAPTURE, nothing happens and no message is shown. The file is
     * created first so the camera has a target, and its URI is built with the FileProvider
     * authority and kept in cameraOutputUri.
     */
    private fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (cameraIntent.resolveActivity(packageManager) != null) {
            val photoFile = OtherUtils.createImageFile(this)

            if (photoFile != null) {
                photoFilePath = photoFile.absolutePath
                cameraOutputUri = FileProvider.getUriForFile(
                    this,
                    "tj.itservice.arvand.fileprovider",
                    photoFile
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri)
                cameraLauncher.launch(cameraIntent)
            } else {
                Log.e("Camera", "Photo file is null")
            }
        }
    }

    /**
     * Any other action, or no data at all (for example after Back), keeps the photo as taken.
     */
    private fun onReloadResult(result: ActivityResult) {
        if (result.data != null) {
            val `in` = result.data
            val action = `in`!!.getStringExtra("action")

            if (action == "reload") {
                launchCamera()
            }
        }
    }

    /**
     * The result's contents are ignored. Reaching here always finishes with code 1, which equals
     * RESULT_FIRST_USER.
     */
    private fun onIdentificationDone(result: ActivityResult) {
        val intent = Intent()
        intent.putExtra("mess", "1")
        setResult(1, intent)
        finish()
    }

    /**
     * Both extras are optional, and a missing one yields null. A JSONException in the first parse
     * skips the second, so data keeps its initial empty object; a failure in the second parse also
     * leaves data empty.
     */
    private fun readIntentData() {
        try {
            val dataTemplateString: String? = intent.getStringExtra("dataTemplate")
            dataTemplate = if (dataTemplateString != null) JSONObject(dataTemplateString) else null

            val dataString: String? = intent.getStringExtra("data")
            data = if (dataString != null) JSONObject(dataString) else null
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Requires a non-null dataTemplate because its "Name" titles the toolbar, so readIntentData
     * must run first, as onCreate does.
     */
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        progressDialog = LoadingDialog(
            this,
            false,
            ITSCore.getLocalizedString(90)
        )

        OtherUtils.setupToolbar(
            this,
            findViewById<Toolbar?>(
                R.id.toolbar
            )!!,
            JsonUtils.optString(dataTemplate!!, "Name")
        )

        binding.tvTitle.text = ITSCore.getLocalizedString(633)
        binding.tvFirstTitle.text = "1. " + ITSCore.getLocalizedString(425)
        binding.tvFirstHint.text = ITSCore.getLocalizedString(412)
        binding.tvMakePhotoFirstOnlineI.text = ITSCore.getLocalizedString(428)
        binding.tvSecondTitle.text = "2. " + ITSCore.getLocalizedString(426)
        binding.tvSecondHint.text = ITSCore.getLocalizedString(412)
        binding.tvMakePhotoSecondOnlineI.text = ITSCore.getLocalizedString(428)
        binding.tvThirdTitle.text = "3. " + ITSCore.getLocalizedString(427)
        binding.tvFinalHint.text = Html.fromHtml(ITSCore.getLocalizedString(632), Html.FROM_HTML_MODE_COMPACT)
        binding.tvThirdHint.text = ITSCore.getLocalizedString(412)
        binding.tvMakePhotoThirdOnlineI.text = ITSCore.getLocalizedString(428)
        binding.btnNext.text = ITSCore.getLocalizedString(114)
        // The screen starts at step 1 of 4 and 25 %; updateProgress moves it on from here.
        binding.tvPercent.text = "25 %"
        binding.tvStep.text =
            ITSCore.getLocalizedString(723) + " 1 " + ITSCore.getLocalizedString(724) + " 4"
        binding.progressBar.progress = 25
        binding.btnNext.text = ITSCore.getLocalizedString(114)
        // onConfirmClick itself checks the checkbox and the three photos, whatever the button's
        // enabled state.
        binding.btnNext.setOnClickListener(confirmClickListener)
        binding.tvMakePhotoFirstOnlineI.setOnClickListener(makePhotoClickListener)
        binding.tvMakePhotoSecondOnlineI.setOnClickListener(makePhotoClickListener)
        binding.tvMakePhotoThirdOnlineI.setOnClickListener(makePhotoClickListener)
        ViewCompat.setBackgroundTintList(
            binding.btnNext,
            ColorStateList.valueOf("#959595".toColorInt())
        )

        // Цвет кнопки зависит от состояния галочки онлайн-идентификации
        binding.cbIdentifyOnline.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            var colorId: Int
            // Only the tint changes; checking the box does not touch isEnabled.
            colorId = if (b)
                ContextCompat.getColor(this, R.color.colorPrimary)
            else
                "#959595".toColorInt()

            ViewCompat.setBackgroundTintList(binding.btnNext, ColorStateList.valueOf(colorId))
        }

        // Setting isChecked after the listener is attached fires the listener, so the button is
        // also tinted colorPrimary, and this order matters. With the row hidden, the user cannot
        // uncheck the box.
        if (UserProfile.gender == "1") {
            binding.llIdentifyOnline.visibility = View.GONE
            binding.cbIdentifyOnline.isChecked = true
        }
    }

    private fun onMakePhotoClick(v: View) {
        // Without camera permission, this tap only requests it. Otherwise it always reopens the
        // camera for this slot, even if a photo is already there.
        if (!ITSCore.hasPermissions(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, arrayOf<String?>(Manifest.permission.CAMERA), 1)
            return
        }
        lastClickedViewId = v.id
        launchCamera()
    }

    /**
     * The listener is attached in onPhotoCaptured in the same block that sets the slot's URI, so
     * the matching URI is set when a preview is tapped.
     */
    private fun onImageClick(v: View) {
        val id = v.id

        if (id == R.id.ivFirstOnlineI)
            zoomPhoto(firstPhotoUri)
        else if (id == R.id.ivSecondOnlineI)
            zoomPhoto(secondPhotoUri)
        else if (id == R.id.ivThirdOnlineI)
            zoomPhoto(thirdPhotoUri)
        else if (id == R.id.ivFourthOnlineI)
            zoomPhoto(fourthPhotoUri)
    }

    /**
     * With the checkbox unchecked, the tap does nothing. With it checked, slots one to three must
     * be filled, or a toast is shown instead; the fourth slot is not required.
     */
    private fun onConfirmClick(v: View) {
        val allPhotosTaken = firstPhotoTaken && secondPhotoTaken && thirdPhotoTaken

        var dataSightField = ""
        if (binding.cbIdentifyOnline.isChecked) {
            if (allPhotosTaken) {
                progressDialog!!.show()

                // These extras are written to ITSCore's current activity intent just before
                // CallSoap, which receives only the method name and a callback.
                ITSCore.getCurrentActivity().intent
                    .putExtra("firstPhotoUri", firstPhotoUri.toString())

                ITSCore.getCurrentActivity().intent
                    .putExtra("secondPhotoUri", secondPhotoUri.toString())

                ITSCore.getCurrentActivity().intent
                    .putExtra("thirdPhotoUri", thirdPhotoUri.toString())

                ITSCore.getCurrentActivity().intent.putExtra(
                    "needToIdentifyOnline",
                    binding.cbIdentifyOnline.isChecked.toString()
                )

                // Precondition: data is non-null; its "Key" becomes the APP extra.
                dataSightField = JsonUtils.optString(data!!, "Key").toString()
                ITSCore.getCurrentActivity().intent.putExtra("APP", "" + dataSightField)
                CallSoap("Send_User_Identification_Docs_CBT") { result: Array<String> ->
                    this.onSendIdentificationResult(result)
                }
            } else {
                ITSCore.createStyledToast(
                    this,
                    ITSCore.getLocalizedString(965),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * result[0] is compared as a string. "1" shows the confirmation sheet built from data, "2"
     * starts SMS confirmation for User_Identification_Request with result[2] as the wait time, and
     * anything else toasts result[1].
     */
    private fun onSendIdentificationResult(result: Array<String>) {
        progressDialog!!.dismiss()
        ITSCore.logLongMessage("sendUserIdentification", Arrays.toString(result))

        val flag = result[0]
        if (flag == "1") {
            showDocumentsSheet(data!!)
        } else if (flag == "2") {
            ITSCore.createStyledToast(applicationContext, result[1], Toast.LENGTH_LONG).show()
            val intent = Intent(applicationContext, SmsConfirmActivity::class.java)
            intent.putExtra("Security_SMS", "")
            intent.putExtra("timeWait", result[2])

            intent.putExtra("MethodName", "User_Identification_Request")
            intent.putExtra("typeDoc", documentType)
            intent.putExtra("firstPhotoUri", firstPhotoUri.toString())
            intent.putExtra("secondPhotoUri", secondPhotoUri.toString())
            intent.putExtra("thirdPhotoUri", thirdPhotoUri.toString())
            // Only documentType 1 also sends the fourth photo.
            if (documentType == 1) {
                intent.putExtra("fourthPhotoUri", fourthPhotoUri.toString())
            }

            smsConfirmLauncher.launch(intent)
        } else {
            ITSCore.createStyledToast(this, result[1], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Zoom mode with an empty callback, so the dialog only displays the full-size file.
     */
    fun zoomPhoto(uri: Uri?) {
        val mimageEditor = ImageEditorDialog(
            this, ImageEditorDialog.CropMode.ZOOM
        ) { }
        mimageEditor.showImage(uri)
    }

    /**
     * Turns an empty slot into a preview: it relabels the prompt, clears the container background
     * and sizes the image to 125 dp square via ITSCore.getPxByDp. The label becomes visible only
     * when the "cbt" check matches; otherwise its visibility stays as it was.
     */
    fun bindPhotoSlot(
        cl: ConstraintLayout,
        tv: TextView,
        iv: ImageView,
        bm: Bitmap?
    ) {
        tv.text = ITSCore.getLocalizedString(415)
        tv.textSize = 16f
        tv.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        if (StringChecks.isMatch("cbt")) {
            tv.visibility = View.VISIBLE
        }
        iv.setImageBitmap(bm)
        cl.background = null

        iv.layoutParams.height = ITSCore.getPxByDp(125).toInt()
        iv.layoutParams.width = ITSCore.getPxByDp(125).toInt()
    }

    /**
     * The view's tag, as a string, selects which example to show, and documentType is passed as
     * the type.
     */
    fun onClickExample(view: View) {
        val intent = Intent(this, IdentificationExampleActivity::class.java)
        intent.putExtra("whichExample", view.getTag().toString())
        intent.putExtra("type", documentType)
        startActivity(intent)
    }

    /**
     * Unlike onMakePhotoClick, container taps for slots one, two and four open the camera only
     * while the slot is empty, and slot three always reopens it. lastClickedViewId is updated even
     * when the camera stays closed, and without permission only the request is made.
     */
    fun onClickMakePhoto(view: View) {
        val permission = Manifest.permission.CAMERA
        val permissions = arrayOf<String?>(permission)

        if (!ITSCore.hasPermissions(this, permission)) {
            ActivityCompat.requestPermissions(
                this, permissions, 1
            )
        } else {
            lastClickedViewId = view.getId()

            val id = view.getId()
            if (id == R.id.clFirstOnlineI) {
                if (!firstPhotoTaken)
                    launchCamera()
            } else if (id == R.id.clSecondOnlineI) {
                if (!secondPhotoTaken)
                    launchCamera()
            } else if (id == R.id.clThirdOnlineI) {
                launchCamera()
            } else if (id == R.id.clFourthOnlineI) {
                if (!fourthPhotoTaken)
                    launchCamera()
            }
        }
    }

    /**
     * binding must be inflated before readIntentData and setupViews. readIntentData must come
     * before setupViews, because the toolbar title needs dataTemplate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OrderCardDocumentBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Считывание данных c Intent
        readIntentData()

        // Настройка экрана
        setupViews()
    }
}
