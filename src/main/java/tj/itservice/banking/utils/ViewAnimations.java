/*
 * Wrappers over View.animate() that set an alpha or scale target, with default durations of 500 ms
 * for fades and 250 ms for scaling. Each returns the animator so callers can chain more settings.
 * ViewPropertyAnimator starts on its own, and only fadeOutWithDuration also calls start()
 * directly.
 */
package tj.itservice.banking.utils;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class ViewAnimations {

    public static ViewPropertyAnimator fadeOut(View v) {
        return fadeOutWithDuration(v, 500L);
    }

    public static ViewPropertyAnimator fadeOutWithDuration(View v, long lDuration) {
        ViewPropertyAnimator vAnimation = v.animate().alpha(0.0f).setDuration(lDuration);

        vAnimation.start();

        return vAnimation;
    }

    public static ViewPropertyAnimator scale(View v, float fScale) {
        return scaleWithDuration(v, fScale, 250L);
    }

    /**
     * Both axes get the same factor, so 1.0 restores natural size and 0.5 halves it about the
     * pivot.
     */
    public static ViewPropertyAnimator scaleWithDuration(View v, float fScale, long lDuration) {
        return v
                .animate()
                .scaleX(fScale)
                .scaleY(fScale)
                .setDuration(lDuration);
    }

    public static ViewPropertyAnimator fadeIn(View v) {
        return fadeInWithDuration(v, 500L);
    }

    public static ViewPropertyAnimator fadeInWithDuration(View v, long lDuration) {
        return v.animate().alpha(1.0f).setDuration(lDuration);
    }

}
