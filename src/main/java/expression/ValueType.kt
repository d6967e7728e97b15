/*
 * Kinds of value an expression can report; OperatorValue resolves ANY from a function's actual
 * result.
 */
package expression

enum class ValueType {
    NONE,
    NUMBER,
    STRING,
    BOOL,
    ANY
}
