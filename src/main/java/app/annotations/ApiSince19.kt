package app.annotations

/**
 * Opt-in requirement marker, available since Kotlin 1.9.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.9")
annotation class ApiSince19
