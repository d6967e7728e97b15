/*
 * Shows an image in a full-window dialog, either in a crop view with rotate, flip and save
 * controls or in a zoom view, chosen once by the CropMode given at construction. showImage hands a
 * local Uri to both views, while loadUrl fetches a remote image with Glide into the zoom view and
 * shows a progress indicator until loading finishes. Both methods switch visibility through
 * setCroppingVisible and then show the dialog. Tapping the caption passes the crop view's cropped
 * bitmap to saveBitmap and closes the dialog; tapping the image closes it without saving.
 */
package tj.itservice.banking.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.binding.ImageCropBinding
import tj.itservice.banking.R

/**
 * Создание класс для отображение диалог окна для обрязки и показа изображении
 */
class ImageEditorDialog(
    context: Context,
    private val open: CropMode = CropMode.CROP,
    private val saveBitmap: (Bitmap?) -> Unit = {
        // Default Implementation
    }
) : Dialog(context, R.style.imageEditorDialog) {

    private val binding: ImageCropBinding

    enum class CropMode { CROP,ZOOM }

    init {
        binding = ImageCropBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Lets the window lay out behind the system bars; the following call deals with the top
        // inset.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        InsetsUtils.applyTopInsetPadding(binding.root)
        binding.image.setOnClickListener { dismiss() }
        // Thumbnail flips, overlay rotates by -90 degrees and icon by 90; all act on the crop
        // view, so they matter only in CROP mode, where that view is visible.
        binding.thumbnail.setOnClickListener { binding.cropView.flipImageHorizontally() }
        binding.overlay.setOnClickListener { binding.cropView.rotateImage(-90) }
        binding.icon.setOnClickListener { binding.cropView.rotateImage(90) }
    }

    // Crop view, caption and controls are visible together, and the zoom view takes their place
    // when isCropped is false.
    private fun setCroppingVisible(isCropped: Boolean) {
        binding.cropView.visibility = if (isCropped) View.VISIBLE else View.GONE
        binding.caption.visibility = if (isCropped) View.VISIBLE else View.GONE
        binding.controls.visibility = if (isCropped) View.VISIBLE else View.GONE
        binding.zoomView.visibility = if (isCropped) View.GONE else View.VISIBLE
    }

    /**
     * Метод для отображения изображения uri
     *
     * @param image  изображение uri
     */
    fun showImage(image: Uri?) {
        // A null Uri does nothing, and the dialog is not shown.
        if (image != null) {
            // Both views get the image, so it is already loaded in whichever view the mode leaves
            // visible.
            binding.cropView.setImageUriAsync(image)
            binding.zoomView.setImageURI(image)
            if (open == CropMode.ZOOM) {
                setCroppingVisible(false)
            } else if (open == CropMode.CROP) {
                setCroppingVisible(true)
            }
            binding.image.setOnClickListener { dismiss() }
            binding.caption.setOnClickListener {
                // The default saveBitmap does nothing, so without one this tap only closes the
                // dialog.
                saveBitmap.invoke(binding.cropView.getCroppedImage())
                dismiss()
            }
            show()
        }
    }

    /**
     * Метод для отоброжение изображении из ссилка
     *
     * @param url ссылка изображение
     */
    fun loadUrl(url: String) {
        if (open == CropMode.ZOOM) {
            setCroppingVisible(false)
        } else if (open == CropMode.CROP) {
            setCroppingVisible(true)
        }

        // Progress is hidden again in both Glide callbacks, on success and on failure.
        binding.progress.visibility = View.VISIBLE
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.zoomView.setImageDrawable(resource)
                binding.progress.visibility = View.GONE
                // Returning false lets Glide also deliver the drawable to binding.zoomView.
                return false
            }

            // Returning false leaves failure handling to Glide's target; only the progress
            // indicator is reset here.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                binding.progress.visibility = View.GONE
                return false
            }
        }).into(binding.zoomView)
        // Shown at once, before the image arrives, with progress visible.
        show()
    }
}
