/*
 * Returns a new android.util.CloseGuard on every create call.
 */
package app.guard;

import android.util.CloseGuard;

public final class CloseGuards {

    public static CloseGuard create() {
        return new CloseGuard();
    }
}
