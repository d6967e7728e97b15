package app.annotations

/**
 * Opt-in requirement marker, available since Kotlin 1.4.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.4")
annotation class ApiSince14
