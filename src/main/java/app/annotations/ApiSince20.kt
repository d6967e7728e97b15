package app.annotations

/**
 * Opt-in requirement marker, available since Kotlin 2.0.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("2.0")
annotation class ApiSince20
