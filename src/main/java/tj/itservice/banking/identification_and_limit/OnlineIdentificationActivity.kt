/*
 * Runs an identity-document photo flow: the user fills up to four photo slots, and the photos are
 * sent in one User_Identification_Request call. A tap on a slot checks the camera permission,
 * records the slot's view id in selectedViewId and starts the camera with a FileProvider output
 * URI. The result is cropped in ImageEditorDialog, saved, shown as a thumbnail, and then passed to
 * IdentifyDescriptionActivity, which can ask for a reshoot. The submit button checks that every
 * needed slot is filled, stores the photo URIs as intent extras and handles the server's answer.
 * That answer is success, a detour through SmsConfirmActivity, or an error toast.
 */
package tj.itservice.banking.identification_and_limit

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.ui.binding.SummaryBinding
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.SmsConfirmActivity
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.ImageEditorDialog
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

@SuppressLint("SetTextI18n")
class OnlineIdentificationActivity : AppCompatActivity() {
    private lateinit var binding: SummaryBinding
    var progressDialog: LoadingDialog? = null
    /**
     * Counts how many of the first three slots have been filled for the first time; updateProgress
     * reads it to pick the label and bar value.
     */
    private var step = 0
    /**
     * Read from the launching intent's "type" extra, default 0. Value 1 makes four photos
     * mandatory; value 2 hides the fourth slot in setupViews.
     */
    var identificationType:Int = 0
    private var currentPhotoPath: String? = null

    /**
     * Id of the view that started the current capture. storePhoto uses it to decide which slot a
     * new photo fills, so it must be set before launchCamera and must survive recreation.
     */
    private var selectedViewId = 0
    /**
     * Each taken flag turns true once its slot holds a stored photo and never goes back to false;
     * the URI fields beside them hold the saved file of the latest shot for that slot.
     */
    private var firstPhotoTaken = false
    private var secondPhotoTaken = false
    private var thirdPhotoTaken = false
    private var fourthPhotoTaken = false
    private var firstPhotoUri: Uri? = null
    private var secondPhotoUri: Uri? = null
    private var thirdPhotoUri: Uri? = null
    private var fourthPhotoUri: Uri? = null

    /**
     * Content URI handed to the camera as EXTRA_OUTPUT; onCameraResult crops from this URI rather
     * than from the returned intent.
     */
    private var cameraUri: Uri? = null

