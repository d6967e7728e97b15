/*
 * Keeps a per-stream running total and an acknowledged part of it, with updates and the derived
 * difference synchronised on the instance.
 */
package window

class WindowCounter(val streamId: Int) {
    var total: Long = 0L
        private set

    var acknowledged: Long = 0L
        private set

    val unacknowledged: Long
        /**
         * The getter takes the same lock as add, so both fields are read as one consistent pair.
         */
        @Synchronized get() = total - acknowledged

    /** Adds to both counters; the acknowledged count may never exceed the total. */
    @Synchronized
    fun add(total: Long = 0L, acknowledged: Long = 0L) {
        check(total >= 0L)
        check(acknowledged >= 0L)
        this.total += total
        this.acknowledged += acknowledged
        // This check runs after both additions are applied. For example, with a total of 5,
        // add(acknowledged = 6) leaves acknowledged at 6 and throws IllegalStateException.
        check(this.acknowledged <= this.total)
    }

    override fun toString(): String {
        return "WindowCounter(streamId=$streamId, total=$total, acknowledged=$acknowledged, unacknowledged=$unacknowledged)"
    }
}
