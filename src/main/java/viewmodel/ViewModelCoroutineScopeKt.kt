package viewmodel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Returns a [CloseableCoroutineScope] from the [CoroutineScope].
 */
internal fun CoroutineScope.asViewModelScope(): CloseableCoroutineScope =
    CloseableCoroutineScope(this)

public const val JOB_KEY: String =
    "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"

/**
 * Creates a [CloseableCoroutineScope] on the immediate main dispatcher with a supervisor job,
 * falling back to an empty context when no main dispatcher is available.
 */
internal fun createViewModelScope(): CloseableCoroutineScope {
    // `Main.immediate` throws when no main dispatcher exists, for example in plain JVM tests.
    val dispatcher: CoroutineContext = try {
        Dispatchers.Main.immediate
    } catch (e: NotImplementedError) {
        // With an empty context, launched coroutines run on `Dispatchers.Default`.
        EmptyCoroutineContext
    } catch (e: IllegalStateException) {
        EmptyCoroutineContext
    }
    // A SupervisorJob keeps one failing child from cancelling its siblings.
    return CloseableCoroutineScope(dispatcher.plus(SupervisorJob()))
}
