/*
 * Loads remote images with Glide into ImageViews or into Drawable and Bitmap callbacks, and turns
 * views into shareable JPEG files. Each ImageView loader cancels the view's earlier request and
 * saves its scale type. It then shows a loader drawable at CENTER_INSIDE and calls loadIntoView.
 * That target restores the saved scale type, empties the view and passes the drawable or null to a
 * private setter, which applies the final scale mode or the error resource. The callback loaders
 * report null synchronously for a missing url and otherwise answer from Glide's callbacks.
 */
package tj.itservice.banking.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import tj.itservice.banking.R

/**
 * Holds no fields; the only per-view state is the Glide request kept in the view's tag and the
 * scale type captured inside each load's callbacks.
 */
object ImageUtils {
    /**
     * Загрузка изображения в ImageView с показом лоадера
     * */
    fun ImageView.loadImageWithPlaceholder(
        url: String?,
        @DrawableRes error: Int? = null,
        @DrawableRes placeholder: Int? = null
    ){
        // Shows the loader at CENTER_INSIDE, then leaves both the loaded image and the error
        // resource in whatever scale type the view had before the call.
        try {
            // Must run before scaleType is read below. Clearing fires the earlier target's
            // onLoadCleared, which restores that load's saved scale type, so originalScale gets
            // the view's own mode rather than the previous loader's CENTER_INSIDE. That callback
            // also sets the error image, which the placeholder below replaces.
            Glide.with(context).clear(this) //отменили прежнюю загрузку в этот ImageView
            //Анимированный загрузчик

            var placeholderDrawable = ContextCompat.getDrawable(context, placeholder ?: R.drawable.loader_animated)
            // The safe cast yields null for anything that is not an AnimationDrawable, so a static
            // placeholder resource falls through to errorDrawable. When placeholder is given, both
            // lookups resolve that same resource. start() is required because an AnimationDrawable
            // does not run by itself.
            placeholderDrawable = (placeholderDrawable as? AnimationDrawable)?.apply { start() }

            //Обычная иконка
            val errorDrawable = ContextCompat
                .getDrawable(context, placeholder ?: R.drawable.image_placeholder)

            val originalScale = scaleType //текущий scaleType ImageView
            // CENTER_INSIDE never scales up, so a small loader keeps its own size inside a large
            // view.
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            //Временно ставим анимацию или заглушку (чтобы показать лоадер)
            setImageDrawable(placeholderDrawable ?: errorDrawable)

            // Returns at once; the lambda runs later from Glide's callback with the drawable or
            // null, after loadIntoView has already restored originalScale.
            loadIntoView(url, originalScale){
                drawable -> setImageOrPlaceholderNoScale(this@loadImageWithPlaceholder, error, drawable)
            }
        } catch (e: Exception) {
            // An exception while preparing, such as Glide.with on a destroyed Activity, is only
            // logged, and the view keeps whatever it showed at that moment.
            e.printStackTrace()
        }
    }