    /**
     * All four launchers are registered as property initialisers, so they exist before the
     * activity is started, as the Activity Result API requires.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onCameraResult(result)
    }
    private val descriptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onDescriptionResult(result)
    }

    /**
     * Used only for IdentificationResultActivity; whatever it returns, onResultFinished closes
     * this screen with RESULT_OK.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResultFinished(result)
    }
    private val smsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleSmsResult(result)
    }

    private var photoClickListener = View.OnClickListener { view ->
        onPhotoClick(view)
    }

    private var retakeClickListener = View.OnClickListener { view ->
        retakePhoto(view)
    }
    private var submitClickListener = View.OnClickListener { view ->
        onSubmitClick(view)
    }

    /**
     * Handles the return from SmsConfirmActivity. A missing result intent or a missing "mess"
     * extra ends here silently, and a code other than "1" only shows the toast and keeps the
     * screen open.
     */
    private fun handleSmsResult(result: ActivityResult) {

        val data = result.data ?: return

        if (data.hasExtra("mess")) {
            ITSCore.createStyledToast(this,data.getStringExtra("mess"),Toast.LENGTH_LONG)
            .show()

            if (data.getStringExtra("code") == "1") {
                // The "cbt" check picks the same success route as handleIdentificationResponse: a
                // result screen under that match, otherwise finish with RESULT_OK.
                if (StringChecks.isMatch("cbt")) {
                    val intent = Intent(this, IdentificationResultActivity::class.java)
                    intent.putExtra("msg", data.getStringExtra("mess"))
                    resultLauncher.launch(intent)
                } else {
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }


    /**
     * Turns a slot from "make photo" into "photo taken": it sets label text 415 and colour and
     * places the scaled bitmap in the slot's image view.
     */
    private fun showThumbnail(cl: ConstraintLayout, tv: TextView, iv: ImageView, bm: Bitmap) {
        tv.text = ITSCore.getLocalizedString(415)
        tv.textSize = 16f
        tv.setTextColor(resources.getColor(R.color.photoTakenText))
        if (StringChecks.isMatch("cbt")) {
            tv.visibility = View.VISIBLE
        }
        iv.setImageBitmap(bm)

        // Under "sanduk" the thumbnail is 200 dp wide and 120 dp high and the container keeps its
        // background; otherwise it is a 125 dp square and the background is removed.
        if (StringChecks.isMatch("sanduk")) {
            iv.layoutParams.height = ITSCore.getPxByDp(120).toInt()
            iv.layoutParams.width = ITSCore.getPxByDp(200).toInt()
        } else {
            cl.background = null
            iv.layoutParams.height = ITSCore.getPxByDp(125).toInt()
            iv.layoutParams.width = ITSCore.getPxByDp(125).toInt()
        }
    }

    /**
     * Advances the progress display by one step. The screen starts at "1 of 4" and 25 %, and each
     * newly filled slot moves it up: step 1 gives "2 of 4" and 50 %, step 2 gives 75 %, and step 3
     * gives 100 %. Step 3 also shows tvLabel117 and enables the submit button. Values above 3
     * match no branch and change nothing.
     */
    private fun updateProgress() {
        step++
        when (step) {
            1 -> {
                binding.tvLabel118.text = ITSCore.getLocalizedString(723) + " 2 " + ITSCore.getLocalizedString(724) + " 4"
                binding.tvLabel119.text = (50.toString() + " %")
                binding.progressBar.progress = 50
            }
            2 -> {
                binding.tvLabel118.text = ITSCore.getLocalizedString(723) + " 3 " + ITSCore.getLocalizedString(724) + " 4"
                binding.tvLabel119.text = (75.toString() + " %")
                binding.progressBar.progress = 75
            }
            3 -> {
                binding.tvLabel118.text = ITSCore.getLocalizedString(723) + " 4 " + ITSCore.getLocalizedString(724) + " 4"
                binding.tvLabel119.text = (100.toString() + " %")
                binding.progressBar.progress = 100
                binding.tvLabel117.visibility = View.VISIBLE
                binding.button1.isEnabled = true
            }
        }
    }

    /**
     * Opens the crop editor on the camera output; the callback may come off the main thread, so
     * storePhoto is posted to the UI thread because it touches views.
     */
    private fun cropImage(image: Uri?) {
        ImageEditorDialog(this, ImageEditorDialog.CropMode.CROP) { cropped ->
            runOnUiThread {
                // A null crop result throws here, so the editor must always deliver a bitmap.
                storePhoto(cropped!!)
            }
        }.showImage(image)
    }


    /**
     * Nothing happens when no camera app can handle ACTION_IMAGE_CAPTURE. When the image file
     * cannot be created, the only result is a log line.
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(packageManager) != null) {
            val photoFile = OtherUtils.createImageFile(this)
            if (photoFile != null) {
                currentPhotoPath = photoFile.absolutePath
                // The authority string must match the provider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                cameraUri = FileProvider.getUriForFile(
                    this, "tj.itservice.arvand.fileprovider", photoFile
                )

                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                cameraLauncher.launch(intent)
            } else {
                Log.e("Camera", "Photo file is null")
            }
        }
    }

    /**
     * Called when IdentificationResultActivity returns; the result code and data are ignored.
     */
    private fun onResultFinished(result: ActivityResult) {
        setResult(RESULT_OK, Intent())
        finish()
    }


    /**
     * Reuses the capture path with the clicked label's id as selectedViewId, so storePhoto
     * overwrites a slot only if that id matches one of its cases.
     */
    private fun retakePhoto(view: View) {
        selectedViewId = view.id
        launchCamera()
    }

    /**
     * Opens a zoom view of the photo stored for the slot whose image id matches; any other id does
     * nothing, and a slot with no photo passes a null URI.
     */
    private fun onPhotoClick(view: View) {
        if (view.id == R.id.ivFirstOnlineI) {
            zoomImage(firstPhotoUri)
        } else if (view.id == R.id.ivSecondOnlineI) {
            zoomImage(secondPhotoUri)
        } else if (view.id == R.id.ivThirdOnlineI) {
            zoomImage(thirdPhotoUri)
        } else if (view.id == R.id.ivFourthOnlineI) {
            zoomImage(fourthPhotoUri)
        }
    }

    /**
     * The check needs three photos, or four when identificationType is 1. Example: type 1 with
     * three slots filled shows toast 452 and sends nothing, even though the progress bar already
     * reads 100 %.
     */
    private fun onSubmitClick(view: View) {
        val isAllPhotosTaken = firstPhotoTaken && secondPhotoTaken && thirdPhotoTaken
        val isAllFourPhotosTaken =
            firstPhotoTaken && secondPhotoTaken && thirdPhotoTaken && fourthPhotoTaken
        if ((if (identificationType==1) isAllFourPhotosTaken else isAllPhotosTaken)) {
            progressDialog!!.show()
            // The URIs go onto the intent of ITSCore's current activity, not onto a new intent,
            // and they are written before the CallSoap object for the request is created.
            ITSCore.getCurrentActivity().intent.putExtra("firstPhotoUri", firstPhotoUri.toString())
            ITSCore.getCurrentActivity().intent.putExtra("secondPhotoUri", secondPhotoUri.toString())
            ITSCore.getCurrentActivity().intent.putExtra("thirdPhotoUri", thirdPhotoUri.toString())
            if (identificationType==1)
                ITSCore.getCurrentActivity().intent.putExtra("fourthPhotoUri", fourthPhotoUri.toString())
            // The SMS code starts empty on this first attempt; the same key is passed to
            // SmsConfirmActivity when the server asks for confirmation.
            ITSCore.getCurrentActivity().intent.putExtra("Security_SMS", "")
            CallSoap("User_Identification_Request") { result ->
                handleIdentificationResponse(result)
            }
        }else{

            ITSCore.createStyledToast(this, ITSCore.getLocalizedString(452), Toast.LENGTH_SHORT)
                        .show()
            }
        }

    /**
     * The first element of result is a status code: "1" means success, "2" means SMS confirmation
     * is needed, and anything else is an error. result[1] holds the message shown to the user, and
     * for "2" result[2] holds the wait time.
     */
    private fun handleIdentificationResponse(result: Array<String?>) {
        progressDialog!!.dismiss()
        Log.e("User_Identification_Res", result.contentToString())

        when (result[0]) {
            "1" -> {
                if (StringChecks.isMatch("cbt")) {
                    val intent = Intent(this, IdentificationResultActivity::class.java)
                    intent.putExtra("msg", result[1])
                    resultLauncher.launch(intent)
                } else {
                    // Sets the shared ITSCore.isReady flag before leaving, only on this non-"cbt"
                    // success path.
                    ITSCore.isReady = true
                    ITSCore.createStyledToast(this,result[1], Toast.LENGTH_LONG)
                        .show()
                    setResult(RESULT_OK, Intent())
                    finish()
                }
            }
            "2" -> {
                // The SMS screen gets the method name, document type and all photo URIs, so it can
                // repeat the same request once the code is entered.
                ITSCore.createStyledToast(applicationContext, result[1],Toast.LENGTH_LONG)
                    .show()
                val intent = Intent(applicationContext, SmsConfirmActivity::class.java)
                intent.putExtra("Security_SMS", "")
                intent.putExtra("timeWait", result[2])
                intent.putExtra("MethodName", "User_Identification_Request")
                intent.putExtra("typeDoc", identificationType)
                intent.putExtra("firstPhotoUri", firstPhotoUri.toString())
                intent.putExtra("secondPhotoUri", secondPhotoUri.toString())
                intent.putExtra("thirdPhotoUri", thirdPhotoUri.toString())
                if (identificationType==1)
                intent.putExtra("fourthPhotoUri", fourthPhotoUri.toString())
                smsLauncher.launch(intent)
            }
            else -> {

                // Errors leave the screen open with every slot and flag unchanged, so the user can
                // submit again.
                ITSCore.createStyledToast(this,result[1], Toast.LENGTH_LONG)
                    .show()

            }
        }
    }


    /**
     * A cancelled capture is ignored; the slot keeps its old photo, and a prefilled output file is
     * never read.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            cameraUri?.let { cropImage(it) }
        }
    }

    /**
     * Zoom mode only shows the image; the callback is empty because nothing comes back from
     * viewing.
     */
    private fun zoomImage(uri: Uri?) {
        ImageEditorDialog(this, ImageEditorDialog.CropMode.ZOOM) { image ->

        }.showImage(uri)
    }

    /**
     * Saves a cropped photo into the slot named by selectedViewId and then opens the description
     * screen for it.
     */
    private fun storePhoto(bitmap: Bitmap) {
        // The 480×360 copy is used only for the thumbnail; the file saved below comes from the
        // full cropped bitmap.
        val bitmapScale = OtherUtils.scaleBitmap(bitmap, 480, 360)
        // If saving fails, the method returns before any slot, flag or progress changes and before
        // the description screen opens.
        val file = OtherUtils.saveBitmapToFile(this, bitmap) ?: return
        val uri = file.toUri()

        val intent = Intent(ITSCore.getCurrentActivity(), IdentifyDescriptionActivity::class.java)
        intent.putExtra("file_name", file.name)

        // Each slot is reached either from its make-photo view or from its retake label
        when (selectedViewId) {
            R.id.makePhotoFirst, R.id.tvMakePhotoFirstOnlineI -> {
                // The progress bar moves only on the first fill of a slot, so a retake of a slot
                // replaces its photo and URI without counting twice.
                if (!firstPhotoTaken) {
                    updateProgress()
                }
                showThumbnail(binding.cLContainer66, binding.tvLabel123, binding.imageView119, bitmapScale)
                firstPhotoTaken = true
                firstPhotoUri = uri

                if (!StringChecks.isMatch("sanduk")) {
                    binding.imageView119.setOnClickListener(photoClickListener)
                    binding.tvLabel123.setOnClickListener(retakeClickListener)
                }
            }
            R.id.makePhotoSecond, R.id.tvMakePhotoSecondOnlineI -> {
                if (!secondPhotoTaken) {
                    updateProgress()
                }
                showThumbnail(binding.cLContainerA, binding.tvLabel124, binding.imageView120, bitmapScale)
                secondPhotoTaken = true
                secondPhotoUri = uri

                if (!StringChecks.isMatch("sanduk")) {
                    binding.imageView120.setOnClickListener(photoClickListener)
                    binding.tvLabel124.setOnClickListener(retakeClickListener)
                }
            }
            R.id.makePhotoThird, R.id.tvMakePhotoThirdOnlineI -> {
                if (!thirdPhotoTaken) {
                    updateProgress()
                }
                showThumbnail(binding.cLContainerB, binding.tvLabel125, binding.imageView121, bitmapScale)
                thirdPhotoTaken = true
                thirdPhotoUri = uri

                if (!StringChecks.isMatch("sanduk")) {
                    binding.imageView121.setOnClickListener(photoClickListener)
                    binding.tvLabel125.setOnClickListener(retakeClickListener)
                }

                // Only the third slot marks its file as "isSelf" for the description screen.
                intent.putExtra("isSelf", "true")
            }
            // The fourth slot never calls updateProgress, so the bar reflects only the first three
            // slots.
            R.id.makePhotoFourth, R.id.tvMakePhotoFourthOnlineI -> {
                showThumbnail(binding.cLContainerC, binding.tvLabel126, binding.imageView122, bitmapScale)
                fourthPhotoTaken = true
                fourthPhotoUri = uri

                if (!StringChecks.isMatch("sanduk")) {
                    binding.imageView122.setOnClickListener(photoClickListener)
                    binding.tvLabel126.setOnClickListener(retakeClickListener)
                }
            }
        }

        // The description screen opens after every stored photo, including those whose id matched
        // no slot.
        descriptionLauncher.launch(intent)
    }


    /**
     * When the description screen returns "action" = "reload", the camera opens again with the
     * same selectedViewId, so the new shot replaces that slot's photo.
     */
    private fun onDescriptionResult(result: ActivityResult) {
        if (result.data == null) return

        val data = result.data!!
        if (data.getStringExtra("action") == "reload") {
            launchCamera()
        }
    }

    /**
     * The example screen is chosen by the tag on the tapped view, and the document type is passed
     * along with it.
     */
    fun onClickExample(view: View) {
        val intent = Intent(this, IdentificationExampleActivity::class.java)
        intent.putExtra("whichExample", view.tag.toString())
        intent.putExtra("type", identificationType)
        startActivity(intent)
    }

    /**
     * When the camera permission is missing, it is requested with request code 1 and the method
     * returns before selectedViewId changes, so the tap has to be repeated.
     */
    fun onClickMakePhoto(view: View) {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        if (!ITSCore.hasPermissions(this, *permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1)
            return
        }

        selectedViewId = view.id

        if (view.id == R.id.makePhotoFirst) {

            // Under "sanduk" a filled slot can be shot again from its main view; otherwise a
            // filled slot ignores this tap.
            if (StringChecks.isMatch("sanduk"))
                launchCamera()
            else {
                if (!firstPhotoTaken) {
                    launchCamera()
                }
            }
        } else if (view.id == R.id.makePhotoSecond) {

            if (StringChecks.isMatch("sanduk"))
                launchCamera()
            else {
                if (!secondPhotoTaken) {
                    launchCamera()
                }
            }


        } else if (view.id == R.id.makePhotoThird) {

            if (StringChecks.isMatch("sanduk"))
                launchCamera()
            else {
                if (!thirdPhotoTaken) {
                    launchCamera()
                }
            }
        } else if (view.id == R.id.makePhotoFourth) {

            if (StringChecks.isMatch("sanduk"))
                launchCamera()
            else {
                if (!fourthPhotoTaken) {
                    launchCamera()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        OtherUtils.setupToolbar(this, binding.toolbarCommon122.toolbar, ITSCore.getLocalizedString(400))
        // Restores the capture state before setupViews, so a camera result after recreation still
        // has cameraUri and the right target slot.
        identificationType = intent.getIntExtra( "type", 0)
        savedInstanceState?.let {
            cameraUri = it.getParcelable("cameraUri")
            selectedViewId = it.getInt("selectedViewId")
            currentPhotoPath = it.getString("currentPhotoPath")
        }
        setupViews()
    }

    /**
     * Saves only the capture state; the taken flags, photo URIs and step counter are not part of
     * the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraUri", cameraUri)
        outState.putInt("selectedViewId", selectedViewId)
        outState.putString("currentPhotoPath", currentPhotoPath)
    }

    /**
     * Sets every label from localized string ids, starts the progress at "1 of 4" and 25 %, and
     * wires the submit button.
     */
    fun setupViews() {
        progressDialog =
            LoadingDialog(this, false, ITSCore.getLocalizedString(90))

        binding.tvLabel118.text = ITSCore.getLocalizedString(723) + " 1 " + ITSCore.getLocalizedString(724) + " 4"
        binding.tvLabel119.text = (25.toString() + " %")
        binding.progressBar.progress = 25
        binding.tvLabel117.text = Html.fromHtml(
            ITSCore.getLocalizedString(if (StringChecks.isMatch("sanduk")) 718 else 632),
            Html.FROM_HTML_MODE_COMPACT
        )
        binding.tvLabel120.text = ITSCore.getLocalizedString(633)
        binding.tvLabel123.text = ITSCore.getLocalizedString(428)
        binding.tvLabel124.text = ITSCore.getLocalizedString(428)
        binding.tvLabel125.text = ITSCore.getLocalizedString(428)
        binding.tvLabel126.text = ITSCore.getLocalizedString(428)
        binding.tvLabel5.text = ITSCore.getLocalizedString(412)
        binding.tvLabel113.text = ITSCore.getLocalizedString(412)
        binding.tvLabel114.text = ITSCore.getLocalizedString(412)
        binding.tvLabel116.text = ITSCore.getLocalizedString(412)
        binding.tvLabel.text = if (StringChecks.isMatch("cbt")) "1. " + ITSCore.getLocalizedString(425) else ITSCore.getLocalizedString(425)
        binding.tvLabel3.text = if (StringChecks.isMatch("cbt")) "2. " + ITSCore.getLocalizedString(426) else ITSCore.getLocalizedString(426)
        binding.tvLabel4.text = if (StringChecks.isMatch("cbt")) "3. " + ITSCore.getLocalizedString(427) else ITSCore.getLocalizedString(427)
        binding.tvLabel2.text = ITSCore.getLocalizedString(544)
        binding.button1.text = ITSCore.getLocalizedString(114)
        // Type 2 hides the fourth slot with its labels, which matches onSubmitClick requiring only
        // three photos for that type.
        if (identificationType==2){

            binding.tvLabel115.visibility=View.GONE
            binding.cLContainerC.visibility=View.GONE
            binding.tvLabel2.visibility=View.GONE
            binding.tvLabel116.visibility=View.GONE

        }
        binding.button1.setOnClickListener(submitClickListener)
    }


}
