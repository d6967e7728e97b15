/*
 * Runs action while holding lock's monitor, returning its result; inlined.
 */
package viewmodel

internal inline fun <T> runLocked(lock: SynchronizedObject, action: () -> T): T = synchronized(lock) {
    action.invoke()
}
