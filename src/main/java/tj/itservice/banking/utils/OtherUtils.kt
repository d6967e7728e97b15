/*
 * Collects stateless helpers used across the app's screens: typed reads of intent extras and
 * bundle arguments on old and new API levels, date and number parsing and formatting, bitmap
 * scaling and compression to files or Base64, status-bar and toolbar setup, QR-code dialogs, and
 * keyboard hiding. Several helpers take no activity argument and act on
 * ITSCore.getCurrentActivity(), so they must run while a current activity is available. The
 * welcome overlay runs as a chain: showWelcomeScreenEdgeToEdge calls showWelcomeScreen, whose tap
 * or animation end leads to removeWelcomeView and then the caller's onRemove callback. The block
 * at the end repeats several extension functions as plain static calls that only forward to them.
 */
package tj.itservice.banking.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.scale
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.get
import androidx.core.view.size
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.FrameRowBinding
import databinding.QrBottomSheetBinding
import app.ui.binding.ToolbarBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.WriterException
import accounts.UserOptions
import accounts.UserProfile
import tj.itservice.banking.ITSCore
import tj.itservice.banking.R
import tj.itservice.banking.settings.PreferencesUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import org.json.JSONObject

object OtherUtils {

    /**
     * Launches the activity whose class this KClass refers to, copying every entry of bundle into
     * the intent; the default empty bundle adds no extras.
     */
    fun KClass<*>.startActivityWithExtras(
        context: Context,
        bundle: Bundle = bundleOf()
    ) {
        val intent = Intent(context, this.java)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    /**
     * On API 33 and later this uses the class-checked overload; older versions read the value
     * untyped and the safe cast turns a value of another type into null instead of throwing.
     */
    inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(key) as? T
        }
    }

    /**
     * Works like the intent version, but reads fragment or activity arguments from a Bundle.
     */
    inline fun <reified T : Parcelable> Bundle.getParcelableArgumentCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(key) as? T
        }
    }

    /**
     * Parses with inFormat and formats with outFormat, lowercasing the result so month names
     * appear in lower case. A null, empty or unparseable input is returned as it was, with null
     * becoming an empty string.
     */
    fun String?.reformatDateWithFormats(
        inFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
        outFormat: SimpleDateFormat = SimpleDateFormat("d MMMM", ITSCore.getAppLocale())
    ): String {
        return inFormat.parseDate(this)?.let { outFormat.format(it).lowercase() } ?: this.orEmpty()
    }

    /**
     * Null or empty input returns null without logging; only a ParseException is caught and
     * logged, so callers get null for any text the format rejects.
     */
    fun SimpleDateFormat.parseDate(str: String?): Date? {
        return try {
            if (str.isNullOrEmpty()) null else parse(str)
        } catch (e: ParseException) {
            Log.e("WtfParseInvalid", "$e")
            null
        }
    }

    /**
     * Logcat truncates long entries, so the text is split into 1000-character slices. For example,
     * a 2500-character message gives i = 0..2 and logs slices [0,1000), [1000,2000) and
     * [2000,2500), with min() clipping the last slice to the end.
     */
    fun Any?.logLongMessage(tag: String = "👽👽👽") {
        val charCount = 1000
        val message = this.toString()
        Log.e(tag, " ")
        Log.e(tag, "🔵🔵🔵===========$tag===========🔵🔵🔵")
        Log.e(tag, "  ")
        for (i in 0..(message.length / charCount)) {
            val tail = (i+1) * charCount
            Log.w(tag, message.substring(i * charCount, min(tail, message.length)))
        }
        Log.e(tag, "  ")
        Log.e(tag, "🔵🔵🔵===========$tag===========🔵🔵🔵")
        Log.e(tag, " ")
    }

    /**
     * Fits the bitmap into maxWidth × maxHeight while keeping its aspect ratio, using the smaller
     * of the two ratios. For example, 1000×500 gives ratios 0.48 and 0.72, so the factor is 0.48
     * and the result is 480×240. Images smaller than the box are enlarged, so 240×180 becomes
     * 480×360.
     */
    fun scaleBitmap(
        bitmap: Bitmap,
        maxWidth: Int = 480,
        maxHeight: Int = 360
    ): Bitmap {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height

        val widthRatio = maxWidth.toFloat() / originalWidth
        val heightRatio = maxHeight.toFloat() / originalHeight
        val scaleFactor = min(widthRatio, heightRatio)

        val newWidth = (originalWidth * scaleFactor).roundToInt()
        val newHeight = (originalHeight * scaleFactor).roundToInt()

        return bitmap.scale(newWidth, newHeight)
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into the app's external Pictures folder, naming it
     * with the current time in milliseconds. Any exception, including a failed write, gives null
     * instead of a file.
     */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap): File? {
        return try {
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (storageDir != null && !storageDir.exists()) {
                storageDir.mkdirs()
            }
            val fileName = "compressed_${System.currentTimeMillis()}.jpg"
            val file = File(storageDir, fileName)

            // use() closes the stream even if compress or flush throws, and the catch below then
            // turns that exception into null.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
            }
            file
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Serializable counterpart of getParcelableExtraCompat, with the same split by API level and
     * the same safe cast on older versions.
     */
    inline fun <reified T : Serializable?> Intent.getSerializableExtraCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }
    }

    /**
     * Serializable counterpart for Bundle arguments, split by API level in the same way.
     */
    inline fun <reified T : Serializable?> Bundle.getSerializableArgumentCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }
    }

    /**
     * A true flag asks for a light bar appearance, which means dark icons. The navigation bar flag
     * is applied only on API 26 and later.
     */
    fun Window.setBarIconColors(statusBarIconIsBlack: Boolean, navigationBarIconIsBlack: Boolean) {
        val decorView = this.decorView
        WindowInsetsControllerCompat(this, decorView).apply {
            isAppearanceLightStatusBars = statusBarIconIsBlack
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isAppearanceLightNavigationBars = navigationBarIconIsBlack
            }
        }
    }

    /**
     * Forwards to applyWindowStyle with no window, so it always styles the current activity's
     * window.
     */
    fun setWindowStyleWithColor(type: Int, color: Int = 0) {
        applyWindowStyle(type, color, null)
    }

    fun setWindowStyle(type: Int) {
        setWindowStyleWithColor(type, 0)
    }

    // Types 0/1: white or black bar, 2/3: app status bar colour, 4/5: the given colour;
    // even types use dark icons, odd types light ones.
    fun applyWindowStyle(type: Int, color: Int = 0, window: Window? = null) {
        // An explicit window takes precedence; otherwise the current activity's window is styled,
        // and the !! calls below require one of the two to exist. Type values outside 0–5 match no
        // branch and leave the window unchanged.
        val targetWindow: Window? = window ?: ITSCore.getCurrentActivity().window
        when (type) {
            0 ->
                targetWindow!!.setStatusBarColorAndIcons(Color.WHITE, true)
            1 ->
                targetWindow!!.setStatusBarColorAndIcons(Color.BLACK, false)
            2 ->
                targetWindow!!.setStatusBarColorAndIcons(ContextCompat.getColor(ITSCore.getCurrentActivity(), R.color.status_bar), true)
            3 ->
                targetWindow!!.setStatusBarColorAndIcons(ContextCompat.getColor(ITSCore.getCurrentActivity(), R.color.status_bar), false)
            4 ->
                targetWindow!!.setStatusBarColorAndIcons(color, true)
            5 ->
                targetWindow!!.setStatusBarColorAndIcons(color, false)
        }
    }

    /**
     * Lets a caller style a specific window, such as a dialog's, with color fixed at 0, so types 4
     * and 5 would set a zero colour here.
     */
    fun Window?.applyWindowStyleTo(type: Int) {
        applyWindowStyle(type, 0, this)
    }

    /**
     * Sets the status bar colour and uses one iconIsBlack flag for both the status bar and the
     * navigation bar icons (the latter on API 26+), so both bars always switch together.
     */
    fun Window.setStatusBarColorAndIcons(
        @ColorInt color: Int,
        iconIsBlack: Boolean
    ) {
        this.statusBarColor = color
        WindowInsetsControllerCompat(this, this.decorView).apply {
            isAppearanceLightStatusBars = iconIsBlack
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                isAppearanceLightNavigationBars = iconIsBlack
            }
        }
    }

    /**
     * The toolbar must contain a TextView with id toolbar_title, because the built-in title is
     * hidden by setupActionBar. Without a callback, the navigation button finishes the activity.
     */
    fun AppCompatActivity.setupToolbar(
        toolbar: Toolbar,
        title: String?,
        onNavigationClick: (() -> Unit)? = null
    ) {
        setSupportActionBar(toolbar)
        supportActionBar?.setupActionBar()
        toolbar.findViewById<TextView>(R.id.toolbar_title).text = title ?: ""
        toolbar.setNavigationOnClickListener {
            if (onNavigationClick != null) onNavigationClick() else finish()
        }
    }

    /**
     * Same flow as setupToolbar, but the title view comes from the binding instead of an id
     * lookup.
     */
    fun AppCompatActivity.setupToolbarBinding(
        toolBarBinding: ToolbarBinding,
        title: String?,
        onNavigationClick: (() -> Unit)? = null
    ) {
        setSupportActionBar(toolBarBinding.toolbar)
        supportActionBar?.setupActionBar()
        toolBarBinding.titleText.text = title ?: ""
        toolBarBinding.toolbar.setNavigationOnClickListener {
            if (onNavigationClick != null) onNavigationClick() else finish()
        }
    }

    /**
     * Shows the up arrow and makes it clickable; the click itself is handled by the toolbar
     * listeners set above. A null action bar is ignored.
     */
    fun ActionBar?.configureActionBar() {
        this?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    fun ActionBar?.hideActionBarTitle() {
        this?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Turns on the up button and hides the built-in title, leaving the toolbar's own title view to
     * show the text.
     */
    fun ActionBar?.setupActionBar() {
        configureActionBar()
        hideActionBarTitle()
    }

    /**
     * Formats the number with French grouping and a comma decimal separator, rounding half up to
     * between minFraction and maxFraction digits. For example, "1 234,5" is cleaned to "1234.5"
     * and becomes "1 234,50" (grouped with the French separator). Text with more than one
     * separator, such as "1,234.56", becomes "1.234.56", which fails to parse, so the method
     * returns "Invalid number".
     */
    fun formatNumber(
        str: String,
        minFraction: Int = 2,
        maxFraction: Int = 2
    ): String {
        // Keep only digits, dots and commas, then use a dot as the decimal separator
        val cleaned = Regex("[^\\d.,]").replace(str, "")
            .replace("\u00A0", "")
            .replace(',', '.')
            .toDoubleOrNull()

        // Parse to Double and format with appropriate fraction digits
        return cleaned?.let {
            val formatter = NumberFormat.getNumberInstance(Locale.FRANCE).apply {
                maximumFractionDigits = maxFraction
                minimumFractionDigits = minFraction
                roundingMode = RoundingMode.HALF_UP
            }
            formatter.format(it)
        } ?: "Invalid number"
    }

    /**
     * The input pattern is read with Locale.US so that digits and English month names parse the
     * same on every device; the output uses the app locale and is lowercased. A failed parse
     * returns the original string, or an empty one for null.
     */
    fun String?.reformatDateStrings(
        inForm: String,
        outForm: String
    ): String {
        val inputFormat = SimpleDateFormat(inForm, Locale.US)
        val outputFormat = SimpleDateFormat(outForm, ITSCore.getAppLocale())
        return inputFormat.parseDate(this)
            ?.let { outputFormat.format(it).lowercase() }
            ?: (this ?: "")
    }

    /**
     * Encodes a JSON payload holding the account, with the other fields empty, into a QR bitmap
     * and wraps it in a dialog with OK and Share buttons. Only a WriterException from QR
     * generation is caught and gives null; the caller must still call show() on the dialog it gets
     * back.
     */
    fun buildQrCodeDialog(account: String): AlertDialog? {
        return try {
            val activity = ITSCore.getCurrentActivity()
            val jsonObject = JSONObject().apply {
                put("Account", account)
                put("Card_number", "")
                put("Sum", "")
                put("Mnemonic", "")
                put("Purpose", "")
            }
            // The compact JSON string is the exact text placed in the QR code, so the key names
            // and order define what a scanner receives.
            val tokenFrom = jsonObject.toString()
            val bitmap: Bitmap = ITSCore.generateQrBitmap(tokenFrom)
            val qrImageView = ImageView(activity).apply {
                setImageBitmap(bitmap)
                adjustViewBounds = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            AlertDialog.Builder(activity)
                .setTitle(ITSCore.getLocalizedStringOrDefault(539, "Мой QR-Code"))
                .setView(qrImageView)
                .setPositiveButton(ITSCore.getLocalizedStringOrDefault(429, "ОК"))
                { dialog, _ ->
                    dialog.dismiss()
                }.setNegativeButton(ITSCore.getLocalizedStringOrDefault(213, "Поделиться"))
                { dialog, _ ->
                    ITSCore.shareQrImage(bitmap, "Мой QR-Code")
                    // Sharing runs first and the dialog is closed afterwards, so the share uses
                    // the bitmap already built for this dialog.
                    dialog.dismiss()
                }
                .create()
        } catch (e: WriterException) {
            Log.e("initMyQrCode", e.toString())
            null
        }
    }

    /**
     * Builds the bottom-sheet form of the same QR payload, with the account number shown under the
     * image; it returns an unshown dialog, or null on a WriterException.
     */
    fun buildQrBottomSheet(account: String): BottomSheetDialog? {
        return try {
            val activity = ITSCore.getCurrentActivity()
            val dialog = BottomSheetDialog(activity)
            val binding = QrBottomSheetBinding.inflate(LayoutInflater.from(activity))
            // setContentView must come before the next line, because the sheet container only
            // becomes the root's parent after this call.
            dialog.setContentView(binding.root)
            // clear the background tint of the sheet container
            (binding.root.parent as View).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT);

            binding.titleView.text = ITSCore.getLocalizedStringOrDefault(539, "Мой QR-Code")
            binding.shareText.text = ITSCore.getLocalizedStringOrDefault(213, "Поделиться")

            val jsonObject = JSONObject().apply {
                put("Account", account)
                put("Card_number", "")
                put("Sum", "")
                put("Mnemonic", "")
                put("Purpose", "")
            }
            val tokenFrom = jsonObject.toString()
            val bitmap: Bitmap = ITSCore.generateQrBitmap(tokenFrom)
            binding.qrImage.setImageBitmap(bitmap)
            // The click listener keeps a reference to this dialog and this bitmap, so sharing
            // always uses the QR code shown in this sheet.
            binding.shareButton.setOnClickListener {
                ITSCore.shareQrImage(bitmap, "Мой QR-Code")
                dialog.dismiss()
            }
            binding.accountView.text = account
            dialog
        } catch (e: WriterException) {
            Log.e("initMyQrCode", e.toString())
            null
        }
    }

    /**
     * Decodes the Base64 text, fits the image into maxWidth × maxHeight through scaleBitmap, and
     * encodes it again as PNG Base64. Both directions use NO_PADDING, and the !! throws if the
     * bytes do not decode to an image. The quality value 80 has no effect on PNG output.
     */
    fun rescaleBase64Image(base64String: String, maxWidth: Int = 480, maxHeight: Int = 360): String? {
        val imageBytes = Base64.decode(base64String, Base64.NO_PADDING)
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val scaledBitmap = scaleBitmap(bitmap!!, maxWidth, maxHeight)

        val outputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_PADDING)
    }

    /**
     * Cancelling the animation first stops its end action from firing a second removal. If removal
     * throws, onRemoved is skipped and the message is printed instead.
     */
    private fun removeWelcomeView(bindingToClear: FrameRowBinding, parentContainer: ViewGroup, onRemoved: ()->Unit, it: View) {
        try {
            bindingToClear.imageView.animate().cancel()
            bindingToClear.imageView.clearAnimation()
            parentContainer.removeView(bindingToClear.root)
            onRemoved()
        } catch (_: Exception) {
            println("cant remove")
        }
    }

    /**
     * Used as the end action of the zoom animation, so the overlay removes itself through the same
     * click path as a user tap.
     */
    private fun performClick(v: FrameRowBinding) {
        v.imageView.performClick()
    }

    /**
     * Only the edge-to-edge flow sets FLAG_FULLSCREEN, so the flag is cleared only when doMove
     * says it was added.
     */
    private fun clearFullscreenFlag(
        doMove: Boolean,
        activity: FragmentActivity
    ) {
        if (doMove) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Shows the greeting overlay only when all of these hold: the intent carries
     * welcomeScreen=true, greetings are loaded, the saved preference allows it, and the user
     * option is not "0". onRemove runs once the overlay goes away, or immediately if nothing is
     * shown.
     */
    fun showWelcomeScreen(activity: FragmentActivity,
                          onRemove: () -> Unit = {}
    ) {
        if (activity.intent.getBooleanExtra("welcomeScreen", false) && ITSCore.dataGreetings.isNotEmpty() && PreferencesUtils.getBoolean("WelcomeScreen", true) && UserOptions.getNameById("WelcomeScreen") != "0") {
            // Removing the extra means a later call with the same intent, for example after the
            // activity is recreated, does not show the greeting again.
            activity.intent.removeExtra("welcomeScreen")
            // Formatting as "HH" and then converting to Int and back strips the leading zero, so
            // 07 becomes "7"; the greetings' hours arrays must use that form to match.
            val hour = SimpleDateFormat("HH", Locale.US).format(Calendar.getInstance().time).toInt().toString()
            val main: ViewGroup = activity.findViewById<ViewGroup>(android.R.id.content)
            val imagem = FrameRowBinding.inflate(
                LayoutInflater.from(main.context), main, false
            )
            // Each greeting whose hours contain the current hour fills the same binding and adds
            // its root to the content view.
            for (i in 0 until ITSCore.dataGreetings.size) {
                val hours = ITSCore.dataGreetings[i].hours
                if (listOf(*hours).contains(hour)) {
                    val bitmap = ITSCore.dataGreetings[i].image
                    imagem.imageView.setImageBitmap(bitmap)
                    imagem.subtitleView.text = ITSCore.getLocalizedString(ITSCore.dataGreetings[i].wordId).replace("#name", UserProfile.firstName)
                    imagem.titleView.text = ITSCore.getLocalizedString(423)
                    imagem.imageView.setOnClickListener { removeWelcomeView(imagem, main, onRemove, it) }
                    // The image zooms to 1.3× over 4000 ms; when the animation ends normally it
                    // simulates a tap, which removes the overlay.
                    imagem.imageView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(4000).withEndAction { performClick(imagem) }
                    main.addView(imagem.root)
                }
            }
            // No parent means no greeting matched the current hour, so the overlay was never added
            // and the caller is notified immediately.
            if (imagem.root.parent == null) onRemove()
        } else {
            onRemove()
        }
    }

    /**
     * When edgeToEdge is true, the window goes fullscreen for the greeting, and the callback
     * passed to showWelcomeScreen clears the flag again once the overlay is removed or is not
     * shown.
     */
    fun showWelcomeScreenEdgeToEdge(activity: FragmentActivity, edgeToEdge: Boolean = false) {
        if (edgeToEdge) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        showWelcomeScreen(activity){clearFullscreenFlag(edgeToEdge, activity)}
    }

    /**
     * Assigns titles by index, so titles needs at least as many entries as the menu has items; a
     * null view is ignored.
     */
    fun BottomNavigationView?.setMenuTitles(titles: Array<String>) {
        this?.let {
            for (i in 0 until it.menu.size) {
                it.menu[i].title = titles[i]
            }
        }
    }

    /**
     * Uses Color.parseColor, which accepts forms such as #RRGGBB, #AARRGGBB and named colours;
     * anything it rejects, and null, gives null.
     */
    fun String?.parseColorOrNull(): Int? {
        if (this == null) return null
        return try {
            Color.parseColor(this)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * The time zone is set to UTC, so a "yyyy-MM-dd" string gives the milliseconds of UTC midnight
     * for that day whatever the device's zone is. Empty input and parse failures give null.
     */
    fun String?.parseDateToMillis(): Long? {
        if (this.isNullOrEmpty()) return null
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(this)?.time
        } catch (_: Exception) {
            null
        }
    }

    /**
     * createTempFile adds a unique part between the prefix and the .jpg suffix, so two calls in
     * the same second still get distinct files. Any exception gives null.
     */
    fun createImageFile(context: Context): File? {
        return try {
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Fits the image into 480×360, writes it as a JPEG at quality 80 to the public DCIM folder as
     * "compressed_" plus the original name, and returns that path. A null or missing path gives
     * null.
     */
    fun compressImageFile(path: String?, deleteOriginal: Boolean): String? {
        val file = path?.let { File(it) } ?: return null
        if (!file.exists()) return null

        val bitmap = BitmapFactory.decodeFile(path)

        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        // fit into 480x360 keeping the aspect ratio
        val scaleFactor = min(480f / width, 360f / height)

        val resizedBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (width * scaleFactor).toInt(),
            (height * scaleFactor).toInt(),
            false
        )

        val outputStream = ByteArrayOutputStream()
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)

        val outputFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            "compressed_${file.name}"
        )

        return try {
            FileOutputStream(outputFile).use { fos ->
                fos.write(outputStream.toByteArray())
            }

            // The original is deleted only after the new file is written, so a failed write leaves
            // the source in place.
            if (deleteOriginal) {
                file.delete()
            }

            outputFile.absolutePath
        } catch (e: IOException) {
            Log.e("Compress", "Error: ${e.message}")
            null
        }
    }

    /**
     * Falls back to 1.0, not 0, when the text is not a plain Double literal, which makes it a
     * neutral default for use as a multiplier.
     */
    fun parseDoubleOrOne(string:String):Double = string.toDoubleOrNull() ?: 1.0

    /**
     * Removes spaces and no-break spaces and turns a comma into a dot, then accepts only an
     * optional minus, digits and an optional fraction. For example, "1 234,5" gives 1234.5, while
     * "1.234,5" becomes "1.234.5" and returns default, as does ".5".
     */
    fun String.parseNumberOrNull(default: Double? = null): Double? {
        val cleaned = this
            .replace(" ", "")
            .replace("\u00A0", "")
            .replace(',', '.')
        return if (cleaned.matches(Regex("^-?\\d+(\\.\\d+)?$"))) {
            cleaned.toDouble()
        } else {
            default
        }
    }

    /**
     * Needs a focused view for its window token; with nothing focused it does nothing.
     */
    fun Activity.hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Uses the fragment's root view token, returning early before the view is created or after it
     * is destroyed; requireContext() throws if the fragment is detached.
     */
    fun Fragment.hideKeyboardFromFragment() {
        val view = this.view ?: return
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // The same members in the static form OtherUtils.x(receiver, ...) that most callers use; the JVM
    // names differ from the extensions' (same parameter types).
    @JvmName("logLongMessageOf") fun logLongMessage(message: Any?, tag: String = "👽👽👽") = message.logLongMessage(tag)
    /**
     * Each wrapper below forwards to the extension with the same name, so behaviour and defaults
     * match the functions above.
     */
    @JvmName("parseDateOf") fun parseDate(format: SimpleDateFormat, str: String?) = format.parseDate(str)
    @JvmName("reformatDateWithFormatsOf") fun reformatDateWithFormats(
        date: String?,
        inFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
        outFormat: SimpleDateFormat = SimpleDateFormat("d MMMM", ITSCore.getAppLocale())
    ) = date.reformatDateWithFormats(inFormat, outFormat)
    @JvmName("reformatDateStringsOf") fun reformatDateStrings(date: String?, inForm: String, outForm: String) =
        date.reformatDateStrings(inForm, outForm)
    /**
     * toolbar is declared nullable for static callers, but the !! means passing null throws a
     * NullPointerException.
     */
    @JvmName("setupToolbarOf") fun setupToolbar(
        activity: AppCompatActivity, toolbar: Toolbar?, title: String?, onNavigationClick: (() -> Unit)? = null
    ) = activity.setupToolbar(toolbar!!, title, onNavigationClick)
    @JvmName("setupToolbarBindingOf") fun setupToolbarBinding(
        activity: AppCompatActivity, toolBarBinding: ToolbarBinding, title: String?, onNavigationClick: (() -> Unit)? = null
    ) = activity.setupToolbarBinding(toolBarBinding, title, onNavigationClick)
    @JvmName("configureActionBarOf") fun configureActionBar(actionBar: ActionBar?) = actionBar.configureActionBar()
    @JvmName("setupActionBarOf") fun setupActionBar(actionBar: ActionBar?) = actionBar.setupActionBar()
    @JvmName("setMenuTitlesOf") fun setMenuTitles(view: BottomNavigationView?, titles: Array<String>) = view.setMenuTitles(titles)
    @JvmName("parseColorOrNullOf") fun parseColorOrNull(color: String?) = color.parseColorOrNull()
    @JvmName("hideKeyboardOf") fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
}
