package app.compat

// Intentionally does nothing.
@SinceKotlin("1.6")
fun noOp() {
}