    fun ImageView.loadImageWithPlaceholderDefault(
        url: String?,
        @DrawableRes error: Int? = null,
        @DrawableRes placeholder: Int? = null
    ){
        // Same sequence as loadImageWithPlaceholder, except that a loaded image is stretched with
        // FIT_XY; the error resource keeps the restored scale type.
        try {
            Glide.with(context).clear(this) //отменили прежнюю загрузку в этот ImageView
            //Анимированный загрузчик

            var placeholderDrawable = ContextCompat.getDrawable(context, placeholder ?: R.drawable.loader_animated)
            placeholderDrawable = (placeholderDrawable as? AnimationDrawable)?.apply { start() }

            //Обычная иконка
            val errorDrawable = ContextCompat
                .getDrawable(context, placeholder ?: R.drawable.image_placeholder)

            val originalScale = scaleType //текущий scaleType ImageView
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            //Временно ставим анимацию или заглушку (чтобы показать лоадер)
            setImageDrawable(placeholderDrawable ?: errorDrawable)

            loadIntoView(url, originalScale){
                drawable -> setImageOrPlaceholder(this@loadImageWithPlaceholderDefault, error, drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ImageView.loadImageCenterCrop(
        url: String?,
        @DrawableRes error: Int? = null,
        @DrawableRes placeholder: Int? = null
    ){
        // Same flow, and a loaded image is set to CENTER_CROP. Example: a 200x100 image in a
        // 100x100 view scales by max(100/200, 100/100) = 1, so it stays 200x100 and 50 px are cut
        // from each side.
        try {
            Glide.with(context).clear(this) //отменили прежнюю загрузку в этот ImageView
            //Анимированный загрузчик

            var placeholderDrawable = ContextCompat.getDrawable(context, placeholder ?: R.drawable.loader_animated)
            placeholderDrawable = (placeholderDrawable as? AnimationDrawable)?.apply { start() }

            //Обычная иконка
            val errorDrawable = ContextCompat
                .getDrawable(context, placeholder ?: R.drawable.image_placeholder)

            val originalScale = scaleType //текущий scaleType ImageView
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            //Временно ставим анимацию или заглушку (чтобы показать лоадер)
            if (placeholderDrawable != null) {
                setImageDrawable(placeholderDrawable)
            } else setImageDrawable(errorDrawable)
            setImageDrawable(placeholderDrawable ?: errorDrawable)

            loadIntoView(url, originalScale){
                drawable -> setImageCenterCrop(this@loadImageCenterCrop, error, drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ImageView.loadImageCenterInside(
        url: String?,
        @DrawableRes error: Int? = null,
        @DrawableRes placeholder: Int? = null
    ){
        // Same flow, and the final mode matches the loader's, so only images larger than the view
        // shrink. Example: 400x200 in 100x100 becomes 100x50, while 50x25 stays 50x25.
        try {
            Glide.with(context).clear(this) //отменили прежнюю загрузку в этот ImageView
            //Анимированный загрузчик

            var placeholderDrawable = ContextCompat.getDrawable(context, placeholder ?: R.drawable.loader_animated)
            placeholderDrawable = (placeholderDrawable as? AnimationDrawable)?.apply { start() }

            //Обычная иконка
            val errorDrawable = ContextCompat
                .getDrawable(context, placeholder ?: R.drawable.image_placeholder)

            val originalScale = scaleType //текущий scaleType ImageView
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            //Временно ставим анимацию или заглушку (чтобы показать лоадер)
            setImageDrawable(placeholderDrawable ?: errorDrawable)

            loadIntoView(url, originalScale){
                drawable -> setImageCenterInside(this@loadImageCenterInside, error, drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ImageView.loadImageFitCenter(
        url: String?,
        @DrawableRes error: Int? = null,
        @DrawableRes placeholder: Int? = null
    ){
        // Same flow with FIT_CENTER, which also enlarges small images: 50x25 in a 100x100 view
        // becomes 100x50, centred.
        try {
            Glide.with(context).clear(this) //отменили прежнюю загрузку в этот ImageView
            //Анимированный загрузчик

            var placeholderDrawable = ContextCompat.getDrawable(context, placeholder ?: R.drawable.loader_animated)
            placeholderDrawable = (placeholderDrawable as? AnimationDrawable)?.apply { start() }

            //Обычная иконка
            val errorDrawable = ContextCompat
                .getDrawable(context, placeholder ?: R.drawable.image_placeholder)

            val originalScale = scaleType //текущий scaleType ImageView
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            //Временно ставим анимацию или заглушку (чтобы показать лоадер)
            setImageDrawable(placeholderDrawable ?: errorDrawable)

            loadIntoView(url, originalScale){
                drawable -> setImageFitCenter(this@loadImageFitCenter, error, drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ImageView.loadImageFitEnd(
        url: String?,
        @DrawableRes error: Int? = null,
        @DrawableRes placeholder: Int? = null
    ){
        // Same flow with FIT_END, which scales like FIT_CENTER but aligns to the bottom/right
        // edge: 200x100 in 100x100 becomes 100x50 drawn along the bottom.
        try {
            Glide.with(context).clear(this) //отменили прежнюю загрузку в этот ImageView
            //Анимированный загрузчик

            var placeholderDrawable = ContextCompat.getDrawable(context, placeholder ?: R.drawable.loader_animated)
            placeholderDrawable = (placeholderDrawable as? AnimationDrawable)?.apply { start() }

            //Обычная иконка
            val errorDrawable = ContextCompat
                .getDrawable(context, placeholder ?: R.drawable.image_placeholder)

            val originalScale = scaleType //текущий scaleType ImageView
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            //Временно ставим анимацию или заглушку (чтобы показать лоадер)
            if (placeholderDrawable != null) {
                setImageDrawable(placeholderDrawable)
            } else setImageDrawable(errorDrawable)
            setImageDrawable(placeholderDrawable ?: errorDrawable)

            loadIntoView(url, originalScale){
                    drawable -> setImageFitEnd(this@loadImageFitEnd, error, drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Загрузка изображения без ImageView,
     * результат передаётся в onDrawableLoaded
     * */
    fun loadDrawable(
        context: Context,
        url: String?,
        @DrawableRes error: Int? = null,
        @DrawableRes placeholder: Int? = null,
        onDrawableLoaded: (Drawable?) -> Unit
    ){
        // A null or empty url invokes the callback before Glide is touched, so it runs before
        // loadDrawable returns.
        if (url.isNullOrEmpty()){ onDrawableLoaded(null); return }


        var placeholderDrawable = ContextCompat.getDrawable(context, placeholder ?: R.drawable.loader_animated)
        placeholderDrawable = (placeholderDrawable as? AnimationDrawable)?.apply { start() }

        //Обычная иконка
        val errorDrawable = ContextCompat
            .getDrawable(context, placeholder ?: R.drawable.image_placeholder)

        // A CustomTarget built without a size makes Glide decode at the original size. The
        // callback only ever receives the final drawable or null, never the placeholder or error
        // drawables configured here.
        Glide.with(context).load(url)
            .placeholder(placeholderDrawable ?: errorDrawable)
            .error(error ?: R.drawable.no_image)
            .into(object: CustomTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) { onDrawableLoaded(resource) }
                // Also fires when Glide clears the request after a success, for example when the
                // Activity behind context is destroyed. A caller can therefore get the drawable
                // first and null later, and should stop using the drawable then.
                override fun onLoadCleared(placeholder: Drawable?) { onDrawableLoaded(null) }
                override fun onLoadFailed(errorDrawable: Drawable?) { onDrawableLoaded(null) }
            })
    }

    fun loadBitmap(
        context: Context,
        url: String?,
        onBitmapLoaded: (Bitmap?) -> Unit
    ){
        // Same synchronous null as loadDrawable for a missing url.
        if (url.isNullOrEmpty()){ onBitmapLoaded(null); return }

        try {
            // asBitmap forces a Bitmap decode, so an animated image yields only its first frame.
            Glide.with(context).asBitmap().load(url)
                .into(object : CustomTarget<Bitmap>(){
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) { onBitmapLoaded(resource) }

                    // Can follow a successful onResourceReady when the request is cleared later,
                    // so a caller may see its bitmap replaced by null.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        onBitmapLoaded(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onBitmapLoaded(null)
                    }
                })
        } catch (e: Exception) {
            // Covers exceptions thrown while starting the request, such as Glide.with on a
            // destroyed Activity, so the caller still hears back once with null.
            onBitmapLoaded(null)
            e.printStackTrace()
        }

    }

    /**
     * Unlike loadBitmap, both failure and clear deliver the no_image bitmap instead of null. Null
     * still arrives for a missing url, or if that resource cannot be resolved. With no try/catch
     * here, exceptions from Glide.with reach the caller.
     */
    fun loadBitmapWithFallback(
        context: Context,
        url: String?,
        onBitmapLoaded: (Bitmap?) -> Unit
    ){
        if (url.isNullOrEmpty()){ onBitmapLoaded(null); return }

        // Rasterised once at the drawable's intrinsic size, so every failure or clear of this
        // request hands out the same Bitmap instance.
        val placeholderBitmap = ContextCompat
            .getDrawable(context, R.drawable.no_image)?.toBitmap()

        Glide.with(context)
            .asBitmap()
            .load(url)
            .error(placeholderBitmap)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) = onBitmapLoaded(resource)

                override fun onLoadCleared(placeholder: Drawable?) {
                    onBitmapLoaded(placeholderBitmap)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable); onBitmapLoaded(placeholderBitmap)
                }
            })
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its laid-out size, at 4 bytes per pixel; a
     * 1080x1920 view needs 8,294,400 bytes, about 8.3 MB. It must be called after layout, because
     * a width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    fun View.captureView(): Bitmap{
        val bitmap = Bitmap.createBitmap(
            /* width = */ width,
            /* height = */ height,
            /* config = */ Bitmap.Config.ARGB_8888
        )

        val canvas = android.graphics.Canvas(bitmap)
        draw(canvas)
        return bitmap
    }

    /**
     * A null receiver does nothing. Otherwise the bitmap is written as a JPEG at quality 100 to
     * the external cache and exposed through a content URI, then offered in the system chooser; a
     * non-empty message travels as EXTRA_TEXT.
     */
    fun Bitmap?.shareBitmap(context: Context, shareTitle: String? = null, message: String = ""){
        this?.let { bitmap ->
            val file = File(context.externalCacheDir, "screenshot_${System.currentTimeMillis()}.jpg")
            // use closes the stream before the URI is built, so the receiving app reads a fully
            // written file.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            // FileProvider throws IllegalArgumentException unless a provider with exactly this
            // authority is declared and its paths cover the external cache directory.
            val uri = FileProvider.getUriForFile(context, "tj.itservice.arvand.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                if (message.isNotEmpty())
                    putExtra(Intent.EXTRA_TEXT, message)

                putExtra(Intent.EXTRA_STREAM, uri)
                // Without this grant the receiving app cannot open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // startActivity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, which is not
            // set here, so this expects an Activity context. The fixed title is used when
            // shareTitle is null.
            context.startActivity(Intent.createChooser(intent, shareTitle ?: "Поделиться"))
        }
    }

    // The same members in the static form ImageUtils.x(view, ...) that most callers use; the JVM
    // names differ from the extensions' (same parameter types).
    @JvmName("loadImageWithPlaceholderOf")
    fun loadImageWithPlaceholder(view: ImageView?, url: String?, @DrawableRes error: Int? = null, @DrawableRes placeholder: Int? = null) =
        view?.loadImageWithPlaceholder(url, error, placeholder)
    /**
     * As with the wrapper above, a null view turns the call into a no-op that returns null.
     */
    @JvmName("loadImageWithPlaceholderDefaultOf")
    fun loadImageWithPlaceholderDefault(view: ImageView?, url: String?, @DrawableRes error: Int? = null, @DrawableRes placeholder: Int? = null) =
        view?.loadImageWithPlaceholderDefault(url, error, placeholder)
    @JvmName("loadImageFitCenterOf")
    fun loadImageFitCenter(view: ImageView?, url: String?, @DrawableRes error: Int? = null, @DrawableRes placeholder: Int? = null) =
        view?.loadImageFitCenter(url, error, placeholder)
    @JvmName("captureViewOf") fun captureView(view: View) = view.captureView()
    /**
     * A null bitmap is passed through, and shareBitmap then does nothing.
     */
    @JvmName("shareBitmapOf") fun shareBitmap(bitmap: Bitmap?, context: Context, shareTitle: String? = null, message: String = "") =
        bitmap.shareBitmap(context, shareTitle, message)

    /** Вспомогательный метод, непосредственно загружающий изображение
     * */
    private fun ImageView.loadIntoView(
        url: String?,
        originalScale: ImageView.ScaleType,
        onDrawableLoaded: (Drawable?) -> Unit
    ){
        // Every outcome (ready, cleared, failed) first restores originalScale and empties the
        // view, then hands on the result. The caller's setter therefore always starts from the
        // pre-load scale type and a blank view.
        try {
            // A null url is accepted: Glide treats a null model as a failure, so it ends in
            // onLoadFailed and the error image.
            val target = Glide.with(context).load(url)
                .into(object : CustomTarget<Drawable>(){
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        this@loadIntoView.scaleType = originalScale //вернули scaleType, который был до этого в ImageView
                        this@loadIntoView.setImageDrawable(null) //сбросили лоадер
                        onDrawableLoaded(resource)
                    }

                    // Most often triggered by Glide.with(context).clear(view) at the start of the
                    // next load into this view. The setter then shows the error image, which that
                    // next load replaces with its loader straight away.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        this@loadIntoView.scaleType = originalScale //вернули scaleType, который был до этого в ImageView
                        this@loadIntoView.setImageDrawable(null) //сбросили лоадер
                        onDrawableLoaded(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        this@loadIntoView.scaleType = originalScale //вернули scaleType, который был до этого в ImageView
                        this@loadIntoView.setImageDrawable(null) //сбросили лоадер
                        onDrawableLoaded(null)
                    }
                })
            // Kept on the view where Glide.with(context).clear(view) finds it, so the next load into
            // this view cancels this request before it can overwrite the new image.
            setTag(R.id.glide_custom_view_target_tag, target.request)
        } catch (e: Exception) {
            setImageDrawable(null) //Сбросили лоадер
            e.printStackTrace()
        }
    }

    /** Устанавливаем загруженное изображение с режимом FIT_XY, либо, если не удалось загрузить изображение,
     * то ставим error */
    private fun setImageOrPlaceholder(view: ImageView, @DrawableRes error: Int?, drawable: Drawable?){
        // The error branch keeps the restored scale type, while a loaded image is forced to
        // FIT_XY, which ignores aspect ratio: a 200x100 image in a 100x100 view is drawn as
        // 100x100.
        if (drawable == null) view.setImageResource(error ?: R.drawable.no_image)
        else {
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.setImageDrawable(drawable)
        }
    }

    /** Устанавливаем загруженное изображение, либо, если не удалось загрузить изображение,
     * то ставим error */
    private fun setImageOrPlaceholderNoScale(view: ImageView, @DrawableRes error: Int?, drawable: Drawable?){
        // Both outcomes keep the scale type loadIntoView restored; a null error id falls back to
        // no_image.
        if (drawable == null) view.setImageResource(error ?: R.drawable.no_image)
        else view.setImageDrawable(drawable)
    }

    /** Устанавливаем загруженное изображение с режимом CENTER_CROP, либо, если не удалось загрузить изображение,
     * то ставим error */
    private fun setImageCenterCrop(view: ImageView, @DrawableRes error: Int?, drawable: Drawable?){
        // Only a successful image changes scaleType; the error resource is drawn in the view's
        // original mode.
        if (drawable == null) view.setImageResource(error ?: R.drawable.no_image)
        else {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.setImageDrawable(drawable)
        }
    }

    /** Устанавливаем загруженное изображение с режимом CENTER_INSIDE, либо, если не удалось загрузить изображение,
     * то ставим error */
    private fun setImageCenterInside(view: ImageView, @DrawableRes error: Int?, drawable: Drawable?){
        if (drawable == null) view.setImageResource(error ?: R.drawable.no_image)
        else {
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            view.setImageDrawable(drawable)
        }
    }

    /** Устанавливаем загруженное изображение с режимом FIT_CENTER, либо, если не удалось загрузить изображение,
     * то ставим error */
    private fun setImageFitCenter(view: ImageView, @DrawableRes error: Int?, drawable: Drawable?){
        // The null check decides the mode: FIT_CENTER applies only to a loaded drawable, never to
        // the error resource.
        if (drawable == null) view.setImageResource(error ?: R.drawable.no_image)
        else {
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            view.setImageDrawable(drawable)
        }
    }

    /** Устанавливаем загруженное изображение с режимом FIT_END, либо, если не удалось загрузить изображение,
     * то ставим error */
    private fun setImageFitEnd(view: ImageView, @DrawableRes error: Int?, drawable: Drawable?){
        // As in the other setters, the caller's error id wins over no_image whenever it is given.
        if (drawable == null) view.setImageResource(error ?: R.drawable.no_image)
        else {
            view.scaleType = ImageView.ScaleType.FIT_END
            view.setImageDrawable(drawable)
        }
    }

}
