package viewmodel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A [CoroutineScope] with a [close] method that cancels its [CoroutineContext].
 *
 * This class is a simple wrapper around a [CoroutineScope] that overrides [close].
 *
 * @property coroutineContext the context of the wrapped [CoroutineScope]
 */
internal class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

    /**
     * Shares the given scope's context, so closing this also cancels that scope's Job.
     */
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    /**
     * Cancels the Job in the context and all its children. It does nothing if the context has no
     * Job.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
