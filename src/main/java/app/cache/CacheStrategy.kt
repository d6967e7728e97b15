package app.cache

/**
 * Enumeration of cache strategies.
 */
enum class CacheStrategy {
    /**
     * Use a [android.util.SparseArray].
     */
    SPARSE_ARRAY,

    /**
     * Use a [java.util.HashMap].
     */
    HASH_MAP,

    /**
     * Do not cache (disable caching).
     */
    NO_CACHE;

    /**
     * Changing this value changes the default for every caller that reads it.
     */
    companion object {
        /**
         * The default caching strategy, [HASH_MAP].
         */
        val default: CacheStrategy = HASH_MAP
    }
}
