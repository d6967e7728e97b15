/*
 * Looks up a variable, returning its type and value together; JsonVariableSource reports NONE for
 * unknown names.
 */
package expression

interface VariableSource {
    fun find(identifier: String): Pair<ValueType, Any>
}
