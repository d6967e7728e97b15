package app.cache

import android.view.View

/**
 * Interface for providing a [View] instance.
 */
interface ViewProvider {
    /**
     * The provided view, or null if there is none.
     */
    val view: View?
}
