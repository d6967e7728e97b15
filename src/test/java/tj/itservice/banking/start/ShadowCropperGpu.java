package tj.itservice.banking.start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's GPU as the image cropper (com.canhub.cropper) asks it for its largest texture (host
 * code, not the program's): the cropper asks through the platform's EGL, native code that this
 * host, without a GPU, cannot load; the answer is the 2048 pixels the cropper itself takes when the
 * GPU does not say.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class ShadowCropperGpu {

    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
