/*
 * Same locked execution as runLocked, but not inline, so action stays a lambda.
 */
package viewmodel

internal fun <T> runSynchronized(lock: SynchronizedObject, action: () -> T): T = synchronized(lock) {
    action.invoke()
}
