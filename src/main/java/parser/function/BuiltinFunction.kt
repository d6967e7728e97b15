package parser.function

/**
 * Marks a function that a formula's operator or function name calls (parser.operators.OperatorFunctions).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class BuiltinFunction
