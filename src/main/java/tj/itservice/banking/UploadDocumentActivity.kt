/*
 * Shows the documents listed in the global settings JSON, lets the user take or pick a photo for
 * each, crops it, uploads it, and opens ConfirmActivity once every required document is uploaded.
 * onCreate reads the template and the list, then builds one row per document. Tapping a row's
 * image saves that row's index, type and view in fields. The camera or gallery result, the crop
 * dialog and the upload callback all read those fields later. A successful upload of a required
 * row fills countDocumentMap, and submit goes on only when it equals countRequiredMap, which
 * rendering filled.
 */
package tj.itservice.banking

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import databinding.UploadDocumentBinding

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

import tj.itservice.banking.deposit.ConfirmActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.ImageEditorDialog
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class UploadDocumentActivity : AppCompatActivity() {

    private lateinit var binding: UploadDocumentBinding
    private lateinit var progressDialog: LoadingDialog

    private var previewView: ImageView? = null
    /**
     * Set in launchCamera before the camera starts. The camera result reads it because the photo
     * is written to this path and the result Intent's data is not used.
     */
    private var capturedPhotoPath: String? = null
    private var actionId: String = ""

    private var documentsList: JSONArray = JSONArray()
    private var prerequestData: JSONArray = JSONArray()
    private var documentType: String = ""
    /**
     * documentIndex, documentType and previewView always describe the most recently tapped row.
     * Crop and upload callbacks read them when they run, not when the pick started.
     */
    private var documentIndex: Int = 0

    /**
     * Keyed by document type, so rows that share a Document_Type share one stored file.
     */
    private val uploadedFiles = HashMap<String, File>()
    /**
     * Position to Document_Type for each row with IsRequired "1", filled once while rendering. Its
     * counterpart below gets the same entry after that row uploads successfully.
     */
    private val countRequiredMap = HashMap<Int, String>()
    private val countDocumentMap = HashMap<Int, String>()
    var dataTemplate: JSONObject = JSONObject()

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            capturedPhotoPath?.let { path ->
                val photoUri = Uri.fromFile(File(path))
                cropImage(photoUri)
            }
        }
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val imageUri: Uri? = result.data?.data
            imageUri?.let { cropImage(it) }
        }
    }

    /**
     * Handles the ConfirmActivity started from onSubmitClick. Result 1 is
     * Activity.RESULT_FIRST_USER, not RESULT_OK (-1). On that result, this screen passes 1 and
     * extra mess="1" to its own caller and closes. Any other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1) {
            val returnIntent = Intent()
            returnIntent.putExtra("mess", "1")
            setResult(1, returnIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UploadDocumentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        // Must run before the toolbar and rows are built, since both read dataTemplate and
        // documentsList.
        loadIntentData()

        OtherUtils.setupToolbar(this, binding.toolbar, dataTemplate.optString("Name"))

        renderDocuments()

        binding.submitButton.text = ITSCore.getLocalizedString(114)
        binding.submitButton.setOnClickListener { onSubmitClick() }
    }

    /**
     * Загружает данные из Intent и глобальных настроек
     */
    private fun loadIntentData() {
        val global = ITSCore.parseJsonObject(ITSCore.defaultJson)
        // Throws if the "dataTemplate" extra is missing (the !! operator) or is not valid JSON, so
        // the caller must always supply it.
        dataTemplate = intent.getStringExtra("dataTemplate")?.let { JSONObject(it) }!!

        documentsList = JsonUtils.optJsonArray(global, "DocumentsList")
        prerequestData = JsonUtils.optJsonArray(global, "PrerequestData")
        actionId = JsonUtils.optString(global, "APP")
    }

    /**
     * Рендерит список документов
     */
    private fun renderDocuments() {
        for (i in 0 until documentsList.length()) {
            val document = documentsList.getJSONObject(i)
            addDocumentItem(i, binding.llDocument, document)
        }
    }

    /**
     * Добавляет один элемент документа
     */
    private fun addDocumentItem(position: Int, container: LinearLayout, document: JSONObject) {
        // The row's position is the key in both count maps, so it must match the index in
        // documentsList that uploadImage later reads.
        val view = LayoutInflater.from(this).inflate(R.layout.identify_item, container, false)

        val txtName = view.findViewById<TextView>(R.id.txt_name)
        val imgView = view.findViewById<ImageView>(R.id.img_view)
        val txtSample = view.findViewById<TextView>(R.id.txt_sample)
        txtSample.text = ITSCore.getLocalizedString(412)
        Log.e("addDocumentItem: ", document.toString())
        val name = document.optString("Name")

        // Создание форматированного текста с красным и жирным стилем
        val spannableString = SpannableStringBuilder()
        spannableString.append(name)

        val isRequired = document.optString("IsRequired")
        if (isRequired == "1") {
            // getString throws if a required document has no Document_Type.
            countRequiredMap[position] = document.getString("Document_Type")
            val redBoldText = SpannableString("*").apply {
                setSpan(
                    ForegroundColorSpan(Color.RED),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Required rows end with " *", styled red and bold over its single character.
            spannableString.append(" ").append(redBoldText)
        }

        txtName.text = spannableString

        txtSample.setOnClickListener { onSampleClick(document) }
        imgView.setOnClickListener { onDocumentPickClick(position, document, imgView) }

        container.addView(view)
    }

    private fun onSampleClick(document: JSONObject) {
        val sampleUrl = document.optString("Sample_Url")
        val documentName = document.optString("Name")
        showImagePreview(sampleUrl, documentName)
    }

    /**
     * Saves this row as the target of the next upload before offering sources, because the upload
     * result is applied to whatever these fields hold then.
     */
    private fun onDocumentPickClick(position: Int, document: JSONObject, v: ImageView) {
        documentIndex = position
        documentType = document.getString("Document_Type")
        previewView = v
        val isGalleryRequired = document.optString("GalleryEnabled")
        showImageSourceDialog(isGalleryRequired)
    }

    /**
     * Reads the whole file into memory. NO_WRAP gives one line with no line breaks. Any read error
     * returns null, and uploadImage then sends an empty string.
     */
    private fun encodeFileToBase64(file: File): String? {
        return try {
            val inputStream = file.inputStream()
            val bytes = inputStream.readBytes()
            inputStream.close()
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun cropImage(image: Uri) {
        // The editor hands back a Bitmap, which is moved to the UI thread and uploaded. Camera and
        // gallery results both come through here.
        val imageEditorDialog = ImageEditorDialog(this, ImageEditorDialog.CropMode.CROP) { croppedFile ->
            runOnUiThread {
                showCroppedBitmap(croppedFile,this)
            }
        }
        imageEditorDialog.showImage(image)
    }

    private fun showCroppedBitmap(bitmap: Bitmap?, activity: UploadDocumentActivity) {
        bitmap?.let {
            activity.uploadImage(bitmap!!)  // Загружаем изображение после завершения кадрирования
        }
    }

    private fun showImagePreview(urlImage: String, text: String) {
        val previewDialog = Dialog(this).apply {
            setContentView(R.layout.image_dialog)
            findViewById<TextView>(R.id.name).text = text
            // A transparent window background lets only the layout's own shape show.
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            Glide.with(this@UploadDocumentActivity).load(urlImage).into(findViewById<ImageView>(R.id.img_view))
            val closeButton = findViewById<View>(R.id.close_btn)
            closeButton.setOnClickListener { dismiss() }
        }
        previewDialog.show()
    }

    private fun launchCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Nothing happens if no app can take a picture or the image file can't be created.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            val photoFile: File? = OtherUtils.createImageFile(this)
            if (photoFile != null) {
                capturedPhotoPath = photoFile.absolutePath
                // The camera app gets a content URI for the file and writes the full image there.
                // The result is then read through capturedPhotoPath.
                val photoURI = FileProvider.getUriForFile(this, "tj.itservice.arvand.fileprovider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                cameraLauncher.launch(takePictureIntent)
            }
        }
    }

    private fun launchGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        galleryLauncher.launch(intent)
    }

    private fun uploadImage(fileBig: Bitmap) {
        progressDialog.show()
        // If the bitmap can't be saved, the spinner closes and nothing is sent, so the row keeps
        // its old state.
        val file:File? = OtherUtils.saveBitmapToFile(this, fileBig);
        if(file==null){
            progressDialog.dismiss()
            return
        }
        val base64String = encodeFileToBase64(file) ?: ""
        // The upload parameters are not passed to CallSoap as arguments. They are put as extras on
        // the intent of the activity ITSCore reports as current.
        ITSCore.getCurrentActivity().intent.putExtra("Base64", base64String)
        ITSCore.getCurrentActivity().intent.putExtra("DocType", documentType)
        ITSCore.getCurrentActivity().intent.putExtra("ActionID", actionId)

        CallSoap("Upload_User_Docs_For_Request") { r ->
            progressDialog.dismiss()
            try {
                // The response's second element is parsed as JSON. Code "1" means success, and
                // anything else shows its Message. A parse or other exception is only printed, so
                // the row stays unmarked.
                val json = ITSCore.parseJsonObject(r[1])
                if (json.optString("Code") == "1") {
                    uploadedFiles[documentType] = file
                    val document = JsonUtils.optJsonObject(documentsList, documentIndex)
                    // Only required rows are counted. An uploaded optional row never enters
                    // countDocumentMap, so it never gets the view option in the source dialog.
                    if (JsonUtils.optString(document, "IsRequired") == "1") {
                        countDocumentMap[documentIndex] = documentType
                    }
                    previewView!!.scaleType = ImageView.ScaleType.CENTER_CROP
                    // Each success overwrites this one saved path, so it holds the latest uploaded
                    // file whatever its type.
                    ITSCore.saveValue("User_Identification_Res1", file.absolutePath)
                    Glide.with(this)
                        .load(file)
                        .into(previewView!!)
                } else {
                    Toast.makeText(this, JsonUtils.optString(json, "Message"), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun showImageSourceDialog(isGalleryRequired: String) {
        val options = mutableListOf<String>()

        // Добавляем опцию "Посмотреть фото", если нужно
        if (countDocumentMap[documentIndex] == documentType) {
            options.add(ITSCore.getLocalizedStringOrDefault(622, "Посмотреть фото"))
        }
        options.add(ITSCore.getLocalizedStringOrDefault(238, "Камера"))
        // Gallery appears only for the exact text "True". Camera is always offered.
        if (isGalleryRequired == "True") {
            options.add(ITSCore.getLocalizedStringOrDefault(236, "Галерея"))
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("Выберите опцию")
            .setItems(options.toTypedArray()) { _, which ->
                when (options[which]) {
                    // The choice is matched by its label text, so the labels must be built the
                    // same way as when the list was made.
                    ITSCore.getLocalizedStringOrDefault(622, "Посмотреть фото") -> {
                        val uploadedFile = uploadedFiles[documentType]
                        if (uploadedFile != null && uploadedFile.exists()) {
                            zoomImage(uploadedFile)  // Zoom фотографию
                        } else {
                            Toast.makeText(this, "Фото не выбрано или отсутствует", Toast.LENGTH_SHORT).show()
                        }
                    }
                    ITSCore.getLocalizedStringOrDefault(238, "Камера") -> launchCamera()
                    ITSCore.getLocalizedStringOrDefault(236, "Галерея") -> launchGallery()
                }
            }
            .show()
    }

    private fun onSubmitClick() {
        // Only logs each mismatch and does not block anything. The decision comes from the
        // comparison below.
        for ((key, value) in countDocumentMap) {
            if (countRequiredMap[key] != value) {
                // Найдено неравенство
                Log.e("Mismatch", "Key: $key, Value in countDocumentMap: $value, Value in countRequiredMap: ${countRequiredMap[key]}")
            }
        }
        val type = intent.getStringExtra("type") ?: ""
        // Set equality of entries: every required position must be uploaded with its exact type.
        // For example, required {0:"A", 2:"B"} against uploaded {0:"A"} fails and shows the toast.
        // With no required rows, both maps are empty, so submit goes on at once.
        if (countDocumentMap.entries == countRequiredMap.entries) {
            val intent = Intent(this, ConfirmActivity::class.java)
            intent.putExtra("dataTemplate", dataTemplate.toString())
            intent.putExtra("type", type)
            intent.putExtra("app", actionId)
            // Request code 0. The result comes back through onActivityResult.
            startActivityForResult(intent, 0)
        } else {
            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(452), Toast.LENGTH_SHORT).show()
        }
    }

    private fun zoomImage(file: File) {
        try {
            // Преобразуем файл в Uri
            val uri = Uri.fromFile(file)
            // ZOOM mode opens the stored upload for viewing. A failure opening it shows a toast
            // instead of crashing.
            val imageEditorDialog = ImageEditorDialog(this, ImageEditorDialog.CropMode.ZOOM) { croppedFile ->
                // Вызываем функцию, когда файл готов (в данном случае для зума)
                onZoomResult(croppedFile)
            }
            imageEditorDialog.showImage(uri) // Показать фото
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Ошибка открытия файла", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onZoomResult(croppedFile: Bitmap?) {
    }
}
