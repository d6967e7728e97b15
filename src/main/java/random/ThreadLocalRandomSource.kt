/*
 * Adapts ThreadLocalRandom to Kotlin's Random API, so each calling thread draws from its own
 * generator.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * This is a getter, not a stored field, so every access returns the generator of the thread
     * that is currently calling.
     */
    override val impl: Random get() = ThreadLocalRandom.current()

    /**
     * The bounded overloads delegate directly, so their range checks and exceptions come from
     * ThreadLocalRandom.
     */
    override fun nextDouble(until: Double): Double =
        ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long =
        ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
